/*
 * Forwards a click to the owning panel's action reporter with the action name and argument fixed
 * at construction. While no reporter is set, the click is ignored.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final InteractPanel owner;
    final String actionName;
    final String actionArg;

    @Override
    public void onClick(View v) {
        if (owner.actionReporter != null) {
            owner.actionReporter.report(actionName, actionArg);
        }
    }

    ActionClickListener(InteractPanel owner, String actionName, String actionArg) {
        this.owner = owner;
        this.actionName = actionName;
        this.actionArg = actionArg;
    }
}

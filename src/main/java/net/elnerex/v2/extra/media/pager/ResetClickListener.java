/*
 * Returns the panel to home mode: the content views and page history are cleared first, then
 * MODE_HOME is selected.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class ResetClickListener implements View.OnClickListener{
    final InteractPanel owner;

    @Override
    public void onClick(View v) {
        owner.contentLayout.removeAllViewsInLayout();
        owner.pageHistory.clear();
        owner.selectMode(InteractPanel.MODE_HOME);
    }

    ResetClickListener(InteractPanel owner) {
        this.owner = owner;
    }
}

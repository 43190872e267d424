/*
 * Opens the panel's detail mode for the clicked list entry. The adapter's items must be
 * ActorGossip objects, or the cast throws ClassCastException.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;
import android.widget.AdapterView;

import net.elnerex.v2.extra.media.model.ActorGossip;

class SetItemClickListener implements AdapterView.OnItemClickListener {
    final InteractPanel owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {
        ActorGossip item = (ActorGossip) parent.getItemAtPosition(position);
        owner.selectItem(InteractPanel.MODE_DETAIL, item);
    }

    SetItemClickListener(InteractPanel owner) {
        this.owner = owner;
    }
}

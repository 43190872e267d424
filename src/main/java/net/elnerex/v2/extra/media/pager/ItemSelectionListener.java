/*
 * On selection, walks the adapter view's visible children and shows the view tagged "play" only
 * inside the selected child, hiding it in the others.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {

    // Shows the "play" marker only on the selected child.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Each child must contain a view tagged "play"; otherwise play is null and
            // setVisibility throws.
            View play = child.findViewWithTag("play");
            if (child == view) {
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    ItemSelectionListener(InteractPanel owner) {
        this.owner = owner;
    }

    final InteractPanel owner;
}

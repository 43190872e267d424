/*
 * When the record entry gains focus, slides the focus frame onto the record layout, but only once
 * HomeHandler has made that frame visible.
 */
package com.brivelia.study.fragment;

import android.view.View;

import com.brivelia.study.ui.FocusedScrollView;

class HomeFocusListener implements View.OnFocusChangeListener {

    final MainFrag frag;

    HomeFocusListener(MainFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && frag.focusWnd.getVisibility() == View.VISIBLE)
            FocusedScrollView.animateFocus(frag.focusWnd, frag.recordLayout, 20, 1.0F, 250);
    }
}

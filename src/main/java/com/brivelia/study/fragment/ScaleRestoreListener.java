/*
 * Finishes a zoomIn: when the scale animation ends it lets the grid handle keys again and, if the
 * child focused when the zoom began is still the focused child, moves the focus frame onto it.
 */
package com.brivelia.study.fragment;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.study.ui.FocusedScrollView;

class ScaleRestoreListener implements Animator.AnimatorListener {

    final MainFrag frag;
    final ViewGroup group;
    final View view;

    ScaleRestoreListener(MainFrag frag,  ViewGroup group, View view) {
        this.frag = frag;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((FocusedScrollView)group).setInterceptKeyEvent(false);
        // A different focused child means focus moved during the zoom, so the frame is left where
        // it is.
        if(group.getFocusedChild().isFocused()&& view == group.getFocusedChild()){
            FocusedScrollView.animateFocus(frag.focusWnd, group.getFocusedChild(), 20, 1.0F, 250);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

/*
 * Ends the upward name animation by removing it and setting the layout's bottom margin back to 0,
 * pairing with the -32 that OffsetMarginListener applies; the view's parameters must be
 * RelativeLayout.LayoutParams.
 */
package com.brivelia.study.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class ResetMarginListener implements Animation.AnimationListener {

    final MainFrag frag;
    final View view;

    ResetMarginListener(MainFrag frag, View view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.bottomMargin =0 ;
        view.setLayoutParams(lp);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

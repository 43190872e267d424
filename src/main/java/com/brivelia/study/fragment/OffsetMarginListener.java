/*
 * When the name layout's downward translation ends, removes the animation and sets the layout's
 * bottom margin to scaled -32, so the layout stays shifted once the unkept animation is gone; the
 * view's parameters must be RelativeLayout.LayoutParams.
 */
package com.brivelia.study.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.brivelia.dev.common.util.DimenUtils;

class OffsetMarginListener implements Animation.AnimationListener {

    final MainFrag frag;
    final View view;

    OffsetMarginListener(MainFrag frag, View view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.bottomMargin = DimenUtils.getScaledSize(frag.getActivity(), -32);
        view.setLayoutParams(lp);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

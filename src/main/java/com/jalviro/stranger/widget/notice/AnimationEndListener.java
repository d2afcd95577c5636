/*
 * Cleans up after the pager close animation that PhotoTapListener starts. Whether the animation
 * ends or is cancelled, it stops the pager's animation, hides the pager, clears the adapter's
 * animator reference and dismisses the dialog if one is set.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final PhotoTapListener tapListener;

    AnimationEndListener(PhotoTapListener photoListener){
        this.tapListener=photoListener;
    }

    @Override
    public void onAnimationCancel(Animator anim) {
        tapListener.adapter.viewPager.clearAnimation();
        tapListener.adapter.viewPager.setVisibility(View.GONE);
        // Clearing the reference means a later tap finds no animator left to cancel.
        tapListener.adapter.animator = null;
        if (tapListener.adapter.dialog != null) {
            tapListener.adapter.dialog.dismiss();
        }
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        tapListener.adapter.viewPager.clearAnimation();
        tapListener.adapter.viewPager.setVisibility(View.GONE);
        tapListener.adapter.animator = null;
        if (tapListener.adapter.dialog != null) {
            tapListener.adapter.dialog.dismiss();
        }
    }

}

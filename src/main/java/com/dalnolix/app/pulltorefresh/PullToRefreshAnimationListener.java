/*
 * Base animation listener that ignores start and repeat callbacks, so subclasses only need to
 * implement onAnimationEnd.
 */
package com.dalnolix.app.pulltorefresh;

import android.view.animation.Animation;

public abstract class PullToRefreshAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

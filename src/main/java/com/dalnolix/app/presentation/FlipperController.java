/*
 * Keeps one ViewFlipper and switches its displayed child by index; it does nothing when no flipper
 * is set or when that child is already showing.
 */
package com.dalnolix.app.presentation;

import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

public final class FlipperController {
    private ViewFlipper flipper;

    public final void setFlipper(ViewFlipper flipper) {
        this.flipper = flipper;
    }

    public final void showChild(int position) {
        ViewAnimator viewAnimator = this.flipper;
        // Skip when the child is already shown or no flipper is attached.
        boolean skip = (viewAnimator != null && viewAnimator.getDisplayedChild() == position) || (viewAnimator = this.flipper) == null;
        if (skip) {
            return;
        }
        // ViewAnimator wraps indexes that are out of range: one past the last child shows child 0,
        // and -1 shows the last child.
        viewAnimator.setDisplayedChild(position);
    }
}

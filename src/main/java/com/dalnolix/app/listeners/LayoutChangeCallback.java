/*
 * Layout-change listener that narrows View.OnLayoutChangeListener to a no-argument
 * onLayoutChanged, so implementers never see the view or its old and new bounds.
 */
package com.dalnolix.app.listeners;

import android.view.View;

public interface LayoutChangeCallback extends View.OnLayoutChangeListener {

    // Default onLayoutChange body: every layout change is forwarded to onLayoutChanged().
    abstract class Bridge {
        public static void onLayoutChange(LayoutChangeCallback callback, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            callback.onLayoutChanged();
        }
    }

    @Override
    default void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // An implementation that overrides onLayoutChange skips this call, so onLayoutChanged then
        // runs only if the override calls it itself.
        Bridge.onLayoutChange(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    public void onLayoutChanged();
}

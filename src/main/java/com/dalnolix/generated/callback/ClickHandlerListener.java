/*
 * Turns a view click into an item callback that carries a position fixed at construction and the
 * clicked view.
 */
package com.dalnolix.generated.callback;

import android.view.View;

public final class ClickHandlerListener implements android.view.View.OnClickListener{
    final ClickHandlerListener.ItemClickListener listener;
    final int position;
    public ClickHandlerListener(ClickHandlerListener.ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        // Each position needs its own listener instance, and a null listener makes this throw.
        listener.onItemClick(
            this.position,
            view
        );
    }

    public interface ItemClickListener {
        void onItemClick(int position,
            android.view.View view);
    }
}

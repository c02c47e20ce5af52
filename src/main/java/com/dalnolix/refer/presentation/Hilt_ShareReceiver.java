/*
 * Base broadcast receiver that, on the first onReceive, injects its ShareReceiver subclass's
 * fields from Hilt's receiver component, then skips injection on later broadcasts.
 */
package com.dalnolix.refer.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class Hilt_ShareReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object componentLock = new Object();

    protected void injectIfNeeded(Context context) {
        // The volatile flag is read without the lock as a fast path, then checked again under the
        // lock, so concurrent first broadcasts inject only once.
        if (!this.injected) {
            synchronized (this.componentLock) {
                if (!this.injected) {
                    ((ShareReceiverInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).inject((ShareReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        injectIfNeeded(context);
    }
}

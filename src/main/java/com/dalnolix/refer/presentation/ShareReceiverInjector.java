/*
 * Component contract for injecting a ShareReceiver. Hilt_ShareReceiver casts the generated
 * component to this type.
 */
package com.dalnolix.refer.presentation;

public interface ShareReceiverInjector {
    void inject(ShareReceiver shareReceiver);
}

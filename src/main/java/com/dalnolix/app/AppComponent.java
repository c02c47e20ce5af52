package com.dalnolix.app;

/**
 * Implements YGApplicationInjector, the interface Hilt_YGApplication.injectApp casts to.
 * MessagingService.MessagingComponent and ShareReceiverInjector join the list with the
 * notifications and refer areas.
 */
public abstract class AppComponent implements YGApplicationInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}

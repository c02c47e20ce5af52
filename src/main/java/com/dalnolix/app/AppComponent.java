package com.dalnolix.app;

/**
 * Implements YGApplicationInjector, the interface Hilt_YGApplication.injectApp casts to.
 * MessagingService.MessagingComponent joins the list with the notifications area.
 */
public abstract class AppComponent implements YGApplicationInjector,
        com.dalnolix.refer.presentation.ShareReceiverInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}

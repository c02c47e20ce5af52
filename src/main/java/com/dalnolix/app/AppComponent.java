package com.dalnolix.app;

/**
 * Implements YGApplicationInjector, the interface Hilt_YGApplication.injectApp casts to, and
 * MessagingService.MessagingComponent, the entry point MessagingService looks up.
 */
public abstract class AppComponent implements YGApplicationInjector,
        com.dalnolix.notifications.MessagingService.MessagingComponent,
        com.dalnolix.refer.presentation.ShareReceiverInjector,
        com.dalnolix.opinion.list.OpinionsFragmentInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}

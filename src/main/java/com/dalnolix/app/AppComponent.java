package com.dalnolix.app;

import com.dalnolix.notifications.MessagingService;

/**
 * Implements YGApplicationInjector, the interface Hilt_YGApplication.injectApp casts to.
 */
public abstract class AppComponent implements YGApplicationInjector, MessagingService.MessagingComponent,
        com.dalnolix.refer.presentation.ShareReceiverInjector, y.a_2.a_3, C.b_2.b_3, F.a_2 {
}

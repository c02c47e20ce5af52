package com.dalnolix.account.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import zendesk.configurations.Configuration
import zendesk.support.guide.HelpCenterActivity

/**
 * The configuration the help center opens with, for the screens that offer support.
 */
class ZendeskSupportProvider {

    /**
     * A cold flow: each collection emits one help-center configuration.
     */
    fun getSupportConfigFlow(): Flow<Configuration> = flow {
        emit(HelpCenterActivity.builder().config())
    }
}

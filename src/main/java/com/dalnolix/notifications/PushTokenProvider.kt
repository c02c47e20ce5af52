package com.dalnolix.notifications

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/** This install's Cloud Messaging token, the address pushes are sent to. */
class PushTokenProvider {

    fun observeToken(): Task<String> = FirebaseMessaging.getInstance().token
}

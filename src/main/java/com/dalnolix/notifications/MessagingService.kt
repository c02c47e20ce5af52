/*
 * Turns Firebase push messages into system notifications and forwards token refreshes. Both
 * callbacks fetch their dependencies through MessagingComponent and continue in a coroutine on its
 * scope. For a message, a session check comes first. NotificationFactory then maps the data to
 * NotificationData, and showNotification copies that onto a builder and posts it only if
 * notification permission is granted.
 */
package com.dalnolix.notifications

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalnolix.auth.domain.SessionChecker
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 1)
class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.i("Push message received.\nNotification body: ${message.notification?.body}\nPayload: ${message.data}")

        // Looked up from the application graph on each callback, as the service has no injected
        // fields.
        val component = EntryPointAccessors.fromApplication(applicationContext, MessagingComponent::class.java)

        component.scope.launch {
            val payload = message.data

            // Messages that carry only a notification block and no data are dropped here, because
            // the factory reads everything from the data map.
            if (payload.isEmpty()) {
                return@launch
            }

            if (component.notificationPolicy.hasUserSession()) {
                showNotification(component, payload)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.i("New push token received.")

        val component = EntryPointAccessors.fromApplication(applicationContext, MessagingComponent::class.java)

        component.scope.launch {
            // The new token string is not passed on; the registrar is only told to register again.
            component.tokenUploader.registerNewToken()
        }
    }

    private fun showNotification(
        component: MessagingComponent,
        payload: Map<String, String>
    ) {
        val notificationFactory = component.notificationFactory

        // A null result, from a missing or unknown type, posts nothing. setAutoCancel removes a
        // dismissible notification when it is tapped.
        notificationFactory.createNotification(payload)
            ?.let { factory ->
                val builder = NotificationCompat.Builder(this, factory.channelId)
                    .setContentTitle(factory.title)
                    .setContentText(factory.text)
                    .setSmallIcon(factory.icon)
                    .setContentIntent(factory.contentIntent)
                    .setAutoCancel(factory.isDismissible)

                val notificationPermissionGranted =
                    ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

                // Without POST_NOTIFICATIONS the notification is dropped silently. Ids are fixed
                // per type, so a newer message of the same type replaces the one already shown.
                if (notificationPermissionGranted) {
                    component.notificationManager.notify(factory.id, builder.build())
                }
            }
    }

    interface MessagingComponent {

        val scope: CoroutineScope

        val notificationManager: NotificationManagerCompat

        val notificationPolicy: SessionChecker

        val notificationFactory: NotificationFactory

        val tokenUploader: PushSubscriptionRegistrar
    }
}

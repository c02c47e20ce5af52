package com.dalnolix.refer.presentation

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

class ShareLauncher(private val context: Context) {

    fun shareLink(link: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The chooser tells ShareReceiver which app was picked (EXTRA_CHOSEN_COMPONENT) through
        // this sender; it is mutable so the system can add that extra.
        val chosenReceiver = PendingIntent.getBroadcast(
            context, 0, Intent(context, ShareReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // the application context.
        Intent.createChooser(shareIntent, null, chosenReceiver.intentSender).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { context.startActivity(it) }
    }

    fun copy(link: String) {
        context.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText(link, link))
    }
}

/*
 * Pairs the loaded conversations with whether they replaced the list or extended it.
 */
package com.dalnolix.chat.data

data class ChatStatus(
    val convos: List<ChatConvo>,
    val refreshed: Boolean
)

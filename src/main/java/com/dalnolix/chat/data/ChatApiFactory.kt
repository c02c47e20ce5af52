/*
 * Builds a ChatApi implementation from a configured Retrofit instance.
 */
package com.dalnolix.chat.data

import retrofit2.Retrofit

object ChatApiFactory {

    fun createChatApi(retrofit: Retrofit): ChatApi = retrofit.create(ChatApi::class.java)
}

package com.dalnolix.chat.data;

import retrofit2.Retrofit;

public abstract class ChatModule {
    /**
     * Provides the ChatApi built from the given Retrofit, not a repository.
     */
    public static ChatApi provideChatRepository(Retrofit retrofit) {
        return (ChatApi) dagger.internal.Preconditions.checkNotNullFromProvides(ChatApiFactory.INSTANCE.createChatApi(retrofit));
    }
}

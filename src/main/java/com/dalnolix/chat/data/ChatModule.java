package com.dalnolix.chat.data;

import K0.x_2;

public abstract class ChatModule implements G.b_2 {
    /**
     * Provides the ChatApi built from the given x_2, not a repository.
     */
    public static ChatApi provideChatRepository(x_2 retrofit) {
        return (ChatApi) G.e_2.f(ChatApiFactory.INSTANCE.createChatApi(retrofit));
    }
}

package com.dalnolix.app;

import android.content.Context;

public abstract class ReviewManagerProvider implements G.b_2 {
    public static com.google.android.play.core.review.a_2 provideReviewManager(AppModule appModule, Context context) {
        // Review manager created by AppModule for the given context.
        return (com.google.android.play.core.review.a_2) G.e_2.f(appModule.provideReviewManager(context));
    }
}

/*
 * Supplies the Play review ReviewManager that AppModule.provideReviewManager builds for the given
 * Context; a null result is rejected before the cast.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.google.android.play.core.review.ReviewManager;
import android.content.Context;

public abstract class ReviewManagerProvider {
    public static ReviewManager provideReviewManager(AppModule appModule, Context context) {
        return (ReviewManager) Preconditions.checkNotNullFromProvides(appModule.provideReviewManager(context));
    }
}

/*
 * Supplies FlashSurveyDao from YGDatabase through CacheModule. A null result throws from the
 * not-null check instead of being provided.
 */
package com.dalnolix.flash;

import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.flash.data.cache.FlashSurveyDao;

public abstract class FlashCacheModule {
    public static FlashSurveyDao provideFlashCache(YGDatabase database) {
        return (FlashSurveyDao) dagger.internal.Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideCache(database));
    }
}

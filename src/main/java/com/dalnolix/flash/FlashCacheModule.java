package com.dalnolix.flash;

import G.e_2;

import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.flash.data.cache.FlashSurveyDao;

public abstract class FlashCacheModule implements G.b_2 {
    /**
     * The cache result is cast to FlashSurveyDao, so any other type fails at this call with
     * ClassCastException.
     */
    public static FlashSurveyDao provideFlashCache(YGDatabase database) {
        return (FlashSurveyDao) e_2.f(CacheModule.INSTANCE.provideCache(database));
    }
}

package com.dalnolix.app

import android.content.res.Resources
import android.os.Build
import com.dalnolix.network.ApiConfig

/**
 * The build and device facts AppModule.provideBuildConfig hands out as AppConfig.
 */
class AppConfigImpl : AppConfig {
    override fun getBaseUrl(): String = ApiConfig.INSTANCE.baseUrl

    override fun getDeviceId(): String = Build.DEVICE

    override fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    // StepAvailableRepository reads this as the device manufacturer.
    override fun getLocale(): String = Build.MANUFACTURER

    override fun isDebug(): Boolean = false

    override fun getVersionCode(): Int = VERSION_CODE

    override fun getAppVersion(): String = VERSION_NAME

    private companion object {
        const val VERSION_CODE = 1
        const val VERSION_NAME = "1.0"
    }
}

package com.dalnolix.update.presentation.composables;

import com.google.android.play.core.ktx.AppUpdateResult;

/**
 * This is the single read point for app update state. The state is typed as AppUpdateResult from the Play Core
 * ktx package.
 */
public interface AppUpdateSource {
    AppUpdateResult getAppUpdateResult();
}

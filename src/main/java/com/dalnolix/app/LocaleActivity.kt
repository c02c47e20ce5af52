/*
 * Base activity that applies the region locale to its context and, while resumed, opens
 * SuspectActivity for any suspect state other than UserLoadedEvent. suspectState must be set
 * before the first resume, when the collection first reads it.
 */
package com.dalnolix.app

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dalnolix.config.RegionLocaleApplier
import com.dalnolix.suspect.user.data.UserEvent
import com.dalnolix.suspect.user.domain.GetSuspectStateUseCase
import com.dalnolix.suspect.user.presentation.SuspectActivity
import kotlinx.coroutines.launch

abstract class LocaleActivity : AppCompatActivity {

    lateinit var suspectState: GetSuspectStateUseCase

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun attachBaseContext(newBaseContext: Context) {
        // Passes the context returned by RegionLocaleApplier to super, so this activity's
        // resources come from it.
        super.attachBaseContext(RegionLocaleApplier.applyRegionLocale(newBaseContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below RESUMED and restarts on each
            // resume, so each resume may open SuspectActivity again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                suspectState.getSuspectState().collect {
                    if (it != UserEvent.UserLoadedEvent) {
                        startActivity(SuspectActivity.createIntent(this@LocaleActivity))
                    }
                }
            }
        }
    }
}

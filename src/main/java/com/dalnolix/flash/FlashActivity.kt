/*
 * Hosts a SurveyFragment as the only screen, forwarding the "surveyId" string from the launching
 * intent's extras as the fragment argument of the same key.
 */
package com.dalnolix.flash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds
import com.dalnolix.flash.survey.SurveyFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Deprecated(message = "Deprecated")
class FlashActivity() : AppCompatActivity(LayoutIds.activityFlash) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // Both the extras bundle and the surveyId must be present, or the !! throws on launch.
            val surveyId = intent.extras!!.getString("surveyId")!!
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<SurveyFragment>(ViewIds.fragmentContainer, args = bundleOf("surveyId" to surveyId))
            }
        }
    }
}

/*
 * Shows the survey screen: on first creation only, it adds a SurveyFragment to the fragment
 * container and passes the intent's "surveyId" string as the fragment's only argument.
 */
package com.dalnolix.direct

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.dalnolix.flash.survey.SurveyFragment
import com.dalnolix.mobile.online.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DirectActivity : Hilt_DirectActivity(R.layout.activity_with_fragment) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show SurveyFragment if the Activity is not being re-created
        if (savedInstanceState == null) {
            // Both !! throw a NullPointerException when the intent has no extras or no "surveyId"
            // string, so whoever starts this activity must supply it.
            val surveyId = intent.extras!!.getString("surveyId")!!
            val fragmentArgs = bundleOf("surveyId" to surveyId)

            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<SurveyFragment>(R.id.fragment_container_view, args = fragmentArgs)
            }
        }

    }
}

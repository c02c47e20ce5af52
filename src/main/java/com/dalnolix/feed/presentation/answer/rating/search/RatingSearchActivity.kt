/*
 * Hosts a SearchFragment for a rating question, fed with the survey, question and entity uuids
 * that newIntent packs into the launching intent. onCreate sets the search layout, attaches or
 * recovers the fragment, then sets a fade-in enter transition; the extras are read lazily, when
 * the fragment is first built.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds
import com.dalnolix.search.SearchFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingSearchActivity : Hilt_RatingSearchActivity() {

    private lateinit var searchFragment: SearchFragment
    private val surveyUuid: String by lazy { readSurveyUuid() }
    private val questionUuid: String by lazy { readQuestionUuid() }
    private val entitiesUuid: ArrayList<String>? by lazy { readEntitiesUuid() }

    companion object {
        fun newIntent(
            context: Context,
            surveyUuid: String,
            questionUuid: String,
            entitiesUuid: List<String>
        ): Intent {
            return Intent(context, RatingSearchActivity::class.java).apply {
                putExtra("survey_uuid", surveyUuid)
                putExtra("question_uuid", questionUuid)
                // The uuids go in as a string array list extra, which readEntitiesUuid reads back
                // and may get as null.
                putStringArrayListExtra("entities_uuid", entitiesUuid as ArrayList<String>)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.SEARCH)
        setupFragment(savedInstanceState)
        configureTransition()
    }

    private fun setupFragment(savedInstanceState: Bundle?) {
        // After re-creation the fragment manager has already restored the fragment in the
        // container, so it is looked up rather than added a second time.
        if (savedInstanceState != null) {
            searchFragment = (supportFragmentManager.findFragmentById(ViewIds.CONTAINER) as SearchFragment)
        } else {
            searchFragment = SearchFragment.newInstance(
                2,
                surveyUuid,
                questionUuid,
                entitiesUuid
            )
            supportFragmentManager.beginTransaction()
                .add(ViewIds.CONTAINER, searchFragment)
                .commit()
        }
    }

    private fun configureTransition() {
        window.enterTransition = Fade(Fade.IN)
    }

    /**
     * Throws if the intent lacks the extra, so the activity must be started through newIntent.
     */
    private fun readSurveyUuid() = intent.getStringExtra("survey_uuid")!!

    private fun readQuestionUuid() = intent.getStringExtra("question_uuid")!!

    private fun readEntitiesUuid() = intent.getStringArrayListExtra("entities_uuid")


}

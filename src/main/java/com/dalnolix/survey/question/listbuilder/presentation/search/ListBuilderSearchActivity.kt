/*
 * Hosts a SearchFragment for a list-builder question and passes it the survey uuid, question uuid,
 * question type, items type and optional preselected entity uuids that arrive as intent extras.
 * Callers build the intent with createIntent, and the activity reads each extra lazily under the
 * same keys. On first creation it builds the fragment and adds it to the container. After
 * recreation it takes the fragment the fragment manager restored instead, so only one fragment
 * sits in the container.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds
import com.dalnolix.search.SearchFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ListBuilderSearchActivity : Hilt_ListBuilderSearchActivity() {

    /**
     * These keys are shared by createIntent and the lazy readers below, so renaming one side alone
     * breaks the hand-off.
     */
    companion object {
        private const val QUESTION_UUID = "question_uuid"
        private const val SURVEY_UUID = "survey_uuid"
        private const val ENTITIES_UUID = "entities_uuid"
        private const val QUESTION_TYPE = "question_type"
        private const val ITEMS_TYPE = "items_type"

        /**
         * When selectedEntities is null the extra is left out entirely, so entitiesUuid later
         * reads null rather than an empty list.
         */
        fun createIntent(
            context: Context,
            surveyUuid: String,
            questionUuid: String,
            questionType: String,
            itemsType: String,
            selectedEntities: List<String>? = null
        ) = Intent(context, ListBuilderSearchActivity::class.java).apply {
            putExtra(SURVEY_UUID, surveyUuid)
            putExtra(QUESTION_UUID, questionUuid)
            putExtra(QUESTION_TYPE, questionType)
            putExtra(ITEMS_TYPE, itemsType)
            // putStringArrayListExtra needs an ArrayList, so the list passed in is copied into
            // one.
            selectedEntities?.let { putStringArrayListExtra(ENTITIES_UUID, ArrayList(it)) }
        }
    }

    private lateinit var searchFragment: SearchFragment

    /**
     * These four extras are read only on first creation. A missing extra makes the `!!` throw at
     * that point, so createIntent is the expected way in.
     */
    private val surveyUuid by lazy { intent.getStringExtra(SURVEY_UUID)!! }
    private val questionUuid by lazy { intent.getStringExtra(QUESTION_UUID)!! }
    private val questionType by lazy { intent.getStringExtra(QUESTION_TYPE)!! }
    private val itemsType by lazy { intent.getStringExtra(ITEMS_TYPE)!! }
    /**
     * Null when createIntent got no selection; it is passed to the fragment as is.
     */
    private val entitiesUuid: List<String>? by lazy { intent.getStringArrayListExtra(ENTITIES_UUID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout supplies the searchFragmentContainer view that the fragment is placed in
        // below.
        setContentView(LayoutIds.activityListBuilderSearch)
        setupSearchFragment(savedInstanceState)
    }

    private fun setupSearchFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The fragment manager has already restored the fragment
            searchFragment = supportFragmentManager.findFragmentById(ViewIds.searchFragmentContainer) as SearchFragment
        } else {
            searchFragment = SearchFragment.newInstance(
                3,
                surveyUuid,
                questionUuid,
                entitiesUuid,
                questionType,
                itemsType
            )

            // This add runs only when there is no saved state; adding again after recreation would
            // stack a second fragment on the restored one.
            supportFragmentManager
                .beginTransaction()
                .add(ViewIds.searchFragmentContainer, searchFragment)
                .commit()
        }
    }
}

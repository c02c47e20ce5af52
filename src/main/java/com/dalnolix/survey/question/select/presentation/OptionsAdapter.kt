/*
 * Adapts a list of Answer items into CheckableView rows for an Android list widget, creating one
 * view per answer uuid and caching it in checkableViews. Each view's click emits its answer uuid
 * on selections, which replays the latest uuid to new subscribers because it is backed by a
 * BehaviorSubject. setItems either updates the checked state of the cached views in place or drops
 * the cache and notifies registered observers so the widget calls getView again. questionType must
 * be assigned before the first getView call that creates a view.
 */
package com.dalnolix.survey.question.select.presentation

import io.reactivex.subjects.BehaviorSubject

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import io.reactivex.Observable
import io.reactivex.subjects.Subject

internal class OptionsAdapter : Adapter {

    private var answers: List<Answer>? = null
    /**
     * Keyed by answer uuid; getView reuses these entries instead of convertView, and
     * checkItem/uncheckItem expect every bound uuid to have an entry.
     */
    private val checkableViews = HashMap<String, CheckableView>()
    private val observers = HashSet<DataSetObserver>()

    private val selectionSubject: Subject<String> = BehaviorSubject.create()
    val selections: Observable<String> = selectionSubject

    lateinit var questionType: String

    private fun bindItems(items: List<Answer>) {
        items.forEach(this::bindItem)
    }

    private fun bindItem(item: Answer) {
        if (item.isChecked) {
            checkItem(item.uuid)
        } else {
            uncheckItem(item.uuid)
        }
    }

    /**
     * Listeners are cleared first so dropped views stop emitting uuids; onChanged then makes
     * observers request fresh views through getView.
     */
    private fun clearViews() {
        checkableViews.entries.forEach {
            it.value.setOnClickListener(null)
        }
        checkableViews.clear()
        observers.forEach { it.onChanged() }
    }

    /**
     * Requires a cached view for uuid, otherwise the !! throws NullPointerException; setItems only
     * reaches here when every item is cached.
     */
    private fun checkItem(uuid: String) {
        val view = checkableViews[uuid]!!
        if (!view.isChecked()) {
            view.setChecked(true)
        }
    }

    private fun uncheckItem(uuid: String) {
        val view = checkableViews[uuid]!!
        if (view.isChecked()) {
            view.setChecked(false)
        }
    }

    override fun getCount() = answers?.size ?: 0

    /**
     * getItem, getItemId and getView throw if no list has been set.
     */
    override fun getItem(position: Int) = answers!![position]

    /**
     * Answer uuids are UUIDs, so the id is the uuid's hash.
     */
    override fun getItemId(position: Int) = answers!![position].uuid.hashCode().toLong()

    override fun getItemViewType(position: Int) = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = answers!![position]

        // A view's type, label and description are fixed when it is created; later changes reach
        // it only as checked state through setItems.
        val view: CheckableView = if (checkableViews.containsKey(item.uuid)) {
            checkableViews[item.uuid]!!
        } else {
            CheckableView(parent!!.context).apply {
                bindItem(questionType, item.answer, item.isChecked, item.description)
                setOnClickListener { selectionSubject.onNext(item.uuid) }
                checkableViews[item.uuid] = this
            }
        }

        return view
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun isEmpty(): Boolean {
        return answers?.isEmpty() ?: true
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        observers.add(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        observers.remove(observer)
    }

    // Existing views are updated in place only when every item already has one;
    // otherwise the cached views are dropped and observers are told to rebuild.
    fun setItems(items: List<Answer>?) {
        answers = items
        if (items != null) {
            // Example: cache holds a and b; items a, b are updated in place, while items a, c
            // trigger clearViews because c has no view. An empty list keeps the cache and sends no
            // onChanged.
            if (items.isEmpty() || items.all { checkableViews.containsKey(it.uuid) }) {
                bindItems(items)
            } else {
                clearViews()
            }
        } else {
            clearViews()
        }
    }
}

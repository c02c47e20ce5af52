/*
 * Shows a list of attitude questions as fixed-size cards and passes each card's rating choices
 * into one shared stream, ratingChanges. The host must call setAvailableHeight before the first
 * view holder is created, and must set viewModelProvider before binding, because neither has a
 * usable default. On bind, each item gets a RatingViewModel keyed by its questionUuid. The holder
 * subscribes to that model's selections, tags them with the uuid and pushes them into
 * ratingSubject. Subscriptions are kept in a map keyed by uuid, so a rebind replaces the old one,
 * and dispose or detaching from the RecyclerView disposes all of them.
 */
package com.dalnolix.survey.question.attitude.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.AppStrings
import com.dalnolix.DimenResources
import com.dalnolix.DrawableResources
import com.dalnolix.ViewIds
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.feed.presentation.answer.rating.rate.RatingView
import com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.presentation.RateType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class AttitudeAdapter(
    private val fragmentActivity: FragmentActivity,
    private val horizontalPadding: Int
) :
    RecyclerView.Adapter<AttitudeAdapter.AttitudeViewHolder>() {

    companion object

    //region properties
    private val ratingSubject: PublishSubject<RatingSelected> = PublishSubject.create()
    /**
     * Exposed as a plain Observable so listeners can receive selections but cannot push values
     * into the subject.
     */
    val ratingChanges: Observable<RatingSelected> = ratingSubject.hide()

    private var items: List<AttitudeModel> = emptyList()

    lateinit var viewModelProvider: ViewModelLocator

    /**
     * Holds one live subscription per questionUuid and is shared with every holder, so binding a
     * question again can dispose the subscription it had before.
     */
    private val disposables = hashMapOf<String, Disposable>()

    /**
     * A rating of 4 with the not-found icon and text; a card whose rating equals this value gets
     * its title marked selected.
     */
    private val notRated by lazy {
        RateType.Rated(
            4,
            DrawableResources.notfoundIcon,
            fragmentActivity.resources.getString(AppStrings.notfound_text)
        )
    }

    /**
     * -1 means unset, and onCreateViewHolder throws while it stays -1.
     */
    private var availableHeight = -1

    var attitudeClicked: (questionUuid: String, view: View, position: Int) -> Unit =
        { _, _, _ -> }
    //endregion

    //region methods

    private fun disposeAll() {
        for ((_, value) in disposables) {
            value.dispose()
        }
    }

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: AttitudeViewHolder, position: Int) {
        val item = items[position]

        holder.bind(
            item,
            viewModelProvider.getKeyedActivityViewModel(
                fragmentActivity,
                item.questionUuid,
                RatingViewModel::class.java
            ),
            ratingSubject,
            disposables,
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttitudeViewHolder {
        val view = AttitudeCardView(context = parent.context)

        if (availableHeight == -1) throw IllegalStateException("Available height not set")

        // The card width is the parent's inner width minus horizontalPadding on both sides, e.g.
        // measured 1080, no parent padding and horizontalPadding 48 gives 984.
        val width = parent.measuredWidth - parent.paddingStart - parent.paddingEnd - 2 * horizontalPadding
        val minHeight = parent.context.resources.getDimensionPixelSize(DimenResources.cardMinHeight)

        // The available height is used, but never less than the card minimum, e.g. availableHeight
        // 300 with a minimum of 400 gives 400.
        val h = if (availableHeight < minHeight) minHeight else availableHeight
        view.layoutParams = ConstraintLayout.LayoutParams(width, h)
        return AttitudeViewHolder(view, attitudeClicked)
    }

    fun dispose() {
        disposeAll()
    }

    fun setItems(value: List<AttitudeModel>) {
        // The diff is computed against the old list before items is replaced, then dispatched so
        // only changed positions are notified.
        val diff = DiffUtil.calculateDiff(AttitudeDiffCallback(this.items, value))
        this.items = value

        diff.dispatchUpdatesTo(this)
    }

    inner class AttitudeViewHolder(
        itemView: View,
        private val attitudeClicked: (String, View, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(ViewIds.titleView)
        private val attitudeText = itemView.findViewById<TextView>(ViewIds.attitudeText)
        val ratingView: RatingView = itemView.findViewById(ViewIds.ratingView)

        private fun bindRating(
            attitudeModel: AttitudeModel,
            viewModel: RatingViewModel,
            ratingSubject: PublishSubject<RatingSelected>,
            disposables: MutableMap<String, Disposable>
        ) {
            // The title starts selected when the stored user rating equals the not-found rating.
            titleView.isSelected = attitudeModel.user == notRated

            // Disposing the question's previous subscription first keeps one subscription per
            // question when a holder is rebound.
            disposables[attitudeModel.questionUuid]?.dispose()

            // NotRated values are dropped, the others are tagged with this question's uuid, the
            // title selection tracks whether the choice is the not-found rating, and the result is
            // sent on the shared subject.
            val disposable = viewModel.ratingSelectSubject.hide()
                .filter { it != RateType.NotRated }
                .map { RatingSelected(attitudeModel.questionUuid, it as RateType.Rated) }
                .doOnNext { titleView.isSelected = it.rate == notRated }
                .subscribe { ratingSubject.onNext(it) }

            disposables[attitudeModel.questionUuid] = disposable

            // Because the subscription already exists here, any selection emitted during
            // updateRating is also forwarded.
            viewModel.updateRating(attitudeModel, true)

            ratingView.bindPresenter(viewModel)
        }

        fun bind(
            attitudeModel: AttitudeModel,
            viewModel: RatingViewModel,
            ratingSubject: PublishSubject<RatingSelected>,
            disposables: MutableMap<String, Disposable>,
            position: Int
        ) {
            bindRating(attitudeModel, viewModel, ratingSubject, disposables)

            ViewCompat.setTransitionName(itemView, attitudeModel.questionUuid)
            // When the rating view reports a width, the title is resized to match, but only if its
            // current width differs.
            ratingView.ratingViewMeasuredAware = object : AttitudeSelectionListener {
                override fun onAttitudeSelected(width: Int) {
                    if (width != titleView.layoutParams.width) {
                        val params = titleView.layoutParams
                        params.width = width
                        titleView.layoutParams = params
                    }
                }
            }

            titleView.setOnClickListener {
                // Sets the rating to a value equal to notRated.
                ratingView.setRate(
                    RateType.Rated(
                        4,
                        DrawableResources.notfoundIcon,
                        fragmentActivity.resources.getString(AppStrings.notfound_text)
                    )
                )
            }

            itemView.setOnClickListener {
                // The position is read at click time, not captured at bind, because items may have
                // moved; NO_POSITION means the holder is no longer tied to an item.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    attitudeClicked(attitudeModel.questionUuid, this.itemView, currentPosition)
                }
            }

            attitudeText.text = attitudeModel.text
            // AttitudeCardView.setEnabled also toggles the counter text and the rating view.
            itemView.isEnabled = attitudeModel.active
        }
    }

    /**
     * Detaching the list stops every question subscription from reaching ratingChanges.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposeAll()
    }

    /**
     * Must be called before the first onCreateViewHolder, or creation throws.
     */
    fun setAvailableHeight(height: Int) {
        this.availableHeight = height
    }
    //endregion

}

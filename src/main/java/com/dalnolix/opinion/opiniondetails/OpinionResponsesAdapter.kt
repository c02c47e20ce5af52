/*
 * Displays a list of ResponseOnList items in a RecyclerView and forwards taps to a
 * ResponseActionListener. Assigning itemList goes through an ObservableProperty delegate, whose
 * afterChange hands the old and new lists to dispatchDiffUpdates along with a check that matches
 * items by opinion uuid plus user uuid. Each row is a ResponseViewHolder. It fills the text views,
 * picks a rating icon from the RatingItemsProvider options and sets the action button to one of
 * three states: user icon, looping progress animation or retry. The listener is handed to each
 * holder when that holder is created.
 */
package com.dalnolix.opinion.opiniondetails

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.dispatchDiffUpdates
import com.dalnolix.app.extensions.inflateView
import com.dalnolix.app.extensions.setLottieAnimation
import com.dalnolix.app.extensions.show
import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OpinionResponsesAdapter(private val ratingsFactory: RatingItemsProvider) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so set it before any rows are created; holders that already
     * exist keep the value they were given.
     */
    var listener: ResponseActionListener? = null

    /**
     * Every assignment to itemList, even of an equal list, runs afterChange and dispatches diff
     * updates.
     */
    private val itemListProperty = ItemListObserver(listOf())
    var itemList: List<ResponseOnList> by itemListProperty

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int {
        // All responses share a single view type
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val opinionComment = itemList[position]
        // onCreateViewHolder always returns a ResponseViewHolder, so this check passes for every
        // row.
        if (holder is ResponseViewHolder) {
            holder.bind(opinionComment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ResponseViewHolder(
            parent.inflateView(
                LayoutIds.opinionResponseItem,
                false
            ), ratingsFactory, listener
        )
    }

    class ResponseViewHolder(
        view: View,
        private val ratingsFactory: RatingItemsProvider,
        private val listener: ResponseActionListener?
    ) : RecyclerView.ViewHolder(view) {
        private val titleView = itemView.findViewById<TextView>(ViewIds.responseText)
        private val iconView = itemView.findViewById<ImageView>(ViewIds.responseIcon)
        private val bodyView = itemView.findViewById<TextView>(ViewIds.responseMember)
        private val countView = itemView.findViewById<TextView>(ViewIds.responseTime)
        private val upVoteView = itemView.findViewById<LottieAnimationView>(ViewIds.responseRating)
        private val actionView = itemView.findViewById<LottieAnimationView>(ViewIds.responseAction)
        private val context = itemView.context

        /**
         * Text comes straight from the item: member fills bodyView and time fills countView.
         */
        fun bind(rating: ResponseOnList) {
            titleView.text = rating.text
            bodyView.text = rating.member
            countView.text = rating.time
            bindDescription(rating.member)
            updateRatingIcon(rating.agreeLevel)
            updateTextColor(rating.isMyResponse)
            bindActionButton(rating.isMyResponse, rating.isDeleteInProgress, rating.userUuid)
        }

        private fun bindDescription(description: String) {
            // The description is currently not displayed
        }

        /**
         * A matched opinion option shows its icon. A null rating, or one that matches no opinion
         * option, clears the rating icon.
         */
        private fun updateRatingIcon(rating: Int?) {
            val selectedOption = ratingsFactory.opinionOptions.find { it.id == rating }

            if (selectedOption == null) {
                upVoteView.setImageDrawable(null)
            } else {
                upVoteView.setImageResource(selectedOption.drawableResId)
            }
        }

        /**
         * If the response is not mine, the button shows the user icon and opens that user. If it
         * is mine and a deletion is running, there is no click and the progress animation loops
         * until the row is bound again. Otherwise it shows the retry icon, wired to
         * onRetryClicked.
         */
        private fun bindActionButton(
            isMyResponse: Boolean,
            isDeleteInProgress: Boolean,
            userUuid: String
        ) {
            actionView.apply {
                if (isMyResponse.not()) {
                    clearAnimation()
                    setImageResource(DrawableResources.userIcon)
                    setOnClickListener { onUserClicked(userUuid) }
                } else if (isDeleteInProgress) {
                    // Clearing the image and the click listener first leaves the animation as the
                    // only content and makes taps do nothing while the deletion runs.
                    setImageDrawable(null)
                    setOnClickListener(null)

                    show()

                    setLottieAnimation("progress_circle_purple_3")
                    repeatCount = ValueAnimator.INFINITE
                    playAnimation()
                } else {
                    clearAnimation()
                    show()

                    setImageResource(DrawableResources.retryIcon)
                    setOnClickListener { onRetryClicked() }
                }
            }
        }

        /**
         * The member name uses ownResponseText for my own responses and otherResponseText for
         * everyone else's.
         */
        private fun updateTextColor(isMyResponse: Boolean) {
            if (isMyResponse) {
                bodyView.setTextColor(ContextCompat.getColor(context, ColorResources.ownResponseText))
            } else {
                bodyView.setTextColor(ContextCompat.getColor(context, ColorResources.otherResponseText))
            }
        }

        private fun onUserClicked(userUuid: String) {
            listener?.onUserClicked(userUuid)
        }

        private fun onRetryClicked() {
            listener?.onRetryClicked()
        }
    }

    private inner class ItemListObserver(initialValue: List<ResponseOnList>) :
        ObservableProperty<List<ResponseOnList>>(
            initialValue
        ) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ResponseOnList>,
            newValue: List<ResponseOnList>
        ) {
            // The lambda compares items through ResponseEqualityCheck, and its nullable parameters
            // are asserted non-null before the check.
            this@OpinionResponsesAdapter.dispatchDiffUpdates(
                oldValue,
                newValue
            ) { old, new -> ResponseEqualityCheck.isSameResponse(old!!, new!!) }
        }
    }

    /**
     * Two responses match on opinionUuid and userUuid alone, so text, time and agree level are
     * ignored, and one user's two responses to one opinion would compare equal.
     */
    private object ResponseEqualityCheck {
        fun isSameResponse(old: ResponseOnList, new: ResponseOnList) =
            old.opinionUuid == new.opinionUuid && old.userUuid == new.userUuid
    }

    interface ResponseActionListener {
        fun onRetryClicked()
        fun onUserClicked(userUuid: String)
    }
}

/*
 * Shows one reward's details. The reward id and image URL come from the nav args, and the fragment
 * then reacts to RewardDetailsViewModel streams for details, navigation, going home, button state,
 * errors and lottery-redeem prompts. Received details fill the text fields and pick one of two
 * ConstraintSets, depending on whether a payout value exists. The app bar offset drives the
 * image's collapse. The unavailable mask is shown or hidden only after the image request ends,
 * using the `available` flag set beforehand. View references stay valid only between onCreateView
 * and onDestroyView.
 */
package com.dalnolix.reward.presentation.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnolix.account.presentation.ImageBehaviour
import com.dalnolix.app.GlideApp
import com.dalnolix.app.extensions.dpToPx
import com.dalnolix.app.extensions.gone
import com.dalnolix.app.extensions.navigateSafely
import com.dalnolix.app.extensions.offsetFraction
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.app.extensions.visible
import com.dalnolix.app.listeners.ImageRequestListener
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.databinding.FragmentRewardDetailsBinding
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.mobile.online.R
import com.dalnolix.reward.RedeemLotteryEvent
import com.dalnolix.reward.showRedeemLotteryDialog

class RewardDetailsFragment : BaseRewardDetailsFragment() {
    private var _binding: FragmentRewardDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears `_binding`, so every view
     * access must stay within that window.
     */
    private val binding: FragmentRewardDetailsBinding get() = _binding!!

    private val viewModel: RewardDetailsViewModel by viewModels()
    private val navArgs: RewardDetailsFragmentArgs by navArgs()

    private val disposables = w0.b_2()

    private val imageScale = 0.1f
    private val imageUrlProvider = lazy { navArgs.imageUrl }
    /**
     * Attached to the continue button only after details arrive, so taps before the first details
     * reach no viewModel call.
     */
    private val backClickListener = lazy { View.OnClickListener { viewModel.onContinueClicked() } }
    /**
     * Lazy, so onViewCreated adds and onDestroyView removes the very same listener instance; two
     * separate instances would leave the added one registered.
     */
    private val offsetChangedListener = lazy {
        val imageBehaviour = ImageBehaviour(imageScale)
        // The unavailable mask follows the image's collapse animation.
        AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            val offsetAlpha = appBar.offsetFraction(offset)
            // The lambda reads `binding` on each offset change, so it always acts on the current
            // view.
            imageBehaviour.update(binding.image, offsetAlpha)
            binding.unavailableMask.alpha = binding.image.alpha
            binding.unavailableMask.scaleX = binding.image.scaleX
            binding.unavailableMask.scaleY = binding.image.scaleY
        }
    }

    /**
     * Starts from a clone of the current layout and then rewires it for the case with a payout.
     * The payout sits 16dp under the divider, aligned to the title's start, and the points are
     * aligned to the title's end.
     */
    private val expandedConstraints = lazy {
        ConstraintSet().apply {
            clone(binding.contentLayout)
            connect(
                binding.payoutValue.id,
                ConstraintSet.START,
                binding.rewardTitle.id,
                ConstraintSet.START,
            )
            connect(
                binding.payoutValue.id,
                ConstraintSet.TOP,
                binding.divider.id,
                ConstraintSet.BOTTOM,
                16.dpToPx(),
            )

            connect(
                binding.pointsValue.id,
                ConstraintSet.END,
                binding.rewardTitle.id,
                ConstraintSet.END,
            )
            // Tying both top and bottom to the payout centres the points vertically on the payout
            // row.
            connect(
                binding.pointsValue.id,
                ConstraintSet.TOP,
                binding.payoutValue.id,
                ConstraintSet.TOP,
            )
            connect(
                binding.pointsValue.id,
                ConstraintSet.BOTTOM,
                binding.payoutValue.id,
                ConstraintSet.BOTTOM,
            )
        }
    }

    /**
     * With no payout, the points take the payout's place: aligned to the title's start and 16dp
     * below the divider.
     */
    private val collapsedConstraints = lazy {
        ConstraintSet().apply {
            clone(binding.contentLayout)
            connect(
                binding.pointsValue.id,
                ConstraintSet.START,
                binding.rewardTitle.id,
                ConstraintSet.START,
            )
            connect(
                binding.pointsValue.id,
                ConstraintSet.TOP,
                binding.divider.id,
                ConstraintSet.BOTTOM,
                16.dpToPx(),
            )
        }
    }

    private val imageLoadListener = lazy { ImageLoadListener(fragment = this) }

    /**
     * Assigned in onDetailsLoaded before loadImage is called, so ImageLoadListener reads the value
     * for the current details.
     */
    private var available: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRewardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listener removal reads `binding`, so it must run before `_binding` is nulled.
     */
    override fun onDestroyView() {
        binding.appBar.removeOnOffsetChangedListener(offsetChangedListener.value)
        disposables.d()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupNavigation()
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener.value)

        viewModel.loadReward(navArgs.rewardId)

        disposables.b(
            viewModel.rewardDetails()
                .b0(v0.a_2.a())
                .j0 { onDetailsReceived(it) }
        )

        // Events whose hasBeenHandled is true fail the check below. Each remaining event is tied
        // to the continue button's successAnimationEndWithTimeout, marked handled through
        // onNavigateToSuccess, and then navigated to its directions. A redelivered event therefore
        // does not navigate twice.
        disposables.b(
            viewModel.navigation()
                .b0(v0.a_2.a())
                .H { !it.hasBeenHandled }
                .J { direction ->
                    binding.continueButton.successAnimationEndWithTimeout.V { direction }
                }
                .D { it.onNavigateToSuccess() }
                .j0 { it.navigateFromDirection() }
        )

        disposables.b(
            viewModel.homeNavigation()
                .b0(v0.a_2.a())
                .j0 { openHome() }
        )

        disposables.b(
            viewModel.buttonState()
                .b0(v0.a_2.a())
                .j0 { it.onButtonStateChanged() }
        )

        // An error stays unhandled until its snackbar is dismissed (see SnackbarDismissCallback),
        // so it can still pass this check while showing.
        disposables.b(
            viewModel.errors()
                .b0(v0.a_2.a())
                .H { !it.hasBeenHandled }
                .j0 { it.showErrorSnackbar() }
        )

        disposables.b(
            viewModel.redeemLotteryEvents()
                .b0(v0.a_2.a())
                .H { !it.hasBeenHandled }
                .j0 { it.onRedeemLotteryClicked() }
        )
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    private fun onDetailsReceived(details: GetPauseMinutesUseCase) {
        onDetailsLoaded(details)
        binding.continueButton.setOnClickListener(backClickListener.value)
    }

    /**
     * Runs on every details emission, so the layout and mask follow the latest availability and
     * payout.
     */
    private fun onDetailsLoaded(rewardDetails: GetPauseMinutesUseCase) {
        available = rewardDetails.isAvailable

        with(binding) {
            toolbar.title = rewardDetails.title
            rewardTitle.text = rewardDetails.title
            rewardTitle.isEnabled = rewardDetails.isAvailable
            // The plural form is chosen from points.toInt(), while the shown number is
            // formattedPoints. For example, 1 point picks the singular form and 250 picks the
            // plural.
            pointsValue.text = resources.getQuantityString(
                R.plurals.x_points,
                rewardDetails.points.toInt(),
                rewardDetails.formattedPoints
            )
            description.text = rewardDetails.description
            // A non-null payout sets its text and applies the expanded set. A null payout hides
            // the view and applies the collapsed set. applyTo returns Unit, so the `?: run` branch
            // is reached only when payoutValue is null.
            rewardDetails.payoutValue
                ?.let {
                    payoutValue.text = it
                    expandedConstraints.value.applyTo(contentLayout)
                } ?: run {
                payoutValue.gone()
                collapsedConstraints.value.applyTo(contentLayout)
            }

            // The URL comes from the nav args, not from the loaded details.
            loadImage(imageUrlProvider.value, imageLoadListener.value)
        }
    }

    private fun loadImage(
        imageUrl: String,
        listener: ImageRequestListener
    ) {
        GlideApp.with(this)
            .load(imageUrl)
            .apply(RequestOptions().g())
            .i(R.drawable.reward_placeholder)
            .D0(listener)
            .into(binding.image)
    }

    /**
     * Takes the flag as a parameter; the only caller passes the fragment's `available`.
     */
    private fun updateUnavailableMask(available: Boolean) {
        if (available) {
            binding.unavailableMask.gone()
        } else {
            binding.unavailableMask.visible()
        }
    }

    private fun RewardDetailsViewModel.ErrorEvent.showErrorSnackbar() {
        // The snackbar is anchored on the continue button, and its dismiss callback marks this
        // error handled.
        binding.continueButton.let { root ->
            root.showSnackBar {
                message(getString(R.string.general_server_error))
                view {
                    background(R.drawable.stonegrey_1100_snackbar_bg_shape)
                    textColor(R.color.white)
                }
                callback(SnackbarDismissCallback(this@showErrorSnackbar))
            }
        }
    }

    /**
     * Confirming in the dialog calls viewModel.onRedeemLotteryConfirmClicked with the dialog's
     * result.
     */
    private fun RedeemLotteryEvent.onRedeemLotteryClicked() =
        showRedeemLotteryDialog(requireContext(), this, viewModel::onRedeemLotteryConfirmClicked)

    /**
     * Tells the viewModel before flagging the event, so a later check on hasBeenHandled rejects
     * it.
     */
    private fun RewardDetailsViewModel.NavigationEvent.onNavigateToSuccess() {
        viewModel.onNavigated()
        hasBeenHandled = true
    }

    private fun RewardDetailsViewModel.NavigationEvent.navigateFromDirection() {
        // navigateSafely receives the directions carried by the event.
        findNavController().navigateSafely(directions)
    }

    private fun openHome() {
        // FLAG_ACTIVITY_CLEAR_TOP is passed to HomeActivity.createIntent when building the intent.
        val intent = HomeActivity.createIntent(requireContext(), Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun ProgressButton.State.onButtonStateChanged() {
        binding.continueButton.setState(this)
    }

    /**
     * Marks the error handled on any dismissal, whether by timeout, swipe or replacement, since
     * `event` is not inspected.
     */
    private class SnackbarDismissCallback(
        private val error: RewardDetailsViewModel.ErrorEvent
    ) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            error.hasBeenHandled = true
        }
    }

    /**
     * Holds the fragment so the mask can be updated when the request ends. Success and failure
     * both refresh the mask and return false, so an unavailable reward is masked even when its
     * image fails to load.
     */
    private class ImageLoadListener(
        private val fragment: RewardDetailsFragment
    ) : ImageRequestListener {
        // The mask is only applied once the image request has finished.
        private fun refreshUnavailableMask() {
            fragment.updateUnavailableMask(fragment.available)
        }

        override fun onImageLoadFailed(): Boolean {
            refreshUnavailableMask()
            return false
        }

        override fun onImageReady(): Boolean {
            refreshUnavailableMask()
            return false
        }
    }
}

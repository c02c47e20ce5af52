/*
 * Runs a reward redemption form by subscribing to the view model's streams and rendering reward
 * details, form fields, button state, validation results, a confirmation dialog and a dismiss
 * snackbar. Field edits go back to the view model through submitValidation. The submit button
 * calls showConfirmationDialog. A result that was not dismissed opens a dialog whose confirm
 * action calls redeemReward, and a later completedSubject emission navigates to the congrats
 * screen. Every subscription goes into one CompositeDisposable, which onDestroyView clears before
 * it releases the binding.
 */
package com.dalnolix.reward.standard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.app.AssetReader
import com.dalnolix.app.extensions.ShimmerStateHolder
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.hideKeyboardFromFragment
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.app.extensions.setUpNavigationIcon
import com.dalnolix.app.extensions.show
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.app.presentation.DismissingDialogProperty
import com.dalnolix.databinding.ProfileRedemptionActivityFragmentBinding
import com.dalnolix.reward.InputField
import com.dalnolix.reward.validation.ValidationState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.dalnolix.reward.presentation.FormView
import com.dalnolix.reward.showOrRunAction
import com.dalnolix.reward.showRedeemConfirmation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StandardRewardFormFragment : Hilt_StandardRewardFormFragment() {
    @Inject
    lateinit var viewModelFactory: AssetReader

    private val viewModel: StandardRewardViewModel by viewModels()
    private var binding: ProfileRedemptionActivityFragmentBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, because binding is null
     * there.
     */
    private val getBinding: ProfileRedemptionActivityFragmentBinding get() = binding!!
    /**
     * onDestroyView clears this composite rather than disposing it, so it still accepts new
     * subscriptions when the view is created again.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Holds the current field-list subscription so that a new field list replaces the old
     * subscription instead of adding another one.
     */
    private var fieldsDisposable: Disposable? = null

    private var dialog: AlertDialog? by DismissingDialogProperty()

    private fun bindDescription(description: String) {
        getBinding.title.run {
            // A blank description hides the title view instead of showing it empty.
            if (description.isBlank())
                hide()
            else {
                show()
                text = description
            }
        }
    }

    private fun bindFields(fields: List<InputField>) {
        // CompositeDisposable.remove also disposes the subscription it removes, so fields from the
        // previous list stop sending validations.
        fieldsDisposable?.let { disposables.remove(it) }
        // The new fields are set before subscribing. Each change is destructured as (id, value,
        // type, prefix) but passed on in the order id, type, value, prefix.
        getBinding.form
            .apply { setFields(fields) }
            .valueChanges
            .subscribe { (id, value, type, prefix) ->
                viewModel.submitValidation(id, type, value, prefix)
            }
            .also { fieldsDisposable = it; disposables.add(it) }
    }

    private fun bindHeader(header: String) {
        getBinding.subtitle.text = header
    }

    private fun bindIcon(icon: Int) {
        getBinding.icon.setImageResource(icon)
    }

    private fun bindRewardDetails(rewardDetails: RewardDetails) {
        bindTitle(rewardDetails.title)
        bindDescription(rewardDetails.formDescription)
        bindIcon(rewardDetails.iconResId)
    }

    private fun bindTitle(title: String) {
        getBinding.footerText.text = title
    }

    private fun setupToolbar() {
        getBinding.toolbar.run {
            title = null
            setUpNavigationIcon(ColorResources.toolbar_navigation_icon)
            setNavigationOnClickListener {
                // Shares its behaviour with the back-press callback: both pass isFormComplete to
                // showOrRunAction, which wraps navigateUp.
                requireContext().showOrRunAction(viewModel.isFormComplete()) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun navigateToRewardDetails() {
        // The fragment must be started with a "rewardId" string argument; if it is missing, the
        // non-null assertion throws.
        val rewardId = requireArguments().getString("rewardId")!!
        findNavController().navigateSafe(StandardRewardFormDirections.toCongratsAction(rewardId))
    }

    private fun registerBackPressed() {
        with(requireActivity().onBackPressedDispatcher) {
            // Because the callback is bound to viewLifecycleOwner, it is removed when the view is
            // destroyed, so it does not pile up across view recreations.
            addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(enabled = true) {
                    override fun handleOnBackPressed() {
                        requireContext().showOrRunAction(viewModel.isFormComplete()) {
                            findNavController().navigateUp()
                        }
                    }
                }
            )
        }
    }

    private fun setupRedeemButton() {
        getBinding.submitButton.setOnClickListener {
            // The keyboard is hidden before the view model is asked for confirmation.
            hideKeyboardFromFragment()
            viewModel.showConfirmationDialog()
        }
    }

    private fun applyValidationResults(formView: FormView, validationResultList: Collection<ValidationState>) {
        formView.setValidationResults(validationResultList)
    }

    private fun observeViewModel() {
        viewModel.redeemedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindHeader)
            .also { disposables.add(it) }

        viewModel.rewardDetailsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindRewardDetails)
            .also { disposables.add(it) }

        // This stream carries field lists, and each emission rebuilds the form through bindFields.
        viewModel.errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindFields)
            .also { disposables.add(it) }

        viewModel.buttonState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { getBinding.submitButton.setState(it) }
            .also { disposables.add(it) }

        // Only results that were not dismissed ask for confirmation
        viewModel.rewardResultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.dismissed }
            .subscribe {
                // The dialog is kept in the property so that onDestroyView can null it when the
                // view is torn down.
                dialog = requireContext().showRedeemConfirmation(it) { viewModel.redeemReward() }
            }
            .also { disposables.add(it) }

        viewModel.completedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { navigateToRewardDetails() }
            .also { disposables.add(it) }

        viewModel.dismissSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showToolbarSnackBar() }
            .also { disposables.add(it) }

        viewModel.validationValues
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applyValidationResults(getBinding.form, it) }
            .also { disposables.add(it) }
    }

    fun showToolbarSnackBar() {
        getBinding.toolbar.showSnackBar {
            textResId = AppStrings.form_dismiss_message
            duration = LENGTH_LONG
            // The snackbar is configured with the idle shimmer state.
            configure { setState(ShimmerStateHolder.ShimmerState.Idle.INSTANCE) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running this in onCreate rather than onViewCreated means it is not called again when
        // only the view is recreated, for example on return from the back stack.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ProfileRedemptionActivityFragmentBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        // Clearing the subscriptions first stops main-thread callbacks from reaching getBinding
        // after binding is set to null below.
        disposables.clear()
        dialog = null

        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // These steps run on every view creation, because onDestroyView dropped the previous
        // view's subscriptions.
        setupToolbar()
        registerBackPressed()
        observeViewModel()
        setupRedeemButton()
    }
}

/*
 * Runs a two-section reward redemption form, with an address section and an account section, and
 * keeps its views in step with PaypalRedeemViewModel through Rx streams. onCreate initializes the
 * view model once per fragment instance. onViewCreated wires the toolbar and the back handling,
 * subscribes to every view-model stream on the main thread and attaches the click listeners. All
 * subscriptions share one CompositeDisposable, which onDestroyView clears. Edits flow out through
 * the forms' valueChanges to the view model, which sends back fields, header states, errors and
 * button state; a submit leads to a confirmation dialog, then to navigation on dismissed or a
 * snackbar on redeemFailed.
 */
package com.dalnolix.reward.paypal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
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
import com.dalnolix.databinding.RewardCashFormBinding
import com.dalnolix.reward.cash.RewardFormSectionHeaderView
import com.dalnolix.reward.cash.headers.Headers
import com.dalnolix.reward.InputField
import com.dalnolix.reward.showOrRunAction
import com.dalnolix.reward.showRedeemConfirmation
import com.dalnolix.survey.question.select.presentation.CheckableView
import javax.inject.Inject

class PaypalRewardFormFragment : Hilt_PaypalRewardFormFragment() {

    @Inject
    lateinit var viewModelFactory: AssetReader

    private val viewModel: PaypalRedeemViewModel by viewModels()

    /**
     * onDestroyView uses clear() rather than dispose(), so the same container can take new
     * subscriptions when the fragment builds a new view.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Set from the redeem confirmation and reset to null in onDestroyView; what an assignment does
     * to the earlier dialog depends on DismissingDialogProperty.
     */
    private var dialog: AlertDialog? by DismissingDialogProperty()
    private var _binding: RewardCashFormBinding? = null
    /**
     * Non-null access is only valid between onCreateView and onDestroyView; any other access
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so rebuilding the view does not initialize
        // the view model again.
        viewModel.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RewardCashFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is released, so no stream callback can
        // reach a null binding.
        disposables.clear()
        dialog = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * The toolbar and back handling come first, then the stream subscriptions, then the click
     * listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        registerBackCallback()
        observeViewModel()
        setupSubmitClick()
        setupHeaderClicks()
        bindMultiSelect()
    }

    private fun bindMultiSelect() {
        val description = getString(AppStrings.multiSelectDescription)
        val checkable: CheckableView = binding.checkable
        checkable.bindItem("multi-select", description, false, null)
        checkable.setOnClickListener {
            // Sends the checked state after the click; the view model then echoes it through
            // responsibilityChecked, which sets the checkbox.
            viewModel.setResponsibilityChecked(checkable.isChecked)
        }
    }

    private fun observeViewModel() {
        disposables.add(viewModel.title
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindTitle(it) }
        )
        disposables.add(viewModel.headers
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindHeaders(it) }
        )
        disposables.add(viewModel.addressSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindAddressFields(it) }
        )
        disposables.add(viewModel.accountSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindAccountFields(it) }
        )
        disposables.add(viewModel.buttonState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.submitButton.setState(it) }
        )
        disposables.add(viewModel.responsibilityChecked
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.checkable.setChecked(it) }
        )
        // Events flagged dismissed are dropped. Any other event opens the confirmation, and
        // confirming it calls redeemIfRewardTypeValid.
        disposables.add(viewModel.submitClicks
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.dismissed }
            .subscribe { dialog = requireContext().showRedeemConfirmation(it) { viewModel.redeemIfRewardTypeValid() } }
        )
        // A failed redeem shows the failure snackbar through refreshToolbar.
        disposables.add(viewModel.redeemFailed
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshToolbar() }
        )
        disposables.add(viewModel.dismissed
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { navigateToRewardDetails() }
        )
        // The errors arrive as a map, and only its values reach the form.
        disposables.add(viewModel.addressErrors
            .map { it.values }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.addressForm.setValidationResults(it) }
        )
        disposables.add(viewModel.accountErrors
            .map { it.values }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.primaryForm.setValidationResults(it) }
        )
    }

    /**
     * updateHeaderVisibility reads the isActivated flags, so it must run after both sections are
     * bound.
     */
    private fun bindHeaders(it: Headers) {
        fun bindHeaderSection(section: RewardFormSectionHeaderView, state: Headers.State) {
            section.setName(state.number, state.title)
            section.isActivated = state.isActivated
            section.showEdit = state.showEdit
        }
        bindHeaderSection(binding.addressHeader, it.addressHeaderState)
        bindHeaderSection(binding.accountHeader, it.accountHeaderState)
        updateHeaderVisibility()
    }

    private fun bindTitle(title: String) {
        binding.titleText.text = title
    }

    private fun setupToolbar() = with(binding.toolbar) {
        title = null
        setUpNavigationIcon(ColorResources.toolbar_navigation_icon)
        setNavigationOnClickListener {
            // Hands isFormValid() and the navigate-up action to showOrRunAction; the back callback
            // below does the same.
            requireContext().showOrRunAction(viewModel.isFormValid()) {
                findNavController().navigateUp()
            }
        }
    }

    fun refreshToolbar() {
        binding.toolbar.showSnackBar {
            textResId = AppStrings.redeemFailedMessage
            duration = 0
            configure { setState(ShimmerStateHolder.ShimmerState.Idle.INSTANCE) }
        }
    }

    private fun navigateToRewardDetails() {
        // The rewardId argument is required; `!!` throws if it is absent.
        val rewardId = requireArguments().getString("rewardId")!!
        findNavController().navigateSafe(PaypalRewardDirections.rewardFormToCongrats(rewardId))
    }

    /**
     * The UI changes only when exactly one header is activated. For example, address true and
     * account false shows the address form, hides the account container and sets the
     * submitWithAddress label. When both or neither are activated, the previous label and
     * visibility stay.
     */
    private fun updateHeaderVisibility() = with (binding) {
        if (addressHeader.isActivated && !accountHeader.isActivated) {
            submitButton.setText(AppStrings.submitWithAddress)
            addressForm.show()
            accountContainer.hide()
        } else if (accountHeader.isActivated && !addressHeader.isActivated) {
            submitButton.setText(AppStrings.submitWithAccount)
            accountContainer.show()
            addressForm.hide()
        }
    }

    private fun registerBackCallback() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is rebuilt.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireContext().showOrRunAction(viewModel.isFormValid()) {
                    findNavController().navigateUp()
                }
            }
        })
    }

    private fun setupHeaderClicks() {
        with (binding) {
            addressHeader.setOnClickListener {
                // The keyboard is hidden before the section switch, just as before a submit.
                hideKeyboardFromFragment()
                viewModel.emitAddressHeaderClick()
            }
            accountHeader.setOnClickListener {
                hideKeyboardFromFragment()
                viewModel.emitAccountHeaderClick()
            }
        }
    }

    private fun setupSubmitClick() {
        binding.submitButton.setOnClickListener {
            hideKeyboardFromFragment()
            viewModel.onRedeemClicked()
        }
    }

    /**
     * Sets the address fields, then forwards each change with its fieldId, validationType, value
     * and prefix to the view model. The subscription sits in disposables until onDestroyView.
     */
    private fun bindAddressFields(fields: List<InputField>) = with (binding) {
        addressForm.setFields(fields)
        disposables.add(addressForm.valueChanges.subscribe {
            viewModel.onAddressValueChanged(it.fieldId, it.validationType, it.value, it.prefix)
        })
    }

    /**
     * Works like bindAddressFields for the account form, sending changes to onAccountValueChanged.
     */
    private fun bindAccountFields(fields: List<InputField>) = with (binding) {
        primaryForm.setFields(fields)
        disposables.add(primaryForm.valueChanges.subscribe {
            viewModel.onAccountValueChanged(it.fieldId, it.validationType, it.value, it.prefix)
        })
    }
}

package com.dalnolix.reward.paypal

import T.a_2
import U.b_2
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
import com.dalnolix.app.extensions.navigateSafeDirections
import com.dalnolix.app.extensions.setUpNavigationIcon
import com.dalnolix.app.extensions.show
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.app.presentation.DismissingDialogProperty
import com.dalnolix.databinding.RewardCashFormBinding
import com.dalnolix.reward.cash.RewardFormSectionHeaderView
import com.dalnolix.reward.cash.headers.Headers
import com.dalnolix.reward.presentation.FormView
import com.dalnolix.reward.showOrRunAction
import com.dalnolix.reward.showRedeemConfirmation
import com.dalnolix.survey.question.select.presentation.CheckableView
import javax.inject.Inject

class PaypalRewardFormFragment : Hilt_PaypalRewardFormFragment() {

    @Inject
    lateinit var viewModelFactory: AssetReader

    private val viewModel: PaypalRedeemViewModel by viewModels()

    private val disposables by lazy { b_2() }
    private var dialog: AlertDialog? by DismissingDialogProperty()
    private var _binding: RewardCashFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view, so returning from the back
        // stack does not re-initialise the view model.
        viewModel.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RewardCashFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is cleared last, after super, so the steps before it can still reach views if
     * they need to.
     */
    override fun onDestroyView() {
        disposables.d()
        dialog = null
        super.onDestroyView()
        _binding = null
    }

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
        checkable.bind("multi-select", description, false, null)
        checkable.setOnClickListener {
            viewModel.setResponsibilityChecked(checkable.isChecked)
        }
    }

    private fun observeViewModel() {
        disposables.a(viewModel.title
            .Y(a_2.a())
            .g0 { bindTitle(it) }
        )
        disposables.a(viewModel.headers
            .Y(a_2.a())
            .g0 { bindHeaders(it) }
        )
        disposables.a(viewModel.addressSubject
            .Y(a_2.a())
            .g0 { bindAddressFields(it) }
        )
        disposables.a(viewModel.accountSubject
            .Y(a_2.a())
            .g0 { bindAccountFields(it) }
        )
        disposables.a(viewModel.buttonState
            .Y(a_2.a())
            .g0 { binding.submitButton.setState(it) }
        )
        disposables.a(viewModel.responsibilityChecked
            .Y(a_2.a())
            .g0 { binding.checkable.setChecked(it) }
        )
        // Only confirmations not yet marked dismissed open the dialog. Confirming calls back into
        // onRedeemConfirmClicked.
        disposables.a(viewModel.submitClicks
            .Y(a_2.a())
            .E { !it.isDismissed }
            .g0 { requireContext().showRedeemConfirmation(it, viewModel::onRedeemConfirmClicked) }
        )
        disposables.a(viewModel.redeemFailed
            .Y(a_2.a())
            .g0 { refreshToolbar() }
        )
        disposables.a(viewModel.dismissed
            .Y(a_2.a())
            .g0 { navigateToRewardDetails() }
        )
        disposables.a(viewModel.addressErrors
            .S { it.values }
            .Y(a_2.a())
            .g0 { binding.addressForm.setValidationResults(it) }
        )
        disposables.a(viewModel.accountErrors
            .S { it.values }
            .Y(a_2.a())
            .g0 { binding.primaryForm.setValidationResults(it) }
        )
    }

    /**
     * Header states are applied before updateHeaderVisibility reads isActivated back from the same
     * views, so this order must stay.
     */
    private fun bindHeaders(it: Headers) {
        fun bindHeaderSection(section: RewardFormSectionHeaderView, state: Headers.HeaderState) {
            section.setName(state.number, state.title)
            section.setActivated(state.isActivated)
            section.setShowEdit(state.showEdit)
        }
        bindHeaderSection(binding.addressHeader, it.addressHeaderState)
        bindHeaderSection(binding.accountHeader, it.accountHeaderState)
        updateHeaderVisibility()
    }

    private fun bindTitle(title: String) {
        binding.titleText.text = title
    }

    /**
     * The toolbar arrow and the system back button share the same isFormValid check, so both leave
     * the screen the same way.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        title = null
        setUpNavigationIcon(ColorResources.navigationIconTint)
        setNavigationOnClickListener {
            requireContext().showOrRunAction(viewModel.isFormValid()) {
                findNavController().navigateUp()
            }
        }
    }

    fun refreshToolbar() {
        binding.toolbar.showSnackBar {
            setTextResId(AppStrings.redeemFailedMessage)
            duration = 0
            configure { state = ShimmerStateHolder.ShimmerState.Idle }
        }
    }

    private fun navigateToRewardDetails() {
        // The fragment must be opened with a "rewardId" string argument; without it this throws
        // instead of navigating.
        val rewardId = requireArguments().getString("rewardId")!!
        navigateSafeDirections(
            navController = findNavController(),
            navDirections = PaypalRewardDirections.actionToRewardDetails(rewardId)
        )
    }

    /**
     * Exactly one header must be activated for anything to change. If both or neither are, the
     * button text and the form visibility keep their previous state.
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
        // twice when the view is recreated.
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
                // The keyboard is closed before the section switches, so it does not stay over a
                // form that is about to be hidden.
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
            // The keyboard is closed first so that the confirmation or error shown next is not
            // covered by it.
            hideKeyboardFromFragment()
            viewModel.onRedeemClicked()
        }
    }

    private fun bindAddressFields(fields: List<FormView.FieldChange>) = with (binding) {
        addressForm.setFields(fields)
        disposables.a(addressForm.getValueChanges().g0 {
            viewModel.onAddressValueChanged(it.fieldId, it.validationType, it.value, it.prefix)
        })
    }

    private fun bindAccountFields(fields: List<FormView.FieldChange>) = with (binding) {
        primaryForm.setFields(fields)
        disposables.a(primaryForm.getValueChanges().g0 {
            viewModel.onAccountValueChanged(it.fieldId, it.validationType, it.value, it.prefix)
        })
    }
}

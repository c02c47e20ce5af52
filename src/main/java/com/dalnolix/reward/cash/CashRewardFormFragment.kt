/*
 * Drives a cash reward redemption form with an address section and a bank account section, all fed
 * by RxJava streams from CashRewardFormViewModel. User actions go to the view model: header taps,
 * field edits, account radio taps, the multi-select toggle, submit, and back or up. The view
 * model's subjects push back the title, header states, field lists, account choices, validation
 * results, button state and confirmation and result events. Each is observed on the main thread
 * and collected in one CompositeDisposable. onViewCreated wires everything once the binding
 * exists, and onDestroyView clears the subscriptions and the dialog before the binding is dropped.
 */
package com.dalnolix.reward.cash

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
import com.dalnolix.app.extensions.getChildren
import com.dalnolix.app.extensions.hideKeyboardFromFragment
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.app.extensions.setUpNavigationIcon
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.hideAll
import com.dalnolix.app.extensions.show
import com.dalnolix.app.extensions.showAll
import com.dalnolix.app.presentation.DismissingDialogProperty
import com.dalnolix.databinding.FormScreenBinding
import com.dalnolix.reward.InputField
import com.dalnolix.reward.presentation.FormView
import com.dalnolix.reward.cash.headers.Headers
import com.dalnolix.reward.validation.ValidationState
import com.dalnolix.reward.showOrRunAction
import com.dalnolix.reward.showRedeemConfirmation
import com.dalnolix.survey.question.select.presentation.CheckableViewRedesigned
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class CashRewardFormFragment : CashRewardFormBaseFragment() {

    /**
     * Scoped to this fragment, so the same view model and its subjects survive view recreation and
     * configuration changes.
     */
    private val viewModel by viewModels<CashRewardFormViewModel>()

    /**
     * Emptied with clear() rather than dispose() in onDestroyView, so the same container still
     * accepts subscriptions when a new view is created.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    lateinit var appComponent: AssetReader

    private var _binding: FormScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Built again on every access, so the list always refers to the current binding's views rather
     * than a stale one.
     */
    private val actionViews get() = run {
        listOf(
            binding.hintText,
            binding.existingBankAccounts,
            binding.titleText
        )
    }

    private val formViews get() = run {
        listOf(
            binding.bankForm,
            binding.checkableView,
        )
    }

    /**
     * Assigned when a confirmation is shown and set back to null in onDestroyView.
     */
    private var dialog: AlertDialog? by DismissingDialogProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so initialization happens once per fragment
        // instance and not on every view recreation.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FormScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        registerBackHandler()
        observeViewModel()
        setupSubmitClick()
        setupHeaderClicks()
        setupEditClick()
        setupMultiSelect()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            title = null
            setUpNavigationIcon(ColorResources.toolbar_navigation_icon)
            setNavigationOnClickListener {
                // Up navigation is handed to showOrRunAction along with the current form validity;
                // the lambda holding navigateUp is what it may run.
                requireContext().showOrRunAction(viewModel.isFormValid()) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun registerBackHandler() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. The system back
        // button follows the same validity check as the toolbar icon.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireContext().showOrRunAction(viewModel.isFormValid()) {
                        findNavController().navigateUp()
                    }
                }
            })
    }

    private fun setupHeaderClicks() {
        binding.addressHeader.setOnClickListener {
            // The keyboard is closed before the view model switches sections, so it does not stay
            // over a section that is being hidden.
            hideKeyboardFromFragment()
            viewModel.onPrimaryHeaderClicked()
        }

        binding.bankHeader.setOnClickListener {
            hideKeyboardFromFragment()
            viewModel.onSecondaryHeaderClicked()
        }
    }

    private fun setupSubmitClick() {
        binding.submitButton.setOnClickListener {
            hideKeyboardFromFragment()
            viewModel.onRedeemClicked()
        }
    }

    private fun setupMultiSelect() {
        with(binding.checkableView) {
            bindItem(
                "multi-select",
                getString(AppStrings.multiSelectDescription),
                false
            )
            setOnClickListener {
                // Forwards the view's checked state as read when the click listener runs.
                viewModel.setRedeemDisabled(isChecked)
            }
        }
    }

    private fun setupEditClick() {
        binding.titleText.setOnClickListener {
            viewModel.setNewAccountRequested()
        }
    }

    /**
     * Every stream hops to the main thread before touching views. All subscriptions live in
     * disposables and end together in onDestroyView.
     */
    private fun observeViewModel() {
        viewModel.getTitleSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindTitle(it) }
            .also { disposables.add(it) }

        viewModel.getHeadersSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindHeaders(it) }
            .also { disposables.add(it) }

        viewModel.getAddressIdSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindAddressFields(it) }
            .also { disposables.add(it) }

        viewModel.getBankAccountSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindExistingBankAccounts(it) }
            .also { disposables.add(it) }

        viewModel.getBankFields()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindBankFields(it) }
            .also { disposables.add(it) }


        viewModel.getProgressButtonState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.submitButton.setState(it) }
            .also { disposables.add(it) }

        viewModel.getRedeemEnabledSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.checkableView.setChecked(it) }
            .also { disposables.add(it) }

        // Only confirmation requests that are not dismissed open the dialog.
        viewModel.getRewardDetailsSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.dismissed }
            .subscribe {
                // Kept in the dialog property so onDestroyView can release it along with the view.
                dialog = requireContext().showRedeemConfirmation(it, viewModel::onRedeemConfirmClicked)
            }
            .also { disposables.add(it) }

        viewModel.getRedeemResultSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { navigateToReward() }
            .also { disposables.add(it) }

        viewModel.getRedeemSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setupSnackBar() }
            .also { disposables.add(it) }

        // Field ids are dropped here; only the collection of ValidationState values reaches the
        // form view.
        viewModel.getAddressValidationResults()
            .map(Map<String, ValidationState>::values)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applyValidationResults(binding.addressForm, it) }
            .also { disposables.add(it) }

        viewModel.getBankValidationResults()
            .map(Map<String, ValidationState>::values)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applyValidationResults(binding.bankForm, it) }
            .also { disposables.add(it) }
    }

    private fun applyValidationResults(
        formView: FormView,
        validationResultList: Collection<ValidationState>
    ) {
        formView.setValidationResults(validationResultList)
    }

    /**
     * Each emission of fields replaces the form's fields and subscribes to valueChanges again. The
     * Boolean returned is the result of CompositeDisposable.add.
     */
    private fun bindBankFields(fields: List<InputField>): Boolean {
        return with(binding.bankForm) {
            // The bank form's edits are routed to onBankAccountFieldChanged, passing the field id,
            // validation type, value and prefix.
            setFields(fields)
            valueChanges
                .subscribe {
                    viewModel.onBankAccountFieldChanged(
                        it.fieldId,
                        it.validationType,
                        it.value,
                        it.prefix
                    )
                }
        }.let { disposables.add(it) }
    }

    private fun bindAddressFields(fields: List<InputField>): Boolean {
        return with(binding.addressForm) {
            // Same pattern as the bank fields, but the edits are routed to onAddressFieldChanged.
            setFields(fields)
            valueChanges
                .subscribe {
                    viewModel.onAddressFieldChanged(
                        it.fieldId,
                        it.validationType,
                        it.value,
                        it.prefix
                    )
                }
        }.let { disposables.add(it) }
    }

    // Account views are created once; later updates only change the selection.
    private fun bindExistingBankAccounts(existingBankAccounts: ExistingBankAccounts) {
        // Example: the first emission has two accounts and no radios yet, so the radios are built.
        // A later emission with selectedAccountId "x" checks only the radio tagged "x". One with a
        // null id unchecks them all, and an empty list shows the empty state.
        val accounts = existingBankAccounts.accountList
        when {
            // This branch must come first. Otherwise the radios would never be created, because
            // the selection branches below only touch existing child views.
            accounts.isNotEmpty() && hasNoAccountViews() -> {
                addAccountRadios(existingBankAccounts)

                if (existingBankAccounts.isAddingNewBankAccount) {
                    showNewAccountState()
                } else {
                    selectExistingAccount(existingBankAccounts.selectedAccountId)
                }
            }

            accounts.isNotEmpty() && existingBankAccounts.selectedAccountId != null ->
                selectExistingAccount(existingBankAccounts.selectedAccountId)

            accounts.isNotEmpty() ->
                resetAccountSelection()

            else ->
                showEmptyAccountState()
        }
    }

    private fun addAccountRadios(existingBankAccounts: ExistingBankAccounts) {
        for (account in existingBankAccounts.accountList) {
            CheckableViewRedesigned(requireContext()).apply {
                // The tag carries the account id; selectExistingAccount reads it back to decide
                // which radio is checked.
                tag = account.id
                bindItem(
                    "radio-select",
                    account.label,
                    false
                )
                setOnClickListener {
                    // A tap does not check the radio here; the check state comes back through
                    // getBankAccountSelection.
                    viewModel.selectBankAccount(account.id)
                }
            }.also { binding.existingBankAccounts.addView(it) }
        }
    }

    private fun showNewAccountState() {
        actionViews.showAll()
        formViews.showAll()
        setDefaultBackground()
    }

    private fun selectExistingAccount(accountId: String?) {
        binding.existingBankAccounts.getChildren()
            .forEach { view ->
                (view as CheckableViewRedesigned).apply {
                    // A null accountId matches no tag, so every radio ends up unchecked.
                    setCheckedIfChanged((tag as String) == accountId)
                }
            }
        actionViews.showAll()
        // Choosing a saved account hides the new-account form and the multi-select, and removes
        // the section background.
        formViews.hideAll()
        clearBankBackground()
    }

    private fun resetAccountSelection() {
        binding.existingBankAccounts.getChildren()
            .forEach {
                (it as CheckableViewRedesigned).setCheckedIfChanged(false)
            }
        // Unlike selectExistingAccount, this path leaves actionViews at whatever visibility they
        // already had.
        formViews.showAll()
        setDefaultBackground()
    }

    private fun clearBankBackground() {
        binding.rightContainer.background = null
    }

    private fun setDefaultBackground() {
        binding.rightContainer.setBackgroundResource(ColorResources.sectionBackground)
    }

    private fun hasNoAccountViews(): Boolean {
        return binding.existingBankAccounts.childCount == 0
    }

    private fun CheckableViewRedesigned.setCheckedIfChanged(value: Boolean) {
        // Writes only when the value differs, so radios that already match are left untouched.
        if (isChecked != value) {
            isChecked = value
        }
    }

    private fun showEmptyAccountState() {
        // With no saved accounts, the hint, the account list and the title are hidden, and only
        // the new-account form and multi-select are shown.
        actionViews.hideAll()
        formViews.showAll()
    }

    private fun bindHeaders(headers: Headers) {
        bindHeaderState(
            binding.addressHeader,
            headers.addressHeaderState
        )

        bindHeaderState(
            binding.bankHeader,
            headers.accountHeaderState
        )

        // Runs after both headers are updated, because it reads their isActivated flags as just
        // set.
        updateSectionVisibility()
    }

    private fun updateSectionVisibility() {
        with(binding) {
            // Exactly one activated header picks the visible section and the submit label. If both
            // or neither are activated, visibility and label keep their previous state.
            when {
                addressHeader.isActivated && !bankHeader.isActivated -> {
                    submitButton.setText(AppStrings.submitWithAddress)
                    addressForm.show()
                    bankAccountInformationContainer.hide()
                }

                bankHeader.isActivated && !addressHeader.isActivated -> {
                    submitButton.setText(AppStrings.submitWithAccount)
                    bankAccountInformationContainer.show()
                    addressForm.hide()
                }
            }
        }
    }

    private fun bindHeaderState(
        view: RewardFormSectionHeaderView,
        state: Headers.State
    ) {
        view.setName(state.number, state.title)
        view.isActivated = state.isActivated
        view.showEdit = state.showEdit
    }

    private fun bindTitle(title: String) {
        binding.footerText.setText(title)
    }

    private fun navigateToReward() {
        // Requires a "rewardId" string argument; if it is missing, the non-null assertion throws.
        val rewardId = requireArguments().getString("rewardId")!!
        findNavController().navigateSafe(
            CashRewardFormDirections.toAction(rewardId)
        )
    }

    override fun onDestroyView() {
        // Subscriptions and the dialog are released before super and before the binding is nulled,
        // so no pending callback can reach a null binding.
        disposables.clear()
        dialog = null
        super.onDestroyView()
        this._binding = null
    }

    private fun setupSnackBar() {
        binding.toolbar.showSnackBar {
            textResId = AppStrings.redeemFailedMessage
            // The shimmer is put into its Idle state when the failure message is shown.
            configure { setState(ShimmerStateHolder.ShimmerState.Idle.INSTANCE) }
        }
    }

}

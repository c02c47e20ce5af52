/*
 * Backs an opinion details screen: it loads one opinion, publishes results through
 * BehaviorSubjects that the view observes, and passes rating, responding, deleting and reporting
 * actions to the injected collaborators. RxJava subscriptions are all collected into one
 * CompositeDisposable that onCleared disposes, while a few calls run as coroutines in
 * viewModelScope. loadOpinion must run first, because it sets opinionUuid, which most actions
 * read. The entity id arrives only with the first loaded opinion, and the rating and reported user
 * id come from setRating and reportResponse, so calls that read them depend on that order.
 */
package com.dalnolix.opinion.opiniondetails

import timber.log.Timber

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.disposables.CompositeDisposable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.app.DisposableHolder
import com.dalnolix.app.extensions.onFailure
import com.dalnolix.opinion.OpinionAnalytics
import com.dalnolix.opinion.details.domain.UserRatingSyncer
import com.dalnolix.opinion.details.presentation.ConfirmationDialog
import com.dalnolix.opinion.details.presentation.SnackbarData
import com.dalnolix.opinion.details.presentation.add.InputInteraction
import com.dalnolix.opinion.details.presentation.add.InputState
import com.dalnolix.opinion.details.presentation.add.InputViewModel
import com.dalnolix.user.presentation.RateType
import kotlinx.coroutines.launch

internal class OpinionDetailsViewModel(
        private val opinionDetailsUseCase: OpinionDetailsViewModel2,
        private val rateOpinionUseCase: OpinionRefresher,
        private val responseInputStateUseCase: InputViewModel,
        private val addResponseUseCase: AddResponseUseCase,
        private val deleteOpinionUseCase: OpinionResponseSyncUseCase,
        private val deleteResponseUseCase: OpinionDetailsLoader,
        private val reportReasonsUseCase: ReportDialogProvider,
        private val reportUseCase: OpinionReportUseCase,
        private val interactionsEventTracker: OpinionAnalytics,
        private val updateMyRatingOnEntityUseCase: UserRatingSyncer
) : ViewModel() {

    /**
     * Assigned only by loadOpinion; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var opinionUuid: String
    /**
     * Null until setRating is called; reportOpinion and reportOpinionRating dereference it with
     * !!, so calling them first throws NullPointerException.
     */
    private var rating: Int? = null
    /**
     * Written by reportResponse and read by reportOpinion, so the report goes against the user
     * chosen last.
     */
    private var pendingUserUuid: String? = null
    /**
     * Set inside loadOpinion on the first emission only; deleteOpinion reads it, so deleting
     * before the opinion has loaded throws.
     */
    private lateinit var entityUuid: String
    /**
     * Every Rx subscription in this class is added here and disposed together in onCleared.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val lazyReportState by lazy {
        createResponseStateHolder()
    }

    /**
     * BehaviorSubjects replay their latest value to each new observer, so a view that subscribes
     * again sees the last emitted state at once.
     */
    val entityRelay = BehaviorSubject.create<OpinionDetails>()
    val responseStateRelay = BehaviorSubject.create<InputState>()
    val dialogRelay = BehaviorSubject.create<ConfirmationDialog>()
    val toastRelay = BehaviorSubject.create<SnackbarData>()
    val rateDialogRelay = BehaviorSubject.create<ConfirmationDialog>()
    val loadingRelay = BehaviorSubject.create<Boolean>()
    val opinionDeletedRelay = BehaviorSubject.create<SnackbarData>()
    val confirmRelay = BehaviorSubject.create<ConfirmationDialog>()
    private val secondaryRelay = BehaviorSubject.create<Any>()
    val reportDialogRelay = BehaviorSubject.create<ReportDialog>()
    val responseReportRelay = BehaviorSubject.create<ReportDialog>()

    private fun createResponseStateHolder(): DisposableHolder = DisposableHolder()

    /**
     * Marks the details use case as refreshing and asks the view to confirm; onRatingDismissed and
     * onEntityLoadingFailed reset the flag with refresh(false).
     */
    fun onRatingCleared() {
        setLoadingState()
        confirmRelay.onNext(ConfirmationDialog(AppStrings.ClearRatingConfirmation, AppStrings.ClearRatingConfirmationMessage))
    }

    /**
     * doFinally resets the refresh flag after success, error or disposal alike; failures are
     * logged and shown as the generic error toast.
     */
    fun deleteResponse() {
        deleteResponseUseCase.loadOpinionDetails(opinionUuid)
                .doFinally { clearLoadingState() }
                .subscribe(::showResponseDeleted, ::handleDeleteError)
                .let(disposables::add)
    }

    fun recordInteraction(interaction: InputInteraction) {
        responseInputStateUseCase
                .onTextChanged(interaction.hasFocus, interaction.text)
    }

    /**
     * The user id is stored before the dialog is requested, so a later reportOpinion call reports
     * for this user.
     */
    fun reportResponse(userUuid: String) {
        pendingUserUuid = userUuid
        reportReasonsUseCase
                .observeReportDialog()
                .subscribe(::showResponseReportDialog, Timber::d)
                .let(disposables::add)
    }

    fun reportOpinion() {
        reportUseCase.reportOpinionForUser(opinionUuid, pendingUserUuid!!, rating!!)
                .subscribe(this::showResponseReported, Timber::d)
                .let(disposables::add)
    }

    /**
     * doOnSubscribe moves the input into its in-progress state before the request starts; success
     * clears the input and records analytics, and failure returns it to ready.
     */
    fun addResponse() {
        val text = responseInputStateUseCase.getText()
        addResponseUseCase.addResponse(text, opinionUuid)
                .doOnSubscribe { responseInputStateUseCase.setInProgress() }
                .subscribe(::onResponseSent, ::handleResponseSendError)
                .let(disposables::add)
    }

    /**
     * The id is stored before anything else, so actions triggered while the load is in flight can
     * already use it.
     */
    fun loadOpinion(opinionUuid: String, requestFocus: Boolean) {
        this.opinionUuid = opinionUuid
        viewModelScope.launch {
            opinionDetailsUseCase.loadOpinion(opinionUuid)
                    .map {
                        // The entity is known only after the first load; fetch the user's rating once
                        if (!::entityUuid.isInitialized) {
                            // Because of the isInitialized guard, later emissions neither
                            // overwrite the entity id nor fetch the user's rating again.
                            entityUuid = it.opinion.entity.uuid
                            updateMyRating(entityUuid)
                        }
                        it
                    }
                    .subscribe(entityRelay::onNext, Timber::d)
                    .let(disposables::add)
        }
        // Subscribed directly rather than inside the coroutine; the opinion id is passed as the
        // authMethod argument.
        responseInputStateUseCase.observeState(authMethod = opinionUuid, requestFocus = requestFocus)
                .subscribe(responseStateRelay::onNext)
                .let(disposables::add)
    }

    /**
     * Uses loadingRelay rather than the use case's refresh flag; onLoadingDismissed and
     * onDismissed push false to end it.
     */
    fun onRatingAccepted() {
        showLoading()
        rateDialogRelay.onNext(ConfirmationDialog(AppStrings.SetRatingConfirmation, AppStrings.SetRatingConfirmationMessage))
    }

    /**
     * Success is published on opinionDeletedRelay, separate from the regular toasts; hideLoading
     * runs in doFinally whatever the outcome.
     */
    fun deleteOpinion() {
        deleteOpinionUseCase
                .syncResponse(opinionUuid, entityUuid)
                .doFinally { hideLoading() }
                .subscribe({ showOpinionDeleted() }, ::handleDeleteError)
                .let(disposables::add)
    }

    fun loadReportOptions() {
        reportReasonsUseCase.observeReportDialog()
                .subscribe(::showOpinionReportDialog, Timber::d)
                .let(disposables::add)
    }

    fun reportOpinionRating() {
        reportUseCase.reportOpinion(opinionUuid, rating!!)
                .subscribe({ showOpinionReportSent() }, Timber::d)
                .let(disposables::add)
    }

    /**
     * The cast sits inside runCatching, so a RateType other than Rated raises ClassCastException
     * that is logged instead of crashing.
     */
    fun submitRating(rate: RateType) {
        viewModelScope.launch {
            runCatching {
                rateOpinionUseCase.refreshOpinions(opinionUuid, (rate as RateType.Rated).id)
            }.onFailure { Timber.e(it, "Failed to rate opinion") }
        }
    }

    fun setRating(rating: Int) {
        this.rating = rating
    }

    fun onRatingDismissed() {
        clearLoadingState()
    }

    fun onLoadingDismissed() {
        hideLoading()
    }

    fun onEntityLoadingFailed() {
        clearLoadingState()
    }

    fun onDismissed() {
        hideLoading()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Returns true when the input use case reports isEmpty(); otherwise it pushes the add-response
     * dialog and returns false.
     */
    fun isSignedIn(): Boolean = if (responseInputStateUseCase.isEmpty()) {
        true
    } else {
        showSignInPrompt()
        false
    }

    /**
     * Failures are only logged, so a missing user rating never reaches the view.
     */
    private fun updateMyRating(uuid: String) {
        viewModelScope.launch {
            runCatching {
                updateMyRatingOnEntityUseCase
                        .syncUserRating(uuid)
            }.onFailure {
                Timber.e(it, "Failed to get rating")
            }
        }
    }

    private fun showLoading() {
        loadingRelay.onNext(true)
    }

    private fun showOpinionReportDialog(v: ReportDialog) {
        reportDialogRelay.onNext(v)
    }

    private fun showOpinionReportSent() {
        toastRelay.onNext(SnackbarData(colorResId = ColorResources.Failure, messageResId = AppStrings.OpinionReportSent))
    }

    /**
     * Pairs with clearLoadingState; both toggle the use case's refresh flag, which is separate
     * from the loadingRelay toggled by showLoading and hideLoading.
     */
    private fun setLoadingState() {
        opinionDetailsUseCase.refresh(true)
    }

    private fun showResponseReportDialog(v: ReportDialog) {
        responseReportRelay.onNext(v)
    }

    private fun showResponseReported() {
        toastRelay.onNext(SnackbarData(colorResId = ColorResources.Failure, messageResId = AppStrings.ResponseReported))
    }

    private fun showResponseSent() {
        toastRelay.onNext(SnackbarData(colorResId = ColorResources.RegularActivity, messageResId = AppStrings.SendResponseSuccessLabel))
    }

    private fun handleDeleteError(e1: Throwable) {
        Timber.d(e1)
        showGenericError()
    }

    private fun showOpinionDeleted() {
        opinionDeletedRelay.onNext(SnackbarData(colorResId = ColorResources.Failure, messageResId = AppStrings.OpinionDeleted))
    }

    private fun showResponseDeleted() {
        toastRelay.onNext(SnackbarData(colorResId = ColorResources.Failure, messageResId = AppStrings.ResponseDeleted))
    }

    private fun onResponseSent() {
        showResponseSent()
        responseInputStateUseCase.clearInput()
        interactionsEventTracker.trackOpinionResponded()
    }

    /**
     * Returns the input to ready without calling clearInput, so the typed text can be sent again.
     */
    private fun handleResponseSendError(e1: Throwable) {
        Timber.d(e1)
        responseInputStateUseCase.setReadyState()
        showGenericError()
    }

    private fun hideLoading() {
        loadingRelay.onNext(false)
    }

    private fun clearLoadingState() {
        opinionDetailsUseCase.refresh(false)
    }

    /**
     * Used by both delete paths and by a failed response send.
     */
    private fun showGenericError() {
        toastRelay.onNext(SnackbarData(colorResId = ColorResources.PeopleActivity, messageResId = AppStrings.GenericError))
    }

    private fun showSignInPrompt() {
        dialogRelay.onNext(ConfirmationDialog(titleResIs = AppStrings.AddResponseTitle, messageResId = AppStrings.AddResponseMessage))
    }
}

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
import com.dalnolix.opinion.details.presentation.SnackbarData2
import com.dalnolix.opinion.details.presentation.add.InputInteraction
import com.dalnolix.opinion.details.presentation.add.InputState
import com.dalnolix.opinion.details.presentation.add.InputViewModel
import com.dalnolix.user.presentation.Rate
import kotlinx.coroutines.launch

class OpinionDetailsViewModel(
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

    private lateinit var opinionUuid: String
    private var rating: Int? = null
    private var pendingUserUuid: String? = null
    private lateinit var entityUuid: String
    private val disposables by lazy { CompositeDisposable() }
    private val lazyReportState by lazy {
        createResponseStateHolder()
    }

    val entityRelay = BehaviorSubject.create<OpinionDetailsState>()
    val responseStateRelay = BehaviorSubject.create<InputState>()
    val dialogRelay = BehaviorSubject.create<ConfirmationDialog>()
    val toastRelay = BehaviorSubject.create<SnackbarData2>()
    val rateDialogRelay = BehaviorSubject.create<ConfirmationDialog>()
    val loadingRelay = BehaviorSubject.create<Boolean>()
    val errorRelay = BehaviorSubject.create<SnackbarData2>()
    val confirmRelay = BehaviorSubject.create<ConfirmationDialog>()
    private val secondaryRelay = BehaviorSubject.create<Any>()
    val reportDialogRelay = BehaviorSubject.create<ReportDialog>()
    val responseReportRelay = BehaviorSubject.create<ReportDialog>()

    private fun createResponseStateHolder(): DisposableHolder = DisposableHolder()

    fun onRatingCleared() {
        setLoadingState()
        confirmRelay.onNext(ConfirmationDialog(AppStrings.ClearRatingConfirmation, AppStrings.ClearRatingConfirmationMessage, disambiguator = AppStrings.SetRatingConfirmationDialogId))
    }

    fun deleteResponse() {
        // Relies on opinionUuid from loadOpinion. It is lateinit, so calling this first throws.
        deleteResponseUseCase.loadOpinionDetails(opinionUuid)
                .i { clearLoadingState() }
                .u(::showReportFailure, ::handleDeleteError)
                .let(disposables::a)
    }

    fun recordInteraction(interaction: InputInteraction) {
        responseInputStateUseCase
                .onTextChanged(interaction.hasFocus, interaction.text)
    }

    fun reportResponse(userUuid: String) {
        // Kept so that the later reportOpinion call can name the user chosen here, because the
        // dialog emission itself does not carry it.
        pendingUserUuid = userUuid
        reportReasonsUseCase
                .observeReportDialog()
                .w(::showResponseReportDialog, Timber::d)
                .let(disposables::a)
    }

    fun reportOpinion() {
        // Both values must already be set: pendingUserUuid by reportResponse and rating by
        // setRating. If either is null, the `!!` throws before any report is sent.
        reportUseCase.reportOpinionForUser(opinionUuid, pendingUserUuid!!, rating!!)
                .u(this::showDeleteResponseFailure, Timber::d)
                .let(disposables::a)
    }

    fun addResponse() {
        val text = responseInputStateUseCase.text
        addResponseUseCase.addResponse(text, opinionUuid)
                .k { responseInputStateUseCase.setInProgress() }
                .u(::onResponseSent, ::handleResponseSendError)
                .let(disposables::a)
    }

    fun loadOpinion(opinionUuid: String, requestFocus: Boolean) {
        // Stored before anything subscribes, so that delete, report and send calls made after this
        // point use the same opinion.
        this.opinionUuid = opinionUuid
        viewModelScope.launch {
            opinionDetailsUseCase.loadOpinion(opinionUuid)
                    .S {
                        // The entity is known only after the first load; fetch the user's rating once
                        if (!::entityUuid.isInitialized) {
                            entityUuid = it.c().a().e()
                            updateMyRating(entityUuid)
                        }
                        it
                    }
                    .h0(entityRelay::onNext, Timber::d)
                    .let(disposables::a)
        }
        // This runs outside the coroutine, so the input state subscription starts straight away,
        // before the opinion load emits.
        responseInputStateUseCase.observeState(opinionUuid = opinionUuid, requestFocus = requestFocus)
                .g0(responseStateRelay::onNext)
                .let(disposables::a)
    }

    fun onRatingAccepted() {
        showLoading()
        rateDialogRelay.onNext(ConfirmationDialog(AppStrings.SetRatingConfirmation, AppStrings.SetRatingConfirmationMessage, disambiguator = AppStrings.SetRatingConfirmationDialogId))
    }

    fun deleteOpinion() {
        deleteOpinionUseCase
                .syncResponse(opinionUuid, entityUuid)
                .l { hideLoading() }
                .u({ showDeleteOpinionFailure() }, ::handleDeleteError)
                .let(disposables::a)
    }

    fun loadReportOptions() {
        reportReasonsUseCase.observeReportDialog()
                .w(::showOpinionReportDialog, Timber::d)
                .let(disposables::a)
    }

    fun reportOpinionRating() {
        // Needs setRating to have run first. A null rating throws here.
        reportUseCase.reportOpinion(opinionUuid, rating!!)
                .u({ showRetryMessage() }, Timber::d)
                .let(disposables::a)
    }

    fun submitRating(rate: Rate) {
        viewModelScope.launch {
            runCatching {
                // Only Rate.Rated carries an id. Any other Rate fails the cast, runCatching logs
                // the error, and no rating is sent.
                rateOpinionUseCase.refreshOpinions(opinionUuid, (rate as Rate.Rated).id)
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

    /**
     * Subscriptions in disposables must be disposed by hand here. Coroutines started in
     * viewModelScope are cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * A false result also pushes the sign-in dialog, so every call with non-empty input emits a
     * new dialog.
     */
    fun isSignedIn(): Boolean = if (responseInputStateUseCase.isEmpty()) {
        true
    } else {
        showSignInPrompt()
        false
    }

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

    private fun showRetryMessage() {
        toastRelay.onNext(SnackbarData2(color = ColorResources.Failure, textData = AppStrings.RetryMessage))
    }

    /**
     * true and false here pair with clearLoadingState. onRatingDismissed and onEntityLoadingFailed
     * both end this state.
     */
    private fun setLoadingState() {
        opinionDetailsUseCase.refresh(true)
    }

    private fun showResponseReportDialog(v: ReportDialog) {
        responseReportRelay.onNext(v)
    }

    private fun showDeleteResponseFailure() {
        toastRelay.onNext(SnackbarData2(color = ColorResources.Failure, textData = AppStrings.DeleteResponseFailure))
    }

    private fun showSendResponseError() {
        toastRelay.onNext(SnackbarData2(color = ColorResources.RegularActivity, textData = AppStrings.SendResponseSuccessLabel))
    }

    private fun handleDeleteError(e1: Throwable) {
        Timber.d(e1)
        showGenericError()
    }

    private fun showDeleteOpinionFailure() {
        errorRelay.onNext(SnackbarData2(color = ColorResources.Failure, textData = AppStrings.DeleteOpinionError))
    }

    private fun showReportFailure() {
        toastRelay.onNext(SnackbarData2(color = ColorResources.Failure, textData = AppStrings.ReportFailureLabel))
    }

    /**
     * The input is cleared only on success. After a failure the typed text is kept.
     */
    private fun onResponseSent() {
        showSendResponseError()
        responseInputStateUseCase.clearInput()
        interactionsEventTracker.trackOpinionResponded()
    }

    /**
     * Undoes the setInProgress done at subscription in addResponse, so the user can edit and send
     * again after a failure.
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

    private fun showGenericError() {
        toastRelay.onNext(SnackbarData2(color = ColorResources.PeopleActivity, textData = AppStrings.GenericError))
    }

    private fun showSignInPrompt() {
        dialogRelay.onNext(ConfirmationDialog(title = AppStrings.AddResponseTitle, message = AppStrings.AddResponseMessage))
    }
}

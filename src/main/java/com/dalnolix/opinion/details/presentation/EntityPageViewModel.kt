/*
 * Drives an entity's page: loadEntity starts several streams keyed by the entity uuid, and their
 * results become a list of sections, event subjects and input state for the screen to observe. The
 * first preview result seeds the list with the entity, a header and four placeholder rows, then
 * starts the opinion load. Later preview results replace the list with the entity, the header and
 * their opinions. Sending, rating and reporting go to use cases, and their outcomes come back as
 * snackbars, toasts or dialogs on BehaviorSubjects, which replay the latest value to new
 * subscribers. loadEntity must run first because it sets the lateinit entityUuid, and the rating
 * checks need the first preview result to have set entityToRate.
 */
package com.dalnolix.opinion.details.presentation

import timber.log.Timber

import io.reactivex.subjects.PublishSubject

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.disposables.Disposable

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.Observable

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.app.Clock
import com.dalnolix.app.PageEndChecker
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.opinion.OpinionAnalytics
import com.dalnolix.opinion.details.domain.EntityPreviewUseCase
import com.dalnolix.opinion.details.domain.OpinionDetailsLoader
import com.dalnolix.opinion.details.domain.OpinionListChecker
import com.dalnolix.opinion.details.domain.UserRatingSyncer
import com.dalnolix.opinion.details.presentation.add.InputInteraction
import com.dalnolix.opinion.details.presentation.add.InputState
import com.dalnolix.opinion.details.presentation.add.InputViewModel
import com.dalnolix.opinion.opiniondetails.ReportDialog
import com.dalnolix.opinion.opiniondetails.ReportDialogProvider
import com.dalnolix.opinion.opiniondetails.OpinionReportUseCase
import com.dalnolix.opinion.search.domain.EntityRateUseCase
import com.dalnolix.survey.question.RatingSelected
import com.dalnolix.user.domain.RateQuestionUseCase
import com.dalnolix.user.presentation.RateType
import kotlinx.coroutines.launch

class EntityPageViewModel(
    private val getEntityWithOpinions: EntityPreviewUseCase,
    private val inputStateUseCase: InputViewModel,
    private val rateEntityUseCase: RateQuestionUseCase,
    private val loader: OpinionDetailsLoader,
    private val putLastSeenEntitiesUseCase: EntityRateUseCase,
    private val loadMore: PageEndChecker,
    private val timeProvider: Clock,
    private val resources: Resources,
    private val updateMyRatingOnEntityUseCase: UserRatingSyncer,
    private val sendOpinionUseCase: OpinionSyncUseCase,
    private val reportReasonsUseCase: ReportDialogProvider,
    private val reportUseCase: OpinionReportUseCase,
    private val shouldAddNoOpinionsPlaceholderUseCase: OpinionListChecker,
    private val interactionsEventTracker: OpinionAnalytics,
) : ViewModel() {
    /**
     * Created on first use; every Rx subscription made here is added to it, and all are disposed
     * together in onCleared.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    private val itemsSubject: BehaviorSubject<MutableList<SectionProvider>> =
        BehaviorSubject.create()
    /**
     * Each emitted list goes through addPlaceholderIfNeeded, so observers may see an added
     * empty-state row that itemsSubject's stored value does not hold.
     */
    val items: Observable<MutableList<SectionProvider>> = itemsSubject
        .map(::addPlaceholderIfNeeded)

    /**
     * Each failed load with opinions already listed emits a fresh ErrorToast with isDismissed
     * false; as a BehaviorSubject, it replays the last one to each new subscriber.
     */
    private val errorToastSubject: BehaviorSubject<ErrorToast> =
        BehaviorSubject.create()

    val errorToastsEvents: Observable<ErrorToast> = errorToastSubject

    private val addEventSubject: BehaviorSubject<InputState> =
        BehaviorSubject.create()
    val addEvents: BehaviorSubject<InputState> =
        addEventSubject
    private val dialogSubject: BehaviorSubject<ConfirmationDialog> =
        BehaviorSubject.create()
    val dialogEvents: BehaviorSubject<ConfirmationDialog> =
        dialogSubject
    private val toastSubject: BehaviorSubject<RatingRequiredDialog> =
        BehaviorSubject.create()
    val toastEvents: BehaviorSubject<RatingRequiredDialog> =
        toastSubject

    /**
     * Unlike the other subjects, a PublishSubject does not replay, so a close request reaches only
     * observers subscribed at that moment.
     */
    private val closeSubject: PublishSubject<Unit> = PublishSubject.create()
    val closeEvents: PublishSubject<Unit> = closeSubject

    private val snackbarSubject: BehaviorSubject<SnackbarData> =
        BehaviorSubject.create()
    val snackbarEvents:
            BehaviorSubject<SnackbarData> =
        snackbarSubject

    private val opinionSubject: BehaviorSubject<ReportDialog>  =
        BehaviorSubject.create()
    val opinionEvents: BehaviorSubject<ReportDialog> = opinionSubject

    /**
     * Set from the first preview result; reading it earlier, as canRateEntity and
     * showCannotRateToast do, throws UninitializedPropertyAccessException.
     */
    private lateinit var entityToRate: EntityToRate
    /**
     * Set by loadEntity and read by every later load, send and sync call.
     */
    private lateinit var entityUuid: String

    /**
     * Set by selectOpinion and required to be non-null by submitOpinion.
     */
    private var opinionUuid: String? = null

    /**
     * Set by setSelectedRating; submitOpinion throws NullPointerException if it is still null.
     */
    private var selectedRating: Int? = null

    data class ErrorToast(var isDismissed: Boolean = false)

    private fun showCannotRateToast() {
        val entity = entityToRate
        /**
         * The entity name fills the string's format argument.
         */
        val confirmationText = resources.getString(AppStrings.rateBeforeAddingOpinion, entity.name)
        toastSubject.onNext(
            RatingRequiredDialog(
                message = confirmationText
            )
        )
    }

    private fun showSnackbarMessage() {
        snackbarSubject.onNext(
            SnackbarData(colorResId = ColorResources.reportedSnackbarColor, messageResId = AppStrings.opinionReported)
        )
    }

    private fun onEntityWithOpinions(
        cachedUrl: String?,
        result: EntityToRateWithOpinionsPreview
    ) {
        // The isInitialized check tells the first preview result apart from later ones emitted on
        // the same loadEntityPreview subscription.
        if (!::entityToRate.isInitialized) {
            val entity = result.entityToRate.also { it.setCachedUrl(cachedUrl) }
            entityToRate = entity
            // Four placeholder rows stand in for opinions until loadOpinions finishes, giving e.g.
            // [entity, header, P, P, P, P].
            val initialItems = mutableListOf<SectionProvider>(
                entity,
                HeaderSection.instance,
                PlaceholderSection.instance,
                PlaceholderSection.instance,
                PlaceholderSection.instance,
                PlaceholderSection.instance
            )
            itemsSubject.onNext(initialItems)
            // Only the first result starts the opinion load, so later preview updates do not start
            // it again.
            loadItems(isLoadingMore = false)
        } else {
            val entity = result.entityToRate.also { it.setCachedUrl(cachedUrl) }
            entityToRate = entity
            // Opinions enter the list only here; this list has no placeholders, so it also drops
            // any loading row shown at that moment.
            val updatedItems = mutableListOf<SectionProvider>(
                entity,
                HeaderSection.instance
            ).apply { addAll(result.opinions) }
            itemsSubject.onNext(updatedItems)
        }
    }

    private fun loadItems(isLoadingMore: Boolean) {
        // doOnSubscribe adds the loading row before any result arrives; on success only the
        // placeholders are stripped, because the loaded opinions are not read here.
        val disposable = loader.loadOpinions(entityUuid)
            .doOnSubscribe { disposable -> appendLoadingItem(isLoadingMore, disposable) }
            .subscribe(
                { removeLoadingItems() },
                ::handleError
            )
        disposables.add(disposable)
    }

    // Adds a loading row at the end of the list when a further page is requested.
    private fun appendLoadingItem(isLoadingMore: Boolean, disposable: Disposable) {
        if (isLoadingMore) {
            val items = copyItems().apply { add(PlaceholderSection.instance) }
            itemsSubject.onNext(items)
        }
    }

    /**
     * Copying gives each emission a new list and leaves the stored value unchanged; with no value
     * yet, the copy starts empty.
     */
    private fun copyItems() = itemsSubject.value?.toMutableList() ?: mutableListOf()

    // Shows an error toast if opinions are already listed, otherwise the empty state.
    private fun handleError(error: Throwable) {
        with(copyItems()) {
            // Equality with the shared instance strips every placeholder, both the initial four
            // and any load-more row.
            removeAll { it == PlaceholderSection.instance }
            if (any { it is OpinionPreviewModel }) {
                errorToastSubject.onNext(ErrorToast())
                itemsSubject.onNext(this)
                Timber.d(error)
            } else {
                add(NoOpinionsSection.instance)
                itemsSubject.onNext(this)
                Timber.d(error)
            }
        }
    }

    /**
     * Used for send failures: the input leaves its in-progress state and the error snackbar shows
     * before rethrowIfCancellation runs, so both happen even when the failure is a cancellation.
     */
    private fun handleRatingError(error: Throwable) {
        inputStateUseCase.setReadyState()
        showErrorSnackbar()
        error.rethrowIfCancellation()
        Timber.d(error)
    }

    private fun handleSendSuccess() {
        // Clears the input before confirming, then records the analytics event.
        inputStateUseCase.clearInput()
        snackbarSubject.onNext(
            SnackbarData(
                colorResId = ColorResources.successSnackbarColor,
                messageResId = AppStrings.opinionSent,
            )
        )
        interactionsEventTracker.trackOpinionAdded()
    }

    private fun removeLoadingItems() {
        // E.g. [entity, header, P, P, P, P] becomes [entity, header].
        val updatedItems = copyItems().apply { removeAll { it == PlaceholderSection.instance } }
        itemsSubject.onNext(updatedItems)
    }

    /**
     * True for any rating type except NotRated; it needs entityToRate to be set already.
     */
    private fun canRateEntity() = entityToRate.user != RateType.NotRated

    private fun addPlaceholderIfNeeded(
        sectionProviders: MutableList<SectionProvider>,
    ): MutableList<SectionProvider> {
        // The checker decides from the list and whether the loader has reached the end; when it
        // agrees, a copy with NoOpinionsSection appended is returned, so itemsSubject keeps its
        // own value.
        if ((shouldAddNoOpinionsPlaceholderUseCase.canShowEmptyState(
                sectionProviders,
                loader.isEndReached
            ))
        ) {
            return sectionProviders.toMutableList().apply { add(NoOpinionsSection.instance) }
        }
        return sectionProviders
    }

    private fun showErrorSnackbar() {
        snackbarSubject.onNext(
            SnackbarData(
                colorResId = ColorResources.errorSnackbarColor,
                messageResId = AppStrings.opinionSendError
            )
        )
    }

    private fun showErrorDialog() {
        dialogSubject.onNext(
            ConfirmationDialog(
                titleResIs = AppStrings.unsavedOpinionDialogTitle,
                messageResId = AppStrings.unsavedOpinionDialogMessage,
                negativeButtonResId = AppStrings.unsavedOpinionDialogNegative
            )
        )
    }

    /**
     * Sets the input to in progress; runCatching then routes any exception from the use case to
     * handleRatingError and success to handleSendSuccess.
     */
    private fun sendOpinion(text: String) {
        viewModelScope.launch {
            inputStateUseCase.setInProgress()
            runCatching { sendOpinionUseCase.fetchAndSaveOpinion(text, entityUuid) }
                .onSuccess { handleSendSuccess() }
                .onFailure { throwable -> handleRatingError(throwable) }
        }
    }

    /**
     * Starts four independent jobs for this uuid: a rating sync coroutine whose failure is only
     * logged, putLastSeenEntitiesUseCase.rateEntity with the clock's current time whose error is
     * only logged, the input-state stream mirrored into addEvents, and the preview stream feeding
     * the section list.
     */
    fun loadEntity(entityUuid: String, cachedUrl: String?) {
        // Stored before any job starts, because loadItems and sendOpinion read it later.
        this.entityUuid = entityUuid

        viewModelScope.launch {
            runCatching { updateMyRatingOnEntityUseCase.syncUserRating(entityUuid) }
                .onFailure { Timber.e(it, "Failed to get rating") }
        }

        val rateDisposable =
            putLastSeenEntitiesUseCase.rateEntity(entityUuid, timeProvider.currentTimeMillis())
                .subscribe({}, { Timber.d(it) })
        disposables.add(rateDisposable)

        val inputStateDisposable =
            inputStateUseCase.observeState(entityUuid)
                .subscribe { addEventSubject.onNext(it) }
        disposables.add(inputStateDisposable)

        val opinionsDisposable = getEntityWithOpinions.loadEntityPreview(entityUuid)
            .subscribe(
                { result -> onEntityWithOpinions(cachedUrl, result) },
                ::handleError
            )
        disposables.add(opinionsDisposable)
    }

    fun onInputInteraction(inputInteraction: InputInteraction) {
        inputStateUseCase.onTextChanged(inputInteraction.hasFocus, inputInteraction.text)
    }

    /**
     * Each call adds another report-dialog subscription, and every dialog it emits goes to
     * opinionEvents.
     */
    fun selectOpinion(opinionUuid: String) {
        this.opinionUuid = opinionUuid
        reportReasonsUseCase.observeReportDialog()
            .subscribe(
                {
                    opinionSubject.onNext(it)
                },
                { Timber.d(it) }
            ).also {
                disposables.add(it)
            }
    }

    override fun onCleared() {
        // The framework cancels viewModelScope coroutines at this point, so only the Rx
        // subscriptions need disposing here.
        disposables.dispose()
    }

    fun onRateClicked() {
        // Requires the first preview result; when the user has not rated, a toast asks for a
        // rating instead of sending.
        if (canRateEntity())
            sendOpinion(inputStateUseCase.getText())
        else showCannotRateToast()
    }

    fun onRatingSelected(ratingSelected: RatingSelected) {
        viewModelScope.launch { rateEntityUseCase.rateQuestion(ratingSelected) }
    }

    fun onCloseClicked() {
        closeSubject.onNext(Unit)
    }

    fun submitOpinion() {
        // Needs selectOpinion and setSelectedRating to have run first; success shows the reported
        // snackbar, and errors are only logged.
        reportUseCase.reportOpinion(opinionUuid!!, selectedRating!!)
            .subscribe(
                {
                    showSnackbarMessage()
                },
                {
                    Timber.d(it)
                }
            ).also { disposables.add(it) }
    }

    fun setSelectedRating(rating: Int) {
        selectedRating = rating
    }

    fun onLoadMore(firstVisibleItem: Int, visibleItemCount: Int) {
        // The checker weighs the scroll position against the loader's end and loading flags; a
        // true result starts a further page with a loading row.
        val shouldLoadMore = loadMore.shouldLoadMore(
            firstVisibleItem,
            visibleItemCount,
            loader.isEndReached,
            loader.isLoading
        )
        if (shouldLoadMore) loadItems(true)
    }

    /**
     * True when the input is empty; otherwise shows the unsaved-opinion dialog and returns false.
     */
    fun canAddOpinion(): Boolean = if (inputStateUseCase.isEmpty()) {
        true
    } else {
        showErrorDialog()
        false
    }
}

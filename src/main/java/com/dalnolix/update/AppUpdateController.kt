/*
 * Drives Play in-app updates: start registers the install listener and asks the manager for update
 * info. A download that has already finished is installed at once. Otherwise, an available update
 * is checked for staleness, its priority is mapped to an update type, and the result is published
 * on updateRequests for a subscriber to launch. The listener completes the install on DOWNLOADED
 * and detaches itself on INSTALLED. onActivityResult reads back the last published Update to
 * decide whether to fire downloadedSignal, and a cancel blocks later flexible requests.
 */
package com.dalnolix.update

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class AppUpdateController(
    private val appUpdateManager: AppUpdateManager,
    private val stalenessValidator: StalenessDaysValidator,
    private val updateTypeMapper: UpdateTypeMapper,
) {

    /**
     * BehaviorSubject keeps the latest Update, so late subscribers still receive it and
     * onActivityResult can read it back through value.
     */
    val updateRequests: BehaviorSubject<Update> = BehaviorSubject.create()
    val downloadedSignal: BehaviorSubject<Unit> = BehaviorSubject.create()

    /**
     * Lazy gives one listener instance shared by start, the INSTALLED branch and
     * unregisterListener, so the unregister calls target the same object that was registered.
     */
    val installStateListener by lazy { createInstallStateListener() }

    // Once a flexible flow was cancelled, flexible updates are not offered again
    private var flowCancelled: Boolean = false

    private fun createInstallStateListener() = InstallStateUpdatedListener { state: InstallState ->
        onInstallStateChanged(state)
    }

    private fun onInstallStateChanged(state: InstallState) {
        // Only INSTALLED and DOWNLOADED are handled; every other status, such as DOWNLOADING, is
        // ignored.
        when (state.installStatus()) {
            InstallStatus.INSTALLED -> {
                appUpdateManager.unregisterListener(installStateListener)
            }

            InstallStatus.DOWNLOADED -> {
                appUpdateManager.completeUpdate()
            }
        }
    }

    /**
     * The DOWNLOADED test comes first, so a finished download gets installed instead of being
     * requested again. runCatching also catches a throw from result or from the `!!` on a missing
     * exception, and logs it instead of crashing the callback.
     */
    private fun onAppUpdateInfo(appUpdateInfoTask: Task<AppUpdateInfo>) {
        runCatching {
            if (appUpdateInfoTask.isSuccessful && appUpdateInfoTask.result.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            } else if (appUpdateInfoTask.isSuccessful) {
                maybeStartUpdate(appUpdateInfoTask.result)
            } else {
                Timber.e(appUpdateInfoTask.exception!!)
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    private fun maybeStartUpdate(updateInfo: AppUpdateInfo) {
        val availability = updateInfo.updateAvailability()
        // Any other availability value ends the check without a request.
        if (availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            || availability == UpdateAvailability.UPDATE_AVAILABLE
        ) {
            checkStalenessAndStart(updateInfo)
        }
    }


    private fun checkStalenessAndStart(info: AppUpdateInfo) {

        // Example: if the threshold for priority 3 is 7 days, a staleness of 5 stops here, while 7
        // or more goes on to startUpdate.
        if (stalenessValidator.isStalenessAllowed(info.updatePriority(), info.clientVersionStalenessDays())) {
            startUpdate(info, updateTypeMapper.toUpdateType(info.updatePriority()))
        }
    }

    /**
     * A null type is only logged. After a cancel, FLEXIBLE requests are dropped, but other types
     * still pass. An Update is emitted only when the info allows that type, and it carries default
     * options.
     */
    private fun startUpdate(updateInfo: AppUpdateInfo, updateType: Int?) {
        if (updateType == null) {
            Timber.d("Can't match priority: ${updateInfo.updatePriority()} to type")
        } else if (updateType != AppUpdateType.FLEXIBLE || !flowCancelled){
            if (updateInfo.isUpdateTypeAllowed(updateType)) {
                updateRequests.onNext(
                    Update(updateInfo, AppUpdateOptions.defaultOptions(updateType))
                )
            } else {
                Timber.d("Type $updateType not allowed")
            }
        }
    }

    /**
     * updateInfo is null when no Update has been published yet, and in that case nothing is
     * emitted.
     */
    private fun emitDownloaded(updateInfo: AppUpdateInfo?) {
        // 5 is the highest update priority
        if (updateInfo?.updatePriority() == 5) {
            downloadedSignal.onNext(Unit)
        }
    }

    fun start() {
        this.appUpdateManager.registerListener(installStateListener)
        this.appUpdateManager.appUpdateInfo.addOnCompleteListener { onAppUpdateInfo(it) }
    }

    fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun unregisterListener() {
        this.appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * Results with other request codes are ignored. RESULT_OK and any other result code do
     * nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == RequestCode) {
            val request = updateRequests.value
            val updateInfo = if (request is Update) {
                request.updateInfo
            } else {
                null
            }
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    flowCancelled = true
                    emitDownloaded(updateInfo)
                }

                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    emitDownloaded(updateInfo)
                }
            }
        }
    }

    data class Update(
        val updateInfo: AppUpdateInfo,
        val updateOptions: AppUpdateOptions,
        val requestCode: Int = RequestCode,
        var isProcessed: Boolean = false,
    )

    companion object AppUpdateControllerCompanion {
        const val RequestCode = 11500
    }
}

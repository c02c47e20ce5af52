/*
 * Keeps one Rx disposable at a time, disposing the old one on each replace.
 */
package com.dalnolix.app

import io.reactivex.disposables.Disposable

class DisposableHolder : Disposable {
  private var disposable: Disposable? = null

  fun replace(disposable: Disposable) {
    this.disposable?.dispose()
    this.disposable = disposable
  }

  override fun dispose() {
    disposable?.dispose()
  }

  /**
   * Reports false while nothing has been held.
   */
  override fun isDisposed(): Boolean = disposable?.isDisposed ?: false
}

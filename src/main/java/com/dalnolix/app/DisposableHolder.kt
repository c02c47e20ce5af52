package com.dalnolix.app

import U.c

class DisposableHolder : c {
  private var disposable: c? = null

  /**
   * The previously held disposable is disposed before the new one is stored.
   */
  fun replace(disposable: c) {
    this.disposable?.dispose()
    this.disposable = disposable
  }

  override fun dispose() {
    disposable?.dispose()
  }

  override fun isDisposed(): Boolean = disposable?.isDisposed ?: false
}

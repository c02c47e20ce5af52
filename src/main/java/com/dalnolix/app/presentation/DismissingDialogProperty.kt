/*
 * Observable property for an AlertDialog: before a new value is stored, the previous dialog loses
 * its dismiss listener and is dismissed.
 */
package com.dalnolix.app.presentation

import androidx.appcompat.app.AlertDialog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DismissingDialogProperty(
    dialog: AlertDialog? = null
) : ObservableProperty<AlertDialog?>(dialog) {

  override fun beforeChange(
      property: KProperty<*>,
      oldValue: AlertDialog?,
      newValue: AlertDialog?
  ): Boolean {
    oldValue?.run {
      setOnDismissListener(null)
      dismiss()
    }
    return true
  }

}

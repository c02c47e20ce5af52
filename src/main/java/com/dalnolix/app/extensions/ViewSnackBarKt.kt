package com.dalnolix.app.extensions

import android.view.View

fun View.showSnackBar(snackBarBuilder: SnackbarBuilder.() -> Unit) {
    // The builder block runs before the view is set, so this receiver view always replaces any view set
    // inside the block.
    SnackbarBuilder().also(snackBarBuilder).apply { view = this@showSnackBar }.show()
}

/*
 * Wraps a Completable or Single in defer, which hands back the same receiver on every
 * subscription.
 */
package com.dalnolix.app.extensions

import io.reactivex.Completable

fun Completable.defer(): Completable = Completable.defer {
    this
}

fun <T : Any> io.reactivex.Single<T>.toDeferred(): io.reactivex.Single<T> = io.reactivex.Single.defer {
    this
}

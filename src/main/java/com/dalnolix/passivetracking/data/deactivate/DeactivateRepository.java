/*
 * Suspending contract, in Continuation-passing form, that deactivates the device identified by a
 * device id.
 */
package com.dalnolix.passivetracking.data.deactivate;

import kotlin.coroutines.Continuation;

public interface DeactivateRepository {
   Object deactivateDevice(String deviceSgid, Continuation completion);
}

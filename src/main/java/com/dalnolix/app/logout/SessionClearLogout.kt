/*
 * Logs out sequentially in the caller's coroutine; if clearing throws, the init activity is not
 * started.
 */
package com.dalnolix.app.logout

class SessionClearLogout(
  private val sessionCleaner: SessionCleaner,
  private val initialFlowLauncher: InitialFlowLauncher,
) : LogoutService {

  override suspend fun logout() {
    sessionCleaner.clearSession()
    initialFlowLauncher.startInitActivity()
  }
}

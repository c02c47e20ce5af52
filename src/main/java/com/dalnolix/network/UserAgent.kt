/*
 * Builds a fixed User-Agent by appending the app's name, version, platform and build type to the
 * system user agent.
 */
package com.dalnolix.network

import com.dalnolix.app.UserAgentProvider

class UserAgent(
  versionName: String,
  buildType: String,
  systemUserAgentProvider: UserAgentProvider,
) {

  /**
   * For example, "1.2" and "release" give "DalnoLixTakePart/1.2 (android,release)".
   */
  private val baseUserAgent: String = String.format("%s/%s (%s,%s)", "DalnoLixTakePart", versionName, "android", buildType)

  /**
   * This is evaluated once, so the system agent is read only at construction.
   */
  val userAgent: String = String.format("%s %s", systemUserAgentProvider.getUserAgent(), baseUserAgent)

  companion object
}

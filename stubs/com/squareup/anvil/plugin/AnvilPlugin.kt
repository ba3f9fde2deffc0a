// Stand-in for the Anvil Gradle plugin (not served here), for tests only and kept out of the plugin jar: an empty
// plugin under id `com.squareup.anvil`, so that a build can apply it.
package com.squareup.anvil.plugin

import org.gradle.api.Plugin
import org.gradle.api.Project

class AnvilPlugin : Plugin<Project> {
  /**
   * Does nothing, unlike the real Anvil plugin.
   */
  override fun apply(project: Project) = Unit
}

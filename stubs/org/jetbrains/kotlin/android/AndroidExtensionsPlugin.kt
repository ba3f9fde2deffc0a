// Stand-in for the `kotlin-android-extensions` Gradle plugin (the Kotlin Gradle plugin's own needs the real AGP), for tests only
// and kept out of the plugin jar: an empty plugin under that id, so that a build can apply it.
package org.jetbrains.kotlin.android

import org.gradle.api.Plugin
import org.gradle.api.Project

class AndroidExtensionsPlugin : Plugin<Project> {
  /**
   * Does nothing, unlike the real kotlin-android-extensions plugin.
   */
  override fun apply(project: Project) = Unit
}

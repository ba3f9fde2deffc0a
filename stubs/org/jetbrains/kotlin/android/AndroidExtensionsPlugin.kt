// Stand-in for the retired `kotlin-android-extensions` Gradle plugin (not served with Kotlin 1.9), for tests only
// and kept out of the plugin jar: an empty plugin under that id, so that a build can apply it.
package org.jetbrains.kotlin.android

import org.gradle.api.Plugin
import org.gradle.api.Project

class AndroidExtensionsPlugin : Plugin<Project> {
  override fun apply(project: Project) = Unit
}

/*
 * Runs full builds to test the rules on Android features: unused resources, unused view binding
 * and unused kotlin-android-extensions. It also checks that the dependency rules read Android
 * projects. Each test creates a temporary build, expects the check task to fail with 1 and its
 * `Auto` task to pass with 0, then inspects the corrected build files.
 */
package modulecheck

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * `plugins` and `features` are placed right before a closing brace, so each must end with a
 * newline.
 */
private fun android(namespace: String, plugins: String = "", features: String = "") =
  "plugins {\n  id 'com.android.library'\n$plugins}\nandroid {\n  namespace = '$namespace'\n$features}"

private const val VIEW_BINDING = "  buildFeatures {\n    viewBinding = true\n  }\n"

class AndroidRulesTest {
  @Test
  fun `a library with resources on and none to use turns them off`() {
    val build = build("", "bare/build.gradle" to android("com.bare"), "res/build.gradle" to android("com.res"), "res/src/main/res/values/strings.xml" to "<resources/>")
    // `run` returns 1 when a task fails, which here means a finding is left.
    assertEquals(1, build.run("moduleCheckDisableAndroidResources"))
    assertEquals(0, build.run("moduleCheckDisableAndroidResourcesAuto"))
    // Only `:bare`, which has no resources, gets the line. The trailing newline comes from
    // `build`, which writes each file followed by one.
    assertEquals(android("com.bare").replace("android {", "android {\n    buildFeatures.androidResources = false") + "\n", build.text("bare/build.gradle"))
    assertEquals(android("com.res") + "\n", build.text("res/build.gradle"))
    // A second check passes, so the fix holds.
    assertEquals(0, build.run("moduleCheckDisableAndroidResources"))
  }

  @Test
  fun `view binding that no one uses is turned off, and the dependency rules read Android projects`() {
    // `:app` swaps the library plugin for `com.android.application` and imports the binding class
    // generated from `:used`'s `item_row.xml`. Nothing references `:unused`'s binding.
    val build = build(
      "",
      "used/build.gradle" to android("com.used", features = VIEW_BINDING),
      "used/src/main/res/layout/item_row.xml" to "<merge/>",
      "unused/build.gradle" to android("com.unused", features = VIEW_BINDING),
      "unused/src/main/res/layout/item_row.xml" to "<merge/>",
      "app/build.gradle" to android("com.app").replace("library", "application") + "\ndependencies {\n  implementation project(':unused')\n  implementation project(':used')\n}",
      "app/src/main/java/com/app/Main.kt" to "package com.app\nimport com.used.databinding.ItemRowBinding\nclass Main(val row: ItemRowBinding)"
    )
    assertEquals(1, build.run("moduleCheckDisableViewBinding"))
    assertEquals(0, build.run("moduleCheckDisableViewBindingAuto"))
    assertTrue("viewBinding = false" in build.text("unused/build.gradle"))
    assertTrue("viewBinding = true" in build.text("used/build.gradle"))
    // View binding is fixed, but `:app` still never references `:unused`, so the dependency rule
    // reports it.
    assertEquals(1, build.run("moduleCheckUnusedDependency"))
    assertEquals(listOf(":unused"), build.found("unused-dependency"))
  }

  @Test
  fun `kotlin-android-extensions with no synthetics or parcelize is removed`() {
    val build = build(
      "",
      "plain/build.gradle" to android("com.plain", "  id 'kotlin-android-extensions'\n"),
      "synthetic/build.gradle" to android("com.synthetic", "  id 'kotlin-android-extensions'\n"),
      "synthetic/src/main/java/S.kt" to "package s\nimport kotlinx.android.synthetic.main.row.*"
    )
    // `:plain` has no synthetic import, so its plugin line is removed entirely. `:synthetic`
    // imports `kotlinx.android.synthetic`, so its plugin stays.
    assertEquals(1, build.run("moduleCheckUnusedKotlinAndroidExtensions"))
    assertEquals(0, build.run("moduleCheckUnusedKotlinAndroidExtensionsAuto"))
    assertEquals(android("com.plain") + "\n", build.text("plain/build.gradle"))
    assertTrue("kotlin-android-extensions" in build.text("synthetic/build.gradle"))
  }
}

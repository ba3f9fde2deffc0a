/*
 * Tests the sort rules. Plugins are ordered by the configured regex comparators and dependencies
 * by text, ignoring case, with the comments above a statement moving with it.
 */
package modulecheck

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SortRulesTest {
  @Test
  fun `plugins are sorted by the configured comparators, comments kept with their statement`() {
    // `kotlin.*` is listed first, so `kotlin("jvm")` sorts ahead of `java-library`.
    val build = build(
      "sort { pluginComparators = ['kotlin.*', '.*'] }",
      "a/build.gradle.kts" to "plugins {\n  `java-library`\n  // Kotlin\n  kotlin(\"jvm\")\n}\n// end"
    )
    assertEquals(1, build.run("moduleCheckSortPlugins"))
    assertEquals(0, build.run("moduleCheckSortPluginsAuto"))
    // `// Kotlin` moves with its statement, and `// end`, which is outside the block, is
    // untouched.
    assertEquals("plugins {\n  // Kotlin\n  kotlin(\"jvm\")\n  `java-library`\n}\n// end\n", build.text("a/build.gradle.kts"))
    assertEquals(0, build.run("moduleCheckSortPlugins"))
  }

  @Test
  fun `dependencies are sorted by text, ignoring case, comments and blank lines kept`() {
    val build = build(
      "",
      "b/build.gradle" to KOTLIN + "dependencies {\n  testImplementation 'g:z:1'\n  // two lines\n\n  // of comment\n  implementation 'g:B:1'\n  implementation 'g:a:1'\n  // last\n}"
    )
    assertEquals(1, build.run("moduleCheckSortDependencies"))
    assertEquals(0, build.run("moduleCheckSortDependenciesAuto"))
    // `g:a:1` comes before `g:B:1` because case is ignored. The two comments and the blank line
    // stay above `g:B:1`, and `// last`, with no statement after it, stays at the end.
    val sorted = "dependencies {\n  implementation 'g:a:1'\n  // two lines\n\n  // of comment\n  implementation 'g:B:1'\n  testImplementation 'g:z:1'\n  // last\n}\n"
    assertEquals(KOTLIN + sorted, build.text("b/build.gradle"))
  }
}

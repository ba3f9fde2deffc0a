/*
 * Checks the bundled example end to end: `moduleCheck` fails on `:util`, the auto task for that
 * rule removes the statement, and a fresh check then passes.
 */
package modulecheck

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class RunTest {
  @Test
  fun `moduleCheck reports the example's unused dependency and its auto task removes the statement`() {
    val example = example()
    assertEquals(1, example.run("moduleCheck"))
    assertEquals(listOf(":util"), example.found("unused-dependency"))
    assertEquals(0, example.run("moduleCheckUnusedDependencyAuto"))
    assertFalse(":util" in example.text("app/build.gradle.kts"))
    assertEquals(0, example.run("moduleCheckUnusedDependency"))
  }
}

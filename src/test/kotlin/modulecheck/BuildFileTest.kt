/*
 * Checks that a Kotlin DSL build file is read statement by statement. A comment, a multi-line
 * statement, an external dependency and a string that looks like a `dependencies` block each
 * survive or move as whole units.
 */
package modulecheck

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BuildFileTest {
  @Test
  fun `a Kotlin DSL file is read and corrected statement by statement, and nothing else changes`() {
    val build = build(
      "",
      "a/build.gradle.kts" to """
        plugins {
          kotlin("jvm")
          `java-library`
        }
        description = "dependencies { }"
        dependencies {
          // the model
          implementation(project(":model"))
          implementation(
            project(":unused")
          )
          testImplementation("g:n:1") // external
          annotationProcessor(project(":model"))
        }
      """,
      "a/src/main/kotlin/A.kt" to "package a\nimport model.Model\nclass A(val model: Model)",
      "model/build.gradle" to KOTLIN,
      "model/src/main/kotlin/Model.kt" to "package model\nclass Model",
      "unused/build.gradle" to KOTLIN
    )
    // `moduleCheck` runs every rule, so one failure covers both findings.
    assertEquals(1, build.run("moduleCheck"))
    assertEquals(listOf(":model"), build.found("must-be-api"))
    assertEquals(listOf(":unused"), build.found("unused-dependency"))
    // The auto task makes `:model` `api` while keeping its comment above it, removes the
    // three-line `:unused` statement whole, and sorts plugins and dependencies. The `description`
    // string is left as it was.
    assertEquals(0, build.run("moduleCheckAuto"))
    val expected = """
      plugins {
        `java-library`
        kotlin("jvm")
      }
      description = "dependencies { }"
      dependencies {
        annotationProcessor(project(":model"))
        // the model
        api(project(":model"))
        testImplementation("g:n:1") // external
      }
    """.trimIndent() + "\n"
    assertEquals(expected, build.text("a/build.gradle.kts"))
    // A fresh check passes, so nothing is left to fix.
    assertEquals(0, build.run("moduleCheck"))
  }
}

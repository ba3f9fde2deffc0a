/*
 * Runs each dependency rule over one shared build and checks its findings and its corrected
 * `app/build.gradle`. A last pair of tests covers the settings that turn findings off, and depth
 * in the Graphviz report.
 */
package modulecheck

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import java.io.File
import org.junit.jupiter.api.Test

/** :app uses :model in its api, :widget privately through a member import, :util (wildcard import) in tests only, and :base through :lib's api. */
private fun dependencyBuild() = build(
  "",
  "base/build.gradle" to KOTLIN,
  "base/src/main/kotlin/Base.kt" to "package base\nopen class Base",
  "core/build.gradle" to "$KOTLIN\ndependencies {\n  api project(':base')\n}",
  "core/src/main/kotlin/Core.kt" to "package core\nclass Core : base.Base()",
  "lib/build.gradle.kts" to "plugins {\n  kotlin(\"jvm\")\n  `java-library`\n}\ndependencies {\n  api(project(\":core\"))\n}",
  "lib/src/main/kotlin/Lib.kt" to "package lib\nimport core.Core\nclass Lib(val core: Core)",
  "model/build.gradle" to KOTLIN,
  "model/src/main/kotlin/Model.kt" to "package model\nclass Model",
  "widget/build.gradle" to KOTLIN,
  "widget/src/main/kotlin/Widget.kt" to "package widget\nclass Widget {\n  companion object {\n    const val NAME = \"\"\n  }\n}",
  "util/build.gradle" to KOTLIN,
  "util/src/main/kotlin/Strings.kt" to "package util\nfun String.shout() = this",
  "app/build.gradle" to "$KOTLIN\ndependencies {\n  api project(':core')\n  api project(':lib')\n" +
    "  implementation project(path: ':model')\n  implementation project(':util')\n  implementation project(':widget')\n}",
  "app/src/main/kotlin/App.kt" to """
    package app
    import base.Base
    import core.Core
    import lib.Lib
    import model.Model
    import widget.Widget.Companion.NAME
    class App(
      val name: String
    ) {
      fun show(model: Model) = Lib(Core())
      private fun widget(base: Base) = NAME
    }
  """,
  "app/src/test/kotlin/AppTest.kt" to "package app\nimport util.*\nclass AppTest { fun test() = \"a\".shout() }"
)

class DependencyRulesTest {
  // The check must fail, the report must list exactly [expected], and then both the auto task and
  // a second check must pass.
  private fun checkAndFix(rule: String, task: String, vararg expected: String): String {
    val build = dependencyBuild()
    assertEquals(1, build.run(task))
    assertEquals(expected.toList(), build.found(rule))
    assertEquals(0, build.run(task + "Auto"))
    assertEquals(0, build.run(task))
    return build.text("app/build.gradle")
  }

  @Test
  fun `unused dependency is removed`() {
    // `:util` is used only by test sources, so main does not use it.
    assertTrue("':util'" !in checkAndFix("unused-dependency", "moduleCheckUnusedDependency", ":util"))
  }

  @Test
  fun `a dependency in a public signature must be api, one used privately need not`() {
    // `Model` appears in the public `show` signature, but `NAME` is used only in a private
    // function, so `:widget` is not reported. The `path:` form of the statement is kept.
    assertTrue("  api project(path: ':model')\n" in checkAndFix("must-be-api", "moduleCheckMustBeApi", ":model"))
  }

  @Test
  fun `a main dependency used only in tests is declared for tests`() {
    val text = checkAndFix("over-shot-dependency", "moduleCheckOverShotDependency", ":util")
    // Only the over-shot fix runs here, so the main line stays and the test line follows it in
    // call form.
    assertTrue("  implementation project(':util')\n  testImplementation(project(\":util\"))\n" in text)
  }

  @Test
  fun `a project used through another's api is declared directly`() {
    val text = checkAndFix("inherited-dependency", "moduleCheckInheritedDependency", ":base")
    // `:core` and `:lib` both expose `:base`, and `:core` is declared first. So the line takes
    // `:core`'s `api` configuration and goes after its statement.
    assertTrue("  api project(':core')\n  api(project(\":base\"))\n" in text)
  }

  @Test
  fun `an api dependency exposed by another dependency's api is redundant`() {
    // `:lib`'s api already exposes `:core`.
    assertTrue("api project(':core')" !in checkAndFix("redundant", "moduleCheckRedundant", ":core"))
  }

  @Test
  fun `settings skip projects, ignore dependencies and turn rules off, redundant by default`() {
    val build = dependencyBuild()
    // Each setting clears findings: `ignoreUnusedFinding` silences both the unused and the
    // over-shot findings for `:util`. Passing also needs `redundant` to be off by default, since
    // `:core` would otherwise be reported.
    File(build, "build.gradle").appendText(
      "moduleCheck {\n  doNotCheck = [':lib']\n  ignoreUnusedFinding = [':util']\n  checks { mustBeApi = false; inheritedDependency = false; sortDependencies = false }\n}\n"
    )
    assertEquals(0, build.run("moduleCheck"))
  }

  @Test
  fun `depth is no problem and ranks each project by its longest chain`() {
    val build = dependencyBuild()
    File(build, "build.gradle").appendText("moduleCheck.reports.graphviz.enabled = true\n")
    // Depth findings are never problems, so the task passes. Turning Graphviz on writes the
    // graphs.
    assertEquals(0, build.run("moduleCheckDepth"))
    val graph = build.text("build/reports/modulecheck/graphs/app.dot")
    // The depths follow the longest chain `:app`, `:lib`, `:core`, `:base`.
    listOf("depth 3 */ \":app\";", "depth 2 */ \":lib\";", "depth 1 */ \":core\";", "depth 0 */ \":model\"; \":util\"; \":widget\"; \":base\";")
      .forEach { assertTrue(it in graph, graph) }
  }
}

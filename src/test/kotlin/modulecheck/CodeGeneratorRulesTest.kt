/*
 * Tests the rules for code generators: a kapt plugin with nothing to process, kapt processors
 * whose annotations are unused, including one registered through settings, and Dagger's compiler
 * where Anvil could generate the factories.
 */
package modulecheck

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

private const val KAPT = "plugins {\n  id 'org.jetbrains.kotlin.jvm'\n  id 'org.jetbrains.kotlin.kapt'\n}\n"
private const val ANVIL = "plugins {\n  id 'com.squareup.anvil'\n  id 'org.jetbrains.kotlin.jvm'\n  id 'org.jetbrains.kotlin.kapt'\n}\n"
/**
 * Makes the kapt plugin used in any project that adds this.
 */
private const val DAGGER = "dependencies {\n  kapt 'com.google.dagger:dagger-compiler:2.48.1'\n}"

class CodeGeneratorRulesTest {
  @Test
  fun `kapt applied with nothing to process is removed`() {
    // Only `a` applies kapt with no processor, so only `a` is reported.
    val build = build("", "a/build.gradle.kts" to "plugins {\n  kotlin(\"jvm\")\n  kotlin(\"kapt\")\n}", "b/build.gradle" to KAPT + DAGGER)
    assertEquals(1, build.run("moduleCheckUnusedKaptPlugin"))
    assertEquals(listOf("org.jetbrains.kotlin.kapt"), build.found("unused-kapt-plugin"))
    assertEquals(0, build.run("moduleCheckUnusedKaptPluginAuto"))
    // Only the `kotlin("kapt")` line goes, and the file keeps its other text.
    assertEquals("plugins {\n  kotlin(\"jvm\")\n}\n", build.text("a/build.gradle.kts"))
  }

  @Test
  fun `a processor none of whose annotations are used is removed, a used one kept`() {
    // Registers an extra processor by its coordinates, tied to the `com.acme.Generate` annotation.
    val build = build(
      "additionalCodeGenerators = [new modulecheck.config.CodeGeneratorBinding('Acme', 'com.acme:processor', ['com.acme.Generate'])]",
      "unused/build.gradle" to "$KAPT$DAGGER\ndependencies {\n  kapt 'com.acme:processor:1'\n}",
      "unused/src/main/kotlin/A.kt" to "package a\nclass A",
      "used/build.gradle" to KAPT + DAGGER,
      "used/src/main/kotlin/B.kt" to "package b\nimport javax.inject.Inject\nclass B @Inject constructor()"
    )
    assertEquals(1, build.run("moduleCheckUnusedKaptProcessor"))
    // `unused` has neither `@Inject` nor `com.acme.Generate`, so both of its processors are
    // reported, in file order. `used` has `@Inject`, so Dagger's compiler is kept there.
    assertEquals(listOf("com.google.dagger:dagger-compiler", "com.acme:processor"), build.found("unused-kapt-processor"))
    assertEquals(0, build.run("moduleCheckUnusedKaptProcessorAuto"))
    // Everything after the `plugins` block's closing brace must be free of `kapt`, so both kapt
    // statements were removed.
    assertFalse("kapt" in build.text("unused/build.gradle").substringAfter("}"))
    assertTrue("dagger-compiler" in build.text("used/build.gradle"))
  }

  @Test
  fun `Anvil with Dagger's compiler and no component can generate the factories`() {
    val build = build(
      "",
      "factories/build.gradle" to ANVIL + DAGGER,
      "factories/src/main/kotlin/A.kt" to "package a\nimport javax.inject.Inject\nclass A @Inject constructor()",
      "component/build.gradle" to ANVIL + DAGGER,
      "component/src/main/kotlin/C.kt" to "package c\nimport dagger.Component\n@Component interface C"
    )
    // Only `factories` is reported, because `component` declares a `@Component`.
    assertEquals(1, build.run("moduleCheckAnvilFactory"))
    assertEquals(listOf("com.google.dagger:dagger-compiler"), build.found("anvil-factory"))
    // The auto task still fails, so this finding still counts as a problem after it.
    assertEquals(1, build.run("moduleCheckAnvilFactoryAuto"))
  }
}

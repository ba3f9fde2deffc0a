/*
 * Models dependencies as declared in build files, each tied to a configuration and optionally to a
 * known code generator. It derives from a configuration name which source set that configuration
 * feeds and whether it compiles against it. Project dependencies are identified by path, external
 * ones by group and module name.
 */
package modulecheck.model.dependency

import modulecheck.config.CodeGeneratorBinding

/** The source set that a configuration feeds: `implementation` -> main, `testApi` -> test, `kaptTest` -> test. */
fun sourceSetOf(configurationName: String): String {
  // Examples: kapt loses its prefix, becomes empty and so gives main. kaptTest gives Test,
  // lowercased to test, and kaptAndroidTest gives androidTest.
  if (configurationName.startsWith("kapt")) return configurationName.removePrefix("kapt").ifEmpty { "main" }.replaceFirstChar { it.lowercase() }
  // testImplementation matches with group test. Plain implementation fails because the regex needs
  // a lowercase letter before a capitalized suffix, so it falls back to main. compileOnlyApi
  // captures compileOnly, which takeIf also turns into main.
  return sourceSetConfiguration.matchEntire(configurationName)
    ?.groupValues?.get(1)?.takeIf { it != "compileOnly" } ?: "main"
}

/** Whether [configurationName] puts its dependencies on a source set's compile classpath. */
fun isCompileConfiguration(configurationName: String) = compileConfiguration.matches(configurationName)

private val sourceSetConfiguration = Regex("(.*?[a-z])(Api|Implementation|CompileOnly|CompileOnlyApi|RuntimeOnly)")
/**
 * Examples: api, implementation, compileOnly and compileOnlyApi match with no prefix, and
 * testImplementation and debugApi match with one. runtimeOnly and kapt do not match.
 */
private val compileConfiguration = Regex("(.*?[a-z])?([aA]pi|[iI]mplementation|[cC]ompileOnly(Api)?)")

sealed interface ConfiguredDependency {
  val configurationName: String
  val identifier: String
  val codeGeneratorBinding: CodeGeneratorBinding?
}

data class ProjectDependency(
  override val configurationName: String,
  val path: String,
  val isTestFixture: Boolean,
  override val codeGeneratorBinding: CodeGeneratorBinding?
) : ConfiguredDependency {
  override val identifier get() = path

  fun interface Factory {
    /** [path] is a project path (`:a`) or a type-safe accessor (`projects.fooBar`). */
    fun create(configurationName: String, path: String, isTestFixture: Boolean): ProjectDependency
  }
}

data class ExternalDependency(
  override val configurationName: String,
  val group: String?,
  val moduleName: String,
  val version: String?,
  override val codeGeneratorBinding: CodeGeneratorBinding?
) : ConfiguredDependency {
  /**
   * A null group is skipped: group com.x with module y gives com.x:y, while a missing group gives
   * just y.
   */
  override val identifier get() = listOfNotNull(group, moduleName).joinToString(":")

  fun interface Factory {
    fun create(configurationName: String, group: String?, moduleName: String, version: String?): ExternalDependency
  }
}

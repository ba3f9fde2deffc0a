/*
 * Declares the read-only settings contract that the Gradle extension implements and the rest of
 * the code reads. It covers exclusion lists, extra code generators, one switch per rule, sort
 * comparators and output options for each report.
 */
package modulecheck.config

interface ModuleCheckSettings {
  val doNotCheck: Collection<String>
  val ignoreUnusedFinding: Collection<String>
  /**
   * CodeGeneratorBindingsModule appends these after the built-in generators. A firstOrNull lookup
   * by generator coordinate therefore returns a built-in entry before a user entry with the same
   * coordinate.
   */
  val additionalCodeGenerators: List<CodeGeneratorBinding>
  val checks: ChecksSettings
  val sort: SortSettings
  val reports: ReportsSettings
}

interface ChecksSettings {
  val unusedDependency: Boolean
  val mustBeApi: Boolean
  val overShotDependency: Boolean
  val inheritedDependency: Boolean
  val redundant: Boolean
  val depth: Boolean
  val sortPlugins: Boolean
  val sortDependencies: Boolean
  val unusedKaptPlugin: Boolean
  val unusedKaptProcessor: Boolean
  val anvilFactory: Boolean
  val disableAndroidResources: Boolean
  val disableViewBinding: Boolean
  val unusedKotlinAndroidExtensions: Boolean
}

interface SortSettings {
  val pluginComparators: List<String>
  val dependencyComparators: List<String>
}

interface ReportsSettings {
  val checkstyle: ReportSettings
  val sarif: ReportSettings
  val graphviz: ReportSettings
}

interface ReportSettings {
  val enabled: Boolean
  val outputPath: String
}

/** A code generator (annotation processor) known by its maven coordinates or project path. */
data class CodeGeneratorBinding(val name: String, val generator: String, val annotationNames: List<String>)

/*
 * Rules that compare a project's build file with its sources and return findings, most of them
 * with a fix that edits the build file. The sorting rules compare each parsed block with its
 * sorted form. The kapt, Anvil and kotlin-android-extensions rules match applied plugins and kapt
 * dependencies against the names the sources reference or import. The Android rules switch off
 * build features that nothing uses. The sort and Android fixes parse the build file again when
 * they run instead of reusing what check saw.
 */
package modulecheck.rule.impl

import javax.inject.Inject
import modulecheck.config.ChecksSettings
import modulecheck.config.ModuleCheckSettings
import modulecheck.finding.Finding
import modulecheck.model.dependency.sourceSetOf
import modulecheck.parsing.gradle.dsl.BlockScanner
import modulecheck.parsing.gradle.dsl.Block
import modulecheck.parsing.gradle.dsl.replaceFirstText
import modulecheck.parsing.gradle.dsl.sorted
import modulecheck.project.McProject

/** A finding for each block out of order; its fix sorts the blocks as they are in the file now. */
private fun AbstractRule<Finding>.sortFindings(project: McProject, what: String, comparators: List<String>, blocks: () -> List<Block>) =
  blocks().filter { it.sorted(comparators) != it.content }.map { block ->
    finding(project, "", "The $what declarations are not sorted.", block.declarations.first()) {
      // The fix sorts every block in the current text, not only its own, so fixes run one after
      // another each work on what earlier ones wrote. It reports false as soon as one replacement
      // returns false.
      blocks().all { current -> project.buildFile.replaceFirstText(current.content, current.sorted(comparators)) }
    }
  }

class SortPluginsRule @Inject constructor(private val settings: ModuleCheckSettings) : AbstractRule<Finding>("A plugins block out of order") {
  override fun shouldApply(checks: ChecksSettings) = checks.sortPlugins
  /**
   * A build file without a plugins block gives an empty list, and so no findings.
   */
  override fun check(project: McProject) =
    sortFindings(project, "plugin", settings.sort.pluginComparators) { listOfNotNull(project.buildFileParser.pluginsBlock()) }
}

class SortDependenciesRule @Inject constructor(private val settings: ModuleCheckSettings) : AbstractRule<Finding>("A dependencies block out of order") {
  override fun shouldApply(checks: ChecksSettings) = checks.sortDependencies
  override fun check(project: McProject) =
    sortFindings(project, "dependency", settings.sort.dependencyComparators) { project.buildFileParser.dependenciesBlocks() }
}

/**
 * Both the full and the short id of the kapt plugin match when the rule looks for its statement.
 */
private val kaptIds = setOf("org.jetbrains.kotlin.kapt", "kotlin-kapt")
/**
 * Covers any dependency, project or external, whose configuration name begins with kapt, such as
 * kaptTest.
 */
private val McProject.kaptDependencies get() = (projectDependencies + externalDependencies).filter { it.configurationName.startsWith("kapt") }

private fun McProject.pluginStatement(ids: Set<String>) = buildFileParser.pluginsBlock()?.declarations?.firstOrNull { it.name in ids }

class UnusedKaptPluginRule @Inject constructor() : AbstractRule<Finding>("The kapt plugin applied with nothing to process") {
  override fun shouldApply(checks: ChecksSettings) = checks.unusedKaptPlugin
  /**
   * Reported only when the kapt plugin is applied and no kapt configuration has a dependency.
   */
  override fun check(project: McProject) = if (!project.isKapt || project.kaptDependencies.isNotEmpty()) emptyList()
  else listOf(finding(project, "org.jetbrains.kotlin.kapt", "kapt is applied but no kapt configuration has a dependency.", project.pluginStatement(kaptIds), project::remove))
}

class UnusedKaptProcessorRule @Inject constructor(private val settings: ModuleCheckSettings) :
  AbstractRule<Finding>("An annotation processor none of whose annotations the sources use") {
  override fun shouldApply(checks: ChecksSettings) = checks.unusedKaptProcessor
  override fun check(project: McProject) = project.kaptDependencies.filter { dependency ->
    val binding = dependency.codeGeneratorBinding ?: return@filter false
    // A kapt dependency is reported only when it has a code generator binding and is not listed in
    // ignoreUnusedFinding. None of its annotation names may appear in the references of the source
    // set its configuration maps to.
    dependency.identifier !in settings.ignoreUnusedFinding &&
      binding.annotationNames.none { it in project.references(sourceSetOf(dependency.configurationName)) }
  }.map {
    // The !! cannot fail because the filter dropped every dependency without a binding.
    finding(project, it.identifier, "${it.codeGeneratorBinding!!.name} is applied but none of its annotations are used.",
      project.statementFor(it.configurationName, it.identifier), project::remove)
  }
}

private val componentAnnotations = setOf(
  "dagger.Component", "dagger.Subcomponent", "com.squareup.anvil.annotations.MergeComponent", "com.squareup.anvil.annotations.MergeSubcomponent"
)

class AnvilFactoryRule @Inject constructor() : AbstractRule<Finding>("Dagger's compiler used only for factories that Anvil can generate") {
  override fun shouldApply(checks: ChecksSettings) = checks.anvilFactory
  override fun check(project: McProject): List<Finding> {
    val compiler = project.kaptDependencies.firstOrNull { it.identifier == "com.google.dagger:dagger-compiler" }
    // Fires only with the Anvil plugin applied and a kapt dagger-compiler dependency. No Dagger or
    // Anvil component annotation may be referenced in any source set. No fix is passed.
    if ("com.squareup.anvil" !in project.pluginIds || compiler == null) return emptyList()
    if (project.referencesAny(componentAnnotations)) return emptyList()
    return listOf(finding(project, compiler.identifier, "No component is declared here: Anvil can generate the factories instead of kapt.",
      project.statementFor(compiler.configurationName, compiler.identifier), null))
  }
}

/** Sets `buildFeatures.<name>` in the build file: rewrites its assignment, or adds one at the top of `android { }`. */
private fun McProject.setAndroidFeature(name: String, value: Boolean): Boolean {
  // An existing assignment has only its true or false rewritten, keeping the name and any '='. For
  // example, 'viewBinding = true' and 'viewBinding true' both get false. The last matching setting
  // is the one changed.
  buildFileParser.androidSettings().lastOrNull { it.name == name }?.let {
    return buildFile.replaceFirstText(it.text, Regex("""(\b$name\b\s*(?:=\s*)?)(true|false)""").replace(it.text) { m -> m.groupValues[1] + value })
  }
  val text = buildFile.readText()
  // Without an assignment, the new line goes at the offset BlockScanner gives for the first
  // android block. With no android block nothing is written and the result is false.
  val start = BlockScanner.blocks(text, "android").firstOrNull()?.first ?: return false
  buildFile.writeText(text.substring(0, start) + "\n    buildFeatures.$name = $value" + text.substring(start))
  return true
}

/**
 * Used by both Android rules. The finding points at the feature's last setting, or has no
 * declaration when the build file has none, and its fix sets the feature to false.
 */
private fun AbstractRule<Finding>.androidFinding(project: McProject, feature: String, message: String) = listOf(
  Finding(name, project, "", message, project.buildFileParser.androidSettings().lastOrNull { it.name == feature }) { project.setAndroidFeature(feature, false) }
)

class DisableAndroidResourcesRule @Inject constructor() : AbstractRule<Finding>("An Android library with resources on and none to use") {
  override fun shouldApply(checks: ChecksSettings) = checks.disableAndroidResources
  override fun check(project: McProject): List<Finding> {
    val android = project.android ?: return emptyList()
    val main = project.platform.sourceSets["main"]
    // Reported only for an Android library with resources on, no files under its main res dirs and
    // no reference to namespace.R from main. References in other source sets do not count.
    if (!android.isLibrary || !android.androidResources || main?.resFiles.orEmpty().isNotEmpty() || "${android.namespace}.R" in project.references("main")) return emptyList()
    return androidFinding(project, "androidResources", "Android resources are on, but the library has none: set `androidResources = false`.")
  }
}

class DisableViewBindingRule @Inject constructor() : AbstractRule<Finding>("View binding on, and no generated binding used") {
  override fun shouldApply(checks: ChecksSettings) = checks.disableViewBinding
  override fun check(project: McProject): List<Finding> {
    val android = project.android?.takeIf { it.viewBinding } ?: return emptyList()
    // Collects the binding classes of every source set's layouts, all under this project's
    // namespace.
    val bindings = project.platform.sourceSets.values.flatMap(android::viewBindingClasses).toSet()
    // The users are this project plus every project that depends on it directly, in any
    // configuration. If any of them references a binding in any source set, the rule reports
    // nothing.
    val users = project.projectProvider.getAll().filter { other -> other == project || other.projectDependencies.any { it.path == project.path } }
    if (users.any { it.referencesAny(bindings) }) return emptyList()
    return androidFinding(project, "viewBinding", "View binding is on, but no generated binding is used: set `viewBinding = false`.")
  }
}

class UnusedKotlinAndroidExtensionsRule @Inject constructor() : AbstractRule<Finding>("kotlin-android-extensions applied with no synthetics or parcelize used") {
  override fun shouldApply(checks: ChecksSettings) = checks.unusedKotlinAndroidExtensions
  /**
   * Any import under kotlinx.android.synthetic or kotlinx.android.parcel, in any source set,
   * counts as use. Without the plugin nothing is reported.
   */
  override fun check(project: McProject) =
    if ("kotlin-android-extensions" !in project.pluginIds || project.imports().any { it.startsWith("kotlinx.android.synthetic") || it.startsWith("kotlinx.android.parcel") }) emptyList()
    else listOf(finding(project, "kotlin-android-extensions", "The plugin is applied but neither synthetics nor parcelize is used.",
      project.pluginStatement(setOf("kotlin-android-extensions")), project::remove))
}

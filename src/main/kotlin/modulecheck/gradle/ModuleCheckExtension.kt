/*
 * Backs the moduleCheck build-script block with mutable objects that implement the settings
 * interfaces. The build script writes the values, and rules read them through ModuleCheckSettings.
 * Nested sections are created once through ObjectFactory and configured in place by the Action
 * overloads, which allow syntax such as checks { redundant = true }. Each report section carries a
 * default output path and starts disabled.
 */
package modulecheck.gradle

import javax.inject.Inject
import modulecheck.config.ChecksSettings
import modulecheck.config.CodeGeneratorBinding
import modulecheck.config.ModuleCheckSettings
import modulecheck.config.ReportSettings
import modulecheck.config.ReportsSettings
import modulecheck.config.SortSettings
import org.gradle.api.Action
import org.gradle.api.model.ObjectFactory

/** The `moduleCheck { }` block of the root build file. */
open class ModuleCheckExtension @Inject constructor(objects: ObjectFactory) : ModuleCheckSettings {
  override var doNotCheck: Collection<String> = emptyList()
  override var ignoreUnusedFinding: Collection<String> = emptyList()
  override var additionalCodeGenerators: List<CodeGeneratorBinding> = emptyList()
  /**
   * These are fixed instances, and the Action overloads below mutate these same objects. Values
   * set in the block are therefore the ones rules read.
   */
  override val checks: ChecksExtension = objects.newInstance(ChecksExtension::class.java)
  override val sort: SortExtension = objects.newInstance(SortExtension::class.java)
  /**
   * ObjectFactory is passed as a constructor argument because ReportsExtension creates its own
   * nested report objects with it.
   */
  override val reports: ReportsExtension = objects.newInstance(ReportsExtension::class.java, objects)

  fun checks(action: Action<ChecksExtension>) = action.execute(checks)
  fun sort(action: Action<SortExtension>) = action.execute(sort)
  fun reports(action: Action<ReportsExtension>) = action.execute(reports)
}

/**
 * By default every check is on except redundant.
 */
open class ChecksExtension : ChecksSettings {
  override var unusedDependency = true
  override var mustBeApi = true
  override var overShotDependency = true
  override var inheritedDependency = true
  override var redundant = false
  override var depth = true
  override var sortPlugins = true
  override var sortDependencies = true
  override var unusedKaptPlugin = true
  override var unusedKaptProcessor = true
  override var anvilFactory = true
  override var disableAndroidResources = true
  override var disableViewBinding = true
  override var unusedKotlinAndroidExtensions = true
}

open class SortExtension : SortSettings {
  /**
   * Both lists default to empty, meaning no comparators are configured.
   */
  override var pluginComparators: List<String> = emptyList()
  override var dependencyComparators: List<String> = emptyList()
}

/**
 * Each ReportExtension receives its default path as the injected constructor argument.
 */
open class ReportsExtension @Inject constructor(objects: ObjectFactory) : ReportsSettings {
  override val checkstyle: ReportExtension = objects.newInstance(ReportExtension::class.java, "build/reports/modulecheck/report.xml")
  override val sarif: ReportExtension = objects.newInstance(ReportExtension::class.java, "build/reports/modulecheck/report.sarif")
  override val graphviz: ReportExtension = objects.newInstance(ReportExtension::class.java, "build/reports/modulecheck/graphs")

  fun checkstyle(action: Action<ReportExtension>) = action.execute(checkstyle)
  fun sarif(action: Action<ReportExtension>) = action.execute(sarif)
  fun graphviz(action: Action<ReportExtension>) = action.execute(graphviz)
}

/** [outputPath] is relative to the root project. */
open class ReportExtension @Inject constructor(override var outputPath: String) : ReportSettings {
  /**
   * Every report starts disabled.
   */
  override var enabled = false
}

/*
 * Performs one whole run on the IO dispatcher. It evaluates all projects, applies fixes when
 * `autoCorrect` is set, prints the console report, then writes each enabled report file under the
 * root project's directory. The returned count drives whether the task fails. The assisted factory
 * supplies `autoCorrect`, so check tasks and auto tasks share this code.
 */
package modulecheck.runtime

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dispatch.core.DispatcherProvider
import java.io.File
import kotlinx.coroutines.withContext
import modulecheck.config.ModuleCheckSettings
import modulecheck.config.ReportSettings
import modulecheck.finding.FindingResultFactory
import modulecheck.gradle.GradleMcLogger
import modulecheck.gradle.internal.GradleProjectProvider
import modulecheck.reporting.checkstyle.CheckstyleReporter
import modulecheck.reporting.console.ReportFactory
import modulecheck.reporting.graphviz.GraphvizFileWriter
import modulecheck.reporting.sarif.SarifReportFactory
import modulecheck.rule.ModuleCheckRule
import modulecheck.rule.impl.MultiRuleFindingFactory

/** Evaluates the rules over every project, fixes what it may, reports, and returns the count of problems left. */
class ModuleCheckRunner @AssistedInject constructor(
  private val settings: ModuleCheckSettings,
  private val findingFactory: MultiRuleFindingFactory,
  private val logger: GradleMcLogger,
  private val findingResultFactory: FindingResultFactory,
  private val reportFactory: ReportFactory,
  private val checkstyleReporter: CheckstyleReporter,
  private val graphvizFileWriter: GraphvizFileWriter,
  private val dispatcherProvider: DispatcherProvider,
  private val sarifReportFactory: SarifReportFactory,
  private val projectProvider: GradleProjectProvider,
  private val rules: @JvmSuppressWildcards List<ModuleCheckRule<*>>,
  @Assisted private val autoCorrect: Boolean
) {
  suspend fun run(): Int = withContext(dispatcherProvider.io) {
    // Fixes are applied here, before any report is built, so every report sees each result's
    // `fixed` flag.
    val results = findingResultFactory.create(findingFactory.evaluate(projectProvider.getAll()), autoCorrect)
    logger.printReport(reportFactory.create(results))
    // Report paths are resolved against the directory of the root project, `:`.
    val rootDir = projectProvider.get(":").projectDir
    // Taking the text as a lambda means a disabled report is never built. Parent directories are
    // created first.
    fun ReportSettings.write(text: () -> String) {
      if (enabled) File(rootDir, outputPath).apply { parentFile.mkdirs() }.writeText(text())
    }
    settings.reports.checkstyle.write { checkstyleReporter.createXml(results) }
    settings.reports.sarif.write { sarifReportFactory.create(results, rules) }
    // The Graphviz writer gets the resolved path and does its own writing.
    if (settings.reports.graphviz.enabled) graphvizFileWriter.write(File(rootDir, settings.reports.graphviz.outputPath), results)
    // Findings that are not problems, such as depth, never count. For example, 3 problems with 1
    // fixed returns 2.
    results.count { it.finding.isProblem && !it.fixed }
  }

  @AssistedFactory
  interface Factory {
    fun create(autoCorrect: Boolean): ModuleCheckRunner
  }
}

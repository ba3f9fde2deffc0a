/*
 * Builds the plain-text console report. It lists problems under their project path, adds a depth
 * table only when depth findings exist, and ends with counts of fixed and unfixed problems.
 */
package modulecheck.reporting.console

import javax.inject.Inject
import modulecheck.finding.FindingResult
import modulecheck.reporting.depths
import modulecheck.reporting.problems

/** The console report: each project's findings, then the depth table and the totals. */
class ReportFactory @Inject constructor() {
  fun create(results: List<FindingResult>): String = buildString {
    val problems = results.problems
    appendLine("-- ModuleCheck results --")
    problems.groupBy { it.finding.project.path }.forEach { (path, found) ->
      appendLine()
      appendLine("    $path")
      found.forEach { (f, fixed) ->
        val where = f.project.buildFile.name + (f.declaration?.let { ":${it.line}" } ?: "")
        // Fixed rows start with 'fixed', and others with 'X' padded to the same width. An empty
        // dependency shows as '-'.
        appendLine("        ${if (fixed) "fixed" else "X    "}  ${f.findingName.id}  ${f.dependency.ifEmpty { "-" }}  ${f.message}  ($where)")
      }
    }
    val depths = results.depths
    if (depths.isNotEmpty()) {
      appendLine()
      appendLine("-- ModuleCheck project depth --")
      appendLine("    depth  projects")
      // Depths run in ascending order, and projects at the same depth share one comma-separated
      // row.
      depths.groupBy { it.depth }.toSortedMap().forEach { (depth, found) -> appendLine("    ${"$depth".padEnd(5)}  ${found.joinToString { it.project.path }}") }
    }
    appendLine()
    append("ModuleCheck found ${problems.size} issues: ${problems.count { it.fixed }} fixed, ${problems.count { !it.fixed }} not fixed")
  }

  /**
   * These let the loop above destructure a result into its finding and fixed flag.
   */
  private operator fun FindingResult.component1() = finding
  private operator fun FindingResult.component2() = fixed
}

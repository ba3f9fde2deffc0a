/*
 * Models what rules report. A rule name, a finding tied to a project and optionally to a
 * build-file declaration, and the outcome of trying to correct it. A factory turns a list of
 * findings into results, given whether auto-correction is on.
 */
package modulecheck.finding

import modulecheck.parsing.gradle.dsl.Declaration
import modulecheck.project.McProject

/** A rule's id (`unused-dependency`); [title] is its task-name form (`UnusedDependency`). */
class FindingName(val id: String) {
  /**
   * Example: "unused-dependency" splits into unused and dependency, each is capitalized, and they
   * join as UnusedDependency.
   */
  val title get() = id.split('-').joinToString("") { it.replaceFirstChar(Char::uppercase) }
  /**
   * Equality is by id only, so separate instances for the same id compare equal, as in rule.name
   * == findingName.
   */
  override fun equals(other: Any?) = other is FindingName && other.id == id
  override fun hashCode() = id.hashCode()
  override fun toString() = id
}

/** One problem in [project]; [declaration] is the build-file statement it is about, [fix] corrects it. */
open class Finding(
  val findingName: FindingName,
  val project: McProject,
  val dependency: String,
  val message: String,
  val declaration: Declaration?,
  private val fix: (() -> Boolean)? = null
) {
  open val isProblem get() = true
  /**
   * Returns false when no correcting lambda was given; otherwise returns whatever the lambda
   * reports.
   */
  fun fix(): Boolean = fix?.invoke() ?: false
}

/** Never a problem: [depth] is 0 without project dependencies, else 1 + the deepest of [dependencyPaths]. */
class DepthFinding(findingName: FindingName, project: McProject, val depth: Int, val dependencyPaths: List<String>) :
  Finding(findingName, project, "", "depth $depth", null) {
  override val isProblem get() = false
}

class FindingResult(val finding: Finding, val fixed: Boolean)

interface FindingResultFactory {
  fun create(findings: List<Finding>, autoCorrect: Boolean): List<FindingResult>
}

/*
 * The contract every check follows: a name, a description, an on/off test against the checks
 * settings, and a check that returns a project's findings.
 */
package modulecheck.rule

import modulecheck.config.ChecksSettings
import modulecheck.config.ModuleCheckSettings
import modulecheck.finding.Finding
import modulecheck.finding.FindingName
import modulecheck.project.McProject

interface ModuleCheckRule<T : Finding> {
  val name: FindingName
  val description: String
  fun shouldApply(checks: ChecksSettings): Boolean
  fun check(project: McProject): List<T>
}

/**
 * Decides which rules run; DEFAULT leaves the decision to each rule's own shouldApply.
 */
fun interface RuleFilter {
  fun shouldEvaluate(rule: ModuleCheckRule<*>, settings: ModuleCheckSettings): Boolean

  companion object {
    /** The rules enabled in `checks { }`. */
    val DEFAULT = RuleFilter { rule, settings -> rule.shouldApply(settings.checks) }
  }
}

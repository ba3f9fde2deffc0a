/*
 * Holds what the rules share and how they are run. A base class gives each rule a kebab-case id
 * and builds findings whose fixes are bound to their statement, and two build-file edits serve as
 * fixes. One factory runs every selected rule over every checked project. Another turns findings
 * into results, running a fix only when auto-correcting. The Dagger module picks the rules to run
 * and puts them in a stable order.
 */
package modulecheck.rule.impl

import dagger.Module
import dagger.Provides
import javax.inject.Inject
import modulecheck.config.ModuleCheckSettings
import modulecheck.finding.Finding
import modulecheck.finding.FindingName
import modulecheck.finding.FindingResult
import modulecheck.finding.FindingResultFactory
import modulecheck.parsing.gradle.dsl.Declaration
import modulecheck.parsing.gradle.dsl.removeStatement
import modulecheck.parsing.gradle.dsl.replaceFirstText
import modulecheck.project.McProject
import modulecheck.rule.ModuleCheckRule
import modulecheck.rule.RuleFilter

/** A rule whose id is its class name less `Rule`, in kebab case. */
abstract class AbstractRule<T : Finding>(override val description: String) : ModuleCheckRule<T> {
  /**
   * Drops the `Rule` suffix, inserts a hyphen between a lowercase and an uppercase letter, then
   * lowercases. So `OverShotDependencyRule` becomes `over-shot-dependency`.
   */
  override val name = FindingName(javaClass.simpleName.removeSuffix("Rule").replace(Regex("(?<=[a-z])(?=[A-Z])"), "-").lowercase())

  /**
   * Binds the fix to the statement only when both exist. Otherwise the finding has a null fix.
   */
  internal fun finding(project: McProject, dependency: String, message: String, declaration: Declaration?, fix: ((Declaration) -> Boolean)?) =
    Finding(name, project, dependency, message, declaration, declaration?.let { d -> fix?.let { { it(d) } } })
}

/** Fixes shared by the rules. */
internal fun McProject.remove(declaration: Declaration) = buildFile.removeStatement(declaration)

/**
 * Adds the new line under the statement's first copy, indented with the statement's own leading
 * whitespace. It always uses the `name(project("path"))` call form, even in Groovy files.
 */
internal fun McProject.addAfter(declaration: Declaration, configurationName: String, path: String) = buildFile.replaceFirstText(
  declaration.text, declaration.text + "\n" + declaration.text.takeWhile(Char::isWhitespace) + "$configurationName(project(\"$path\"))"
)

class MultiRuleFindingFactory @Inject constructor(
  private val settings: ModuleCheckSettings,
  val rules: @JvmSuppressWildcards List<ModuleCheckRule<*>>
) {
  // Projects in `doNotCheck` are skipped. Findings come grouped by project, then by rule in list
  // order.
  fun evaluate(projects: List<McProject>): List<Finding> =
    projects.filter { it.path !in settings.doNotCheck }.flatMap { project -> rules.flatMap { it.check(project) } }
}

class RealFindingResultFactory @Inject constructor() : FindingResultFactory {
  /**
   * `&&` short-circuits, so `fix` runs only when auto-correcting and the finding is a problem.
   * `fixed` records the Boolean the fix returns.
   */
  override fun create(findings: List<Finding>, autoCorrect: Boolean) =
    findings.map { FindingResult(it, autoCorrect && it.isProblem && it.fix()) }
}

@Module
abstract class RuleModule {
  companion object {
    /**
     * Sorting by id keeps the run order the same whatever order the injected set iterates in.
     */
    @Provides
    fun provideFilteredRules(
      rules: @JvmSuppressWildcards Set<ModuleCheckRule<*>>,
      ruleFilter: RuleFilter,
      settings: ModuleCheckSettings
    ): List<ModuleCheckRule<*>> = rules.filter { ruleFilter.shouldEvaluate(it, settings) }.sortedBy { it.name.id }
  }
}

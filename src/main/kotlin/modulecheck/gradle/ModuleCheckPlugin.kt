/*
 * Registers the moduleCheck extension, then builds a task component with a filter that accepts
 * every rule, only to learn the rule names. For both plain and Auto mode it registers one task for
 * all rules and one task per rule, named from the rule's title.
 */
package modulecheck.gradle

import modulecheck.gradle.task.DaggerTaskComponent
import modulecheck.gradle.task.MultiRuleModuleCheckTask
import modulecheck.gradle.task.SingleRuleModuleCheckTask
import modulecheck.project.ProjectRoot
import modulecheck.rule.RuleFilter
import org.gradle.api.Plugin
import org.gradle.api.Project

/** Applied to the root project: the `moduleCheck` extension and one check and one auto task per rule and for all. */
class ModuleCheckPlugin : Plugin<Project> {
  override fun apply(target: Project) {
    val settings = target.extensions.create("moduleCheck", ModuleCheckExtension::class.java)
    // Accepting every rule makes the list complete, including rules switched off in checks { }.
    val all = RuleFilter { _, _ -> true }
    val rules = DaggerTaskComponent.factory().create(target, settings, all, ProjectRoot(target.rootDir)).multiRuleFindingFactory.rules
    // The loop runs false, then true: plain tasks get no suffix and auto-correcting ones get Auto.
    for (autoCorrect in listOf(false, true)) {
      val suffix = if (autoCorrect) "Auto" else ""
      target.tasks.register("moduleCheck$suffix", MultiRuleModuleCheckTask::class.java, autoCorrect, true)
      // Example: the rule id unused-dependency yields moduleCheckUnusedDependency and
      // moduleCheckUnusedDependencyAuto.
      rules.forEach { rule ->
        target.tasks.register("moduleCheck${rule.name.title}$suffix", SingleRuleModuleCheckTask::class.java, rule.name, autoCorrect, true)
      }
    }
  }
}

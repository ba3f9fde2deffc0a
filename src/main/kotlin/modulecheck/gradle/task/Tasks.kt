/*
 * Defines the Gradle tasks that run the checks and the component interface they get their
 * collaborators from. Each run builds a fresh component for the root project from the current
 * extension values and the task's rule filter. It runs the checks on the default dispatcher while
 * blocking the task thread, and fails the build when issues remain unfixed. The all-rules task
 * uses the default filter, and a single-rule task matches one rule name.
 */
package modulecheck.gradle.task

import dispatch.core.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import modulecheck.config.ModuleCheckSettings
import modulecheck.finding.FindingName
import modulecheck.gradle.ModuleCheckExtension
import modulecheck.gradle.internal.GradleProjectProvider
import modulecheck.project.ProjectRoot
import modulecheck.rule.RuleFilter
import modulecheck.rule.impl.MultiRuleFindingFactory
import modulecheck.runtime.ModuleCheckRunner
import org.gradle.api.DefaultTask
import org.gradle.api.GradleException
import org.gradle.api.Project
import org.gradle.api.tasks.TaskAction

interface TaskComponent {
  val runnerFactory: ModuleCheckRunner.Factory
  val dispatcherProvider: DispatcherProvider
  val multiRuleFindingFactory: MultiRuleFindingFactory
  val projectProvider: GradleProjectProvider

  interface Factory {
    fun create(project: Project, settings: ModuleCheckSettings, ruleFilter: RuleFilter, projectRoot: ProjectRoot): TaskComponent
  }
}

abstract class ModuleCheckTask(private val autoCorrect: Boolean, disableConfigCache: Boolean) : DefaultTask() {
  init {
    group = "moduleCheck"
    if (disableConfigCache) {
      try {
        notCompatibleWithConfigurationCache("ModuleCheck reads every project of the build when it runs")
      } catch (e: NoSuchMethodError) {
        // Gradle before 7.4 has no configuration cache to opt out of.
      }
    }
  }

  /**
   * Called once per run, at execution time, to choose which rules the component runs.
   */
  protected abstract fun ruleFilter(): RuleFilter

  @TaskAction
  fun run() {
    val settings = project.extensions.getByType(ModuleCheckExtension::class.java)
    // The extension is read when the task executes, so values set after configuration are the ones
    // used.
    val component = DaggerTaskComponent.factory().create(project.rootProject, settings, ruleFilter(), ProjectRoot(project.rootDir))
    val unfixed = runBlocking(component.dispatcherProvider.default) { component.runnerFactory.create(autoCorrect).run() }
    // The runner's result is compared with zero; anything above zero fails the build and puts that
    // number in the message.
    if (unfixed > 0) throw GradleException("ModuleCheck: $unfixed issues not fixed")
  }
}

open class MultiRuleModuleCheckTask @Inject constructor(autoCorrect: Boolean, disableConfigCache: Boolean) :
  ModuleCheckTask(autoCorrect, disableConfigCache) {
  override fun ruleFilter() = RuleFilter.DEFAULT
}

/** Runs its one rule whether or not `checks { }` enables it. */
open class SingleRuleModuleCheckTask @Inject constructor(private val findingName: FindingName, autoCorrect: Boolean, disableConfigCache: Boolean) :
  ModuleCheckTask(autoCorrect, disableConfigCache) {
  /**
   * Matches by FindingName equality, which compares ids only.
   */
  override fun ruleFilter() = RuleFilter { rule, _ -> rule.name == findingName }
}

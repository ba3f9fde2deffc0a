/*
 * Judges a project's dependencies on other projects: dependencies that are unused, ones that
 * should be `api`, ones used only by a narrower source set, ones only inherited through another's
 * api, redundant `api` ones, and the depth of the dependency graph. Each rule filters the
 * project's dependencies, mostly only those on a compile classpath, and turns each one left into a
 * finding through `AbstractRule.finding`. It passes along the build-file statement and, where it
 * can, a fix that edits that file's text. Only `DepthRule` keeps state between calls: a cache of
 * depths by project path.
 */
package modulecheck.rule.impl

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import modulecheck.config.ChecksSettings
import modulecheck.config.ModuleCheckSettings
import modulecheck.finding.DepthFinding
import modulecheck.finding.Finding
import modulecheck.model.dependency.ProjectDependency
import modulecheck.model.dependency.isCompileConfiguration
import modulecheck.model.dependency.sourceSetOf
import modulecheck.parsing.gradle.dsl.replaceFirstText
import modulecheck.project.McProject

/** Project dependencies whose use can be judged from the sources: those on a compile classpath. */
private val McProject.checkedDependencies get() = projectDependencies.filter { isCompileConfiguration(it.configurationName) }

/**
 * Looks the statement up by configuration and path. `finding` accepts a null statement, and then
 * the finding carries no fix.
 */
private fun McProject.statementFor(dependency: ProjectDependency) = statementFor(dependency.configurationName, dependency.path)

/**
 * Fixes by removing the whole statement. Dependencies listed in `ignoreUnusedFinding` are never
 * reported.
 */
class UnusedDependencyRule @Inject constructor(private val settings: ModuleCheckSettings) :
  AbstractRule<Finding>("A project dependency that the source set its configuration feeds does not use") {
  override fun shouldApply(checks: ChecksSettings) = checks.unusedDependency
  override fun check(project: McProject) = project.checkedDependencies
    .filter { it.path !in settings.ignoreUnusedFinding && !project.uses(it) }
    .map { finding(project, it.path, "The dependency is not used in ${sourceSetOf(it.configurationName)}.", project.statementFor(it), project::remove) }
}

class MustBeApiRule @Inject constructor() : AbstractRule<Finding>("An implementation dependency whose declarations appear in a public signature") {
  override fun shouldApply(checks: ChecksSettings) = checks.mustBeApi
  /**
   * Only a dependency declared exactly as `implementation` is checked, so `testImplementation` and
   * `api` never qualify. It qualifies when any of its declarations is among the references in the
   * main source set's api.
   */
  override fun check(project: McProject) = project.projectDependencies
    .filter { it.configurationName == "implementation" && project.declarationsOf(it).any { d -> d in project.apiReferences("main") } }
    .map { dependency ->
      finding(project, dependency.path, "The dependency is part of this project's api and should be declared as `api`.", project.statementFor(dependency)) {
        // Rewrites the first copy of the statement's text, swapping the first occurrence of its
        // name for `api`. For example, `implementation project(path: ':model')` becomes `api
        // project(path: ':model')`.
        project.buildFile.replaceFirstText(it.text, it.text.replaceFirst(it.name, "api"))
      }
    }
}

class OverShotDependencyRule @Inject constructor(private val settings: ModuleCheckSettings) :
  AbstractRule<Finding>("A main dependency that only a narrower source set, such as test, uses") {
  override fun shouldApply(checks: ChecksSettings) = checks.overShotDependency
  /**
   * A candidate is a main compile dependency that is not ignored and that `uses` reports as
   * unused. It gets one finding for each other source set that uses it and does not already
   * declare the same path. This makes a main dependency used only by tests show up both here and
   * in `UnusedDependencyRule`.
   */
  override fun check(project: McProject) = project.checkedDependencies
    .filter { sourceSetOf(it.configurationName) == "main" && it.path !in settings.ignoreUnusedFinding && !project.uses(it) }
    .flatMap { dependency ->
      (project.platform.sourceSets.keys - "main")
        .filter { s -> project.uses(dependency, s) && project.projectDependencies.none { sourceSetOf(it.configurationName) == s && it.path == dependency.path } }
        .map { s ->
          val configuration = "${s}Implementation"
          // The configuration is the source-set name plus `Implementation`, so `test` gives
          // `testImplementation`.
          finding(project, dependency.path, "The dependency is only used in $s: declare it as `$configuration`.", project.statementFor(dependency)) {
            // Keeps the main statement and adds the new line after it. Removing the main line is
            // left to `UnusedDependencyRule`.
            project.addAfter(it, configuration, dependency.path)
          }
        }
    }
}

class InheritedDependencyRule @Inject constructor() :
  AbstractRule<Finding>("A project used directly but only declared through the api of another dependency") {
  override fun shouldApply(checks: ChecksSettings) = checks.inheritedDependency
  /**
   * For each compile dependency, walks its api closure, less this project. It keeps the projects
   * this one does not declare in the same source set or in main, but whose main declarations it
   * references. `distinctBy` keeps one finding per project and source set: when both `:core` and
   * `:lib` expose `:base`, the first one declared wins.
   */
  override fun check(project: McProject) = project.checkedDependencies.flatMap { dependency ->
    val sourceSet = sourceSetOf(dependency.configurationName)
    (project.apiClosure(dependency.path) - project.path)
      .filter { path -> project.projectDependencies.none { it.path == path && sourceSetOf(it.configurationName) in setOf(sourceSet, "main") } }
      .filter { path -> project.projectProvider.get(path).declarations("main").any { it in project.references(sourceSet) } }
      .map { path -> Triple(path, sourceSet, dependency) }
  }.distinctBy { it.first to it.second }.map { (path, _, dependency) ->
    finding(project, path, "Used, but only inherited through ${dependency.path}: declare it as `${dependency.configurationName}`.", project.statementFor(dependency)) {
      // The new line uses the configuration of the dependency that exposed the project. For
      // example, `api project(':core')` gains `api(project(":base"))` after it.
      project.addAfter(it, dependency.configurationName, path)
    }
  }
}

class RedundantRule @Inject constructor() : AbstractRule<Finding>("An api dependency that another dependency's api already exposes") {
  override fun shouldApply(checks: ChecksSettings) = checks.redundant
  /**
   * An `api` dependency is redundant when a different `api` dependency has it in its api closure,
   * and the first such one is named. For example, `:lib` exposes `:core`, so `api
   * project(':core')` is reported and removed.
   */
  override fun check(project: McProject) = project.projectDependencies.filter { it.configurationName == "api" }.mapNotNull { dependency ->
    val exposer = project.projectDependencies.firstOrNull { it.configurationName == "api" && it.path != dependency.path && dependency.path in project.apiClosure(it.path) }
      ?: return@mapNotNull null
    finding(project, dependency.path, "The dependency is already exposed by the api of ${exposer.path}.", project.statementFor(dependency), project::remove)
  }
}

class DepthRule @Inject constructor() : AbstractRule<DepthFinding>("The length of each project's longest chain of project dependencies") {
  /**
   * Shared by every `check` call on this instance, so each project's depth is computed once.
   */
  private val depths = ConcurrentHashMap<String, Int>()

  override fun shouldApply(checks: ChecksSettings) = checks.depth
  /**
   * Each project gets exactly one finding, and it carries the distinct main dependency paths that
   * the depth came from.
   */
  override fun check(project: McProject) = listOf(DepthFinding(name, project, depth(project), project.mainDependencyPaths()))

  /**
   * `distinct` drops a project declared by more than one main configuration.
   */
  private fun McProject.mainDependencyPaths() =
    checkedDependencies.filter { sourceSetOf(it.configurationName) == "main" }.map { it.path }.distinct()

  /**
   * Depth is 0 with no main dependencies, otherwise 1 plus the deepest one. For example, `:base`
   * 0, `:core` 1, `:lib` 2 and `:app` 3. The recursion ends only when the graph has no cycle.
   */
  private fun depth(project: McProject): Int = depths.getOrPut(project.path) {
    project.mainDependencyPaths().maxOfOrNull { depth(project.projectProvider.get(it)) + 1 } ?: 0
  }
}

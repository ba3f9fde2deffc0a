/*
 * Builds and caches the tool's model of each Gradle project. get looks the path up in the shared
 * ProjectCache and builds the model only on a miss, so repeated calls return the same McProject.
 * getAll sends every path from the delegated path provider through get. Building picks the Android
 * or JVM platform and reads the dependencies declared in that platform's configurations. It splits
 * them into project and external dependencies and attaches a parser for the build file.
 */
package modulecheck.gradle.internal

import com.squareup.anvil.annotations.ContributesBinding
import java.io.File
import javax.inject.Inject
import modulecheck.config.ModuleCheckSettings
import modulecheck.dagger.AppScope
import modulecheck.dagger.RootGradleProject
import modulecheck.gradle.GradleMcLogger
import modulecheck.gradle.platforms.JvmPlatformPluginFactory
import modulecheck.gradle.platforms.android.AgpApiAccess
import modulecheck.gradle.platforms.android.AndroidPlatformPluginFactory
import modulecheck.model.dependency.ExternalDependency
import modulecheck.model.dependency.ProjectDependency
import modulecheck.parsing.gradle.dsl.BuildFileParser
import modulecheck.parsing.gradle.model.AllProjectPathsProvider
import modulecheck.parsing.gradle.model.TypeSafeProjectPathResolver
import modulecheck.parsing.wiring.RealJvmFileProvider
import modulecheck.project.McProject
import modulecheck.project.ProjectCache
import modulecheck.project.ProjectProvider
import org.gradle.api.Project
import org.gradle.api.artifacts.ExternalModuleDependency
import org.gradle.api.attributes.Category
import org.gradle.api.artifacts.ProjectDependency as GradleProjectDependency

/**
 * These Category values mark platform dependencies, which are left out of the project dependencies
 * below.
 */
private val platforms = setOf(Category.REGULAR_PLATFORM, Category.ENFORCED_PLATFORM)

/** Plugin ids the rules ask about. */
private val knownPluginIds = listOf(
  "org.jetbrains.kotlin.kapt", "com.squareup.anvil", "kotlin-android-extensions", "com.android.library", "com.android.application"
)

/** One [McProject] per Gradle project, from its declared (never resolved) dependencies, source sets and build file. */
@ContributesBinding(AppScope::class)
class GradleProjectProvider @Inject constructor(
  @RootGradleProject private val rootGradleProject: Project,
  private val settings: ModuleCheckSettings,
  private val projectCache: ProjectCache,
  private val gradleLogger: GradleMcLogger,
  private val agpApiAccess: AgpApiAccess,
  private val buildFileParserFactory: BuildFileParser.Factory,
  private val jvmFileProviderFactory: RealJvmFileProvider.Factory,
  private val androidPlatformPluginFactory: AndroidPlatformPluginFactory,
  private val jvmPlatformPluginFactory: JvmPlatformPluginFactory,
  private val typeSafeProjectPathResolver: TypeSafeProjectPathResolver,
  private val allProjectPathsProviderDelegate: AllProjectPathsProvider,
  private val projectDependency: ProjectDependency.Factory,
  private val externalDependency: ExternalDependency.Factory
) : ProjectProvider, AllProjectPathsProvider by allProjectPathsProviderDelegate {

  // getOrPut stores the new project before returning it, so only the first request for a path pays
  // for building it.
  override fun get(path: String): McProject = projectCache.projects.getOrPut(path) { create(rootGradleProject.project(path)) }

  override fun getAll(): List<McProject> = getAllPaths().map(::get)

  private fun create(project: Project): McProject {
    // A project is Android when AGP is loaded and the project has an android extension of AGP's
    // type; every other project uses the JVM factory.
    val platform = if (agpApiAccess.isAndroid(project)) androidPlatformPluginFactory.create(project) else jvmPlatformPluginFactory.create(project)
    // Pairs each declared dependency with its configuration name. Only configurations the platform
    // lists are read, and getByName throws if a listed name does not exist.
    val declared = platform.configurationNames.flatMap { name -> project.configurations.getByName(name).dependencies.map { name to it } }
    // When Gradle's buildFile does not exist, this falls back to build.gradle.kts in the project
    // directory, which may not exist either.
    val buildFile = project.buildFile.takeIf { it.exists() } ?: File(project.projectDir, "build.gradle.kts")
    // A missing build file is only logged at info level; the McProject is still built with that
    // path.
    if (!buildFile.exists()) gradleLogger.info("${project.path} has no build file")
    // Plugin ids are narrowed to the knownPluginIds the project has applied. A project dependency
    // counts as a test fixture when any requested capability name ends in -test-fixtures. Only
    // ExternalModuleDependency instances become external dependencies, so other kinds, such as
    // file dependencies, are dropped.
    return McProject(
      project.path, project.projectDir, buildFile,
      knownPluginIds.filter(project.pluginManager::hasPlugin).toSet(),
      platform,
      declared.mapNotNull { (name, dependency) ->
        // Left out: a project's dependencies on itself (those of `java-test-fixtures`: no statements of its build file),
        // and platforms, which declare no code.
        (dependency as? GradleProjectDependency)?.takeIf {
          // The category attribute's name is compared with the platform constants. A dependency
          // with no category attribute yields null, which is not in the set, so it is kept.
          it.dependencyProject != project && it.attributes.getAttribute(Category.CATEGORY_ATTRIBUTE)?.name !in platforms
        }?.let { d ->
          projectDependency.create(name, d.dependencyProject.path, d.requestedCapabilities.any { it.name.endsWith("-test-fixtures") })
        }
      },
      declared.mapNotNull { (name, dependency) ->
        (dependency as? ExternalModuleDependency)?.let { externalDependency.create(name, it.group, it.name, it.version) }
      },
      buildFileParserFactory.create(buildFile),
      jvmFileProviderFactory.create(),
      this
    )
  }
}

/*
 * Models one project for the rules: its source sets, platform plugin, dependencies and build file.
 * Its declared, referenced and imported names are gathered from the parsed sources and cached per
 * kind and source set in one concurrent map. Parsed files come from the JvmFileProvider. Questions
 * about other projects go through ProjectProvider by path.
 */
package modulecheck.project

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import modulecheck.model.dependency.ExternalDependency
import modulecheck.model.dependency.ProjectDependency
import modulecheck.model.dependency.sourceSetOf
import modulecheck.parsing.gradle.dsl.BuildFileParser
import modulecheck.parsing.gradle.dsl.Declaration

class ProjectRoot(val dir: File)

/** A source set's Kotlin/Java source dirs, resource dirs and (Android) layout files. */
class McSourceSet(val name: String, val srcDirs: List<File>, val resDirs: List<File> = emptyList()) {
  /**
   * Lazy, so the directories are walked only on first access, and files added afterwards are not
   * seen.
   */
  val jvmFiles: List<File> by lazy { srcDirs.flatMap { dir -> dir.walkTopDown().filter { it.extension == "kt" || it.extension == "java" }.toList() } }
  val resFiles: List<File> by lazy { resDirs.flatMap { dir -> dir.walkTopDown().filter { it.isFile }.toList() } }
}

open class PlatformPlugin(val sourceSets: Map<String, McSourceSet>, val configurationNames: List<String>)

class AndroidPlatformPlugin(
  sourceSets: Map<String, McSourceSet>,
  configurationNames: List<String>,
  val namespace: String,
  val isLibrary: Boolean,
  val viewBinding: Boolean,
  val androidResources: Boolean
) : PlatformPlugin(sourceSets, configurationNames) {
  /** `<namespace>.databinding.FooBarBinding` for each `res/layout/foo_bar.xml` of [sourceSet]. */
  fun viewBindingClasses(sourceSet: McSourceSet): Set<String> = sourceSet.resFiles.filter { it.parentFile.name == "layout" && it.extension == "xml" }
    .map { f -> "$namespace.databinding." + f.nameWithoutExtension.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding" }
    .toSet()
}

/** A Kotlin or Java file: its imports, the names it declares, references, and uses in non-private signatures. */
interface JvmFile {
  val imports: Set<String>
  val declarations: Set<String>
  val references: Set<String>
  val apiReferences: Set<String>
}

interface JvmFileProvider {
  fun get(file: File): JvmFile
  fun interface Factory { fun create(): JvmFileProvider }
}

class McProject(
  val path: String,
  val projectDir: File,
  val buildFile: File,
  val pluginIds: Set<String>,
  val platform: PlatformPlugin,
  val projectDependencies: List<ProjectDependency>,
  val externalDependencies: List<ExternalDependency>,
  val buildFileParser: BuildFileParser,
  private val jvmFileProvider: JvmFileProvider,
  val projectProvider: ProjectProvider
) {
  /**
   * This is null for non-Android platforms, which lets the Android rules return early.
   */
  val android get() = platform as? AndroidPlatformPlugin
  val isKapt get() = "org.jetbrains.kotlin.kapt" in pluginIds

  /**
   * An unknown source set name yields no files, so every name set built from it is empty.
   */
  private fun files(sourceSetName: String) = platform.sourceSets[sourceSetName]?.jvmFiles.orEmpty().map(jvmFileProvider::get)

  /**
   * Keys carry a one-letter kind prefix so the kinds can share one map, e.g. 'dmain' for main's
   * declarations and 'rmain' for its references.
   */
  private val cache = ConcurrentHashMap<String, Set<String>>()

  /**
   * A source set the project lacks, e.g. testFixtures, gives only what the Android branch adds,
   * which is nothing for that case.
   */
  fun declarations(sourceSetName: String): Set<String> = cache.getOrPut("d$sourceSetName") {
    val android = android
    val sourceSet = platform.sourceSets[sourceSetName]
    // When resources are on, Android projects also declare the generated namespace.R class. With
    // view binding on, they also declare the binding classes of this source set's layouts.
    files(sourceSetName).flatMap { it.declarations }.toSet() + when {
      android == null || sourceSet == null -> emptySet()
      else -> (if (android.androidResources) setOf("${android.namespace}.R") else emptySet()) +
        (if (android.viewBinding) android.viewBindingClasses(sourceSet) else emptySet())
    }
  }

  fun references(sourceSetName: String): Set<String> = cache.getOrPut("r$sourceSetName") { files(sourceSetName).flatMap { it.references }.toSet() }

  fun apiReferences(sourceSetName: String): Set<String> = cache.getOrPut("a$sourceSetName") { files(sourceSetName).flatMap { it.apiReferences }.toSet() }

  /** Whether any source set references one of [names]. */
  fun referencesAny(names: Set<String>) = platform.sourceSets.keys.any { s -> references(s).any { it in names } }

  /**
   * All imports, across all source sets, are cached under the single key 'i'.
   */
  fun imports(): Set<String> = cache.getOrPut("i") { platform.sourceSets.keys.flatMap { s -> files(s).flatMap { it.imports } }.toSet() }

  /** The declarations of [dependency]'s project that a consumer sees: main, or testFixtures for `testFixtures(...)`. */
  fun declarationsOf(dependency: ProjectDependency): Set<String> = projectProvider.get(dependency.path).let {
    it.declarations("main") + if (dependency.isTestFixture) it.declarations("testFixtures") else emptySet()
  }

  /** Whether [sourceSetName] of this project references anything [dependency] declares. */
  fun uses(dependency: ProjectDependency, sourceSetName: String = sourceSetOf(dependency.configurationName)) =
    declarationsOf(dependency).any { it in references(sourceSetName) }

  /** The statement in the build file that declares [configurationName] [identifier]. */
  fun statementFor(configurationName: String, identifier: String): Declaration? =
    buildFileParser.dependenciesBlocks().flatMap { it.declarations }.firstOrNull { it.name == configurationName && it.value == identifier }

  /** The projects that [path]'s `api` exposes, transitively. */
  fun apiClosure(path: String, seen: MutableSet<String> = mutableSetOf()): Set<String> {
    // Because seen.add runs inside the filter, each path is followed once and cycles stop. For
    // example, a with api b and b with api c gives {b, c}; path itself is included only if a cycle
    // leads back to it.
    projectProvider.get(path).projectDependencies.filter { it.configurationName == "api" && seen.add(it.path) }.forEach { apiClosure(it.path, seen) }
    return seen
  }

  override fun toString() = path
}

interface ProjectProvider {
  fun get(path: String): McProject
  fun getAll(): List<McProject>
}

/**
 * Holds projects keyed by Gradle path in a concurrent map.
 */
class ProjectCache @Inject constructor() {
  val projects = ConcurrentHashMap<String, McProject>()
}

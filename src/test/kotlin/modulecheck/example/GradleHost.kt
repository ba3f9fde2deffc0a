/*
 * Hosts a build in-process for the tests. It reads the settings file for project paths, creates a
 * `ProjectBuilder` project for each one with its parents, applies each build file's plugin ids,
 * and evaluates the rest of the file as a Groovy script. It then runs the root project's named
 * tasks by calling their actions directly, and the result is 0 or 1.
 */
package modulecheck.example

import java.io.File
import java.nio.file.Files
import kotlin.system.exitProcess
import org.gradle.api.Project
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.api.logging.LogLevel
import org.gradle.internal.logging.LoggingManagerInternal
import org.gradle.testfixtures.ProjectBuilder

/**
 * Does the host's part for a build in [args]`[0]`: builds its projects in-process, applies each build file's
 * `plugins { }` ids, evaluates the rest of the file with Gradle's Groovy engine, then runs the tasks named after it.
 */
fun main(vararg args: String) {
  // The process exit code is the build's result.
  exitProcess(runBuild(File(args[0]), *args.drop(1).toTypedArray()))
}

/** Runs [tasks] of the root project of the build in [dir]: 0 when all pass, 1 when one fails. */
fun runBuild(dir: File, vararg tasks: String): Int {
  // A fresh Gradle user home for every run.
  val home = Files.createTempDirectory("gradle-home").toFile()
  // `settings.gradle` wins over the `.kts` file. With neither, the root is the only project.
  val settings = listOf("settings.gradle", "settings.gradle.kts").map { File(dir, it) }.firstOrNull { it.exists() }?.readText().orEmpty()
  // Takes every quoted name on an `include` line and adds a leading colon. For example, `include
  // ':a', 'b'` gives `:a` and `:b`.
  val paths = settings.lines().filter { it.trim().startsWith("include") }
    .flatMap { line -> Regex("""["']:?([\w:.-]+)["']""").findAll(line).map { ":" + it.groupValues[1] } }
  // Insertion order keeps the root first, and a parent always before its children.
  val projects = linkedMapOf<String, Project>(":" to ProjectBuilder.builder().withProjectDir(dir).withGradleUserHomeDir(home).withName(dir.name).build())
  fun project(path: String): Project = projects.getOrPut(path) {
    // Creates parents first. For `:a:b`, the parent is `:a`, whose parent is `:`, since the empty
    // text before the last colon becomes `:`. The directory is `dir/a/b`.
    ProjectBuilder.builder().withParent(project(path.substringBeforeLast(':').ifEmpty { ":" })).withName(path.substringAfterLast(':'))
      .withProjectDir(File(dir, path.removePrefix(":").replace(':', '/'))).build()
  }
  // Gradle's lifecycle output on the console, as a Gradle host shows it.
  val logging = (projects.getValue(":") as ProjectInternal).services.get(LoggingManagerInternal::class.java)
  // Stopped in the `finally` block, whichever way the run ends.
  logging.apply { setLevelInternal(LogLevel.LIFECYCLE); start() }
  try {
    paths.forEach(::project)
    // Evaluation follows map order, so the root is evaluated before every subproject.
    projects.values.forEach { evaluate(it, home) }
    for (name in tasks) {
      // Tasks are looked up on the root project only.
      val task = projects.getValue(":").tasks.getByName(name)
      try {
        // Only the task's own actions run, in order. Task dependencies are not run.
        task.actions.forEach { it.execute(task) }
      } catch (e: Exception) {
        // Reports the message of the innermost cause. The first failing task ends the run, and
        // later tasks never run.
        System.err.println("Task $name failed: ${generateSequence<Throwable>(e) { it.cause }.last().message}")
        return 1
      }
    }
    return 0
  } finally {
    logging.stop()
  }
}

/**
 * The first matching pattern gives each line's id. For example, `id 'x'` gives `x`,
 * `kotlin("jvm")` gives `org.jetbrains.kotlin.jvm`, and `` `java-library` `` gives `java-library`.
 */
private val pluginIds = listOf(
  Regex("""^\s*id\s*\(?\s*["']([^"']+)["']""") to "",
  Regex("""^\s*kotlin\s*\(\s*"([^"]+)"""") to "org.jetbrains.kotlin.",
  Regex("""^\s*`?([\w-]+)`?\s*$""") to ""
)

private fun evaluate(project: Project, home: File) {
  // `build.gradle.kts` wins over `build.gradle`. A project with neither is not evaluated.
  val file = listOf("build.gradle.kts", "build.gradle").map { File(project.projectDir, it) }.firstOrNull { it.exists() } ?: return
  val text = file.readText()
  // The block runs from `plugins {` at the start of a line to the first line that starts with `}`.
  val plugins = Regex("""(?ms)^plugins\s*\{(.*?)^}""").find(text)
  plugins?.groupValues?.get(1)?.lines()?.forEach { line ->
    pluginIds.firstNotNullOfOrNull { (regex, prefix) -> regex.find(line)?.let { prefix + it.groupValues[1] } }?.let(project.pluginManager::apply)
  }
  // The `plugins` block is cut out, since its ids are already applied. The rest is written to a
  // temporary `.gradle` file, so Kotlin DSL text is also evaluated as Groovy.
  val rest = File.createTempFile("build", ".gradle", home).apply { writeText(plugins?.let { text.removeRange(it.range) } ?: text) }
  // The plugins were applied first, so their extensions, such as `moduleCheck`, exist when the
  // script runs.
  project.apply(mapOf("from" to rest))
}

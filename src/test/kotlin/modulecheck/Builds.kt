package modulecheck

import java.io.File
import java.nio.file.Files
import modulecheck.example.runBuild

/** A build in a temp dir; its root applies the plugin with the Checkstyle report on, plus [settings]. */
fun build(settings: String, vararg files: Pair<String, String>): File {
  val dir = Files.createTempDirectory("build").toFile()
  // Every top directory of a file becomes an included project.
  val projects = files.map { it.first.substringBefore('/') }.distinct()
  File(dir, "settings.gradle").writeText(projects.joinToString("\n") { "include ':$it'" })
  // [settings] is spliced into the root's `moduleCheck { }` block.
  File(dir, "build.gradle").writeText("plugins {\n  id 'modulecheck'\n}\nmoduleCheck {\n  reports { checkstyle { enabled = true } }\n  $settings\n}\n")
  // Trims indentation and adds a newline, which is why expected file texts end in `\n`.
  files.forEach { (path, text) -> File(dir, path).apply { parentFile.mkdirs() }.writeText(text.trimIndent() + "\n") }
  return dir
}

/**
 * Copies the `example` directory relative to the working directory, so each test can change its
 * own copy.
 */
fun example(): File = Files.createTempDirectory("example").toFile().also { File("example").copyRecursively(it) }

fun File.run(vararg tasks: String) = runBuild(this, *tasks)

fun File.text(path: String) = File(this, path).readText()

/** The dependencies (else the messages) that the last run's Checkstyle report gives for [rule]. */
fun File.found(rule: String) = Regex("""message="([^"]*)" source="$rule"""").findAll(text("build/reports/modulecheck/report.xml"))
  .map { it.groupValues[1].substringBefore(": ") }.toList()

/**
 * A plain Kotlin JVM library with no dependencies block.
 */
const val KOTLIN = "plugins {\n  id 'java-library'\n  id 'org.jetbrains.kotlin.jvm'\n}\n"

/*
 * Parses build-file text without a full grammar. Comments and string literals are replaced by
 * spaces of equal length so offsets still match the original. Top-level named blocks are found by
 * counting braces, and each block is split into statements that run across lines until their
 * brackets balance. On top of this, dependency statements get their configuration and project path
 * or group:name, plugin statements get their id, and android blocks yield their viewBinding and
 * androidResources switches. Unreadable dependency and plugin statements are logged as warnings
 * and kept with an empty name.
 */
package modulecheck.parsing.gradle.dsl

import modulecheck.model.dependency.ProjectDependency
import modulecheck.reporting.logging.McLogger

/** The text scanner shared by the Groovy and Kotlin DSL parsers. */
internal object BlockScanner {
  /**
   * At each position the alternatives are tried left to right, so a // inside a string is consumed
   * by the string that starts earlier. Strings never cross a line, and an unterminated one is not
   * matched.
   */
  private val skipped = Regex("""//[^\n]*|/\*[\s\S]*?\*/|"(?:\\.|[^"\\\n])*"|'(?:\\.|[^'\\\n])*'""")

  /** Comments and strings blanked out (same length, newlines kept), so braces in them don't count. */
  fun code(text: String): String = skipped.replace(text) { m -> m.value.map { if (it == '\n') '\n' else ' ' }.joinToString("") }

  /** Content ranges (between the braces) of the top-level blocks called [name]. */
  fun blocks(text: String, name: String, code: String = code(text)): List<IntRange> {
    val result = mutableListOf<IntRange>()
    var depth = 0
    var i = 0
    while (i < code.length) {
      when (code[i]) {
        '{' -> depth++
        '}' -> depth--
      }
      // A name counts only at brace depth 0 and when no identifier character precedes it. Blocks
      // nested in subprojects { } and names such as testDependencies are therefore skipped.
      if (depth == 0 && code.startsWith(name, i) && (i == 0 || !code[i - 1].isJavaIdentifierPart())) {
        // \G anchors the search at the end of the name and allows only whitespace before the
        // brace, so dependencies.add(...) is passed over.
        val open = Regex("""\G\s*\{""").find(code, i + name.length)
        if (open != null) {
          val start = open.range.last + 1
          var d = 1
          var j = start
          while (j < code.length && d > 0) {
            if (code[j] == '{') d++ else if (code[j] == '}') d--
            j++
          }
          // j ends one past the matching close brace, so start until j - 1 excludes both braces.
          // Example: in dependencies { a }, the range covers " a ".
          result += start until j - 1
          // Resumes after the closing brace; depth stays unchanged because this inner loop
          // consumed the block's braces.
          i = j
          continue
        }
      }
      i++
    }
    return result
  }

  /** The statements of the block at [range]: each one or more lines, with balanced brackets. */
  private fun statements(text: String, code: String, range: IntRange): List<Declaration> {
    val result = mutableListOf<Declaration>()
    val comments = StringBuilder()
    // Statements start on the line after the opening brace. When the block has no newline inside,
    // as in plugins { id("a") }, they start at the range start.
    var pos = text.indexOf('\n', range.first).let { if (it < 0 || it > range.last) range.first else it + 1 }
    // A line ends at its newline or at the closing brace, whichever comes first, so a statement
    // sharing a line with } is cut just before it.
    val lineEnd = { from: Int -> text.indexOf('\n', from).let { if (it < 0 || it > range.last + 1) range.last + 1 else it } }
    while (pos <= range.last) {
      var end = lineEnd(pos)
      val line = text.substring(pos, end)
      when {
        // A line that is blank after blanking holds only whitespace or comments. It is gathered to
        // precede the next statement, and such lines after the last statement belong to no
        // Declaration.
        code.substring(pos, end).isBlank() -> comments.append(line).append('\n')
        else -> {
          // An unbalanced statement pulls in following lines until it balances or the block ends.
          // Example: implementation( on one line, libs.x on the next and ) on the third gives
          // balance 1, 1, then 0, making one three-line statement.
          var balance = balance(code.substring(pos, end))
          while (balance > 0 && end <= range.last) {
            val next = lineEnd(end + 1)
            balance += balance(code.substring(end, next))
            end = next
          }
          // The line number is 1-based: the count of newlines before pos, plus one.
          val lineNumber = text.substring(0, pos).count { it == '\n' } + 1
          // The text keeps the original characters, including comments inside the statement, and
          // is trimmed only at its end. The parsers fill in name and value later.
          result += Declaration("", "", text.substring(pos, end).trimEnd(), comments.toString(), lineNumber)
          comments.clear()
        }
      }
      // Steps over the newline that ended the statement.
      pos = end + 1
    }
    return result
  }

  /**
   * All bracket kinds are counted together. Brackets inside strings were already blanked, so they
   * never count.
   */
  private fun balance(code: String) = code.count { it == '(' || it == '{' || it == '[' } - code.count { it == ')' || it == '}' || it == ']' }

  /**
   * The text is blanked once, and that copy is used both to find blocks and to split statements.
   */
  fun statementsOf(text: String, name: String): List<Pair<IntRange, List<Declaration>>> =
    code(text).let { code -> blocks(text, name, code).map { it to statements(text, code, it) } }
}

/**
 * Captures the leading identifier, optionally quoted, when ( or a space follows it. Example:
 * implementation(project(":a")) gives implementation, and "kapt"(x) gives kapt.
 */
private val configuration = Regex("""^\s*["']?([A-Za-z_]\w*)["']?\s*[( ]""")
/**
 * Captures :a from project(":a"), project(':a'), project(path = ":a") and project(path: ':a').
 */
private val projectPath = Regex("""project\s*\(\s*(?:path\s*[:=]\s*)?["']([^"']+)["']""")
/**
 * The whole match, projects. prefix included, is used, for example projects.fooBar, for the
 * factory to resolve.
 */
private val typeSafe = Regex("""\bprojects\.([\w.]+)""")
/**
 * Takes group and name from a quoted coordinate and drops any version: "com.x:y:1.0" gives com.x
 * and y.
 */
private val coordinates = Regex("""["']([^"':\s]+):([^"':\s]+)(?::[^"']*)?["']""")

abstract class DependenciesBlockParser(private val logger: McLogger, private val projectDependency: ProjectDependency.Factory) {
  fun parse(text: String): List<Block> = BlockScanner.statementsOf(text, "dependencies").map { (range, statements) ->
    Block(text.substring(range), statements.map { statement ->
      val config = configuration.find(statement.text)?.groupValues?.get(1)
      // With no configuration, the statement is kept unchanged after a warning, with empty name
      // and value.
      if (config == null) {
        logger.warning("Unable to read the dependency statement at line ${statement.line}: ${statement.text.trim()}")
        return@map statement
      }
      // A literal project(...) path takes precedence over a type-safe accessor in the same
      // statement.
      val path = projectPath.find(statement.text)?.groupValues?.get(1) ?: typeSafe.find(statement.text)?.value
      // The stored path is the one on the factory's ProjectDependency, and testFixtures( anywhere
      // in the statement marks it. An external statement with no quoted coordinate, such as
      // libs.x, gets an empty value.
      val value = if (path != null) projectDependency.create(config, path, statement.text.contains("testFixtures(")).path
      else coordinates.find(statement.text)?.let { "${it.groupValues[1]}:${it.groupValues[2]}" } ?: ""
      statement.copy(name = config, value = value)
    })
  }
}

/**
 * The patterns are tried in order and the first match wins. Examples: id("a.b") gives a.b,
 * kotlin("kapt") gives org.jetbrains.kotlin.kapt, `java-library` gives java-library, and a bare
 * java line gives java.
 */
private val pluginIds = listOf(
  Regex("""^\s*id\s*\(?\s*["']([^"']+)["']""") to "",
  Regex("""^\s*kotlin\s*\(\s*["']([^"']+)["']""") to "org.jetbrains.kotlin.",
  Regex("""^\s*`([^`]+)`""") to "",
  Regex("""^\s*([\w-]+)\s*$""") to ""
)

abstract class PluginsBlockParser(private val logger: McLogger) {
  // Only the first top-level plugins block is read; the result is null when there is none.
  fun parse(text: String): Block? = BlockScanner.statementsOf(text, "plugins").firstOrNull()?.let { (range, statements) ->
    Block(text.substring(range), statements.map { statement ->
      val id = pluginIds.firstNotNullOfOrNull { (regex, prefix) -> regex.find(statement.text)?.let { prefix + it.groupValues[1] } }
      // An unread statement is still kept, with an empty name.
      if (id == null) logger.warning("Unable to read the plugin statement at line ${statement.line}: ${statement.text.trim()}")
      statement.copy(name = id ?: "")
    })
  }
}

/**
 * Matches viewBinding true and viewBinding = true, and the same forms for androidResources,
 * capturing the name and the boolean text.
 */
private val androidSetting = Regex("""\b(viewBinding|androidResources)\b\s*(?:=\s*)?(true|false)""")

abstract class AndroidGradleParser {
  /** The `buildFeatures` switches set anywhere in the `android { }` blocks, one Declaration per line that sets one. */
  fun parse(text: String): List<Declaration> {
    val code = BlockScanner.code(text)
    // Every top-level android block is scanned line by line; unlike the other parsers, lines are
    // not grouped into statements.
    return BlockScanner.blocks(text, "android", code).flatMap { range ->
      var offset = range.first
      // Because each line increments the count before use, the content's first line, the one
      // holding the brace, gets this count plus one.
      var lineNumber = text.substring(0, offset).count { it == '\n' }
      text.substring(range).split('\n').mapNotNull { line ->
        val start = offset
        // The +1 accounts for the newline that split removed, keeping offset aligned with both
        // text and code.
        offset += line.length + 1
        // The search runs in the blanked code from this line's start, and a match counts only if
        // it ends before the next line. A setting on a later line is therefore not credited here,
        // and a commented-out setting never matches.
        lineNumber++
        androidSetting.find(code, start)?.takeIf { it.range.last < offset }?.let { Declaration(it.groupValues[1], it.groupValues[2], line, "", lineNumber) }
      }
    }
  }
}

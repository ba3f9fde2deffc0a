/*
 * Declares the parsed build-file model, the parser and per-section provider contracts, and the
 * text edits that auto-correction applies to build files. The edits work on exact text. A
 * statement is removed by deleting the first occurrence of its recorded lines, and sorting
 * rebuilds a block's content from its declarations while keeping everything after the last one.
 */
package modulecheck.parsing.gradle.dsl

import java.io.File

/**
 * One statement of a build-file block. [text] is its exact lines (indentation included, no final newline),
 * [comments] the comment and blank lines right above it, [line] the 1-based line of its first code line.
 * For a dependency, [name] is the configuration and [value] the project path or `group:name`;
 * for a plugin, [name] is the plugin id; for an Android setting, [name] = [value].
 */
data class Declaration(val name: String, val value: String, val text: String, val comments: String, val line: Int)

/** A `name { }` block: [content] is the exact text between its braces. */
class Block(val content: String, val declarations: List<Declaration>)

interface BuildFileParser {
  fun dependenciesBlocks(): List<Block>
  fun pluginsBlock(): Block?
  fun androidSettings(): List<Declaration>

  fun interface Factory {
    fun create(buildFile: File): BuildFileParser
  }
}

interface DependenciesBlocksProvider {
  fun get(): List<Block>
  fun interface Factory { fun create(buildFile: File): DependenciesBlocksProvider }
}

interface PluginsBlockProvider {
  fun get(): Block?
  fun interface Factory { fun create(buildFile: File): PluginsBlockProvider }
}

interface AndroidGradleSettingsProvider {
  fun get(): List<Declaration>
  fun interface Factory { fun create(buildFile: File): AndroidGradleSettingsProvider }
}

/** Replaces the first [old] in this file with [new]; false when [old] is not there. */
fun File.replaceFirstText(old: String, new: String): Boolean {
  // The whole file is read; it is written back only when a replacement happens.
  val text = readText()
  val i = text.indexOf(old)
  // An empty old string is refused; otherwise indexOf would return 0 and new would be inserted at
  // the start.
  if (old.isEmpty() || i < 0) return false
  // Only the first occurrence changes, so if identical text appears earlier in the file, that
  // earlier copy is the one replaced.
  writeText(text.substring(0, i) + new + text.substring(i + old.length))
  return true
}

/**
 * Tries with the trailing newline first so the whole line disappears, indentation included. The
 * second try covers a statement with no newline after it, such as one sharing its line with the
 * closing brace. The result is false when neither text is found.
 */
fun File.removeStatement(declaration: Declaration) = replaceFirstText(declaration.text + "\n", "") || replaceFirstText(declaration.text, "")

/** The block [content] rewritten with its statements sorted by [comparators] (regexes), then by text. */
fun Block.sorted(comparators: List<String>): String {
  // The comparator strings are compiled on every call, and an invalid pattern throws
  // PatternSyntaxException.
  val regexes = comparators.map { Regex(it) }
  // The primary key is the index of the first regex found in the trimmed text, or regexes.size
  // when none match, so unmatched statements go last. Ties are ordered case-insensitively by
  // trimmed text. Example: comparators kapt and api put kapt(...) lines first, then api(...), then
  // the rest.
  val sorted = declarations.sortedWith(
    compareBy<Declaration>({ d -> regexes.indexOfFirst { it.containsMatchIn(d.text.trim()) }.let { if (it < 0) regexes.size else it } })
      .thenBy { it.text.trim().lowercase() }
  )
  // An order that is already sorted returns the original content untouched.
  if (sorted == declarations) return content
  // Reached only with at least one declaration, since an empty list is always already sorted.
  val last = declarations.last().text
  // The result is a newline, then each statement preceded by its own comment lines, joined by
  // newlines, then the content after the last statement's text. Whatever followed the opening
  // brace on its own line is replaced by that leading newline.
  return "\n" + sorted.joinToString("\n") { it.comments + it.text } + content.substring(content.lastIndexOf(last) + last.length)
}

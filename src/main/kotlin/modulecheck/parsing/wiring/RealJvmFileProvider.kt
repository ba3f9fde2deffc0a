/*
 * Parses Kotlin and Java sources into name sets using regular expressions and a per-line brace
 * stack, caching each parse by file. All parsing runs in ParsedJvmFile's init. It reads the
 * package and imports first, then resolves every dotted name into candidate qualified names. Last,
 * it walks the type bodies to record declared types, top-level members and the capitalized names
 * in visible signatures.
 */
package modulecheck.parsing.wiring

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import modulecheck.parsing.gradle.dsl.BlockScanner
import modulecheck.project.JvmFile
import modulecheck.project.JvmFileProvider

/** Parsed files by path, shared by every provider of one task. */
class FileCache @Inject constructor() {
  private val files = ConcurrentHashMap<File, JvmFile>()
  /**
   * ConcurrentMap.getOrPut is not atomic: two threads may both parse the same file, but both
   * receive the value stored first.
   */
  fun getOrPut(file: File, parse: () -> JvmFile): JvmFile = files.getOrPut(file, parse)
}

class RealJvmFileProvider(private val fileCache: FileCache) : JvmFileProvider {
  override fun get(file: File): JvmFile = fileCache.getOrPut(file) { ParsedJvmFile(file.readText(), file.extension == "java") }

  class Factory @Inject constructor(private val fileCacheProvider: Provider<FileCache>) : JvmFileProvider.Factory {
    override fun create() = RealJvmFileProvider(fileCacheProvider.get())
  }
}

private val packageRegex = Regex("""^\s*package\s+([\w.]+)""", RegexOption.MULTILINE)
/**
 * The groups are the name, an optional '.*' and an optional alias, so 'import a.b.C as D' gives
 * a.b.C, empty, D. The optional 'static' and ';' accept Java imports.
 */
private val importRegex = Regex("""^\s*import\s+(?:static\s+)?([\w.]+?)(\.\*)?(?:\s+as\s+(\w+))?\s*;?\s*$""", RegexOption.MULTILINE)
private val names = Regex("""\b[A-Za-z_]\w*(?:\s*\.\s*[A-Za-z_]\w*)*""")
/**
 * The lookahead skips 'enum' in 'enum class Foo', so the match found is 'class Foo'.
 */
private val typeDeclaration = Regex("""\b(?:class|interface|object|enum|record|@interface|typealias)\s+(?!class\b)(\w+)""")
/**
 * Group 1 holds the modifiers and annotations, and group 3 the name, e.g. 'internal fun <T>
 * String.foo()' gives 'internal ' and foo.
 */
private val memberDeclaration = Regex("""^\s*((?:@\w+(?:\([^)]*\))?\s+|\w+\s+)*?)(fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)""")
private val javaApi = Regex("""\b(public|protected)\b""")
private val hidden = Regex("""\b(private|internal)\b""")

private class ParsedJvmFile(text: String, java: Boolean) : JvmFile {
  private val packageName: String
  override val imports = mutableSetOf<String>()
  override val declarations = mutableSetOf<String>()
  override val references = mutableSetOf<String>()
  override val apiReferences = mutableSetOf<String>()
  private val explicit = mutableMapOf<String, String>()
  private val wildcards = mutableListOf<String>()

  init {
    val code = BlockScanner.code(text)
    packageName = packageRegex.find(code)?.groupValues?.get(1).orEmpty()
    importRegex.findAll(code).forEach { m ->
      val (name, star, alias) = m.destructured
      if (star.isNotEmpty()) wildcards += name else explicit[alias.ifEmpty { name.substringAfterLast('.') }] = name
      imports += name + star
      // Every prefix of the import counts as referenced: a.b.C adds a, a.b and a.b.C.
      references += name.split('.').runningReduce { a, b -> "$a.$b" }
    }
    val body = code.lines().filterNot { it.trimStart().startsWith("import ") || it.trimStart().startsWith("package ") }
    body.forEach { line -> names.findAll(line).forEach { references += resolve(it.value) } }
    // Brace stack: the enclosing type for a type body, null for any other block (function bodies, lambdas).
    val stack = ArrayDeque<Scope?>()
    var pending: Scope? = null
    body.forEach { line ->
      val atTypeLevel = stack.all { it != null }
      val type = typeDeclaration.find(line)
      val member = if (java || type != null) null else memberDeclaration.find(line)
      if (atTypeLevel) {
        val before = member?.groupValues?.get(1) ?: line.substringBefore(type?.value ?: "\u0000")
        // A declaration is hidden if an enclosing type is hidden, if private or internal precedes
        // it, or if it is a Java type without public or protected.
        val hiddenHere = stack.any { it!!.hidden } || hidden.containsMatchIn(before) || java && type != null && !javaApi.containsMatchIn(before)
        if (type != null) {
          pending = Scope(type.groupValues[1], hiddenHere, "interface" in type.value)
          declarations += qualified((stack.map { it!!.name } + type.groupValues[1]).joinToString("."))
        } else if (member != null && stack.isEmpty()) declarations += qualified(member.groupValues[3])
        // A Java line qualifies by containing public or protected, or by sitting directly in an
        // interface. A Kotlin line qualifies by declaring a type or member.
        val api = !hiddenHere && if (java) javaApi.containsMatchIn(line) || stack.lastOrNull()?.isInterface == true else type != null || member != null
        // For example, 'fun load(id: Id): Result = ...' adds the resolved forms of Id and Result,
        // and drops fun, load and id.
        if (api) names.findAll(signature(line)).map { it.value }.filter { it[0].isUpperCase() }.forEach { apiReferences += resolve(it) }
      }
      line.forEach { c ->
        // A type's body is the first block opened after its declaration, on its line or a later one.
        if (c == '{') stack.addLast(pending.takeIf { atTypeLevel && member == null }).also { pending = null }
        else if (c == '}') stack.removeLastOrNull()
      }
    }
  }

  private class Scope(val name: String, val hidden: Boolean, val isInterface: Boolean)

  /** A declaration line up to its body: the first `{`, or `=` outside parentheses. */
  private fun signature(line: String): String {
    var depth = 0
    /**
     * Depth skips an '=' inside parentheses, so 'fun f(x: Int = 1): T = g()' is cut at the second
     * '='.
     */
    line.forEachIndexed { i, c ->
      when (c) {
        '(' -> depth++
        ')' -> depth--
        '{' -> return line.take(i)
        '=' -> if (depth == 0) return line.take(i)
      }
    }
    return line
  }

  private fun qualified(name: String) = if (packageName.isEmpty()) name else "$packageName.$name"

  /** The possible fully qualified names of a (dotted) name used in this file. */
  private fun resolve(chain: String): List<String> {
    val parts = chain.split('.').map { it.trim() }
    val first = parts[0]
    // A first name that is explicitly imported resolves only through its import: with C imported
    // as a.b.C, 'C.D' gives a.b.C and a.b.C.D.
    explicit[first]?.let { return listOf(it) + (1 until parts.size).map { i -> it + "." + parts.subList(1, i + 1).joinToString(".") } }
    // Otherwise every guess is kept: the name in this file's package, in each wildcard package,
    // and the chain's own prefixes read as qualified names. A single name has no such prefixes.
    return listOf(qualified(first)) + wildcards.map { "$it.$first" } + (2..parts.size).map { parts.subList(0, it).joinToString(".") }
  }
}

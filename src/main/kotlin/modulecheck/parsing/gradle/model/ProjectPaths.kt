/*
 * Converts Gradle project paths to their type-safe accessor form and back. The reverse direction
 * works by converting every known project path and comparing the results.
 */
package modulecheck.parsing.gradle.model

import javax.inject.Inject
import modulecheck.parsing.gradle.model.impl.RealAllProjectPathsProvider

fun interface AllProjectPathsProvider {
  fun getAllPaths(): List<String>
}

/** Resolves type-safe project accessors: `projects.fooBar.baz` -> `:foo-bar:baz`. Paths pass through. */
class TypeSafeProjectPathResolver @Inject constructor(private val allProjectPaths: RealAllProjectPathsProvider) {
  fun resolve(pathOrAccessor: String): String {
    if (pathOrAccessor.startsWith(":")) return pathOrAccessor
    val accessor = pathOrAccessor.removePrefix("projects.")
    // The first path whose accessor matches wins. Without a match the input is returned as given,
    // including any 'projects.' prefix.
    return allProjectPaths.getAllPaths().firstOrNull { accessorOf(it) == accessor } ?: pathOrAccessor
  }

  /**
   * Each segment is split on '-', '_' and '.', and every piece after the first is capitalized,
   * e.g. ':lib_core:my.api' -> 'libCore.myApi'. The root path ':' gives an empty string.
   */
  fun accessorOf(path: String): String = path.split(':').filter { it.isNotEmpty() }.joinToString(".") { segment ->
    segment.split('-', '_', '.').filter { it.isNotEmpty() }.mapIndexed { i, s -> if (i == 0) s else s.replaceFirstChar(Char::uppercase) }.joinToString("")
  }
}

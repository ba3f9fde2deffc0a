/*
 * Writes Graphviz DOT graphs of project dependencies from depth findings. The writer indexes depth
 * findings by project path and asks the factory, for each checked project, for the graph reachable
 * from it, writing one .dot file per project.
 */
package modulecheck.reporting.graphviz

import java.io.File
import javax.inject.Inject
import modulecheck.config.ModuleCheckSettings
import modulecheck.finding.DepthFinding
import modulecheck.finding.FindingResult
import modulecheck.parsing.gradle.model.TypeSafeProjectPathResolver
import modulecheck.reporting.depths

/** A project's graph of project dependencies, each depth on its own rank; nodes are labelled with their type-safe accessor. */
class GraphvizFactory @Inject constructor(private val typeSafeProjectPathResolver: TypeSafeProjectPathResolver) {
  fun create(root: DepthFinding, depths: Map<String, DepthFinding>): String {
    val reached = linkedMapOf(root.project.path to root)
    val queue = ArrayDeque(listOf(root))
    // The search is breadth-first, and put returns null only for a new path, so each project is
    // queued once and cycles end. Dependency paths with no depth finding are dropped.
    while (queue.isNotEmpty()) queue.removeFirst().dependencyPaths.mapNotNull(depths::get).forEach { if (reached.put(it.project.path, it) == null) queue += it }
    return buildString {
      appendLine("strict digraph \"${root.project.path}\" {")
      appendLine("  rankdir = TB;")
      // The root path ':' has an empty accessor, so it is labelled with its path instead.
      reached.keys.forEach { appendLine("  \"$it\" [label=\"${typeSafeProjectPathResolver.accessorOf(it).ifEmpty { it }}\"];") }
      // Groups nodes of equal depth into one rank, listed from the deepest depth down.
      reached.values.groupBy { it.depth }.toSortedMap(reverseOrder()).forEach { (depth, found) ->
        appendLine("  { rank = same; /* depth $depth */ ${found.joinToString(" ") { "\"${it.project.path}\";" }} }")
      }
      reached.values.forEach { from -> from.dependencyPaths.filter(reached::containsKey).forEach { appendLine("  \"${from.project.path}\" -> \"$it\";") } }
      appendLine("}")
    }
  }
}

/** One `.dot` file per project under the Graphviz report's directory: `:a:b` -> `a/b.dot`, the root -> `root.dot`. */
class GraphvizFileWriter @Inject constructor(private val settings: ModuleCheckSettings, private val graphvizFactory: GraphvizFactory) {
  fun write(dir: File, results: List<FindingResult>) {
    val depths = results.depths.associateBy { it.project.path }
    // Projects in doNotCheck get no file of their own but can still appear in other projects'
    // graphs.
    depths.values.filter { it.project.path !in settings.doNotCheck }.forEach {
      val file = File(dir, it.project.path.removePrefix(":").replace(':', '/').ifEmpty { "root" } + ".dot")
      // A nested path needs its directories first, e.g. :a:b needs the directory a.
      file.parentFile.mkdirs()
      file.writeText(graphvizFactory.create(it, depths))
    }
  }
}

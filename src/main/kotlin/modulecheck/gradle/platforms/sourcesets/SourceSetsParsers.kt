/*
 * Defines the source-set parser contracts and the shared helper that turns a named set's dirs into
 * a map entry. The helper adds src/<name>/kotlin once, because distinct drops it when it is
 * already among the Java dirs.
 */
package modulecheck.gradle.platforms.sourcesets

import java.io.File
import javax.inject.Inject
import modulecheck.project.McSourceSet
import org.gradle.api.Project
import org.gradle.api.tasks.SourceSetContainer

fun interface JvmSourceSetsParser {
  fun parse(project: Project): Map<String, McSourceSet>
}

interface AndroidSourceSetsParser {
  fun parse(): Map<String, McSourceSet>
  fun interface Factory { fun create(project: Project): AndroidSourceSetsParser }
}

/** The source set [name], with its `src/<name>/kotlin` dir beside its Java dirs. */
internal fun Project.sourceSet(name: String, javaDirs: Set<File>, resDirs: Set<File>) =
  name to McSourceSet(name, (javaDirs + File(projectDir, "src/$name/kotlin")).distinct(), resDirs.toList())

/** The `java` source sets. */
class RealJvmSourceSetsParser @Inject constructor() : JvmSourceSetsParser {
  // findByType returns null when the project has no java source sets, and orEmpty turns that into
  // an empty map.
  override fun parse(project: Project): Map<String, McSourceSet> =
    project.extensions.findByType(SourceSetContainer::class.java).orEmpty().associate { project.sourceSet(it.name, it.java.srcDirs, it.resources.srcDirs) }
}

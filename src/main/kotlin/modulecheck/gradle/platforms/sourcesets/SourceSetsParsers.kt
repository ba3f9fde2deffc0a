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

/** The `java` source sets, each with its `src/<name>/kotlin` dir beside its Java dirs. */
class RealJvmSourceSetsParser @Inject constructor() : JvmSourceSetsParser {
  override fun parse(project: Project): Map<String, McSourceSet> =
    project.extensions.findByType(SourceSetContainer::class.java).orEmpty().associate { set ->
      set.name to McSourceSet(set.name, (set.java.srcDirs + File(project.projectDir, "src/${set.name}/kotlin")).distinct(), set.resources.srcDirs.toList())
    }
}

package modulecheck.gradle.platforms.android.sourcesets

import java.io.File
import javax.inject.Inject
import com.android.build.gradle.BaseExtension
import modulecheck.gradle.platforms.sourcesets.AndroidSourceSetsParser
import modulecheck.project.McSourceSet
import org.gradle.api.Project

/** The `android.sourceSets`, each with its `src/<name>/kotlin` dir beside its Java dirs. */
class RealAndroidSourceSetsParser(private val project: Project) : AndroidSourceSetsParser {
  override fun parse(): Map<String, McSourceSet> = (project.extensions.getByName("android") as BaseExtension).sourceSets.associate { set ->
    set.name to McSourceSet(set.name, (set.java.srcDirs + File(project.projectDir, "src/${set.name}/kotlin")).distinct(), set.res.srcDirs.toList())
  }

  class Factory @Inject constructor() : AndroidSourceSetsParser.Factory {
    override fun create(project: Project) = RealAndroidSourceSetsParser(project)
  }
}

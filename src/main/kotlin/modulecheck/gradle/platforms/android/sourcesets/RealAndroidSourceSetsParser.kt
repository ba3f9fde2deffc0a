/*
 * Maps each source set of the android extension to the tool's source-set model. Java source dirs
 * are joined with the conventional Kotlin dir, and the res dirs become the resource dirs. Each
 * Factory call binds one parser to one project.
 */
package modulecheck.gradle.platforms.android.sourcesets

import javax.inject.Inject
import com.android.build.gradle.BaseExtension
import modulecheck.gradle.platforms.sourcesets.AndroidSourceSetsParser
import modulecheck.gradle.platforms.sourcesets.sourceSet
import modulecheck.project.McSourceSet
import org.gradle.api.Project

/** The `android.sourceSets`. */
class RealAndroidSourceSetsParser(private val project: Project) : AndroidSourceSetsParser {
  /**
   * The cast is unchecked, so calling this on a non-Android project throws. The map keys are the
   * source-set names.
   */
  override fun parse(): Map<String, McSourceSet> = (project.extensions.getByName("android") as BaseExtension).sourceSets.associate {
    project.sourceSet(it.name, it.java.srcDirs, it.res.srcDirs)
  }

  class Factory @Inject constructor() : AndroidSourceSetsParser.Factory {
    override fun create(project: Project) = RealAndroidSourceSetsParser(project)
  }
}

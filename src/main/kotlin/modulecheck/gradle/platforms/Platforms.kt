/*
 * Assembles a project's JVM platform description from its source sets and the names of
 * configurations that declare dependencies. The source sets are read by the Android or JVM parser,
 * depending on the same AGP check GradleProjectProvider uses.
 */
package modulecheck.gradle.platforms

import javax.inject.Inject
import modulecheck.gradle.platforms.android.AgpApiAccess
import modulecheck.gradle.platforms.sourcesets.AndroidSourceSetsParser
import modulecheck.gradle.platforms.sourcesets.JvmSourceSetsParser
import modulecheck.project.McSourceSet
import modulecheck.project.PlatformPlugin
import org.gradle.api.Project

fun interface ConfigurationsFactory {
  /** The names of the configurations that declare dependencies. */
  fun create(project: Project): List<String>
}

class RealConfigurationsFactory @Inject constructor() : ConfigurationsFactory {
  /**
   * Only configurations with at least one declared dependency are listed, so GradleProjectProvider
   * reads just those.
   */
  override fun create(project: Project) = project.configurations.filter { it.dependencies.isNotEmpty() }.map { it.name }
}

class SourceSetsFactory @Inject constructor(
  private val agpApiAccess: AgpApiAccess,
  private val jvmSourceSetsParser: JvmSourceSetsParser,
  private val androidSourceSetsParserFactory: AndroidSourceSetsParser.Factory
) {
  /**
   * Android projects get their android.sourceSets; all others get the java source sets.
   */
  fun create(project: Project): Map<String, McSourceSet> =
    if (agpApiAccess.isAndroid(project)) androidSourceSetsParserFactory.create(project).parse() else jvmSourceSetsParser.parse(project)
}

class JvmPlatformPluginFactory @Inject constructor(
  private val configurationsFactory: ConfigurationsFactory,
  private val sourceSetsFactory: SourceSetsFactory
) {
  fun create(project: Project) = PlatformPlugin(sourceSetsFactory.create(project), configurationsFactory.create(project))
}

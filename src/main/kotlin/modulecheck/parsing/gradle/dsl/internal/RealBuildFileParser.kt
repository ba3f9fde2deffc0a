/*
 * Each call creates a provider for this build file through the matching factory and returns what
 * its get parses, so nothing is kept between calls. The providers choose the Kotlin or Groovy
 * parser from the file's extension.
 */
package modulecheck.parsing.gradle.dsl.internal

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import modulecheck.parsing.gradle.dsl.BuildFileParser
import modulecheck.parsing.wiring.RealAndroidGradleSettingsProvider
import modulecheck.parsing.wiring.RealDependenciesBlocksProvider
import modulecheck.parsing.wiring.RealPluginsBlockProvider

/** Reads the file anew on each call, so that fixes see what earlier fixes wrote. */
class RealBuildFileParser @AssistedInject constructor(
  private val dependenciesBlocksProviderFactory: RealDependenciesBlocksProvider.Factory,
  private val pluginsBlockProviderFactory: RealPluginsBlockProvider.Factory,
  private val androidGradleSettingsProviderFactory: RealAndroidGradleSettingsProvider.Factory,
  @Assisted private val buildFile: File
) : BuildFileParser {
  override fun dependenciesBlocks() = dependenciesBlocksProviderFactory.create(buildFile).get()
  override fun pluginsBlock() = pluginsBlockProviderFactory.create(buildFile).get()
  override fun androidSettings() = androidGradleSettingsProviderFactory.create(buildFile).get()

  /**
   * Dagger assisted factory: the build file is passed to create, and the three provider factories
   * are injected.
   */
  @AssistedFactory
  interface Factory : BuildFileParser.Factory {
    override fun create(buildFile: File): RealBuildFileParser
  }
}

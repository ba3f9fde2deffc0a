/*
 * Maps ModuleCheck's interfaces to their Real or Gradle-backed implementations inside AppScope.
 * Each abstract method is a Dagger binding: a request for the return type is served by an instance
 * of the parameter type, which Dagger obtains through that type's own binding. Anvil adds the
 * module to every component merged for AppScope, so these mappings apply there without being
 * listed by hand. Several methods bind factory types, so callers inject a factory and build
 * instances when they need them.
 */
package anvil.module.modulecheck.gradle.task

import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import modulecheck.dagger.AppScope
import modulecheck.dagger.DocsWebsiteUrlProvider
import modulecheck.dagger.ModuleCheckVersionProvider
import modulecheck.dagger.SourceWebsiteUrlProvider
import modulecheck.finding.FindingResultFactory
import modulecheck.gradle.GradleMcLogger
import modulecheck.gradle.internal.GradleProjectProvider
import modulecheck.gradle.internal.RealDocsWebsiteUrlProvider
import modulecheck.gradle.internal.RealModuleCheckVersionProvider
import modulecheck.gradle.internal.RealSourceWebsiteUrlProvider
import modulecheck.gradle.platforms.ConfigurationsFactory
import modulecheck.gradle.platforms.RealConfigurationsFactory
import modulecheck.gradle.platforms.android.AndroidPlatformPluginFactory
import modulecheck.gradle.platforms.android.RealAndroidPlatformPluginFactory
import modulecheck.gradle.platforms.android.sourcesets.RealAndroidSourceSetsParser
import modulecheck.gradle.platforms.sourcesets.AndroidSourceSetsParser
import modulecheck.gradle.platforms.sourcesets.JvmSourceSetsParser
import modulecheck.gradle.platforms.sourcesets.RealJvmSourceSetsParser
import modulecheck.model.dependency.ExternalDependency
import modulecheck.model.dependency.ProjectDependency
import modulecheck.model.dependency.impl.RealConfiguredProjectDependencyFactory
import modulecheck.model.dependency.impl.RealExternalDependencyFactory
import modulecheck.parsing.gradle.dsl.AndroidGradleSettingsProvider
import modulecheck.parsing.gradle.dsl.BuildFileParser
import modulecheck.parsing.gradle.dsl.DependenciesBlocksProvider
import modulecheck.parsing.gradle.dsl.PluginsBlockProvider
import modulecheck.parsing.gradle.dsl.internal.RealBuildFileParser
import modulecheck.parsing.gradle.model.AllProjectPathsProvider
import modulecheck.parsing.gradle.model.impl.RealAllProjectPathsProvider
import modulecheck.parsing.wiring.RealAndroidGradleSettingsProvider
import modulecheck.parsing.wiring.RealDependenciesBlocksProvider
import modulecheck.parsing.wiring.RealJvmFileProvider
import modulecheck.parsing.wiring.RealPluginsBlockProvider
import modulecheck.project.JvmFileProvider
import modulecheck.project.ProjectProvider
import modulecheck.reporting.logging.McLogger
import modulecheck.rule.impl.RealFindingResultFactory

@Module
@ContributesTo(AppScope::class)
public abstract class TaskComponentAnvilModule {
  /**
   * Wherever McLogger is injected, GradleMcLogger does the logging; the suppression only silences
   * the naming warning for these long function names.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract fun bindModulecheckGradleGradleMcLoggerMcLogger(gradleMcLogger:
      GradleMcLogger): McLogger

  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradleInternalGradleProjectProviderProjectProvider(gradleProjectProvider:
      GradleProjectProvider):
      ProjectProvider

  /**
   * Swapping the docs or source URL implementation means changing only the parameter type here, as
   * long as it still implements the return type.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradleInternalRealDocsWebsiteUrlProviderDocsWebsiteUrlProvider(realDocsWebsiteUrlProvider:
      RealDocsWebsiteUrlProvider):
      DocsWebsiteUrlProvider

  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradleInternalRealSourceWebsiteUrlProviderSourceWebsiteUrlProvider(realSourceWebsiteUrlProvider:
      RealSourceWebsiteUrlProvider):
      SourceWebsiteUrlProvider

  /**
   * The parameter name is only a label; Dagger picks the binding by the parameter and return types
   * alone.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradleInternalRealModuleCheckVersionProviderModuleCheckVersionProvider(realModuleCheckVersionProvider:
      RealModuleCheckVersionProvider):
      ModuleCheckVersionProvider

  /**
   * The implementation must be a subtype of the return type, or Dagger rejects the binding.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradlePlatformsRealConfigurationsFactoryConfigurationsFactory(realConfigurationsFactory:
      RealConfigurationsFactory):
      ConfigurationsFactory

  /**
   * Here and in the next three methods a nested Factory interface is bound to the matching nested
   * Factory of the Real class, so injecting the interface factory yields the Real one.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckParsingWiringRealAndroidGradleSettingsProviderFactoryFactory(factory:
      RealAndroidGradleSettingsProvider.Factory):
      AndroidGradleSettingsProvider.Factory

  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckParsingWiringRealDependenciesBlocksProviderFactoryFactory(factory:
      RealDependenciesBlocksProvider.Factory):
      DependenciesBlocksProvider.Factory

  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckParsingWiringRealJvmFileProviderFactoryFactory(factory:
      RealJvmFileProvider.Factory):
      JvmFileProvider.Factory

  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckParsingWiringRealPluginsBlockProviderFactoryFactory(factory:
      RealPluginsBlockProvider.Factory):
      PluginsBlockProvider.Factory

  /**
   * Consumers depend only on FindingResultFactory, while the implementation comes from the rule
   * implementation package.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckRuleImplRealFindingResultFactoryFindingResultFactory(realFindingResultFactory:
      RealFindingResultFactory):
      FindingResultFactory

  /**
   * JVM source-set parsing binds the parser itself, whereas Android source-set parsing is bound
   * through a factory further down.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradlePlatformsSourcesetsRealJvmSourceSetsParserJvmSourceSetsParser(realJvmSourceSetsParser:
      RealJvmSourceSetsParser):
      JvmSourceSetsParser

  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradlePlatformsAndroidRealAndroidPlatformPluginFactoryAndroidPlatformPluginFactory(realAndroidPlatformPluginFactory:
      RealAndroidPlatformPluginFactory):
      AndroidPlatformPluginFactory

  /**
   * Unlike the parser factories, the implementation here is a top-level class bound to the nested
   * ProjectDependency.Factory interface.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckModelDependencyImplRealConfiguredProjectDependencyFactoryFactory(realConfiguredProjectDependencyFactory:
      RealConfiguredProjectDependencyFactory):
      ProjectDependency.Factory

  /**
   * ExternalDependency.Factory follows the same pattern, with a top-level implementation class
   * behind a nested interface.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckModelDependencyImplRealExternalDependencyFactoryFactory(realExternalDependencyFactory:
      RealExternalDependencyFactory):
      ExternalDependency.Factory

  /**
   * The Android source-set parser comes from a factory pair that is nested in both the interface
   * and the Real class.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckGradlePlatformsAndroidSourcesetsRealAndroidSourceSetsParserFactoryFactory(factory:
      RealAndroidSourceSetsParser.Factory):
      AndroidSourceSetsParser.Factory

  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckParsingGradleModelImplRealAllProjectPathsProviderAllProjectPathsProvider(realAllProjectPathsProvider:
      RealAllProjectPathsProvider):
      AllProjectPathsProvider

  /**
   * Callers inject BuildFileParser.Factory and never reference RealBuildFileParser directly.
   */
  @Binds
  @Suppress("FunctionName")
  public abstract
      fun bindModulecheckParsingGradleDslInternalRealBuildFileParserFactoryFactory(factory:
      RealBuildFileParser.Factory):
      BuildFileParser.Factory
}

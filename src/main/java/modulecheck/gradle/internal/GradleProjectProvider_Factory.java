/*
 * Builds a GradleProjectProvider for Dagger from thirteen inputs: the root Gradle project, the
 * settings, the project cache, the logger, AgpApiAccess, several factories for parsers, file
 * providers, platform plugins and dependencies, and two project-path helpers. The constructor only
 * stores providers for these inputs. Each get() call asks every provider for a value, in
 * constructor order, and hands the values to newInstance. newInstance calls the
 * GradleProjectProvider constructor, so a new object comes back from every get() call. Nothing is
 * cached in the factory itself.
 */
package modulecheck.gradle.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import modulecheck.config.ModuleCheckSettings;
import modulecheck.gradle.GradleMcLogger;
import modulecheck.gradle.platforms.JvmPlatformPluginFactory;
import modulecheck.gradle.platforms.android.AgpApiAccess;
import modulecheck.gradle.platforms.android.AndroidPlatformPluginFactory;
import modulecheck.model.dependency.ExternalDependency;
import modulecheck.model.dependency.ProjectDependency;
import modulecheck.parsing.gradle.dsl.BuildFileParser;
import modulecheck.parsing.gradle.model.AllProjectPathsProvider;
import modulecheck.parsing.gradle.model.TypeSafeProjectPathResolver;
import modulecheck.parsing.wiring.RealJvmFileProvider;
import modulecheck.project.ProjectCache;

import org.gradle.api.Project;

@ScopeMetadata
@QualifierMetadata("modulecheck.dagger.RootGradleProject")
@DaggerGenerated
public final class GradleProjectProvider_Factory implements Factory<GradleProjectProvider> {
  /**
   * Each field holds a provider rather than a value, so the dependency is requested again on every
   * get(); whether the same object comes back depends on how that binding is scoped, not on this
   * factory.
   */
  private final Provider<Project> rootGradleProjectProvider;

  private final Provider<ModuleCheckSettings> settingsProvider;

  private final Provider<ProjectCache> projectCacheProvider;

  private final Provider<GradleMcLogger> gradleLoggerProvider;

  private final Provider<AgpApiAccess> agpApiAccessProvider;

  private final Provider<BuildFileParser.Factory> buildFileParserFactoryProvider;

  private final Provider<RealJvmFileProvider.Factory> jvmFileProviderFactoryProvider;

  private final Provider<AndroidPlatformPluginFactory> androidPlatformPluginFactoryProvider;

  private final Provider<JvmPlatformPluginFactory> jvmPlatformPluginFactoryProvider;

  private final Provider<TypeSafeProjectPathResolver> typeSafeProjectPathResolverProvider;

  private final Provider<AllProjectPathsProvider> allProjectPathsProviderDelegateProvider;

  /**
   * These two providers supply Factory objects rather than dependencies, so the built
   * GradleProjectProvider gets the means to create ProjectDependency and ExternalDependency
   * values, not fixed instances.
   */
  private final Provider<ProjectDependency.Factory> projectDependencyProvider;

  private final Provider<ExternalDependency.Factory> externalDependencyProvider;

  /**
   * Stores the providers without calling any of them, so building this factory creates no
   * dependencies and cannot fail on a bad value; such failures show up only when get() runs.
   */
  public GradleProjectProvider_Factory(Provider<Project> rootGradleProjectProvider,
      Provider<ModuleCheckSettings> settingsProvider,
      Provider<ProjectCache> projectCacheProvider,
      Provider<GradleMcLogger> gradleLoggerProvider,
      Provider<AgpApiAccess> agpApiAccessProvider,
      Provider<BuildFileParser.Factory> buildFileParserFactoryProvider,
      Provider<RealJvmFileProvider.Factory> jvmFileProviderFactoryProvider,
      Provider<AndroidPlatformPluginFactory> androidPlatformPluginFactoryProvider,
      Provider<JvmPlatformPluginFactory> jvmPlatformPluginFactoryProvider,
      Provider<TypeSafeProjectPathResolver> typeSafeProjectPathResolverProvider,
      Provider<AllProjectPathsProvider> allProjectPathsProviderDelegateProvider,
      Provider<ProjectDependency.Factory> projectDependencyProvider,
      Provider<ExternalDependency.Factory> externalDependencyProvider) {
    this.rootGradleProjectProvider = rootGradleProjectProvider;
    this.settingsProvider = settingsProvider;
    this.projectCacheProvider = projectCacheProvider;
    this.gradleLoggerProvider = gradleLoggerProvider;
    this.agpApiAccessProvider = agpApiAccessProvider;
    this.buildFileParserFactoryProvider = buildFileParserFactoryProvider;
    this.jvmFileProviderFactoryProvider = jvmFileProviderFactoryProvider;
    this.androidPlatformPluginFactoryProvider = androidPlatformPluginFactoryProvider;
    this.jvmPlatformPluginFactoryProvider = jvmPlatformPluginFactoryProvider;
    this.typeSafeProjectPathResolverProvider = typeSafeProjectPathResolverProvider;
    this.allProjectPathsProviderDelegateProvider = allProjectPathsProviderDelegateProvider;
    this.projectDependencyProvider = projectDependencyProvider;
    this.externalDependencyProvider = externalDependencyProvider;
  }

  @Override
  public GradleProjectProvider get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order; if
    // one throws, the later ones are never called and no GradleProjectProvider is built.
    return newInstance(rootGradleProjectProvider.get(), settingsProvider.get(), projectCacheProvider.get(), gradleLoggerProvider.get(), agpApiAccessProvider.get(), buildFileParserFactoryProvider.get(), jvmFileProviderFactoryProvider.get(), androidPlatformPluginFactoryProvider.get(), jvmPlatformPluginFactoryProvider.get(), typeSafeProjectPathResolverProvider.get(), allProjectPathsProviderDelegateProvider.get(), projectDependencyProvider.get(), externalDependencyProvider.get());
  }

  /**
   * Returns a new factory on each call, which differs from the no-argument factories that share
   * one instance.
   */
  public static GradleProjectProvider_Factory create(
      Provider<Project> rootGradleProjectProvider, Provider<ModuleCheckSettings> settingsProvider,
      Provider<ProjectCache> projectCacheProvider, Provider<GradleMcLogger> gradleLoggerProvider,
      Provider<AgpApiAccess> agpApiAccessProvider,
      Provider<BuildFileParser.Factory> buildFileParserFactoryProvider,
      Provider<RealJvmFileProvider.Factory> jvmFileProviderFactoryProvider,
      Provider<AndroidPlatformPluginFactory> androidPlatformPluginFactoryProvider,
      Provider<JvmPlatformPluginFactory> jvmPlatformPluginFactoryProvider,
      Provider<TypeSafeProjectPathResolver> typeSafeProjectPathResolverProvider,
      Provider<AllProjectPathsProvider> allProjectPathsProviderDelegateProvider,
      Provider<ProjectDependency.Factory> projectDependencyProvider,
      Provider<ExternalDependency.Factory> externalDependencyProvider) {
    return new GradleProjectProvider_Factory(rootGradleProjectProvider, settingsProvider, projectCacheProvider, gradleLoggerProvider, agpApiAccessProvider, buildFileParserFactoryProvider, jvmFileProviderFactoryProvider, androidPlatformPluginFactoryProvider, jvmPlatformPluginFactoryProvider, typeSafeProjectPathResolverProvider, allProjectPathsProviderDelegateProvider, projectDependencyProvider, externalDependencyProvider);
  }

  /**
   * Skips the providers and takes values that are already resolved; the arguments are positional,
   * so their order must match the GradleProjectProvider constructor's parameter order exactly.
   */
  public static GradleProjectProvider newInstance(Project rootGradleProject,
      ModuleCheckSettings settings, ProjectCache projectCache, GradleMcLogger gradleLogger,
      AgpApiAccess agpApiAccess, BuildFileParser.Factory buildFileParserFactory,
      RealJvmFileProvider.Factory jvmFileProviderFactory,
      AndroidPlatformPluginFactory androidPlatformPluginFactory,
      JvmPlatformPluginFactory jvmPlatformPluginFactory,
      TypeSafeProjectPathResolver typeSafeProjectPathResolver,
      AllProjectPathsProvider allProjectPathsProviderDelegate, ProjectDependency.Factory projectDependency, ExternalDependency.Factory externalDependency) {
    return new GradleProjectProvider(rootGradleProject, settings, projectCache, gradleLogger, agpApiAccess, buildFileParserFactory, jvmFileProviderFactory, androidPlatformPluginFactory, jvmPlatformPluginFactory, typeSafeProjectPathResolver, allProjectPathsProviderDelegate, projectDependency, externalDependency);
  }
}

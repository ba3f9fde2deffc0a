/*
 * Supplies KotlinDependenciesBlockParser instances for Dagger. Construction only stores the logger
 * and ProjectDependency.Factory providers. The values are resolved later inside get and handed to
 * newInstance, which calls the parser constructor.
 */
package modulecheck.parsing.psi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import modulecheck.model.dependency.ProjectDependency;
import modulecheck.reporting.logging.McLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KotlinDependenciesBlockParser_Factory implements Factory<KotlinDependenciesBlockParser> {
  private final Provider<McLogger> loggerProvider;

  private final Provider<ProjectDependency.Factory> projectDependencyProvider;

  public KotlinDependenciesBlockParser_Factory(Provider<McLogger> loggerProvider,
      Provider<ProjectDependency.Factory> projectDependencyProvider) {
    this.loggerProvider = loggerProvider;
    this.projectDependencyProvider = projectDependencyProvider;
  }

  @Override
  public KotlinDependenciesBlockParser get() {
    // Each call resolves both providers again, so this method does not reuse a parser or any
    // resolved value between calls.
    return newInstance(loggerProvider.get(), projectDependencyProvider.get());
  }

  public static KotlinDependenciesBlockParser_Factory create(Provider<McLogger> loggerProvider,
      Provider<ProjectDependency.Factory> projectDependencyProvider) {
    return new KotlinDependenciesBlockParser_Factory(loggerProvider, projectDependencyProvider);
  }

  /**
   * The argument order matches the parser constructor: the logger first, then the project
   * dependency factory.
   */
  public static KotlinDependenciesBlockParser newInstance(McLogger logger,
      ProjectDependency.Factory projectDependency) {
    return new KotlinDependenciesBlockParser(logger, projectDependency);
  }
}

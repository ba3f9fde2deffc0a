/*
 * Supplies GroovyDependenciesBlockParser instances for Dagger from two providers, one for the
 * McLogger and one for the ProjectDependency.Factory. The factory only stores the providers. Each
 * get call resolves both providers and passes the results through newInstance to the parser
 * constructor, so every call builds a new parser.
 */
package modulecheck.parsing.groovy.antlr;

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
public final class GroovyDependenciesBlockParser_Factory implements Factory<GroovyDependenciesBlockParser> {
  private final Provider<McLogger> loggerProvider;

  private final Provider<ProjectDependency.Factory> projectDependencyProvider;

  public GroovyDependenciesBlockParser_Factory(Provider<McLogger> loggerProvider,
      Provider<ProjectDependency.Factory> projectDependencyProvider) {
    this.loggerProvider = loggerProvider;
    this.projectDependencyProvider = projectDependencyProvider;
  }

  @Override
  public GroovyDependenciesBlockParser get() {
    // Both providers are queried on every call, logger first and then the project dependency
    // factory, rather than once when the factory is built.
    return newInstance(loggerProvider.get(), projectDependencyProvider.get());
  }

  public static GroovyDependenciesBlockParser_Factory create(Provider<McLogger> loggerProvider,
      Provider<ProjectDependency.Factory> projectDependencyProvider) {
    return new GroovyDependenciesBlockParser_Factory(loggerProvider, projectDependencyProvider);
  }

  /**
   * Used by get and by any caller that already holds resolved values; the arguments go to the
   * parser constructor in the same order, logger first.
   */
  public static GroovyDependenciesBlockParser newInstance(McLogger logger,
      ProjectDependency.Factory projectDependency) {
    return new GroovyDependenciesBlockParser(logger, projectDependency);
  }
}

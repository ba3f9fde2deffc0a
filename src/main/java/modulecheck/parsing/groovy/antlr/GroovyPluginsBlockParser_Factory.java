/*
 * Supplies GroovyPluginsBlockParser instances for Dagger from a single logger provider, building a
 * new parser on each get call.
 */
package modulecheck.parsing.groovy.antlr;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import modulecheck.reporting.logging.McLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroovyPluginsBlockParser_Factory implements Factory<GroovyPluginsBlockParser> {
  private final Provider<McLogger> loggerProvider;

  public GroovyPluginsBlockParser_Factory(Provider<McLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GroovyPluginsBlockParser get() {
    // The logger is fetched from its provider on each call instead of being cached at
    // construction, so the parser receives whatever the provider returns at that moment.
    return newInstance(loggerProvider.get());
  }

  public static GroovyPluginsBlockParser_Factory create(Provider<McLogger> loggerProvider) {
    return new GroovyPluginsBlockParser_Factory(loggerProvider);
  }

  public static GroovyPluginsBlockParser newInstance(McLogger logger) {
    return new GroovyPluginsBlockParser(logger);
  }
}

/*
 * Supplies KotlinPluginsBlockParser instances for Dagger from one logger provider. The constructor
 * and create only wrap the provider, and a parser is built each time get runs.
 */
package modulecheck.parsing.psi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import modulecheck.reporting.logging.McLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KotlinPluginsBlockParser_Factory implements Factory<KotlinPluginsBlockParser> {
  private final Provider<McLogger> loggerProvider;

  public KotlinPluginsBlockParser_Factory(Provider<McLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public KotlinPluginsBlockParser get() {
    return newInstance(loggerProvider.get());
  }

  public static KotlinPluginsBlockParser_Factory create(Provider<McLogger> loggerProvider) {
    return new KotlinPluginsBlockParser_Factory(loggerProvider);
  }

  /**
   * Called by get, and also callable directly when a logger is already at hand, which bypasses the
   * provider.
   */
  public static KotlinPluginsBlockParser newInstance(McLogger logger) {
    return new KotlinPluginsBlockParser(logger);
  }
}

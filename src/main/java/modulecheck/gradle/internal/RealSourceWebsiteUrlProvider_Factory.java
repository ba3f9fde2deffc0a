/*
 * Supplies RealSourceWebsiteUrlProvider with no dependencies; get() delegates to newInstance, so
 * each request constructs a new provider while all callers share one factory.
 */
package modulecheck.gradle.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RealSourceWebsiteUrlProvider_Factory implements Factory<RealSourceWebsiteUrlProvider> {
  @Override
  public RealSourceWebsiteUrlProvider get() {
    return newInstance();
  }

  public static RealSourceWebsiteUrlProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealSourceWebsiteUrlProvider newInstance() {
    return new RealSourceWebsiteUrlProvider();
  }

  /**
   * INSTANCE is initialized on the first create() call and then reused, because the JVM
   * initializes a nested class only once, even under concurrent access.
   */
  private static final class InstanceHolder {
    private static final RealSourceWebsiteUrlProvider_Factory INSTANCE = new RealSourceWebsiteUrlProvider_Factory();
  }
}

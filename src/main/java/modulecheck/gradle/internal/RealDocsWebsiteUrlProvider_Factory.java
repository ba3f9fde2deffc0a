/*
 * Supplies RealDocsWebsiteUrlProvider, which needs no dependencies; create() always returns one
 * shared factory, yet get() builds a new provider on each call.
 */
package modulecheck.gradle.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RealDocsWebsiteUrlProvider_Factory implements Factory<RealDocsWebsiteUrlProvider> {
  @Override
  public RealDocsWebsiteUrlProvider get() {
    return newInstance();
  }

  public static RealDocsWebsiteUrlProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealDocsWebsiteUrlProvider newInstance() {
    return new RealDocsWebsiteUrlProvider();
  }

  /**
   * Lazy holder: the shared factory is built the first time create() touches this class, and JVM
   * class initialization runs that only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final RealDocsWebsiteUrlProvider_Factory INSTANCE = new RealDocsWebsiteUrlProvider_Factory();
  }
}

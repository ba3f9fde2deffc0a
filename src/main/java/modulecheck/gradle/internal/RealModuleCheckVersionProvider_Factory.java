/*
 * Supplies RealModuleCheckVersionProvider, which takes no constructor arguments; every get() or
 * newInstance() call returns a new object even though the factory itself is shared.
 */
package modulecheck.gradle.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RealModuleCheckVersionProvider_Factory implements Factory<RealModuleCheckVersionProvider> {
  @Override
  public RealModuleCheckVersionProvider get() {
    return newInstance();
  }

  /**
   * Always returns the same factory, since the factory has no fields and one instance can serve
   * every caller.
   */
  public static RealModuleCheckVersionProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealModuleCheckVersionProvider newInstance() {
    return new RealModuleCheckVersionProvider();
  }

  /**
   * The JVM builds INSTANCE when create() first touches this nested class, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final RealModuleCheckVersionProvider_Factory INSTANCE = new RealModuleCheckVersionProvider_Factory();
  }
}

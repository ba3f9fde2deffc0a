/*
 * Supplies MultiRuleModuleCheckTask from two flags, autoCorrect and disableConfigCache. get()
 * reads both providers when it is called and passes the values to newInstance, which calls the
 * task constructor, so each call yields a new task.
 */
package modulecheck.gradle.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultiRuleModuleCheckTask_Factory implements Factory<MultiRuleModuleCheckTask> {
  private final Provider<Boolean> autoCorrectProvider;

  private final Provider<Boolean> disableConfigCacheProvider;

  public MultiRuleModuleCheckTask_Factory(Provider<Boolean> autoCorrectProvider,
      Provider<Boolean> disableConfigCacheProvider) {
    this.autoCorrectProvider = autoCorrectProvider;
    this.disableConfigCacheProvider = disableConfigCacheProvider;
  }

  @Override
  public MultiRuleModuleCheckTask get() {
    // Each Boolean is unboxed into a boolean parameter, so a provider that returns null throws a
    // NullPointerException here.
    return newInstance(autoCorrectProvider.get(), disableConfigCacheProvider.get());
  }

  public static MultiRuleModuleCheckTask_Factory create(Provider<Boolean> autoCorrectProvider,
      Provider<Boolean> disableConfigCacheProvider) {
    return new MultiRuleModuleCheckTask_Factory(autoCorrectProvider, disableConfigCacheProvider);
  }

  /**
   * Both parameters are booleans passed by position, so swapping them would still compile while
   * silently exchanging the two settings.
   */
  public static MultiRuleModuleCheckTask newInstance(boolean autoCorrect,
      boolean disableConfigCache) {
    return new MultiRuleModuleCheckTask(autoCorrect, disableConfigCache);
  }
}

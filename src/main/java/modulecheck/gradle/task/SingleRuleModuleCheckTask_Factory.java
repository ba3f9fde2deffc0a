/*
 * Supplies SingleRuleModuleCheckTask, built from a FindingName plus the autoCorrect and
 * disableConfigCache flags. The constructor stores three providers. They are read only when get()
 * runs, and newInstance then passes the values to the task constructor, giving a new task per
 * call.
 */
package modulecheck.gradle.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import modulecheck.finding.FindingName;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingleRuleModuleCheckTask_Factory implements Factory<SingleRuleModuleCheckTask> {
  private final Provider<FindingName> findingNameProvider;

  private final Provider<Boolean> autoCorrectProvider;

  private final Provider<Boolean> disableConfigCacheProvider;

  public SingleRuleModuleCheckTask_Factory(Provider<FindingName> findingNameProvider,
      Provider<Boolean> autoCorrectProvider, Provider<Boolean> disableConfigCacheProvider) {
    this.findingNameProvider = findingNameProvider;
    this.autoCorrectProvider = autoCorrectProvider;
    this.disableConfigCacheProvider = disableConfigCacheProvider;
  }

  @Override
  public SingleRuleModuleCheckTask get() {
    // Providers are called in argument order; a null from either Boolean provider fails with a
    // NullPointerException on unboxing, while a null FindingName reaches the constructor without
    // any check in this factory.
    return newInstance(findingNameProvider.get(), autoCorrectProvider.get(), disableConfigCacheProvider.get());
  }

  public static SingleRuleModuleCheckTask_Factory create(
      Provider<FindingName> findingNameProvider, Provider<Boolean> autoCorrectProvider,
      Provider<Boolean> disableConfigCacheProvider) {
    return new SingleRuleModuleCheckTask_Factory(findingNameProvider, autoCorrectProvider, disableConfigCacheProvider);
  }

  /**
   * The two boolean parameters share a type, so their positions must match the task constructor;
   * if they were swapped the code would still compile.
   */
  public static SingleRuleModuleCheckTask newInstance(FindingName findingName, boolean autoCorrect,
      boolean disableConfigCache) {
    return new SingleRuleModuleCheckTask(findingName, autoCorrect, disableConfigCache);
  }
}

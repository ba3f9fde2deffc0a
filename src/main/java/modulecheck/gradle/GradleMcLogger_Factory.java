/*
 * Supplies GradleMcLogger objects through Dagger's Factory interface: the stored provider is asked
 * for a Project only when get() runs, and newInstance passes that Project to the logger
 * constructor, so every get() call yields a new logger.
 */
package modulecheck.gradle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.gradle.api.Project;

@ScopeMetadata
@QualifierMetadata("modulecheck.dagger.RootGradleProject")
@DaggerGenerated
public final class GradleMcLogger_Factory implements Factory<GradleMcLogger> {
  private final Provider<Project> projectProvider;

  public GradleMcLogger_Factory(Provider<Project> projectProvider) {
    this.projectProvider = projectProvider;
  }

  @Override
  public GradleMcLogger get() {
    return newInstance(projectProvider.get());
  }

  public static GradleMcLogger_Factory create(Provider<Project> projectProvider) {
    return new GradleMcLogger_Factory(projectProvider);
  }

  public static GradleMcLogger newInstance(Project project) {
    return new GradleMcLogger(project);
  }
}

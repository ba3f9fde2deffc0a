/*
 * Lists the path of every project in the build, root included, starting from the root of the
 * injected project.
 */
package modulecheck.parsing.gradle.model.impl

import javax.inject.Inject
import modulecheck.dagger.RootGradleProject
import modulecheck.parsing.gradle.model.AllProjectPathsProvider
import org.gradle.api.Project

class RealAllProjectPathsProvider @Inject constructor(@RootGradleProject private val project: Project) : AllProjectPathsProvider {
  override fun getAllPaths(): List<String> = project.rootProject.allprojects.map { it.path }
}

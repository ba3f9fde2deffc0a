/*
 * Routes the tool's logging to the root Gradle project's logger. Reports go at lifecycle level, so
 * they show in default output; warnings go at warn and details at info.
 */
package modulecheck.gradle

import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import modulecheck.dagger.AppScope
import modulecheck.dagger.RootGradleProject
import modulecheck.reporting.logging.McLogger
import org.gradle.api.Project

@ContributesBinding(AppScope::class)
class GradleMcLogger @Inject constructor(@RootGradleProject project: Project) : McLogger {
  private val logger = project.logger
  override fun printReport(report: String) = logger.lifecycle(report)
  override fun warning(message: String) = logger.warn(message)
  override fun info(message: String) = logger.info(message)
}

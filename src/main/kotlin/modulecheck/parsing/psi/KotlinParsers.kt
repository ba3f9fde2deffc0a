/*
 * Gives the same three shared parsers Kotlin-DSL-specific injectable types, which the wiring picks
 * for .kts build files. The subclasses only pass their injected dependencies through.
 */
package modulecheck.parsing.psi

import javax.inject.Inject
import modulecheck.model.dependency.ProjectDependency
import modulecheck.parsing.gradle.dsl.AndroidGradleParser
import modulecheck.parsing.gradle.dsl.DependenciesBlockParser
import modulecheck.parsing.gradle.dsl.PluginsBlockParser
import modulecheck.reporting.logging.McLogger

class KotlinDependenciesBlockParser @Inject constructor(logger: McLogger, projectDependency: ProjectDependency.Factory) :
  DependenciesBlockParser(logger, projectDependency)

class KotlinPluginsBlockParser @Inject constructor(logger: McLogger) : PluginsBlockParser(logger)

class KotlinAndroidGradleParser @Inject constructor() : AndroidGradleParser()

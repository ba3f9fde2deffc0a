/*
 * Gives the shared dependencies, plugins and Android settings parsers Groovy-specific injectable
 * types, so the wiring can request the Groovy variant of each. The subclasses add no behaviour of
 * their own.
 */
package modulecheck.parsing.groovy.antlr

import javax.inject.Inject
import modulecheck.model.dependency.ProjectDependency
import modulecheck.parsing.gradle.dsl.AndroidGradleParser
import modulecheck.parsing.gradle.dsl.DependenciesBlockParser
import modulecheck.parsing.gradle.dsl.PluginsBlockParser
import modulecheck.reporting.logging.McLogger

class GroovyDependenciesBlockParser @Inject constructor(logger: McLogger, projectDependency: ProjectDependency.Factory) :
  DependenciesBlockParser(logger, projectDependency)

class GroovyPluginsBlockParser @Inject constructor(logger: McLogger) : PluginsBlockParser(logger)

class GroovyAndroidGradleParser @Inject constructor() : AndroidGradleParser()

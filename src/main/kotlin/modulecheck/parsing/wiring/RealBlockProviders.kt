/*
 * Connects a build file to a parser for each of three views: dependencies blocks, plugins block
 * and Android settings. Each factory picks a parser once, in create, from the file's extension.
 * The provider it returns reads and parses the file on every get, so a second get after the file
 * is rewritten sees the new text. A build file that does not exist is parsed as empty text instead
 * of failing.
 */
package modulecheck.parsing.wiring

import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import modulecheck.parsing.gradle.dsl.AndroidGradleParser
import modulecheck.parsing.gradle.dsl.AndroidGradleSettingsProvider
import modulecheck.parsing.gradle.dsl.DependenciesBlockParser
import modulecheck.parsing.gradle.dsl.DependenciesBlocksProvider
import modulecheck.parsing.gradle.dsl.PluginsBlockParser
import modulecheck.parsing.gradle.dsl.PluginsBlockProvider
import modulecheck.parsing.groovy.antlr.GroovyAndroidGradleParser
import modulecheck.parsing.groovy.antlr.GroovyDependenciesBlockParser
import modulecheck.parsing.groovy.antlr.GroovyPluginsBlockParser
import modulecheck.parsing.psi.KotlinAndroidGradleParser
import modulecheck.parsing.psi.KotlinDependenciesBlockParser
import modulecheck.parsing.psi.KotlinPluginsBlockParser

/** The Kotlin DSL parser for `*.kts` files, the Groovy one for the rest. */
private fun <T> File.pick(groovy: Provider<out T>, kotlin: Provider<out T>): T = if (extension == "kts") kotlin.get() else groovy.get()

class RealDependenciesBlocksProvider(private val parser: DependenciesBlockParser, private val buildFile: File) : DependenciesBlocksProvider {
  override fun get() = parser.parse(buildFile.text())

  class Factory @Inject constructor(
    private val groovy: Provider<GroovyDependenciesBlockParser>,
    private val kotlin: Provider<KotlinDependenciesBlockParser>
  ) : DependenciesBlocksProvider.Factory {
    // Provider.get runs here, once per created provider, so all later get calls on that provider
    // reuse the parser stored in its field.
    override fun create(buildFile: File) = RealDependenciesBlocksProvider(buildFile.pick(groovy, kotlin), buildFile)
  }
}

class RealPluginsBlockProvider(private val parser: PluginsBlockParser, private val buildFile: File) : PluginsBlockProvider {
  override fun get() = parser.parse(buildFile.text())

  class Factory @Inject constructor(
    private val groovy: Provider<GroovyPluginsBlockParser>,
    private val kotlin: Provider<KotlinPluginsBlockParser>
  ) : PluginsBlockProvider.Factory {
    override fun create(buildFile: File) = RealPluginsBlockProvider(buildFile.pick(groovy, kotlin), buildFile)
  }
}

class RealAndroidGradleSettingsProvider(private val parser: AndroidGradleParser, private val buildFile: File) : AndroidGradleSettingsProvider {
  override fun get() = parser.parse(buildFile.text())

  class Factory @Inject constructor(
    private val groovy: Provider<GroovyAndroidGradleParser>,
    private val kotlin: Provider<KotlinAndroidGradleParser>
  ) : AndroidGradleSettingsProvider.Factory {
    override fun create(buildFile: File) = RealAndroidGradleSettingsProvider(buildFile.pick(groovy, kotlin), buildFile)
  }
}

/**
 * A missing file reads as empty text, so the parser receives nothing to parse instead of the read
 * throwing.
 */
private fun File.text() = if (exists()) readText() else ""

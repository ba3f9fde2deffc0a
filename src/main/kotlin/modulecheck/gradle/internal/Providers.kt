/*
 * Reads a build.properties resource from the classpath once, lazily, and exposes its version and
 * url entries through three providers. If the resource is missing, the properties stay empty, so
 * the version reads unknown and both URLs use the empty default.
 */
package modulecheck.gradle.internal

import com.squareup.anvil.annotations.ContributesBinding
import java.util.Properties
import javax.inject.Inject
import modulecheck.dagger.AppScope
import modulecheck.dagger.DocsWebsiteUrlProvider
import modulecheck.dagger.ModuleCheckVersionProvider
import modulecheck.dagger.SourceWebsiteUrlProvider

/** Values the build writes into `modulecheck/build.properties`. */
private val buildProperties by lazy {
  // use closes the stream after load, and a null stream skips loading entirely.
  Properties().apply { RealModuleCheckVersionProvider::class.java.getResourceAsStream("/modulecheck/build.properties")?.use(::load) }
}

@ContributesBinding(AppScope::class)
class RealModuleCheckVersionProvider @Inject constructor() : ModuleCheckVersionProvider {
  override fun get(): String = buildProperties.getProperty("version", "unknown")
}

@ContributesBinding(AppScope::class)
class RealSourceWebsiteUrlProvider @Inject constructor() : SourceWebsiteUrlProvider {
  override fun get(): String = buildProperties.getProperty("url", "")
}

@ContributesBinding(AppScope::class)
class RealDocsWebsiteUrlProvider @Inject constructor() : DocsWebsiteUrlProvider {
  /**
   * Appends docs/ to the url value, so with no url this returns just docs/.
   */
  override fun get(): String = buildProperties.getProperty("url", "") + "docs/"
}

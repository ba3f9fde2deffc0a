/*
 * Declares the Dagger scope key, the qualifier for the root Gradle project, and string providers
 * for the version and URLs. It also has a module that creates the coroutine dispatcher provider.
 */
package modulecheck.dagger

import dagger.Module
import dagger.Provides
import dispatch.core.DispatcherProvider
import javax.inject.Qualifier

/**
 * The private constructor means this is only ever used as a scope key and never instantiated.
 */
abstract class AppScope private constructor()

@Qualifier
annotation class RootGradleProject

interface DocsWebsiteUrlProvider { fun get(): String }

interface SourceWebsiteUrlProvider { fun get(): String }

interface ModuleCheckVersionProvider { fun get(): String }

@Module
object CoroutineScopeModule {
  @Provides
  fun provideDispatcherProvider(): DispatcherProvider = DispatcherProvider()
}

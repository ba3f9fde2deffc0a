/*
 * Records RealDocsWebsiteUrlProvider as bound in AppScope: one constant holds the implementation's
 * class reference and the other the scope it belongs to.
 */
@file:JvmName("RealDocsWebsiteUrlProviderKt")

package anvil.hint.binding.modulecheck.gradle.internal

import kotlin.reflect.KClass
import modulecheck.dagger.AppScope
import modulecheck.gradle.internal.RealDocsWebsiteUrlProvider

public val modulecheck_gradle_internal_RealDocsWebsiteUrlProvider_reference: KClass<RealDocsWebsiteUrlProvider> = RealDocsWebsiteUrlProvider::class

public val modulecheck_gradle_internal_RealDocsWebsiteUrlProvider_scope0: KClass<AppScope> = AppScope::class

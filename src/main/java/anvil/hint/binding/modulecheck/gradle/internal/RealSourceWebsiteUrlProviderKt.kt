/*
 * Records RealSourceWebsiteUrlProvider as bound in AppScope: one constant holds the
 * implementation's class reference and the other holds the scope it is contributed to.
 */
@file:JvmName("RealSourceWebsiteUrlProviderKt")

package anvil.hint.binding.modulecheck.gradle.internal

import kotlin.reflect.KClass
import modulecheck.dagger.AppScope
import modulecheck.gradle.internal.RealSourceWebsiteUrlProvider

public val modulecheck_gradle_internal_RealSourceWebsiteUrlProvider_reference: KClass<RealSourceWebsiteUrlProvider> = RealSourceWebsiteUrlProvider::class

public val modulecheck_gradle_internal_RealSourceWebsiteUrlProvider_scope0: KClass<AppScope> = AppScope::class

/*
 * Records RealModuleCheckVersionProvider as bound in AppScope: one constant holds the
 * implementation's class reference and the other holds the scope it is contributed to.
 */
@file:JvmName("RealModuleCheckVersionProviderKt")

package anvil.hint.binding.modulecheck.gradle.internal

import kotlin.reflect.KClass
import modulecheck.dagger.AppScope
import modulecheck.gradle.internal.RealModuleCheckVersionProvider

public val modulecheck_gradle_internal_RealModuleCheckVersionProvider_reference: KClass<RealModuleCheckVersionProvider> = RealModuleCheckVersionProvider::class

public val modulecheck_gradle_internal_RealModuleCheckVersionProvider_scope0: KClass<AppScope> = AppScope::class

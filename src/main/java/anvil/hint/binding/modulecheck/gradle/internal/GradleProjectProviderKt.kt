/*
 * Publishes GradleProjectProvider's class together with AppScope as top-level constants, so code
 * scanning this package for AppScope contributions can find the binding.
 */
@file:JvmName("GradleProjectProviderKt")

package anvil.hint.binding.modulecheck.gradle.internal

import kotlin.reflect.KClass
import modulecheck.dagger.AppScope
import modulecheck.gradle.internal.GradleProjectProvider

public val modulecheck_gradle_internal_GradleProjectProvider_reference: KClass<GradleProjectProvider> = GradleProjectProvider::class

public val modulecheck_gradle_internal_GradleProjectProvider_scope0: KClass<AppScope> = AppScope::class

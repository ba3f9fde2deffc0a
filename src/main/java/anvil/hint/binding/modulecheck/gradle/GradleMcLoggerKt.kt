/*
 * Pairs the GradleMcLogger class with AppScope in two public class-reference constants, marking it
 * as contributed to that scope.
 */
@file:JvmName("GradleMcLoggerKt")

package anvil.hint.binding.modulecheck.gradle

import kotlin.reflect.KClass
import modulecheck.dagger.AppScope
import modulecheck.gradle.GradleMcLogger

public val modulecheck_gradle_GradleMcLogger_reference: KClass<GradleMcLogger> = GradleMcLogger::class

public val modulecheck_gradle_GradleMcLogger_scope0: KClass<AppScope> = AppScope::class

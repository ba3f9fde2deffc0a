/*
 * Creates dependency models and attaches the first code-generator binding whose generator
 * coordinate equals the dependency's identity. A project path is resolved first, so a type-safe
 * accessor and a plain path are compared the same way.
 */
package modulecheck.model.dependency.impl

import javax.inject.Inject
import modulecheck.config.CodeGeneratorBinding
import modulecheck.model.dependency.ExternalDependency
import modulecheck.model.dependency.ProjectDependency
import modulecheck.parsing.gradle.model.TypeSafeProjectPathResolver

class RealConfiguredProjectDependencyFactory @Inject constructor(
  private val typeSafeProjectPathResolver: TypeSafeProjectPathResolver,
  private val codeGeneratorBindings: @JvmSuppressWildcards List<CodeGeneratorBinding>
) : ProjectDependency.Factory {
  override fun create(configurationName: String, path: String, isTestFixture: Boolean): ProjectDependency {
    val resolved = typeSafeProjectPathResolver.resolve(path)
    // Matching uses the resolved path, so a binding names a project generator by its project path.
    return ProjectDependency(configurationName, resolved, isTestFixture, codeGeneratorBindings.firstOrNull { it.generator == resolved })
  }
}

class RealExternalDependencyFactory @Inject constructor(
  private val codeGeneratorBindings: @JvmSuppressWildcards List<CodeGeneratorBinding>
) : ExternalDependency.Factory {
  /**
   * Example: group androidx.room and module room-compiler give androidx.room:room-compiler, which
   * matches the built-in Room binding.
   */
  override fun create(configurationName: String, group: String?, moduleName: String, version: String?) =
    ExternalDependency(configurationName, group, moduleName, version, codeGeneratorBindings.firstOrNull { it.generator == "$group:$moduleName" })
}

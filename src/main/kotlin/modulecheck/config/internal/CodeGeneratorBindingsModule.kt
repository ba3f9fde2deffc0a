/*
 * Supplies the Dagger graph with the list of known code generators: a fixed set of built-in
 * bindings followed by any the settings add. The dependency factories search this list by
 * generator coordinate and take the first match.
 */
package modulecheck.config.internal

import dagger.Module
import dagger.Provides
import modulecheck.config.CodeGeneratorBinding
import modulecheck.config.ModuleCheckSettings

@Module
object CodeGeneratorBindingsModule {
  /**
   * Each entry maps a generator's group:name coordinate to the annotation names it handles.
   */
  private val defaults = listOf(
    CodeGeneratorBinding(
      "Dagger", "com.google.dagger:dagger-compiler",
      listOf("javax.inject.Inject", "dagger.Binds", "dagger.Module", "dagger.Provides", "dagger.Component",
        "dagger.Subcomponent", "dagger.assisted.AssistedInject", "dagger.assisted.AssistedFactory")
    ),
    CodeGeneratorBinding("Room", "androidx.room:room-compiler", listOf("androidx.room.Database", "androidx.room.Dao", "androidx.room.Entity")),
    CodeGeneratorBinding("Moshi", "com.squareup.moshi:moshi-kotlin-codegen", listOf("com.squareup.moshi.JsonClass")),
    CodeGeneratorBinding("AutoService", "com.google.auto.service:auto-service", listOf("com.google.auto.service.AutoService"))
  )

  /**
   * The built-ins come first, so a user entry that reuses a built-in coordinate is never the one
   * returned by a first-match search.
   */
  @Provides
  fun provideCodeGeneratorBindings(settings: ModuleCheckSettings): List<CodeGeneratorBinding> =
    defaults + settings.additionalCodeGenerators
}

/*
 * Detects whether a project is an Android one and, from its android extension, builds its Android
 * platform description. That description holds the source sets, configuration names, namespace,
 * whether it is a library, and the view binding and Android resources switches.
 */
package modulecheck.gradle.platforms.android

import com.android.build.gradle.BaseExtension
import com.android.build.gradle.LibraryExtension
import javax.inject.Inject
import modulecheck.gradle.platforms.ConfigurationsFactory
import modulecheck.gradle.platforms.SourceSetsFactory
import modulecheck.project.AndroidPlatformPlugin
import org.gradle.api.Project

/** Whether the Android Gradle Plugin is on the classpath, and applied to a project. */
class AgpApiAccess @Inject constructor() {
  /**
   * Checked once per instance by loading the class by name; a failed load means AGP is absent.
   */
  private val agpOnClasspath by lazy { runCatching { Class.forName("com.android.build.gradle.BaseExtension") }.isSuccess }

  /**
   * When AGP is absent, && short-circuits before the BaseExtension type check runs.
   */
  fun isAndroid(project: Project) = agpOnClasspath && project.extensions.findByName("android") is BaseExtension

  /**
   * Precondition: isAndroid returned true for this project; otherwise getByName or the cast
   * throws.
   */
  fun androidExtension(project: Project) = project.extensions.getByName("android") as BaseExtension
}

fun interface AndroidPlatformPluginFactory {
  fun create(project: Project): AndroidPlatformPlugin
}

class RealAndroidPlatformPluginFactory @Inject constructor(
  private val agpApiAccess: AgpApiAccess,
  private val configurationsFactory: ConfigurationsFactory,
  private val sourceSetsFactory: SourceSetsFactory
) : AndroidPlatformPluginFactory {
  override fun create(project: Project): AndroidPlatformPlugin {
    val android = agpApiAccess.androidExtension(project)
    // A null namespace becomes empty, and an unset viewBinding counts as off. androidResources is
    // read only for libraries; it counts as on when unset and for applications.
    return AndroidPlatformPlugin(
      sourceSetsFactory.create(project),
      configurationsFactory.create(project),
      android.namespace ?: "",
      isLibrary = android is LibraryExtension,
      viewBinding = android.buildFeatures.viewBinding ?: false,
      androidResources = (android as? LibraryExtension)?.buildFeatures?.androidResources ?: true
    )
  }
}

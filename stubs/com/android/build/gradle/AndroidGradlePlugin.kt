// Stand-in for the Android Gradle Plugin (not served here), for tests only and kept out of the plugin jar:
// plugins `com.android.library` and `com.android.application` create the `android` extension, under AGP's own
// class names with only the members this project reads, and the configurations an Android project declares into.
package com.android.build.gradle

import java.io.File
import javax.inject.Inject
import org.gradle.api.Action
import org.gradle.api.NamedDomainObjectContainer
import org.gradle.api.Plugin
import org.gradle.api.Project

open class BuildFeatures {
  var viewBinding: Boolean? = null
}

open class LibraryBuildFeatures : BuildFeatures() {
  var androidResources: Boolean? = null
}

open class AndroidSourceDirectorySet(val srcDirs: MutableSet<File>)

open class AndroidSourceSet @Inject constructor(val name: String, project: Project) {
  val java = AndroidSourceDirectorySet(mutableSetOf(project.file("src/$name/java")))
  val res = AndroidSourceDirectorySet(mutableSetOf(project.file("src/$name/res")))
}

abstract class BaseExtension(project: Project) {
  var namespace: String? = null
  abstract val buildFeatures: BuildFeatures
  val sourceSets: NamedDomainObjectContainer<AndroidSourceSet> =
    project.objects.domainObjectContainer(AndroidSourceSet::class.java) { project.objects.newInstance(AndroidSourceSet::class.java, it, project) }

  fun sourceSets(action: Action<NamedDomainObjectContainer<AndroidSourceSet>>) = action.execute(sourceSets)
}

open class LibraryExtension @Inject constructor(project: Project) : BaseExtension(project) {
  override val buildFeatures = LibraryBuildFeatures()
  fun buildFeatures(action: Action<LibraryBuildFeatures>) = action.execute(buildFeatures)
}

open class AppExtension @Inject constructor(project: Project) : BaseExtension(project) {
  override val buildFeatures = BuildFeatures()
  fun buildFeatures(action: Action<BuildFeatures>) = action.execute(buildFeatures)
}

abstract class AndroidBasePlugin(private val type: Class<out BaseExtension>) : Plugin<Project> {
  override fun apply(project: Project) {
    // Registers only main, test and androidTest, while the real Android Gradle Plugin also creates
    // source sets for build types, such as debug and release.
    project.extensions.create("android", type, project).sourceSets.apply { listOf("main", "test", "androidTest").forEach { register(it) } }
    listOf("", "test", "androidTest").forEach { prefix ->
      listOf("api", "implementation", "compileOnly", "runtimeOnly").forEach {
        // Only these twelve configurations exist here; the real plugin also creates per-build-type
        // ones such as debugImplementation.
        project.configurations.maybeCreate(if (prefix.isEmpty()) it else prefix + it.replaceFirstChar(Char::uppercase))
      }
    }
  }
}

class LibraryPlugin : AndroidBasePlugin(LibraryExtension::class.java)

class AppPlugin : AndroidBasePlugin(AppExtension::class.java)

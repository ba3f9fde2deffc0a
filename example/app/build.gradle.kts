plugins {
  kotlin("jvm")
  application
}

dependencies {
  implementation(project(":lib"))
  implementation(project(":util"))
  implementation(project(":core"))
}

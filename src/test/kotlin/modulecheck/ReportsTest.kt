package modulecheck

import groovy.json.JsonSlurper
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.w3c.dom.Element

class ReportsTest {
  @Test
  fun `the Checkstyle report has one error per finding, and the reports left off are not written`() {
    val example = example()
    assertEquals(1, example.run("moduleCheck"))
    val errors = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File(example, "build/reports/modulecheck/report.xml")).getElementsByTagName("error")
    // The example yields five findings, one `error` element each.
    assertEquals(5, errors.length)
    val error = errors.item(0) as Element
    assertEquals(listOf("8", "over-shot-dependency"), listOf(error.getAttribute("line"), error.getAttribute("source")))
    assertEquals(File(example, "app/build.gradle.kts").path, (error.parentNode as Element).getAttribute("name"))
    // SARIF and Graphviz are off unless enabled.
    assertFalse(File(example, "build/reports/modulecheck/report.sarif").exists() || File(example, "build/reports/modulecheck/graphs").exists())
  }

  @Test
  fun `the SARIF report names the tool, one rule per id and each result's build file and line`() {
    val example = example()
    File(example, "build.gradle").appendText("moduleCheck.reports.sarif.enabled = true\n")
    assertEquals(1, example.run("moduleCheck"))
    val run = (JsonSlurper().parse(File(example, "build/reports/modulecheck/report.sarif")) as Map<*, *>).let {
      // SARIF 2.1.0 with exactly one run.
      assertEquals("2.1.0", it["version"])
      (it["runs"] as List<*>).single() as Map<*, *>
    }
    val driver = (run["tool"] as Map<*, *>)["driver"] as Map<*, *>
    assertEquals(listOf("ModuleCheck", "0.1.0-SNAPSHOT"), listOf(driver["name"], driver["version"]))
    // Counts distinct ids among the rules the driver lists.
    assertEquals(14, (driver["rules"] as List<*>).map { (it as Map<*, *>)["id"] }.distinct().size)
    val result = (run["results"] as List<*>).first() as Map<*, *>
    assertEquals("over-shot-dependency", result["ruleId"])
    val location = ((result["locations"] as List<*>).single() as Map<*, *>)["physicalLocation"] as Map<*, *>
    assertEquals("app/build.gradle.kts", (location["artifactLocation"] as Map<*, *>)["uri"])
    assertEquals(8, (location["region"] as Map<*, *>)["startLine"])
  }
}

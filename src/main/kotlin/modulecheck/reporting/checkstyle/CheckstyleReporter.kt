package modulecheck.reporting.checkstyle

import javax.inject.Inject
import modulecheck.finding.FindingResult
import modulecheck.reporting.problems
import modulecheck.reporting.xmlEscaped

class CheckstyleReporter @Inject constructor() {
  fun createXml(results: List<FindingResult>): String = buildString {
    appendLine("""<?xml version="1.0" encoding="UTF-8"?>""")
    appendLine("""<checkstyle version="4.3">""")
    results.problems.groupBy { it.finding.project.buildFile }.forEach { (file, found) ->
      appendLine("""  <file name="${file.path.xmlEscaped()}">""")
      found.forEach {
        val f = it.finding
        // For example, dependency ':core' with message M that was fixed gives ':core: M (fixed)'.
        // With no dependency there is no prefix.
        val message = (if (f.dependency.isEmpty()) "" else "${f.dependency}: ") + f.message + if (it.fixed) " (fixed)" else ""
        appendLine(
          """    <error line="${f.declaration?.line ?: 1}" column="0" severity="${if (it.fixed) "info" else "error"}" """ +
            """message="${message.xmlEscaped()}" source="${f.findingName.id}" />"""
        )
      }
      appendLine("  </file>")
    }
    appendLine("</checkstyle>")
  }
}

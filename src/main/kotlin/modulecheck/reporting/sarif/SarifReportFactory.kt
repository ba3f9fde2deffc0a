/*
 * Renders problems as a single-run SARIF log in JSON, built with string templates. The log carries
 * the tool's version and site, the given rules, and one result per problem.
 */
package modulecheck.reporting.sarif

import javax.inject.Inject
import modulecheck.finding.FindingResult
import modulecheck.gradle.internal.RealModuleCheckVersionProvider
import modulecheck.gradle.internal.RealSourceWebsiteUrlProvider
import modulecheck.project.ProjectRoot
import modulecheck.reporting.jsonEscaped
import modulecheck.reporting.problems
import modulecheck.rule.ModuleCheckRule

/** A SARIF 2.1.0 log: one rule per rule id, one result per problem, located in its build file relative to the root. */
class SarifReportFactory @Inject constructor(
  private val websiteUrlProvider: RealSourceWebsiteUrlProvider,
  private val moduleCheckVersionProvider: RealModuleCheckVersionProvider,
  private val projectRoot: ProjectRoot
) {
  fun create(results: List<FindingResult>, rules: List<ModuleCheckRule<*>>): String {
    val ruleJson = rules.joinToString(",") {
      """{"id":"${it.name.id}","name":"${it.name.title}","shortDescription":{"text":"${it.description.jsonEscaped()}"}}"""
    }
    // Fixed problems get level note and others get error. The message starts with the dependency,
    // or with the project path when there is none. The start line falls back to 1.
    val resultJson = results.problems.joinToString(",") {
      val f = it.finding
      // The uri is relative to the project root and uses '/' on every OS, e.g.
      // lib/build.gradle.kts.
      val uri = f.project.buildFile.relativeTo(projectRoot.dir).invariantSeparatorsPath
      """{"ruleId":"${f.findingName.id}","level":"${if (it.fixed) "note" else "error"}",""" +
        """"message":{"text":"${(f.dependency.ifEmpty { f.project.path } + ": " + f.message).jsonEscaped()}"},""" +
        """"locations":[{"physicalLocation":{"artifactLocation":{"uri":"${uri.jsonEscaped()}"},"region":{"startLine":${f.declaration?.line ?: 1}}}}]}"""
    }
    // ${'$'} puts a literal '$' into the raw string to form the $schema key, and the log ends with
    // a newline.
    return """{"${'$'}schema":"https://json.schemastore.org/sarif-2.1.0.json","version":"2.1.0","runs":[{"tool":{"driver":{""" +
      """"name":"ModuleCheck","version":"${moduleCheckVersionProvider.get().jsonEscaped()}",""" +
      """"informationUri":"${websiteUrlProvider.get().jsonEscaped()}","rules":[$ruleJson]}},"results":[$resultJson]}]}""" + "\n"
  }
}

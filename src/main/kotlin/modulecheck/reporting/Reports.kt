/*
 * Shared helpers for the report writers: text escaping, and result lists narrowed to problems or
 * depth findings.
 */
package modulecheck.reporting

import modulecheck.finding.DepthFinding
import modulecheck.finding.FindingResult

/**
 * '&' is replaced first so the '&' of each entity added afterwards is not escaped again.
 */
fun String.xmlEscaped() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

fun String.jsonEscaped() = buildString {
  this@jsonEscaped.forEach { c -> if (c == '"' || c == '\\') append('\\').append(c) else if (c < ' ') append("\\u%04x".format(c.code)) else append(c) }
}

/** The problems among [this], in project order. */
val List<FindingResult>.problems get() = filter { it.finding.isProblem }

val List<FindingResult>.depths get() = map { it.finding }.filterIsInstance<DepthFinding>()

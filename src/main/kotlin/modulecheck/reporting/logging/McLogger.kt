/*
 * The output channel for the finished report text, warnings and info messages.
 */
package modulecheck.reporting.logging

interface McLogger {
  fun printReport(report: String)
  fun warning(message: String)
  fun info(message: String)
}

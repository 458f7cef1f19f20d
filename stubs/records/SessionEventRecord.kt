// Stands for Crashlytics' non-fatal event record, built in SwitchRunnable kind 1.
package records

class SessionEventRecord(val sessionId: String, val timestampSeconds: Long, val attributes: Map<String, String>)

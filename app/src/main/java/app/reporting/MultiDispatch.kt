/*
 * Routes calls from ten callback interfaces through one class, and the constructor's kind number
 * picks the branch inside each method that switches on it. Several methods, such as filter,
 * shouldPause, onReportEnqueued and get, ignore kind entirely, so one instance answers every
 * interface at once. The caller must pick a kind that matches the interface it calls through.
 * Casts inside the branches assume the argument type that kind expects and throw
 * ClassCastException for anything else.
 */
package app.reporting

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.ShouldPauseCallback
import androidx.compose.ui.geometry.Rect
import app.compat.ColorSpaces
import app.compat.DoubleFunction
import app.compat.Rgb
import app.compat.LayoutNodeSubcompositionsState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import allocation.ObjectSupplier
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.ComponentLookup
import logging.CrashLogger
import persistence.DatabaseFunction
import priorities.PriorityMapper
import providers.ValueProvider
import reports.CrashReport
import serialization.ReportSerializer
import sessionevents.SessionEvent
import sessionevents.SessionEventEncoder
import sessionevents.SessionEventType
import tasks.PendingTask
import tasks.TaskResultHandler
import transformers.PayloadTransformer
import v4.TransportEventBuilder
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import kotlin.text.Charsets

/**
 * Implements several callback interfaces; [kind] selects the behaviour each one uses.
 */
public class MultiDispatch(public val kind: Int) : TaskResultHandler, DoubleFunction, ShouldPauseCallback,
  TextInclusionStrategy, VisualTransformation, PayloadTransformer, ComponentCreator, DatabaseFunction,
  ValueProvider, ObjectSupplier {
  /**
   * Discards its first argument; only kind reaches the instance.
   */
  public constructor(ignored: Any?, kind: Int) : this(kind)

  /**
   * Passes text through VisualTransformation.None for every kind, so it is shown unchanged with a
   * one-to-one offset mapping.
   */
  override fun filter(text: AnnotatedString): TransformedText = VisualTransformation.None.filter(text)

  /**
   * Kinds 9 and 10 each pick their own rule; every other kind falls back to ContainsAll.
   */
  override fun isIncluded(childBounds: Rect, containerBounds: Rect): Boolean = when (this.kind) {
    9 -> TextInclusionStrategy.ContainsCenter.isIncluded(childBounds, containerBounds)
    10 -> TextInclusionStrategy.AnyOverlap.isIncluded(childBounds, containerBounds)
    else -> TextInclusionStrategy.ContainsAll.isIncluded(childBounds, containerBounds)
  }

  /**
   * Kinds 1 to 6 each pick a different ColorSpaces member, and every other kind, including 0, goes
   * to Rgb.f; the argument is passed straight through and the result returned as is.
   */
  public override fun invoke(component1: Double): Double = when (this.kind) {
    1 -> ColorSpaces.a(component1)
    2 -> ColorSpaces.e(component1)
    3 -> ColorSpaces.f(component1)
    4 -> ColorSpaces.c(component1)
    5 -> ColorSpaces.b(component1)
    6 -> ColorSpaces.d(component1)
    else -> Rgb.f(component1)
  }

  /**
   * Delegates to LayoutNodeSubcompositionsState.a without consulting kind.
   */
  override fun shouldPause(): Boolean = LayoutNodeSubcompositionsState.a()

  /**
   * Kind 17 uses FirebaseSessionsRegistrar.b and all other kinds use a, both with the same
   * container.
   */
  public override fun extract(container: ComponentLookup): Any? = when (this.kind) {
    17 -> FirebaseSessionsRegistrar.b(container)
    else -> FirebaseSessionsRegistrar.a(container)
  }

  /**
   * Returns true only when the task succeeded. The result is then cast to
   * CrashlyticsReportWithSessionId, which throws ClassCastException for any other type.
   */
  public override fun onReportEnqueued(task: PendingTask): Boolean {
    val report: CrashlyticsReportWithSessionId?
    var result = true
    if (task.isSuccessful()) {
      report = task.getResult() as CrashlyticsReportWithSessionId
      val logger = CrashLogger.DEFAULT
      logger.debug("Crashlytics report successfully enqueued to DataTransport: " +
          report.reportId)

      val reportFile = report.file
      // A failed delete only logs a warning. The method still returns true because the report
      // itself was enqueued, and the file stays on disk.
      if (reportFile.delete()) {
        logger.debug("Deleted report file: " + reportFile.path)
      } else {
        logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
      }
      return result
    } else {
      // On failure the task's exception is attached to the warning and false is returned, leaving
      // the report file untouched.
      Log.w("FirebaseCrashlytics",
          "Crashlytics report could not be enqueued to DataTransport", task.getException())
      result = false
    }
    return result
  }

  /**
   * Kinds 15 and 19 have their own branches, and every other kind treats the argument as a
   * CrashReport.
   */
  override fun apply(report: Any?): Any? = when (this.kind) {
    15 -> {
      report as SessionEvent
      // Encodes the event to a string, logs the event type, then returns the UTF-8 bytes of that
      // string.
      val str = SessionEventEncoder.DEFAULT.encode(report)
      val sessionEventType = SessionEventType.SESSION_START
      Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
      str.toByteArray(Charsets.UTF_8)
    }
    19 -> {
      val db = report as SQLiteDatabase
      // The join keeps only transport contexts that have at least one row in events. Distinct
      // collapses a context with many events to one row, and no matching rows give an empty list.
      val cursor = db.rawQuery(
          "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
          arrayOf<String>())
      val list = arrayListOf<Any?>()
      try {
        while (cursor.moveToNext()) {
          val holder = TransportEventBuilder.newBuilder()
          holder.setName(cursor.getString(1))
          // Column 2 holds the stored priority number, which PriorityMapper turns back into a
          // priority.
          holder.third = PriorityMapper.fromValue(cursor.getInt(2))
          val anExtras = cursor.getString(3)
          // Extras are stored as Base64 text; a null column stays null instead of becoming an
          // empty array.
          holder.second = if (anExtras == null) null else Base64.decode(anExtras, 0)
          list.add(holder.build())
        }
      } finally {
        // Closing in finally releases the cursor even when decoding or building a row throws.
        cursor.close()
      }
      list
    }
    else -> {
            report as CrashReport
            val str = ReportSerializer.DEFAULT.serialize(report)
            // Same output form as kind 15: serialize to a string, then return its UTF-8 bytes.
            str.toByteArray(Charset.forName("UTF-8"))
    }
  }

  /**
   * Throws IllegalStateException on every call, whatever kind is.
   */
  public override fun get(): Any? {
      throw IllegalStateException()
  }

  /**
   * Each call returns a new, empty container: a list for kind 28 and a ConcurrentHashMap for every
   * other kind.
   */
  override fun createInstance(): Any? = when (this.kind) {
    28 -> arrayListOf<Any?>()
    else -> ConcurrentHashMap<Any, Any>()
  }
}

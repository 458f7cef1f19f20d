package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The session log's date format: a session's start, to the second.
 */
object DateFormats {
    val timestamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
}

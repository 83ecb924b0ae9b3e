package gardevio

/**
 * How long the HTTP inspector keeps the calls it records.
 */
enum class RetentionPeriod {
    ONE_WEEK
}

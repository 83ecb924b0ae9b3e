/*
 * Takes a Context, an enabled flag that defaults to true and a one-week retention period; only
 * enabled is kept as a property.
 */
package gardevio

import android.content.Context

class InspectorConfig(context: Context,
                      private val enabled: Boolean = true,
                      retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK
)

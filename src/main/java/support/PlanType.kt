/*
 * Plan types whose toString gives a lowercase snake_case key, e.g. "top_up" for TOP_UP, so string
 * templates produce that key.
 */
package support

enum class PlanType {
    ALL {
        override fun toString(): String = "all"

        private val label = "All"
    },
    BASIC {
        override fun toString(): String = "basic"

        private val label = "Basic"
    },
    TOP_UP {
        override fun toString(): String = "top_up"

        private val label = "TopUp"
    },
    CRITICAL_ILLNESS {
        override fun toString(): String = "critical_illness"

        private val label = "Critical Illness"
    },
    /**
     * PA maps to "personal_accident", not to its own name.
     */
    PA {
        override fun toString(): String = "personal_accident"

        private val label = "Personal Accident"
    }
}

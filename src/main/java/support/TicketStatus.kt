/*
 * Ticket statuses whose toString returns the lowercase constant name, e.g. "pending" for PENDING.
 */
package support

enum class TicketStatus {
    ALL {
        override fun toString() = "all"
    },
    LEAD {
        override fun toString() = "lead"
    },
    PENDING {
        override fun toString() = "pending"
    },
    FAILED {
        override fun toString() = "failed"
    },
    DONE {
        override fun toString() = "done"
    }
}

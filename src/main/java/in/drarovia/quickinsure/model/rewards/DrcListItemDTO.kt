/*
 * Converts a DRC list entry into a display-ready DrcListItemEntity, turning numbers into
 * whole-number strings and dates into dd-MMM-yyyy. For a pending entry, the current balance grows
 * by points times interest_rate for each day counted since created_at, and the extra shown is
 * maturity_reward. For any other status, the balance is points plus maturity_reward, and the extra
 * is reward_earned minus points. Missing numbers count as 0.
 */
package `in`.drarovia.quickinsure.model.rewards

import app.util3.convertDateFormat
import app.util3.minusDays as daysAgo
import app.util3.parseDate
import java.util.GregorianCalendar

data class DrcListItemDTO(
    val ref_id: String?,
    val created_at: String?,
    val maturity_date: String?,
    val drc_points: Double?,
    val status: String?,
    val maturity_reward: Double?,
    val interest_rate: Double?,
    val code: String?,
    val redeemed_at: String?,
    val reward_earned: Double?,
    val is_blocked: Boolean?
) {
    fun toDrcListItemEntity(): DrcListItemEntity {
        val earnedPoints: Double?
        if (!DRC_STATUS_PENDING.equals(status, ignoreCase = true)) {
            // Example: reward_earned 120 and drc_points 100 give an extra of 20.
            earnedPoints = (reward_earned ?: 0.0) - (drc_points ?: 0.0)
        } else {
            earnedPoints = maturity_reward
        }
        var drcBalance: Double = drc_points ?: 0.0
        if (DRC_STATUS_PENDING.equals(status, ignoreCase = true)) {
            // A missing or unparsed created_at falls back to the current time.
            val startDate = created_at?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ") ?: GregorianCalendar()
            if (System.currentTimeMillis() > startDate.timeInMillis) {
                // Add one day's interest for every full day elapsed since the start date
                var i = 0
                while (true) {
                    i++
                    if (i.daysAgo().before(startDate)) {
                        break
                    }
                    // Interest is simple, always on the original points and not compounded: 100
                    // points at rate 0.01 over 3 passes gives 103.
                    drcBalance += (drc_points ?: 0.0)  * (interest_rate ?: 0.00)
                }
            }
        } else {
            // Example: 100 points with a maturity_reward of 15 give a balance of 115.
            drcBalance = (drc_points ?: 0.0) + (maturity_reward ?: 0.0)
        }
        // toInt truncates, so a balance of 103.9 is shown as "103".
        return DrcListItemEntity(
            refId = ref_id,
            createdAt = created_at.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MMM-yyyy"),
            maturity = maturity_date.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MMM-yyyy"),
            initialValue = drc_points?.toInt()?.toString(),
            status = status,
            rewardOnMaturity = maturity_reward?.toInt()?.toString(),
            rewardNow = drcBalance.toInt().toString(),
            code = code,
            redeemedAt = redeemed_at.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MMM-yyyy"),
            rewardEarned = reward_earned?.toInt()?.toString(),
            rewardExtra = earnedPoints?.toInt()?.toString(),
            isBlocked = is_blocked ?: false
        )
    }

    companion object {
        const val DRC_STATUS_COMPLETED = "completed"
        const val DRC_STATUS_PENDING = "pending"
    }
}

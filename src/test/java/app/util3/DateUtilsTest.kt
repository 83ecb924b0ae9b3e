/*
 * Checks that policy dates convert between patterns, and that ages come out in whole years.
 * convertDateFormat gives null when the input doesn't match the source pattern, and
 * convertDateWithFallback then tries its second pattern.
 */
package app.util3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import `in`.drarovia.quickinsure.AppTestRunner
import java.util.Calendar
import java.util.GregorianCalendar

/** The date rules that quotation forms rest on: policy dates shown in another format, ages from birth dates. */
@RunWith(AppTestRunner::class)
class DateUtilsTest {

    @Test
    fun convertsPolicyDatesAndFallsBackToTheSecondFormat() {
        assertEquals("05 Mar 2024", convertDateFormat("2024-03-05", "yyyy-MM-dd", "dd MMM yyyy"))
        assertNull(convertDateFormat("05/03/2024", "yyyy-MM-dd", "dd MMM yyyy"))
        assertEquals("05-03-2024", convertDateWithFallback("05/03/2024", "yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy"))
    }

    @Test
    fun ageInWholeYearsAndNoneForAFutureDate() {
        // Born 30 years ago plus two days, so this year's birthday hasn't come yet and the age is
        // 29.
        val born = 30.minusYears().apply { add(Calendar.DAY_OF_YEAR, 2) }
        assertEquals(29, born.getAgeInYears())
        assertNull(2.addDays(GregorianCalendar()).getAgeInYears())
    }
}

package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.widget.DatePicker
import android.widget.EditText
import com.google.firebase.database.FirebaseDatabase
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** Job S1: a diary note saved for a day in the partner's reminder list (users/{userId}). */
class DiaryTest : AppTest() {

    private fun writeNote(contact: String): AddDairyEntryActivity {
        signIn()
        // The extras MyDairyActivity's "add" sends.
        val screen = launch(AddDairyEntryActivity::class.java, Intent().putExtra("year", "").putExtra("month", "").putExtra("day", ""))
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        screen.onDateSet(DatePicker(screen), day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        screen.findViewById<EditText>(R.id.passwordInput).setText("Call about the health renewal")
        screen.findViewById<EditText>(R.id.phoneInput).setText("Sunil Patil")
        screen.findViewById<EditText>(R.id.emailInput).setText(contact)
        screen.findViewById<android.view.View>(R.id.submitButton).performClick()
        return screen
    }

    @Suppress("UNCHECKED_CAST")
    private fun saved() = FirebaseDatabase.getInstance("https://your-project-id.firebaseio.com/")
        .getReference("users").child(userId).get().result.value as List<Map<String, Any>>?

    @Test
    fun aNoteIsSavedInTheDiary() {
        val screen = writeNote("9876543210")
        await { screen.isFinishing }
        val note = saved()!!.last()
        assertEquals("Call about the health renewal", note["messageDescription"])
        assertEquals("9876543210", note["contact_no"])
    }

    @Test
    fun anInvalidContactNumberBlocksTheNote() {
        val screen = writeNote("5876543210")
        await { true }
        assertFalse(screen.isFinishing)
        assertTrue(saved().orEmpty().none { it["contact_no"] == "5876543210" })
    }
}

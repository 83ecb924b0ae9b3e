/*
 * The partner's diary is driven through its screens, and each test checks what the Firebase
 * Realtime Database holds under users/{userId}, which saved() reads back as a list of note maps.
 * writeNote goes from the drawer's Diary through the add form, its date picker and submit, and
 * only the contact number varies between the first two tests. The deletion test seeds two notes
 * directly and makes the database's writes fail for a while. It then checks that a failed delete
 * keeps the stored list, so the following delete removes the note tapped.
 */
package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.fill
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import app.binding.ItemCardBinding2
import app.binding.ProfileFormBinding
import app.binding.ProgressListBinding3
import com.google.firebase.database.FirebaseDatabase
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** A diary note saved for a day in the partner's reminder list (users/{userId}). */
class DiaryTest : AppTest() {

    /** From the drawer's Diary, "add", a day picked two days ahead, the note typed and saved. */
    private fun writeNote(contact: String): AddDairyEntryActivity {
        signIn()
        val diary = drawerInto(home(), "Diary", MyDairyActivity::class.java)
        // Tapping the diary's headerPanel opens AddDairyEntryActivity.
        val screen = tapInto((diary.field("binding") as ProgressListBinding3).headerPanel, AddDairyEntryActivity::class.java)
        (screen.field("binding") as ProfileFormBinding).helpView.tap()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH already counts from 0, as updateDate expects, so it is passed unchanged.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands its button's click on through its handler
        // These ids take the note's parts as the assertions read them: passwordInput gives
        // messageDescription, and emailInput gives contact_no.
        screen.findViewById<EditText>(R.id.passwordInput).fill("Call about the health renewal")
        screen.findViewById<EditText>(R.id.phoneInput).fill("Sunil Patil")
        screen.findViewById<EditText>(R.id.emailInput).fill(contact)
        screen.findViewById<android.view.View>(R.id.submitButton).tap()
        return screen
    }

    @Suppress("UNCHECKED_CAST")
    private fun saved() = FirebaseDatabase.getInstance("https://your-project-id.firebaseio.com/")
        .getReference("users").child(userId).get().result.value as List<Map<String, Any>>?

    @Test
    fun aNoteIsSavedInTheDiary() {
        val screen = writeNote("9876543210")
        await { screen.isFinishing }
        // The new note is expected as the list's last entry.
        val note = saved()!!.last()
        assertEquals("Call about the health renewal", note["messageDescription"])
        assertEquals("9876543210", note["contact_no"])
    }

    @Test
    fun anInvalidContactNumberBlocksTheNote() {
        // Here the form refuses the contact number: its message shows, the screen stays open, and
        // no stored note has that number.
        val screen = writeNote("5876543210")
        await { screen.shows(screen.getString(R.string.enter_valid_phone)) }
        assertFalse(screen.isFinishing)
        assertTrue(saved().orEmpty().none { it["contact_no"] == "5876543210" })
    }

    /** A deletion whose write fails leaves the diary as stored, so the next one removes the note tapped. */
    @Test
    fun aFailedDeletionLeavesTheDiaryAsStored() {
        signIn()
        // Each seeded note is dated today plus the given number of days, in ISO form, so both
        // notes fall in the upcoming section.
        val note = { text: String, days: Long -> hashMapOf("messageDescription" to text, "date" to java.time.LocalDate.now().plusDays(days).toString(),
            "time" to "9:00", "name" to "Sunil Patil", "contact_no" to "", "timeInMillisInFuture" to days, "jobId" to "") }
        FirebaseDatabase.getInstance("https://your-project-id.firebaseio.com/").getReference("users").child(userId)
            .setValue(listOf(note("Call about the health renewal", 2), note("Collect the motor documents", 3)))
        val diary = drawerInto(home(), "Diary", MyDairyActivity::class.java)
        val list = (diary.field("binding") as ProgressListBinding3).list
        await { list.adapter?.itemCount == 3 } // the upcoming header, then both notes
        // the database's writes fail for a while (its file cannot be replaced)
        val blocked = java.io.File(FirebaseDatabase.getInstance().field("store")!!.field("file").toString() + ".tmp").apply { mkdir() }
        // Row 1 is the first seeded note, because row 0 is the header; its delete write fails and
        // the error message shows.
        delete(list, 1)
        await { diary.shows("something went wrong please try again.") }
        // Removing the directory lets the database's writes succeed again.
        blocked.delete()
        // Row 2 is the second note; if only the first then remains, the failed delete neither
        // dropped nor shifted the stored list.
        delete(list, 2)
        await { saved()?.map { it["messageDescription"] } == listOf("Call about the health renewal") }
    }

    private fun delete(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        // Tapping the row's itemPrice view opens a confirmation AlertDialog, and its positive
        // button confirms the delete.
        ItemCardBinding2.bind(list.row(position).itemView).itemPrice.tap()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // Idling runs the queued click handling and the write start before the caller waits on
        // their outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

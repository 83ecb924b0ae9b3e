/*
 * Shows the user's diary reminders as one list in three groups: today, completed and upcoming. The
 * list is read once per load from the Firebase Realtime Database node users/<user id>. init resets
 * the reminderPush preference, makes the header panel open AddDairyEntryActivity for a new entry,
 * and calls initReminderList when a network is available. initReminderList places each reminder by
 * its day distance from today using compareAlarmDate, sorts two of the groups with
 * compareTwoAlarmDate, and rebuilds the shared reminders list for ReminderAdapter. The adapter's
 * callbacks reload the list or open the editor through onEditClick, and any child result code of 1
 * triggers a fresh load.
 */
package `in`.drarovia.quickinsure.activity

import app.adapters.ReminderAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import app.binding.ProgressListBinding3
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.Reminder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.DateUtils
import app.util.NetworkChecker

class MyDairyActivity : BaseToolbarActivity() {

    /**
     * Holds the last fetched reminder maps, rebuilt in place with header rows on each successful
     * load; onEditClick only checks that it is non-empty.
     */
    private var reminders = ArrayList<HashMap<String, String>>()
    /**
     * Used for both new-entry and edit launches, but onActivityResult looks only at the result
     * code and never compares this value.
     */
    private val remindersRequestCode = 1233

    private lateinit var binding: ProgressListBinding3

    /**
     * Replaced with a new adapter instance on every completed load rather than updated.
     */
    lateinit var remindersAdapter: ReminderAdapter

    private fun initClickListeners() {

        binding.headerPanel.setOnClickListener {

            // The network is checked before launching, so the editor is never opened offline; the
            // snackbar is anchored to the list view.
            if (!NetworkChecker.isNetworkAvailable(this)) {
                showSnackBar(binding.list, "Please check your internet connection.")

                return@setOnClickListener
            }
            val intent = Intent(this, AddDairyEntryActivity::class.java)
            // Empty year, month and day extras mark a new entry, unlike onEditClick, which sends a
            // "reminder" extra instead.
            intent.putExtra("year", "")
            intent.putExtra("month", "")
            intent.putExtra("day", "")
            startActivityForResult(intent, remindersRequestCode)
        }
    }

    private fun initNotesSeen() {
        val sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // Written each time the screen initialises; apply updates the in-memory preferences at
        // once and writes to disk in the background.
        editor.putBoolean("reminderPush", false)
        editor.apply()
    }

    internal fun initReminderList() {
        // Hidden first so an earlier empty or offline message does not stay visible while a new
        // load runs.
        binding.footerText.visibility = View.GONE
        if (NetworkChecker.isNetworkAvailable(this)) {
            try {
                binding.progress.visibility = View.VISIBLE
                val s = GlobalData.getInstance().getUserId()
                // Reads the user's node once; the completion listener below does all rendering and
                // runs on the main thread.
                FirebaseDatabase.getInstance("https://your-project-id.firebaseio.com/")
                    .reference.child("users").child(s).get().addOnCompleteListener { task ->

                        try {
                            if (task.isSuccessful) {

                                // A null value means the node has no data, and this is shown the
                                // same way as an empty list, with the footer visible.
                                if (task.result.value != null) {
                                    binding.footerText.visibility = View.GONE
                                    // Unchecked cast: it assumes the node holds an array of
                                    // string-to-string maps.
                                    reminders = task.result.value as ArrayList<HashMap<String, String>>
                                    if (reminders.size == 0) {
                                        // An existing but empty list unsubscribes this device from
                                        // the my_diary_production topic.
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic("my_diary_production")
                                    }

                                    val todaysReminders = ArrayList<HashMap<String, String>>()
                                    val upcomingReminders = ArrayList<HashMap<String, String>>()
                                    val completedReminders = ArrayList<HashMap<String, String>>()

                                    for (reminder in reminders) {
                                        // A missing date yields the text "null-null-null", which
                                        // fails to parse, so compareAlarmDate returns 0 and the
                                        // reminder lands in today's group.
                                        val list: List<String>? =
                                            reminder["date"]?.let {
                                                it.split("-")
                                            }
                                        val diffDate =
                                            compareAlarmDate(
                                                list?.get(0).toString() + "-" + list?.get(1) + "-" + list?.get(
                                                    2
                                                )
                                            )
                                        // The sign of diffDate picks the group: positive goes to
                                        // upcomingReminders, negative to completedReminders, and
                                        // zero to todaysReminders.
                                        if (diffDate > 0) {
                                            upcomingReminders.add(reminder)
                                        }
                                        if (diffDate < 0) {
                                            completedReminders.add(reminder)
                                        }
                                        if (diffDate == 0) {
                                            todaysReminders.add(reminder)
                                        }
                                    }

                                    // The fetched list is emptied and reused as the display list,
                                    // so the three groups must be filled before this clear.
                                    reminders.clear()
                                    // compareTwoAlarmDate(o2, o1) returns o1's date minus o2's
                                    // date in days. If o1 is three days after o2, the result is 3
                                    // and o1 sorts later, so the order is ascending by date.
                                    // Upcoming reminders are not sorted and keep their fetched
                                    // order. A map without a date makes a !! throw, and the outer
                                    // catch then skips rendering.
                                    todaysReminders.sortWith(Comparator { o1: HashMap<String, String>, o2: HashMap<String, String> ->
                                        o2["date"]?.let {
                                            compareTwoAlarmDate(
                                                it,
                                                o1["date"]!!
                                            )
                                        }!!
                                    })

                                    // Same ascending-by-date ordering as the today group.
                                    completedReminders.sortWith(Comparator { o1: HashMap<String, String>, o2: HashMap<String, String> ->
                                        o2["date"]?.let {
                                            compareTwoAlarmDate(
                                                it,
                                                o1["date"]!!
                                            )
                                        }!!
                                    })

                                    // Each non-empty group is preceded by a header row whose "date" marks the group
                                    if (todaysReminders.isNotEmpty()) {
                                        // Groups appear in the order today, completed, upcoming,
                                        // each only when it has entries.
                                        val map = HashMap<String, String>()
                                        map["date"] = "1"
                                        reminders.add(map)
                                        reminders.addAll(todaysReminders)
                                    }
                                    if (completedReminders.isNotEmpty()) {
                                        val map = HashMap<String, String>()
                                        map["date"] = "2"
                                        reminders.add(map)
                                        reminders.addAll(completedReminders)
                                    }
                                    if (upcomingReminders.isNotEmpty()) {
                                        val map = HashMap<String, String>()
                                        map["date"] = "3"
                                        reminders.add(map)
                                        reminders.addAll(upcomingReminders)
                                    }

                                    // The first callback reloads the whole list from the database;
                                    // the second opens the editor for the tapped reminder and its
                                    // position.
                                    remindersAdapter =
                                        ReminderAdapter(s, this, reminders as ArrayList<HashMap<String, Any?>>,
                                            { initReminderList() },
                                            { reminder, position -> onEditClick(reminder, position) }
                                        )
                                    binding.list.layoutManager =
                                        LinearLayoutManager(this)
                                    binding.list.adapter = remindersAdapter

                                } else {
                                    // An empty adapter clears any rows from an earlier load before
                                    // the footer is shown.
                                    remindersAdapter =
                                        ReminderAdapter(
                                            s,
                                            this,
                                            ArrayList(),
                                            { initReminderList() },
                                            { reminder, position -> onEditClick(reminder, position) }
                                        )
                                    binding.list.layoutManager =
                                        LinearLayoutManager(this)
                                    binding.list.adapter = remindersAdapter
                                    binding.footerText.visibility = View.VISIBLE
                                }
                            } else {
                                // A failed read only reveals the footer, with whatever text it
                                // already holds.
                                binding.footerText.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            // Exceptions inside the listener are only logged, and execution still
                            // reaches the line that hides the progress bar.
                            e.printStackTrace()
                        }

                        // Reached on success, on an empty result, on a failed read and after a
                        // caught exception.
                        binding.progress.visibility = View.GONE
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // The offline path sets its own footer text, because no listener runs to hide the
            // progress bar.
            binding.progress.visibility = View.GONE
            binding.footerText.text = "Please check your internet connection."
            binding.footerText.visibility = View.VISIBLE
        }
    }

    // Days from the given date to today; positive for past dates
    fun compareAlarmDate(reminderDate: String): Int {
        // An empty string counts as today.
        if (reminderDate.isEmpty())
            return 0
        // Define a SimpleDateFormat to parse the input date string
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Both dates parse to midnight in the default time zone, and integer division truncates,
        // so 36 hours counts as 1 day. A date two days before today gives 2, and one two days
        // ahead gives -2.
        return try {

            // Parse the input date string into a Date object
            val inputDate = sdf.parse(reminderDate)
            // Get the current date without time

            val localDate = sdf.parse(
                DateUtils.formatNow(
                    "yyyy-MM-dd"
                )
            )

            ((localDate!!.time - inputDate!!.time) / 86400000).toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
            // Unparseable input is treated as today.
            0
        }
    }

    /**
     * Returns reminderDate2 minus reminderDate1 in whole days, truncated the same way as
     * compareAlarmDate; an empty first date returns 0, so the pair compares equal.
     */
    fun compareTwoAlarmDate(reminderDate1: String, reminderDate2: String): Int {
        if (reminderDate1.isEmpty()) return 0
        // Define a SimpleDateFormat to parse the input date string
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return try {
            // Parse the input date string into a Date object
            val inputDate1 = sdf.parse(reminderDate1)
            val inputDate2 = sdf.parse(reminderDate2)
            ((inputDate2!!.time - inputDate1!!.time) / 86400000).toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
            // A parse failure also yields 0, so such entries compare equal to any other entry
            // during sorting.
            0
        }
    }

    override fun getToolbarTitle(): String {
        return "DIARY"
    }

    /**
     * The preference is reset before loading, and the offline branch sets the footer here because
     * initReminderList is not called then.
     */
    override fun init() {
        initNotesSeen()
        initWidgets()
        initClickListeners()

        if (NetworkChecker.isNetworkAvailable(this)) {
            initReminderList()
        } else {
            binding.footerText.text = "Please check your internet connection."
            binding.footerText.visibility = View.VISIBLE
        }
    }

    override fun initializeBinding() {
        // binding is lateinit, and every method that touches a view relies on this having run
        // first.
        binding = ProgressListBinding3.inflate(layoutInflater)
        setContentView(binding.rootView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with code 1 reloads the list, whatever the request code; other results leave
        // the current list as it is.
        if (resultCode == 1) {
            if (NetworkChecker.isNetworkAvailable(this)) {
                initReminderList()
            } else {
                binding.progress.visibility = View.GONE
                binding.footerText.text = "Please check your internet connection."
                binding.footerText.visibility = View.VISIBLE
            }
        }
    }

    fun onEditClick(reminder: HashMap<String, Any?>, position: String) {
        if (reminders.isNotEmpty()) {

            val intent = Intent(this, AddDairyEntryActivity::class.java)
            // Missing keys become the text "null", and timeInMillisInFuture must hold a number or
            // toLong throws NumberFormatException.
            intent.putExtra(
                "reminder",
                Reminder(
                    reminder["date"].toString(),
                    reminder["time"].toString(),
                    reminder["messageDescription"].toString(),
                    reminder["timeInMillisInFuture"].toString().toLong(),
                    reminder["jobId"].toString(),
                    reminder["name"].toString(),
                    reminder["contact_no"].toString()
                )
            )
            intent.putExtra("position", position)
            // Together with position, this flag tells the editor it is an edit rather than the
            // empty-date new-entry launch.
            intent.putExtra("isEditCall", true)
            startActivityForResult(intent, remindersRequestCode)
        }
    }

    override fun getStatusBarColor(): Int
        = 0
}

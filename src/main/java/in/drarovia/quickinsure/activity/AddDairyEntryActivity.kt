/*
 * Lets the user pick a day within the next twelve months and enter a name, a contact number and a
 * description, then stores them as one diary reminder under the user's node in a Firebase Realtime
 * Database. When the launching intent carries extras, init reads them, pre-fills the form in edit
 * mode and attaches the click handlers. The date picker callback and the edit flow both go through
 * initDate and initNote, which build the reminder and its calendar. On submit, the user's whole
 * entry list is read, one entry is appended or updated in memory, and the list is written back
 * with a single setValue call. A nested broadcast receiver posts a fixed diary notification on a
 * high-importance channel.
 */
package `in`.drarovia.quickinsure.activity

import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.os.BundleCompat
import app.binding.ProfileFormBinding
import notifications.NotificationHelper
import app.util.NetworkChecker
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.messaging.FirebaseMessaging
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.gcm.MyGcmListenerService
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.Reminder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddDairyEntryActivity : BaseToolbarActivity(), DatePickerDialog.OnDateSetListener {

  /**
   * Created by initNote or taken from the intent in edit mode; submit checks whether it is
   * initialized to detect that no date has been chosen yet.
   */
  lateinit var reminder: Reminder
  private val DATE_FORMAT = "yyyy-MM-dd"
  /**
   * Holds the chosen day set to hour 9; its millisecond value becomes timeInMillisInFuture on
   * submit.
   */
  private var reminderCalender = Calendar.getInstance(Locale.getDefault())
  private var isEditCall = false
  /**
   * In edit mode this holds, as text, the stored timeInMillisInFuture of the entry being edited;
   * the -1 default stays when not editing.
   */
  private var position: String = "-1"
  private lateinit var binding: ProfileFormBinding

  private fun handleClickListeners() {
    binding.helpView.setOnClickListener {
      val calendar = Calendar.getInstance()
      val year = calendar[Calendar.YEAR]
      val month = calendar[Calendar.MONTH]
      val day = calendar[Calendar.DAY_OF_MONTH]
      // The dialog opens on today. minDate is set to now, and the same calendar is then moved
      // forward 12 months for maxDate, so only days from today to the same day next year can be
      // picked.
      val datePickerDialog =
          DatePickerDialog(
              this,
              R.style.dialogTheme,
              this,
              year, month, day)
      datePickerDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      datePickerDialog.datePicker.minDate = calendar.timeInMillis
      calendar.add(Calendar.MONTH, 12)
      datePickerDialog.datePicker.maxDate = calendar.timeInMillis
      datePickerDialog.show()
    }
    // Checks run in this order, and each failure shows a snackbar and stops: network, a chosen
    // date, a non-blank description, name length, then phone format.
    binding.submitButton.setOnClickListener {
      val networkAvailable = NetworkChecker.isNetworkAvailable(this)
      if (!networkAvailable) {
        showSnackBar(binding.formContainer, "please check your internet connection.")
        return@setOnClickListener
      }

      if (!this::reminder.isInitialized) {
        showSnackBar(binding.formContainer, "please select date")
        return@setOnClickListener
      }

      if (TextUtils.isEmpty(binding.passwordInput.text.toString().trim())) {
        showSnackBar(binding.formContainer, "please add note description")
        return@setOnClickListener
      }

      // An empty name passes; a trimmed name of 31 characters or more is rejected.
      if (!TextUtils.isEmpty(binding.phoneInput.text.trim()) && binding.phoneInput.text.trim().length > 30) {
        showSnackBar(binding.formContainer, "please enter valid name")
        return@setOnClickListener
      }

      if (!TextUtils.isEmpty(binding.emailInput.text.trim())) {
        // A non-empty contact must be exactly ten digits starting with 6 to 9: 9876543210 passes,
        // while 5876543210 or a nine-digit value fails.
        if (!Regex("^[6-9]\\d{9}\$").matches(binding.emailInput.text.trim { it <= ' ' })) {
          showSnackBar(binding.formContainer, getString(R.string.enter_valid_phone))
          return@setOnClickListener
        }
      }

      val db = FirebaseDatabase.getInstance("https://your-project-id.firebaseio.com/")
      val uid = GlobalData.getInstance().getUserId()

      // Form values are copied into reminder before the read, so every branch below builds its map
      // from the same values.
      reminder.name = binding.phoneInput.text.trim().toString()
      reminder.contact_no = binding.emailInput.text.trim().toString()
      reminder.messageDescription = binding.passwordInput.text.trim().toString()
      reminder.timeInMillisInFuture = reminderCalender.timeInMillis
      showActivitySpinner()
      // Reads the user's entire entry list; the later setValue replaces the node with the modified
      // list, so untouched entries are written back as they were read.
      db.getReference("users").child(uid)
          .get()
          .addOnCompleteListener { result ->
            if (!result.isSuccessful) {
              dismissActivitySpinner()
              Toast.makeText(this, "Something went wrong please try again.", Toast.LENGTH_SHORT)
                  .show()
              return@addOnCompleteListener
            }
            var list = ArrayList<HashMap<String, Any>>()
            // The database returns a stored list as an ArrayList of maps, which is what these
            // casts rely on. A null value, meaning no entries yet, takes the else branch, which
            // starts a one-element list.
            if ((result.result as DataSnapshot).value != null) {
              list = (result.result as DataSnapshot).value as ArrayList<HashMap<String, Any>>
              if (isEditCall) {
                val refList =
                    (result.result as DataSnapshot).value as ArrayList<HashMap<String, Any>>
                // stops at the entry whose stored time matches the edited position
                var index = -1
                var found = false
                for (item in refList) {
                  index++
                  if (item["timeInMillisInFuture"] is Long && item["timeInMillisInFuture"].toString() == position) {
                    found = true
                    break
                  }
                  if (item["timeInMillisInFuture"] is String && item["timeInMillisInFuture"].toString() == position) {
                    found = true
                    break
                  }
                }
                // Only an entry matching position is updated.
                if (found) {
                  // refList and list come from the same snapshot value, so the index found while
                  // scanning refList points at the matching entry in list.
                  list[index]["name"] = reminder.name as Any
                  list[index]["contact_no"] = reminder.contact_no as Any
                  list[index]["messageDescription"] = reminder.messageDescription as Any
                  list[index]["time"] = reminder.time as Any
                  list[index]["date"] = reminder.date as Any
                  list[index]["timeInMillisInFuture"] = reminder.timeInMillisInFuture
                  list[index]["jobId"] = reminder.jobId as Any
                }
              } else {
                // In add mode the new entry is appended after the existing ones.
                val obj = HashMap<String, Any>()
                obj["name"] = reminder.name as Any
                obj["contact_no"] = reminder.contact_no as Any
                obj["messageDescription"] = reminder.messageDescription as Any
                obj["time"] = reminder.time as Any
                obj["date"] = reminder.date as Any
                obj["timeInMillisInFuture"] = reminder.timeInMillisInFuture
                obj["jobId"] = reminder.jobId as Any
                list.add(obj)
              }
            } else {
              val obj = HashMap<String, Any>()
              obj["name"] = reminder.name as Any
              obj["contact_no"] = reminder.contact_no as Any
              obj["messageDescription"] = reminder.messageDescription as Any
              obj["time"] = reminder.time as Any
              obj["date"] = reminder.date as Any
              obj["timeInMillisInFuture"] = reminder.timeInMillisInFuture
              obj["jobId"] = reminder.jobId as Any
              list.add(obj)
            }

            // The spinner is dismissed whether or not the write succeeds.
            db.getReference("users").child(uid)
                .setValue(list).addOnCompleteListener {
                  dismissActivitySpinner()
                  if (it.isSuccessful) {

                    // Topic subscription runs only after a successful save; its outcome is only
                    // logged and does not change what the screen does next.
                    FirebaseMessaging.getInstance()
                        .subscribeToTopic("my_diary_production")
                        .addOnCompleteListener { task ->
                          var msg = if (task.isSuccessful) "success" else "failed"
                          Log.d(TAG, "Subscriped to Dairy $msg")
                        }

                    Toast.makeText(this, "Note Saved.", Toast.LENGTH_SHORT).show()
                    // The caller receives result code 1 only after a successful save, and the
                    // activity then closes.
                    setResult(1)
                    finish()
                  } else {
                    Toast.makeText(this, "Something went wrong please try again.", Toast.LENGTH_SHORT)
                        .show()
                  }
                }
          }
    }
  }

  /**
   * Builds a notification with a fixed title and text. It creates the diary_notification_qi
   * channel with high importance through NotificationHelper, then shows the notification with an
   * id from MyGcmListenerService.IdCounter.nextId. The received intent is not read.
   */
  public class MyBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {

      val notification = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
          .setDefaults(NotificationCompat.DEFAULT_ALL)
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setContentTitle("Diary")
          .setContentText("date")
          .setSmallIcon(R.drawable.icon)
          .setChannelId("diary_notification_qi").setAutoCancel(true)

      val channelId = "diary_notification_qi"
      val channelName = "Diary notifications"
      val importanceLevel = NotificationManager.IMPORTANCE_HIGH
      val mNotificationHelper = NotificationHelper(context).createChannel(channelId, channelName, null, importanceLevel)
      val notificationId = MyGcmListenerService.IdCounter.nextId()
      mNotificationHelper.show(notification.build(), notificationId)
    }
  }

  /**
   * Extras decide the mode. When isEditCall is true, position and the Parcelable reminder are read
   * and the form is pre-filled before the click listeners are attached. Without extras, no
   * listeners are attached.
   */
  private fun handleIntentData() {
    intent?.let {
      if (it.extras != null) {
        isEditCall = it.extras!!.getBoolean("isEditCall", false)
        if (isEditCall) {
          // The result is cast to String, so edit mode expects a position extra to be present.
          position = it.extras!!.getString("position") as String
          it.extras?.let { handlebundle ->
            BundleCompat.getParcelable(handlebundle, "reminder", Reminder::class.java)?.let { obj ->
              this.reminder = obj
            }
          }
          // initEditFlow reads reminder, so it depends on the Parcelable having been found in the
          // bundle.
          initEditFlow()
        }
        handleClickListeners()
      }
    }
  }

  private fun initEditFlow() {
    binding.phoneInput.setText(reminder.name)
    binding.emailInput.setText(reminder.contact_no)
    binding.passwordInput.setText(reminder.messageDescription)

    // The stored date uses the yyyy-MM-dd form written by initNote. Its month part is one-based,
    // so 1 is subtracted to get the zero-based Calendar month; for example, 03 becomes 2.
    val dateArray = reminder.date.split("-")

    // initDate replaces reminder with a new one from initNote; name, contact and description are
    // refilled from the form on submit.
    initDate(dateArray[0].toInt(), dateArray[1].toInt() - 1, dateArray[2].toInt())
  }

  private fun initNote(yearFromParam: String,
                       monthFromParam: String,
                       dayFromParam: String) {

    // All three parts must be non-empty, otherwise the screen shows an error and closes. initDate
    // passes Int values converted to text, so they are never empty on that path.
    if (!TextUtils.isEmpty(yearFromParam) && !TextUtils.isEmpty(monthFromParam) &&
        !TextUtils.isEmpty(dayFromParam)) {
      reminderCalender = Calendar.getInstance()
      // The month is zero-based here, as both the date picker and initEditFlow supply it.
      reminderCalender.set(yearFromParam.toInt(), monthFromParam.toInt(), dayFromParam.toInt())
      reminderCalender.set(Calendar.HOUR_OF_DAY, 9)
      reminderCalender.set(Calendar.SECOND, 0)
      binding.titleView.text = "Note For $dayFromParam"

      // The month name is always English whatever the device locale; helpView then joins day,
      // month and year into the label on the date button.
      binding.captionView.text = " ${reminderCalender.getDisplayName(Calendar.MONTH,
          Calendar.LONG, Locale.ENGLISH)}"
      binding.actionView.text = " $yearFromParam"
      binding.helpView.text = "$dayFromParam ${binding.captionView.text} ${binding.actionView.text} "
      // Formats with a one-based month, the form that initEditFlow parses back.
      var date = SimpleDateFormat(DATE_FORMAT).format(reminderCalender.time)
      reminder = Reminder(date, "9:00", "", 0, "", "", "")
    } else {
      Toast.makeText(this, "Something went wrong please try again.", Toast.LENGTH_SHORT).show()
      finish()
    }
  }

  override fun getStatusBarColor(): Int {
    return 0
  }

  override fun getToolbarTitle(): String {
    return "My Diary"
  }

  override fun init() {
    handleIntentData()
  }

  /**
   * Shared by the picker callback and the edit flow; after initNote fills the labels, this shows
   * the date display views.
   */
  fun initDate(year: Int, month: Int, dayOfMonth: Int) {
    initNote(year.toString(), month.toString(), dayOfMonth.toString())
    binding.leftColumn.visibility = View.VISIBLE
    binding.separatorView.visibility = View.VISIBLE
    binding.actionView.visibility = View.VISIBLE
  }

  override fun initializeBinding() {
    // Every other method reads binding, so they all depend on this having run first.
    binding = ProfileFormBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }

  override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    // The date is applied only when the callback arrives with a picker view.
    if (view != null) {
      initDate(year, month, dayOfMonth)
    }
  }

}

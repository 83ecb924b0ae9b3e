/*
 * Collects pre-existing-disease (PED) answers for a list of insured members, with one RecyclerView
 * row per member whose relation is shown as the row label. Answers are kept in pedDetails, one
 * PedDetailAttributes per member at the same index, and the caller reads them back through
 * getPedDetails. bindItem fills the four spinners from the PEDConstantResponse body, stores their
 * default selections, then overwrites them with any details already saved on the member. Spinner
 * listeners, the note TextWatcher and the date picker callback all write into the entry at the
 * row's position. Rows whose member order is missing from pedMembers are collapsed to zero size.
 */
package app.adapters

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpinnerFormBinding
import retrofit2.Response as ApiResponse
import app.dialogs.DatePickerDialogFragment
import app.util.DateUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.PEDConstantResponse
import `in`.drarovia.quickinsure.model.PedDetailAttributes
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PedMembersAdapter(
    private val context: AppCompatActivity,
    private val members: List<MembersAttribute>,
    private val response: ApiResponse<PEDConstantResponse>,
    private val pedMembers: ArrayList<Int>
) : RecyclerView.Adapter<PedMembersAdapter.PedViewHolder>() {

    /**
     * Parallel to members by index, so position n in any listener or callback addresses member n;
     * it is filled once at construction and never resized afterwards.
     */
    private val pedDetails: ArrayList<PedDetailAttributes> = ArrayList()

    init {
        if (members != null) {
            for (member in members) {
                pedDetails.add(PedDetailAttributes())
            }
        } else {
            pedDetails.add(PedDetailAttributes())
        }
    }

    /**
     * Returns the live list rather than a copy, so the caller sees every edit made through the row
     * widgets.
     */
    fun getPedDetails(): ArrayList<PedDetailAttributes> = pedDetails

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PedViewHolder {
        val binding = SpinnerFormBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return PedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PedViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Order matters here: listeners are attached before the spinner adapters are set, and the
     * saved-detail restore runs after the defaults are stored, so restored values win over
     * defaults.
     */
    private fun bindItem(holder: PedViewHolder, position: Int) {
        holder.binding.labelTwo.text = members[position].relation

        // Fourth spinner listener
        holder.binding.fourthSpinner.onItemSelectedListener = 
            YearSpinnerListener(holder, this, position)

        // Third spinner listener
        holder.binding.thirdSpinner.onItemSelectedListener = 
            TreatmentSpinnerListener(holder, this, position)

        // First spinner listener
        holder.binding.firstSpinner.onItemSelectedListener = 
            ComplicationSpinnerListener(holder, this, position)

        // Second spinner listener
        holder.binding.secondSpinner.onItemSelectedListener = 
            StatusSpinnerListener(holder, this, position)

        // Note edit text watcher
        holder.noteWatcher?.let { holder.binding.noteEdit.removeTextChangedListener(it) }
        // The previous watcher is removed first because holders are recycled; without that, a
        // reused holder would keep writing note text into the entry of the position it showed
        // before.
        val noteWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    /* do nothing */
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    pedDetails[position].exact_diagnosis = s.toString()
                }

                override fun afterTextChanged(editable: Editable?) {
                    /* do nothing */
                }
            }
        holder.binding.noteEdit.addTextChangedListener(noteWatcher)
        holder.noteWatcher = noteWatcher

        val years = ArrayList<String>()
        val constants = response.body()

        if (constants != null) {
            // Treatment taken spinner
            val treatmentAdapter = ArrayAdapter(
                context,
                R.layout.spinner_item,
                constants.treatment_taken
            )
            holder.binding.thirdSpinner.adapter = treatmentAdapter
            // With a fresh adapter the selected item is the first entry, so this records that
            // entry as the default until the user or a saved detail changes it.
            pedDetails[position].treatment_taken = 
                holder.binding.thirdSpinner.selectedItem as String

            // Status spinner
            val statusAdapter = ArrayAdapter(
                context,
                R.layout.spinner_item,
                constants.current_status
            )
            holder.binding.secondSpinner.adapter = statusAdapter
            pedDetails[position].current_status = 
                holder.binding.secondSpinner.selectedItem as String

            // Complication spinner (Yes/No)
            val complicationOptions = listOf("Yes", "No")
            val complicationAdapter = ArrayAdapter(
                context,
                R.layout.spinner_item,
                complicationOptions
            )
            holder.binding.firstSpinner.adapter = complicationAdapter
            // Index 1 is "No" in complicationOptions, so a new row starts with no complications
            // recorded.
            holder.binding.firstSpinner.setSelection(1)
            pedDetails[position].any_complications = false

            // Year spinner
            var year = DateUtils.getYearOf(members[position].birth_date)
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // li counts the years after the birth year, and the loop adds one entry per year
            // before the current one. With a birth year three below the current year, the loop
            // adds three entries and the add after it appends the current year, giving four
            // choices in ascending order.
            var li = currentYear - year

            while (li > 0) {
                years.add(year.toString())
                year++
                li--
            }

            years.add(year.toString())
            val yearAdapter = ArrayAdapter(context, R.layout.spinner_item, years)
            holder.binding.fourthSpinner.adapter = yearAdapter
            // Index 0 is the birth year, which becomes the default year of diagnosis.
            holder.binding.fourthSpinner.setSelection(0)
            pedDetails[position].year_of_diagnosis = 
                holder.binding.fourthSpinner.selectedItem as String
        }

        // Date picker
        val currentDate = Calendar.getInstance()
        holder.binding.labelOne.setOnClickListener { v ->
            showDatePicker(currentDate, holder, position, v)
        }

        // Restores a previously saved answer from the member's first PedDetailAttributes. Each
        // spinner is matched by equal text against the same constant lists and year list built
        // above. When no entry matches, that spinner keeps the default stored earlier.
        if (members != null && members[position].pedDetailAttributes != null) {
            val memberDetails = members[position].pedDetailAttributes

            if (!memberDetails.isEmpty()) {
                // Load existing PED details
                val detail = memberDetails[0]
                holder.binding.noteEdit.setText(detail.exact_diagnosis)
                pedDetails[position].exact_diagnosis = detail.exact_diagnosis
                holder.binding.labelOne.text = detail.last_consultation_date
                pedDetails[position].last_consultation_date = detail.last_consultation_date

                val latestConstants = response.body()
                if (latestConstants != null) {
                    // Set treatment taken
                    var index = 0
                    for (treatment in latestConstants.treatment_taken) {
                        if (treatment == detail.treatment_taken) {
                            holder.binding.thirdSpinner.setSelection(index)
                            pedDetails[position].treatment_taken = detail.treatment_taken
                            break
                        }
                        index++
                    }

                    // Set status
                    index = 0
                    for (status in latestConstants.current_status) {
                        if (status == detail.current_status) {
                            holder.binding.secondSpinner.setSelection(index)
                            pedDetails[position].current_status = detail.current_status
                            break
                        }
                        index++
                    }

                    // Set year
                    index = 0
                    for (year in years) {
                        if (year == detail.year_of_diagnosis) {
                            holder.binding.fourthSpinner.setSelection(index)
                            pedDetails[position].year_of_diagnosis = detail.year_of_diagnosis
                            break
                        }
                        index++
                    }

                    // Set complication
                    if (detail.any_complications) {
                        holder.binding.firstSpinner.setSelection(0)
                        pedDetails[position].any_complications = true
                    } else {
                        holder.binding.firstSpinner.setSelection(1)
                        pedDetails[position].any_complications = false
                    }
                }
            }
        }

        // Show/hide based on the PED members' orders
        if (pedMembers.contains(members[position].order)) {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            holder.itemView.visibility = View.GONE
            // A zero-size layout is set as well as GONE so the hidden row takes no space in the
            // list.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            // Clearing the saved details means a later bind of this row restores nothing for a
            // member that is no longer marked.
            members[position].pedDetailAttributes = null
        }
    }

    /**
     * Opens the consultation-date picker for this row; does nothing when fourthSpinner holds no
     * selected year.
     */
    private fun showDatePicker(
        currentDate: Calendar,
        holder: PedViewHolder,
        position: Int,
        v: View
    ) {
        val mYear = currentDate.get(Calendar.YEAR)
        val mMonth = currentDate.get(Calendar.MONTH)
        val mDay = currentDate.get(Calendar.DAY_OF_MONTH)
        // currentYearString is the number of years since the selected diagnosis year. For example,
        // a diagnosis year six below the current year gives "6". It is handed to
        // DatePickerDialogFragment along with today's date.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val selectedYear = holder.binding.fourthSpinner.selectedItem as? String ?: return
        val currentYearString = (currentYear - selectedYear
            .toInt()).toString()

        val datePickerFragment = DatePickerDialogFragment(
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                onDatePicked(holder, position, view, year, monthOfYear, dayOfMonth)
            },
            mYear,
            mMonth,
            mDay,
            true,
            "PED",
            currentYearString
        )
        datePickerFragment.show(context.supportFragmentManager, "datePicker")
    }

    private fun onDatePicked(
        holder: PedViewHolder,
        position: Int,
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Calendar months are zero-based, the same as DatePickerDialog's monthOfYear, so the
        // picked values can be passed straight through. The label and the stored date both use the
        // dd/MM/yyyy text, and if formatting throws, neither is updated.
        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        try {
            holder.binding.labelOne.text = dateFormat.format(calendar.time)
            pedDetails[position].last_consultation_date = 
                holder.binding.labelOne.text.toString()
        } catch (e: Exception) {
        }
    }

    /**
     * noteWatcher remembers the watcher attached during the last bind so the next bind of this
     * holder can detach it.
     */
    class PedViewHolder(val binding: SpinnerFormBinding) : RecyclerView.ViewHolder(binding.root) {
        var noteWatcher: TextWatcher? = null
    }

    companion object {
        /**
         * Each listener writes the spinner's current text (or, for complications, whether it
         * equals "Yes") into the adapter's pedDetails at the position captured when the row was
         * bound. Calling setSelection with the index already selected leaves the selection as it
         * is.
         */
        private class YearSpinnerListener(
            private val holder: PedViewHolder,
            private val adapter: PedMembersAdapter,
            private val position: Int
        ) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                index: Int,
                id: Long
            ) {
                holder.binding.fourthSpinner.setSelection(index)
                adapter.getPedDetails()[position].year_of_diagnosis =
                    holder.binding.fourthSpinner.selectedItem as String
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                /* do nothing */
            }
        }

        private class TreatmentSpinnerListener(
            private val holder: PedViewHolder,
            private val adapter: PedMembersAdapter,
            private val position: Int
        ) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                index: Int,
                id: Long
            ) {
                holder.binding.thirdSpinner.setSelection(index)
                adapter.getPedDetails()[position].treatment_taken =
                    holder.binding.thirdSpinner.selectedItem as String
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                /* do nothing */
            }
        }

        private class ComplicationSpinnerListener(
            private val holder: PedViewHolder,
            private val adapter: PedMembersAdapter,
            private val position: Int
        ) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                index: Int,
                id: Long
            ) {
                holder.binding.firstSpinner.setSelection(index)
                adapter.getPedDetails()[position].any_complications =
                    holder.binding.firstSpinner.selectedItem as String == "Yes"
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                /* do nothing */
            }
        }

        private class StatusSpinnerListener(
            private val holder: PedViewHolder,
            private val adapter: PedMembersAdapter,
            private val position: Int
        ) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                index: Int,
                id: Long
            ) {
                holder.binding.secondSpinner.setSelection(index)
                adapter.getPedDetails()[position].current_status =
                    holder.binding.secondSpinner.selectedItem as String
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                /* do nothing */
            }
        }
    }
}

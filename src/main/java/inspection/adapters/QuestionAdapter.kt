/*
 * Adapts a list of InspectionQuestion objects to RecyclerView rows, each with the question text
 * and a spinner filled with that question's options. Binding shows the option held in
 * selectedOptionPosition, and a user's pick is reported as the question's current adapter position
 * and the option's index through listener.onItemClick. The adapter only reads
 * selectedOptionPosition and never writes it, so a rebind shows whatever value the question holds
 * at that moment.
 */
package inspection.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.OptionSelectListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.inspection.InspectionQuestion

/**
 * The inspection questions, one row each: the question and a spinner of its options, set to the
 * option chosen so far. Picking an option reports the question's and the option's positions.
 */
class QuestionAdapter(
    private val context: Context,
    private val questions: ArrayList<InspectionQuestion>,
    private val listener: OptionSelectListener
) : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val questionText: TextView = view.findViewById(R.id.question_text)
        val optionSpinner: Spinner = view.findViewById(R.id.option_spinner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
        QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inspection_question, parent, false))

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.questionText.text = question.question
        // A question with null options gets an empty spinner; its indices are then empty, so no
        // selection is applied below.
        val options = question.options ?: ArrayList()
        // The previous binding's listener is detached first, so that swapping the adapter and
        // calling setSelection on a recycled holder do not report to it.
        holder.optionSpinner.onItemSelectedListener = null
        holder.optionSpinner.adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options)
        // An out-of-range value, such as -1 or 3 with only two options, skips setSelection and
        // leaves the spinner on its default item.
        if (question.selectedOptionPosition in options.indices) {
            holder.optionSpinner.setSelection(question.selectedOptionPosition, false)
        }
        holder.optionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, option: Int, id: Long) {
                // The position is read when the user picks, not captured at bind time, so rows
                // that moved since binding report where they are now; NO_POSITION during removal
                // drops the event.
                val questionPosition = holder.bindingAdapterPosition
                if (questionPosition != RecyclerView.NO_POSITION) listener.onItemClick(questionPosition, option)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}

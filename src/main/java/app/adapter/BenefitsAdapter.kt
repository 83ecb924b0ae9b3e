/*
 * Feeds a fixed list of Benefit objects to a RecyclerView; each bind reads the benefit at that
 * position and writes benefit_name and benefit_value into the row's two text views. The list is
 * held as given and the adapter never calls a notify method, so rows follow it only when laid out
 * again.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBinding
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.pa.Benefit

/**
 * The benefits of a plan as name and value rows, e.g. "Accidental death" and "100%".
 */
class BenefitsAdapter(
    private val benefitsList: List<Benefit>,
    private val baseActivity: BaseToolbarActivity
) : RecyclerView.Adapter<BenefitsAdapter.BenefitHolder>() {

    /**
     * Inflating with the activity instead of the parent's context gives each row the activity's
     * theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BenefitHolder(ItemRowBinding.inflate(LayoutInflater.from(baseActivity), parent, false))

    override fun onBindViewHolder(holder: BenefitHolder, position: Int) {
        val benefit = benefitsList[position]
        holder.binding.titleText.text = benefit.benefit_name
        holder.binding.detailText.text = benefit.benefit_value
    }

    override fun getItemCount() = benefitsList.size

    class BenefitHolder(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root)
}

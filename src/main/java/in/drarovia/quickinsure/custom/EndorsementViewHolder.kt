package `in`.drarovia.quickinsure.custom

import base.BaseListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.SectionListBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.endorsement.EndorsementListingDetailsActivity
import `in`.drarovia.quickinsure.model.endorsement.EndorsementGetIndexList
import support.PreferenceKeys
import callbacks.TodoCallbacks
import app.util.InsuranceStatusUtils

/**
 * ViewHolder for an endorsement list row.
 */
class EndorsementViewHolder(view: View) : RecyclerView.ViewHolder(view)
{
    private val binding = SectionListBinding.bind(view)

    private val layout = binding.layout
    private val registrationNoText = binding.registrationNo
    private val refNumberText = binding.refNumber
    private val status = binding.textBlack
    private val timeText = binding.timeText
    private val dateText = binding.dateText
    private val endorsementButton = binding.downloadEndorsementDocument

    /**
     * Runs on every rebind. Each footer branch below sets both labelB and the download button, so
     * a recycled row does not keep the previous item's footer.
     */
    fun bindItem(item: EndorsementGetIndexList, context: Context?)
    {
        val imageView = binding.valueC

        var backgroundImg = imageView.background
        // mutate gives this row its own drawable, so tinting it does not recolour other views that
        // share the same background resource.
        backgroundImg = DrawableCompat.wrap(backgroundImg).mutate()

        // Matching ignores letter case. Accepted and inspection share a colour, and a null or
        // unknown status falls to colorText2. For example, "Rejected" becomes "rejected" and picks
        // colorError.
        val color = when (item.status?.lowercase())
        {
            "accepted" -> R.color.colorPrimaryDark
            "rejected" -> R.color.colorError
            "cancelled" -> R.color.colorRejected
            "endorsed" -> R.color.colorcba
            "inspection" -> R.color.colorPrimaryDark
            else -> R.color.colorText2
        }

        binding.valueC.setOnClickListener { showStatusTooltip(item, it) }

        // If tinting or reading the status's first character throws, for instance on an empty
        // status, the error is swallowed. The badge keeps its previous look while the rest of the
        // row still binds.
        runCatching {
            backgroundImg.setTint(ResourcesCompat.getColor(binding.root.resources, color, null))
            binding.valueC.background = backgroundImg
            binding.valueC.text = item.status[0].toString().uppercase()
        }
        registrationNoText.text = item.registration_number
        refNumberText.text = "# "+(item.ref_number ?: "")
        // Only the first character is capitalised, so "endorsed" is shown as "Endorsed".
        status.text = item.status?.replaceFirstChar { it.uppercase() }

        item.f_created_at?.let {
            // limit = 2 splits at the first space only, so everything after it, including any
            // further spaces, becomes the time text.
            val dateTime = it.split(" ", limit = 2)
            dateText.text = dateTime[0]

            // A value without a space yields a one-element list. Reading index 1 then throws, and
            // the time view is hidden instead of showing stale text.
            try
            {
                timeText.text = dateTime[1]
                timeText.visibility = View.VISIBLE
            }
            catch (ex: Exception)
            {
                timeText.visibility = View.INVISIBLE
            }
        } ?: run {
            dateText.text = ""
            timeText.visibility = View.INVISIBLE
        }

        when
        {
            // The order sets priority: a required document outranks an available download. The
            // exception is a status of rejected in any letter case, which falls through to the
            // download check.
            item.isDocumentRequired && !"rejected".equals(item.status, ignoreCase = true) -> "document_required"
            !item.endorsement_document_url.isNullOrBlank() -> "download"
            else -> ""
        }.let {

            if (it == "document_required")
            {
                binding.labelB.visibility = View.VISIBLE
                endorsementButton.visibility = View.GONE
            }
            else if (it == "download")
            {
                binding.labelB.visibility = View.GONE
                endorsementButton.visibility = View.VISIBLE
                // The holder is passed along so the host's callback can later refresh the adapter
                // that owns this row.
                endorsementButton.setOnClickListener { v -> onDownloadClick(context, item, this, v) }
            }
            else
            {
                endorsementButton.visibility = View.GONE
                binding.labelB.visibility = View.GONE
            }
        }

        layout.setOnClickListener { openDetails(context, item, it) }
    }

    private fun showStatusTooltip(rv: EndorsementGetIndexList, v: View)
    {
        MessageBannerBuilder.attachTo(v).autoHide(true, 1000L)
            .position(MessageBannerBuilder.TooltipPosition.RIGHT)
            .message(InsuranceStatusUtils.caseStatusMessage(rv.status))
            .show()
    }

    private fun onDownloadClick(context: Context?, item: EndorsementGetIndexList, holder: EndorsementViewHolder, v: View)
    {
        // Analytics is logged only when a context is present. The callback step below does not
        // depend on it.
        context?.let { it ->
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            mFirebaseAnalytics.logEvent(PreferenceKeys.downloadEndorsement, null)
        }

        if (context is TodoCallbacks)
        {
            // The endorsement's id (ref_id) is what the rating is sent for.
            context.onDownloadEndorsement(item.ref_id, item.rating, item.endorsement_document_url, 1)
            {
                refreshAdapter(holder)
            }
        }
    }

    private fun refreshAdapter(holder: EndorsementViewHolder)
    {
        // Acts only when the holder is attached to a BaseListAdapter. Otherwise, or if refresh
        // throws, the call quietly does nothing.
        runCatching { (holder.bindingAdapter as? BaseListAdapter<*>)?.refresh() }
    }

    private fun openDetails(context: Context?, rv: EndorsementGetIndexList, v: View)
    {
        val intent = Intent(context, EndorsementListingDetailsActivity::class.java)
        intent.putExtra("CallId", rv.ref_id )
        intent.putExtra("ProductCode", rv.product)

        // Details open only from an Activity context, using request code 1 so the result comes
        // back to that activity. A context that is not an Activity starts nothing.
        val activity = context as? Activity
        activity?.startActivityForResult(intent, 1)
        activity?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }
}

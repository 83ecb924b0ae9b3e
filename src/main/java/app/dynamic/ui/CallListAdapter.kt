/*
 * Binds each JSON record of a DynamicCallListResponse into a DetailScreenBinding4 row.
 * bindCallItem drives every row: it fills the date and time, colours the status bar from
 * "h_status", and wires a row tap that parses the record's "action" entries for
 * DynamicActionHandler. It then shows the primary button from "primary_action" or the delete
 * button for a "failed" status, and picks a text mapping by "status" for bindMapping. Delete taps
 * only report the quotation id through the DateSelectListener; this adapter never removes the row
 * itself.
 */
package app.dynamic.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.util.InsuranceStatusUtils
import app.util.DynamicActionHandler
import app.util3.nullIfBlank
import app.databinding.JsonDataBinder as JsonFieldReader
import app.todo.ui.DateSelectListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.custom.PositionedViewHolder
import `in`.drarovia.quickinsure.model.dynamicProducts.ActionDescription
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicButtons
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicCallListResponse
import `in`.drarovia.quickinsure.model.dynamicProducts.ProductIndexMapping
import java.util.Locale
import app.binding.DetailScreenBinding4

/**
 * host may be null; then no status drawable is resolved and DynamicActionHandler receives a null
 * host.
 */
class CallListAdapter(
    private val host: BaseToolbarActivity?,
    private val data: DynamicCallListResponse,
    private val productSlug: String,
    private val onDeleteClicked: DateSelectListener
) : RecyclerView.Adapter<PositionedViewHolder>() {

    override fun getItemCount(): Int {
        // With a null list the count is zero, so no row is bound.
        return data.data?.size ?: 0
    }

    /**
     * Each of the four text slots is resolved as a template against src, and a null or blank
     * result hides its view. A null mapping or callback returns before any view is touched, so a
     * reused row keeps its earlier content.
     */
    private fun bindMapping(mapping: ProductIndexMapping?, src: JsonObject,holder: PositionedViewHolder) {
        mapping ?: return
        val reader = JsonFieldReader(src)
        val binding = holder.callback ?: return

        // 1. Text One
        reader.resolveTemplate(mapping.text_one).nullIfBlank()?.let { text ->
            binding.firstTextView.visibility = View.VISIBLE
            binding.firstTextView.text = text
        } ?: run {
            binding.firstTextView.visibility = View.GONE
        }

        // 2. Text Two
        reader.resolveTemplate(mapping.text_two).nullIfBlank()?.let { text ->
            binding.secondTextView.visibility = View.VISIBLE
            binding.secondTextView.text = text
        } ?: run {
            binding.secondTextView.visibility = View.GONE
        }

        // 3. Text Three
        reader.resolveTemplate(mapping.text_three).nullIfBlank()?.let { text ->
            binding.thirdTextView.visibility = View.VISIBLE
            binding.thirdTextView.text = text
        } ?: run {
            binding.thirdTextView.visibility = View.GONE
        }

        // 4. Text Four
        reader.resolveTemplate(mapping.text_four).nullIfBlank()?.let { text ->
            binding.sixthTextView.visibility = View.VISIBLE
            binding.sixthTextView.text = text
        } ?: run {
            binding.sixthTextView.visibility = View.GONE
        }


        // 5. Image
        if (mapping.has_logo) {
            // A missing or non-string logo_url becomes an empty string instead of throwing.
            val url = src.runCatching { this["logo_url"].asString }.getOrNull() ?: ""
            binding.firstImage.visibility = View.VISIBLE
            Glide.with(binding.firstImage)
                .load(url)
                .placeholder(R.drawable.motor4)
                .into(binding.firstImage)
        } else {
            binding.firstImage.visibility = View.GONE
        }
    }

    /**
     * Passes quotation_id, or null when it is absent or not a string, to the listener.
     */
    private fun onDeleteClick(src: JsonObject, v: View) {
        val quoteId = src.runCatching { this["quotation_id"].asString }.getOrNull()
        onDeleteClicked.onStringAction(quoteId)
    }


    /**
     * A null status shows nothing; otherwise a banner anchored on the status bar hides itself
     * after 1000 ms.
     */
    private fun onStatusClick(status: String?, binding: DetailScreenBinding4, v: View) {
        status?: return

        MessageBannerBuilder.on(binding.dividerView)
            .autoHide(true,1000L)
            .position(MessageBannerBuilder.TooltipPosition.RIGHT)
            .text(InsuranceStatusUtils.policyStatusMessage(status))
            .show()
    }

    /**
     * "action" may be an array of objects or a single object. If "action" is absent or an element
     * fails to parse, the catch stops further parsing, and the handler still runs with whatever
     * was parsed, possibly an empty list.
     */
    private fun onActionsClick(src: JsonObject, adapter: CallListAdapter, v: View) {
        val actionList = arrayListOf<ActionDescription>()
        try {
            if (src["action"].isJsonArray) {
                src["action"].asJsonArray.forEach {
                    actionList.add(Gson().fromJson(it.toString(), ActionDescription::class.java))
                }
            } else {
                actionList.add(
                    Gson().fromJson(
                        src["action"].toString(),
                        ActionDescription::class.java
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DynamicActionHandler.handleActionList(
            actionList,
            src,
            adapter.host,
            adapter.productSlug
        )
    }

    /**
     * Uses the button's own action list and does not read "action" from src.
     */
    private fun onPrimaryButtonClick(buttons: DynamicButtons, src: JsonObject, adapter: CallListAdapter, v: View) {
        DynamicActionHandler.handleActionList(
            buttons.action,
            src,
            adapter.host,
            adapter.productSlug
        )
    }


    /**
     * Returns without binding when there is no record at this position or the holder has no
     * binding.
     */
    fun bindCallItem(holder: PositionedViewHolder, position: Int) {
        val src = data.data?.get(position) ?: return
        val binding = holder.callback ?: return

        // 1. Date & Time
        val inputDateStr = src.runCatching {
            (this["f_updated_at"] ?: this["f_created_at"]).asString
        }.getOrNull()

        // "f_updated_at" wins over "f_created_at". The value is split at the first whitespace run,
        // so "A B C" gives "A" and "B C". A null value or one with no whitespace throws at
        // parts[1], and both date views are hidden.
        try {
            val parts = inputDateStr!!.split("\\s+".toRegex(), limit = 2)
            binding.fourthTextView.text = parts[0]
            binding.fifthTextView.text = parts[1]
            binding.fifthTextView.visibility = View.VISIBLE
            binding.fourthTextView.visibility = View.VISIBLE
        } catch (e: Exception) {
            binding.fifthTextView.visibility = View.GONE
            binding.fourthTextView.visibility = View.GONE
        }

        // 2. Status Color & Bar Text
        val currentStatus = src.runCatching {
            // Upper-casing with Locale.ROOT lets "s" and "S" select the same colour.
            this["h_status"]?.asString?.uppercase(Locale.ROOT)
        }.getOrNull()
        // Any other or missing status gives null, which clears a reused row's earlier background.
        val action_bar_color_id = when (currentStatus) {
            "F" -> R.drawable.bg_status_warning
            "L" -> R.drawable.bg_status_info
            "S" -> R.drawable.bg_status_success
            "P" -> R.drawable.bg_status_error
            else -> null
        }

        val action_bar_color = action_bar_color_id?.let { id ->
            host?.let {
                ResourcesCompat.getDrawable(
                    it.resources,
                    id,
                    null
                )
            }
        }
        binding.dividerView.background = action_bar_color

        // currentStatus is captured per row, so each bar shows its own row's message.
        binding.dividerView.setOnClickListener{ onStatusClick(currentStatus,binding,it) }

        binding.root.setOnClickListener { onActionsClick(src,this,it) }

        // 3. First Action Button (Dynamic API JSON Parsing)
        runCatching {
            // A missing or unparsable primary_action ends with the button hidden, either through a
            // null or blank name here or in onFailure.
            val action_data = src["primary_action"]
            val buttons = Gson().fromJson(action_data.toString(), DynamicButtons::class.java)
            val btn_txt = buttons?.name
            if (btn_txt.isNullOrBlank().not()) {
                binding.firstActionButton.visibility = View.VISIBLE
                binding.firstActionButton.text = buttons?.name
                binding.firstActionButton.setOnClickListener { onPrimaryButtonClick(buttons,src,this,it) }
            } else {
                binding.firstActionButton.visibility = View.GONE
            }
        }.onFailure {

            // If primary_action is missing from JSON or crashes parser, hide button
            binding.firstActionButton.visibility = View.GONE
        }


        // 4. Status Driven Action Buttons Updates
        runCatching {
            // Relies on step 3 having set the primary button's visibility first. Only "failed"
            // shows the delete button; any other or missing status hides it.
            if (binding.firstActionButton.visibility == View.VISIBLE) {
                binding.secondActionButton.visibility = View.GONE
                binding.thirdActionButton.visibility = View.GONE
            } else {
                binding.secondActionButton.visibility = View.GONE
                // A missing or non-string "status" throws inside runCatching, leaving the second
                // button hidden. Only the "failed" branch sets thirdActionButton here.
                val status = src["status"].asString
                when (status) {
                    "failed" -> {
                        binding.thirdActionButton.visibility = View.GONE
                        binding.secondActionButton.visibility = View.VISIBLE
                        binding.secondActionButton.setOnClickListener {
                            onDeleteClick(src,it)
                        }
                    }
                }

            }


        }

        runCatching {
            // "success", "lead" and any unlisted status all use lead_mapping. A missing status
            // throws, bindMapping is skipped, and the text views keep what they last showed.
            val currentStatus = src["status"].asString
            val mapping = when (currentStatus) {
                "success" -> data.lead_mapping
                "failed" -> data.failed_mapping
                "pending" -> data.pending_mapping
                "lead" -> data.lead_mapping
                else -> data.lead_mapping
            }
            bindMapping(mapping, src, holder)
        }

    }



    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PositionedViewHolder {
        val binding =
            DetailScreenBinding4.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        // The view type i is handed to the holder along with the root and binding.
        return PositionedViewHolder(binding.root,binding,i)
    }

    override fun onBindViewHolder(viewHolder: PositionedViewHolder, i: Int) {
        bindCallItem(viewHolder, i)
    }

}

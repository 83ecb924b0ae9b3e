package app.bankdetails

import `in`.drarovia.quickinsure.R
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding
import app.events.ItemClickListener
import app.todo.ui.TodoMenuHandler
import app.util3.formatIndianDigits
import app.util3.formatLakhAmount
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.model.cattle.CattleIndexInfo
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

class TodoViewHolder(
    private val binding: ItemDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: SingleTodoEntity,
        clickListener: ItemClickListener,
        menuHandler: TodoMenuHandler
    ) {
        binding.root.setOnClickListener{
            clickListener.onItemClicked(item)
        }
        // If the string lookup throws, runCatching turns the failure into an empty prefix, so
        // amounts still render without the currency symbol.
        val rupees = kotlin.runCatching { binding.root.resources.getString(R.string.rupees) }.getOrDefault("")

        var subtitle: String? = ""

        // Line 1 Right
        binding.detailTextOne.bindText(item.customerName?.trim())

        // Title
        val hasDueDate = item.dueDate.nullIfBlank() != null
        // The title is enabled only when a due date exists, so its styling can tell due items
        // apart from items showing only a creation time.
        binding.titleText.isEnabled = hasDueDate
        // A due date of "X" yields "Due: X". A null or blank due date falls back to createdAt, and
        // bindText hides the title if that is blank too.
        var title = item.dueDate.nullIfBlank()?.let { "Due: $it" } ?: item.createdAt
        binding.titleText.bindText(title)

        binding.detailTextFour.bindText(item.updatedAt)

        // A null premium counts as 0. The subtitle is shown only above zero and is cleared
        // otherwise, so a recycled row does not keep an old amount.
        if ((item.expectedPremium?.toFloat() ?: 0F) > 0f) {
            binding.subtitleText.isVisible = true
            binding.subtitleText.text = rupees + item.expectedPremium?.formatIndianDigits()
        } else {
            binding.subtitleText.isVisible = false
            binding.subtitleText.text = ""
        }

        binding.separator.bindStatusMarker(item.status)
        binding.badgeImage.bindLogo(item)

        // Three dotted menu
        binding.iconImage.isVisible = item.isRenewal
        // The `== true` check treats a null answer from canShowMenu the same as false.
        if (menuHandler.canShowMenu(item) == true) {
            binding.menuButton.isVisible = true
            binding.menuButton.setOnClickListener {
                menuHandler.showMenu(it, item, clickListener)
            }
        } else {
            // isInvisible keeps the button's layout space, so the row's alignment stays the same
            // whether or not a menu exists.
            binding.menuButton.isInvisible = true
        }

        // Each branch fills the detail lines for its subtype and returns the text size applied to
        // detailTextTwo after the `when`. Cattle uses 14 and every other branch uses 16.
        val textSize = when (item) {
            is SingleTodoEntity.Dynamic -> {
                binding.detailTextThree.text = item.textOne
                binding.detailTextFive.text = item.textTwo
                binding.detailTextTwo.text = item.textThree
                16F
            }

            is SingleTodoEntity.Cattle -> {
                binding.detailTextThree.text = item.customerName
                // A blank formatted amount falls back to "0", so the line reads "Sum Insured: "
                // plus the rupee prefix plus "0" instead of ending empty.
                val insuredAmount = item.sumInsured.formatLakhAmount().nullIfBlank() ?: "0"
                binding.detailTextFive.text = "Sum Insured: $rupees$insuredAmount"

                binding.detailTextTwo.isVisible = true
                binding.detailTextOne.isVisible = false
                // This branch runs only for more than one animal. Any type that is not "cow"
                // (ignoring case) is counted as a buffalo. For example, three entries with two
                // cows give "2 Cow(s) and 1 Buffalo(s)".
                if (item.cattleInfo != null && item.cattleInfo!!.size > 1) {
                    var isCow = 0
                    for (it in item.cattleInfo!!) {
                        if (it.type.equals("cow", ignoreCase = true)) {
                            isCow++
                        }
                    }
                    val isBuffalo = item.cattleInfo!!.size - isCow

                    binding.detailTextTwo.text = when {
                        isCow > 0 && isBuffalo > 0 -> "$isCow Cow(s) and $isBuffalo Buffalo(s)"
                        isCow > 0 -> "$isCow Cow(s)"
                        else -> "$isBuffalo Buffalo(s)"
                    }
                } else {
                    // This covers zero or one animal. A null list is treated as empty, so it
                    // reaches the "No Cattle Added" text.
                    val cattleData = item.cattleInfo ?: listOf<CattleIndexInfo>()
                    val cattleInfo = cattleData.firstOrNull()
                    binding.detailTextTwo.text = if (cattleInfo != null) {
                        if (cattleInfo.name.isNullOrBlank()) {
                            // With a blank name only the type is shown, and a null type falls back
                            // to the no-cattle text.
                            cattleInfo.type ?: "No Cattle Added"
                        } else {
                            "${cattleInfo.type} - ${cattleInfo.name}"
                        }
                    } else {
                        "No Cattle Added"
                    }
                }
                14F
            }

            is SingleTodoEntity.Motor -> {
                binding.detailTextThree.text = item.carMake
                binding.detailTextFive.text = item.carModel

                // The registration number wins when present; otherwise the RTO value fills the
                // line.
                if (item.registrationNo.isNullOrBlank()) {
                    binding.detailTextTwo.text = item.rto
                } else {
                    binding.detailTextTwo.text = item.registrationNo
                }
                if (item.showInspectionIcon) {
                    // This is the only place subtitle is set. It feeds the action label chosen
                    // after the `when`.
                    subtitle = "INSPECTION"
                }
                16F
            }

            is SingleTodoEntity.Health -> {
                // A null or unrecognised policy type is shown as "Individual".
                val policyType = when (item.policyType?.lowercase()) {
                    "family" -> "Family"
                    "dependent" -> "Dependent"
                    else -> "Individual"
                }
                binding.detailTextThree.text = policyType
                // Top-up and the default case format the amount with Indian digit grouping. "pa"
                // shows the raw sumInsured after a space.
                binding.detailTextFive.text =
                    if (item.insuranceType?.lowercase() == "top_up") {
                        "Deductible: $rupees${item.sumInsured.formatIndianDigits()}"
                    } else if (item.insuranceType?.lowercase() == "pa") {
                        "Insured range: $rupees ${item.sumInsured}"
                    } else {
                        "Sum Insured: $rupees${item.sumInsured.formatIndianDigits()}"
                    }

                val insuranceType = when (item.insuranceType?.lowercase()) {
                    "basic" -> "Basic"
                    "top_up" -> "Top-Up"
                    "pa" -> "Personal Accident"
                    else -> ""
                }
                binding.detailTextTwo.text = insuranceType

                16F
            }

            is SingleTodoEntity.Travel -> {

                val insuranceType = when (item.policyType?.lowercase()) {
                    "family_insurance" -> "Family"
                    else -> "Individual"
                }
                binding.detailTextThree.text = insuranceType
                binding.detailTextFive.text = "Sum Insured: \$ ${item.sumInsured.formatIndianDigits()}"

                // reduceOrNull puts each next country in front, so ["A","B","C"] becomes "C, B,
                // A". A null or empty list becomes an empty string.
                val countries = item.countries?.reduceOrNull { current, next -> "$next, $current" } ?: ""
                binding.detailTextTwo.text = countries

                16F
            }
        }

        // The footer starts as the hint and is shown only when no action label survives the chain
        // below.
        var footer = item.hint
        binding.detailTextTwo.textSize = textSize

        // The first matching branch decides the label, so the order of these checks sets the
        // priority between actions.
        var actionLabel = subtitle.nullIfBlank()
        // Cattle in veterinary or underwriting status always shows a verification footer and no
        // button, even when a subtitle or KYC link exists.
        if (item.product == "cattle" && listOf(
                "veterinary", "underwriting"
            ).contains(item.status)
        ) {
            footer = item.hint.nullIfBlank() ?: "Verification under progress"
            actionLabel = null
        } else if (item.showCompleteKyc && !item.kycUrl.isNullOrBlank()) {
            // The KYC label needs both the flag and a non-blank kycUrl.
            actionLabel = "COMPLETE KYC"
        } else if (actionLabel.isNullOrBlank()
                .not()
        ) {
            // This keeps the label taken from subtitle, such as "INSPECTION".
            actionLabel = subtitle.nullIfBlank()
        } else if ("pending".equals(item.status, ignoreCase = true) && item.callId.isNullOrBlank() && !item.isOffline) {
            // Quotes are offered only for pending, online items that have no callId yet.
            actionLabel = "VIEW QUOTES"
        } else if ("lead".equals(item.status, ignoreCase = true) && !(item.isOffline && item.paymentUrl.isNullOrBlank())
        ) {
            // Leads are skipped only when offline with no payment URL. Otherwise "PAY NOW" needs a
            // callId, and without one the footer shows.
            actionLabel = if (!item.callId.isNullOrBlank()) "PAY NOW" else null
        } else if (!item.qticketId.isNullOrBlank() && item.isExpectedDocumentUploaded == true) {
            // A ticket whose expected document is uploaded waits on verification. A null upload
            // flag falls through to the next branch instead.
            footer = item.hint.nullIfBlank() ?: "Verification under progress"
            actionLabel = null
        } else if (!item.qticketId.isNullOrBlank() && item.isExpectedDocumentUploaded != true) {
            actionLabel = "UPLOAD DOCUMENTS"
        } else if ("success".equals(
                item.status, ignoreCase = true
            ) && item.policyDownloadUrl.isNullOrBlank()
                .not()
        ) {
            // Download is offered only for successful items that have a non-blank policy URL.
            actionLabel = "DOWNLOAD"
        } else {
            actionLabel = null
        }

        // Right Side Action
        binding.backButton.isVisible = false
        // The back button is hidden on every bind, but its listener is still reset to route to
        // onAlertClicked for this item.
        binding.backButton.setOnClickListener {
            clickListener.onAlertClicked(item)
        }

        // The label is passed to the listener so it can tell which action was tapped. The button
        // and footer are never visible together.
        if (actionLabel.isNullOrBlank().not()) {
            binding.footerText.isVisible = false
            binding.actionButton.isVisible = true
            binding.actionButton.text = actionLabel
            binding.actionButton.setOnClickListener {
                clickListener.onPrimaryActionClicked(item, actionLabel)
            }
        } else {

            // bindText hides the footer when it is null or blank.
            binding.footerText.bindText(footer)
            binding.actionButton.isVisible = false

        }
    }

    /**
     * The product is matched in lower case. "comprehensive" picks an icon by carType only for
     * Motor items. When no icon matches, the image view is left unchanged.
     */
    private fun AppCompatImageView.bindLogo(item: SingleTodoEntity?) {
        val resID = when (item?.product?.lowercase()) {
            "health" -> R.drawable.ic_health_circle
            "travel" -> R.drawable.ic_travel_circle
            "pa" -> R.drawable.ic_personal_accident
            "third_party" -> R.drawable.ic_third_party
            "comprehensive" -> {
                when ((item as? SingleTodoEntity.Motor)?.carType) {
                    "private_car" -> R.drawable.ic_private_car
                    "two_wheeler" -> R.drawable.ic_two_wheeler
                    "pcv" -> R.drawable.ic_pcv
                    "mcv" -> R.drawable.ic_mcv
                    "gcv" -> R.drawable.ic_gcv
                    else -> null
                }
            }

            "cattle" -> R.drawable.ic_cattle
            else -> null
        }
        if (resID != null) {
            setImageResource(resID)
        }
    }

    /**
     * The status is matched exactly, including case. Any other status maps to 0, which clears the
     * background.
     */
    private fun View.bindStatusMarker(status: String?) {
        val resId = when (status) {
            "pending" -> R.drawable.marker_vertical_dot_yellow
            "veterinary" -> R.drawable.marker_vertical_dot_green
            "underwriting" -> R.drawable.marker_vertical_dot_green
            "failed" -> R.drawable.marker_vertical_dot_red
            "ped" -> R.drawable.marker_vertical_dot_yellow
            "lead" -> R.drawable.marker_vertical_dot_green
            else -> 0
        }
        setBackgroundResource(resId)
    }

    /**
     * A null or blank value hides the view and leaves its old text in place. Otherwise the view is
     * shown with the value.
     */
    private fun TextView.bindText(value: String?) {
        if (value.isNullOrBlank()) {
            isVisible = false
        } else {
            isVisible = true
            text = value
        }
    }
}

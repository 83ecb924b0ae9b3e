/*
 * Builds the rows of a third-party premium breakdown as label/amount pairs, once, in the
 * constructor, from a QuoteListTpResponse. Optional cover rows are kept or dropped according to
 * the HeadOption that matches the car type and category in GlobalData, plus the car type and fuel
 * type from the form request. getView then shows a row's label and its amount, prefixed with the
 * rupee string and run through formatIndianDigits. The rows never change after construction.
 */
package app.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.util3.formatIndianDigits
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.constants.HeadOption
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse
import kotlin.math.roundToInt

class TpPremiumBreakdownAdapter(
    private val mContext: Context,
    private val response: QuoteListTpResponse,
    private val createTpFormRequest: CreateTpFormRequest,
    private val carType: String?,
    category: String?
) : BaseAdapter() {

    private val rows: ArrayList<Pair<String, String>> = ArrayList()
    /**
     * Property initializers run in declaration order before the init block, so headOption is
     * already resolved when the init block reads its flags.
     */
    private var headOption: HeadOption? = findHeadOption(carType, category)

    init {
        // Basic premium
        rows.add(
            Pair(
                mContext.getString(R.string.key_basic_premium),
                response.basic_premium.toInt().toString()
            )
        )

        // Passenger cover premium
        val passengerCovered = headOption?.options?.passengerCovered?.uppercase()
        // A cover row is shown when no head option or flag exists, or when the flag, uppercased,
        // is "A", "O" or "Y". Any other value, such as "N", drops the row, and the same rule is
        // used for owner driver, cleaner and coolie rows.
        if (passengerCovered == null || passengerCovered in listOf("A", "O", "Y")) {
            rows.add(
                Pair(
                    mContext.getString(R.string.key_passenger_cover_premium),
                    response.passenger_cover_premium.toInt().toString()
                )
            )
        }

        // Employee cover premium
        if (response.employeeCoverPremium > 0) {
            rows.add(
                Pair(
                    mContext.getString(R.string.key_employee_cover_premium),
                    response.employeeCoverPremium.toInt().toString()
                )
            )
        }

        // Owner driver premium
        val ownerDriver = headOption?.options?.ownerDriver?.uppercase()
        if (ownerDriver == null || ownerDriver in listOf("A", "O", "Y")) {
            rows.add(
                Pair(
                    mContext.getString(R.string.key_owner_driver_premium),
                    response.owner_driver_premium.toInt().toString()
                )
            )
        }

        // Paid driver premium and cleaner premium (for non-two-wheelers)
        if (!"two_wheeler".equals(carType, true)) {
            rows.add(
                mContext.getString(R.string.key_paid_driver_premium) to
                    response.paid_driver_premium.toInt().toString()
            )

            val cleaner = headOption?.options?.cleaner?.uppercase()
            if (cleaner == null || cleaner in listOf("A", "O", "Y")) {
                rows.add(
                    Pair(
                        mContext.getString(R.string.key_cleaner_premium),
                        response.cleaner_premium.toInt().toString()
                    )
                )
            }
        }

        // Coolies premium
        val coolie = headOption?.options?.coolie?.uppercase()
        // The accepted values here are "A", "O" and "Y".
        if (coolie == null || coolie in listOf("A", "O", "Y")) {
            rows.add(
                Pair(
                    mContext.getString(R.string.key_coolies_premium),
                    response.coolies_premium.toInt().toString()
                )
            )
        }

        // BI fuel premium (fuel type based)
        createTpFormRequest.tp_call?.let { tpCall ->
            tpCall.car_attributes?.let { attributes ->
                attributes.fuel_type?.let { fuelType ->
                    val upperFuelType = fuelType.uppercase()
                    // CNG and LPG always show the bi-fuel premium, while petrol shows it only with
                    // is_external_cng set. Every other fuel shows "0". The row is added only when
                    // tp_call, car_attributes and fuel_type are all non-null.
                    val premium = when (upperFuelType) {
                        "CNG", "LPG" -> response.bi_fuel_premium.toInt().toString()
                        "PETROL" -> if (attributes.is_external_cng) {
                            response.bi_fuel_premium.toInt().toString()
                        } else {
                            "0"
                        }
                        else -> "0"
                    }
                    rows.add(
                        mContext.getString(R.string.key_bi_fuel_premium) to
                            premium
                    )
                }
            }
        }

        // TPPD premium
        rows.add("TPPD" to response.tppd_premium.toInt().toString())

        // Service tax
        rows.add("GST" to response.service_tax.toInt().toString())

        // Total premium
        rows.add(
            mContext.getString(R.string.key_total) to
                response.total.roundToInt().toString()
        )
    }

    /**
     * An empty or null category, or "NA", matches on car type alone; otherwise both car type and
     * category must match. The first match wins, and null comes back when nothing matches.
     */
    private fun findHeadOption(carType: String?, category: String?): HeadOption? {
        return if (TextUtils.isEmpty(category) || category == "NA") {
            GlobalData.getInstance()
                .headOptions2
                .firstOrNull { headOption -> headOption.car_type == carType }
        } else {
            GlobalData.getInstance()
                .headOptions2
                .firstOrNull { headOption ->
                    headOption.car_type == carType && headOption.category == category
                }
        }
    }

    override fun getCount(): Int = rows.size

    /**
     * Only getView reads rows, so no item object or stable id is supplied.
     */
    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused and only its two text views are rewritten.
        val view = convertView ?: LayoutInflater.from(mContext).inflate(
            R.layout.layout_action_button,
            parent,
            false
        )

        val titleView = view.findViewById<TextView>(R.id.key)
        val valueView = view.findViewById<TextView>(R.id.value)

        // getOrNull means an out-of-range position leaves the view's text as it was instead of
        // throwing.
        rows.getOrNull(position)?.let { row ->
            titleView.text = row.first
            valueView.text = mContext.getString(R.string.rupee) +
                    row.second.formatIndianDigits()
        }

        return view
    }
}

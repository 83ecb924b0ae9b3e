/*
 * Shows one row per ClaimSupport entry with the vendor name, contact number and logo. Each row can
 * open a WebviewActivity for the vendor's cashless motor or health link, and its call button opens
 * the dialer. Each visibility is set on both branches because RecyclerView reuses holders across
 * positions.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.WebviewActivity
import `in`.drarovia.quickinsure.custom.ClaimSupportViewHolder
import `in`.drarovia.quickinsure.model.ClaimSupport

class ClaimSupportAdapter(private val mContext: Context, private val claimSupports: ArrayList<ClaimSupport>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return claimSupports.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns ClaimSupportViewHolder.
        with(holder as ClaimSupportViewHolder){
            val claimSupport = claimSupports[position]
            holder.vendorName!!.text = claimSupport.vendor_name
            holder.contactNo!!.text = claimSupport.contact_no

            // A null or empty logo_url skips the network load and shows the ic_car fallback.
            if (claimSupport.logo_url != null && !claimSupport.logo_url.equals("", ignoreCase = true)) {
                Glide.with(mContext).load(claimSupport.logo_url)
                    .placeholder(R.drawable.ic_placeholder_car).error(R.drawable.ic_car)
                    .into(holder.logoImage!!)
            } else {
                // Clearing first cancels any load still pending from the row this reused view
                // showed before, which could otherwise finish later and replace the fallback.
                Glide.with(mContext).clear(holder.logoImage!!)
                holder.logoImage!!.setImageResource(R.drawable.ic_car)
            }

            // The motor button appears only for a non-empty cashless_motor link; the else branch
            // must hide it, since a reused holder may still show it from an earlier row.
            if (!TextUtils.isEmpty(claimSupport.cashless_motor)) {
                holder.motorButton!!.visibility = View.VISIBLE
                holder.motorButton!!.setOnClickListener {
                    val intent = Intent(
                        mContext, WebviewActivity::class.java
                    )
                    // WebviewActivity receives the link as webLink, a fixed title, and the vendor
                    // name as subtitle.
                    intent.putExtra("webLink", claimSupport.cashless_motor)
                    intent.putExtra("title", "Motor")
                    intent.putExtra("subtitle", claimSupport.vendor_name)
                    mContext.startActivity(intent)
                    // The open transition is applied only when the context is an
                    // AppCompatActivity.
                    val activity = mContext as? AppCompatActivity
                    if (activity != null) {
                        AppUtils.applyOpenTransition(activity)
                    }
                }
            } else {
                holder.motorButton!!.visibility = View.GONE
            }
            // Same rules as the motor button, using cashless_health and the title Health.
            if (!TextUtils.isEmpty(claimSupport.cashless_health)) {
                holder.healthButton!!.visibility = View.VISIBLE
                holder.healthButton!!.setOnClickListener {
                    val intent = Intent(
                        mContext, WebviewActivity::class.java
                    )
                    intent.putExtra("title", "Health")
                    intent.putExtra("subtitle", claimSupport.vendor_name)
                    intent.putExtra("webLink", claimSupport.cashless_health)
                    mContext.startActivity(intent)
                    val activity = mContext as? AppCompatActivity
                    if (activity != null) {
                        AppUtils.applyOpenTransition(activity)
                    }
                }
            } else {
                healthButton!!.visibility = View.GONE
            }

            // Reads the visibilities set just above, so it must stay after both button blocks; a
            // row with no cashless links hides its whole actions row.
            if (healthButton!!.visibility == View.GONE && motorButton!!.visibility == View.GONE) {
                holder.actionsRow.container.visibility = View.GONE
            } else {
                holder.actionsRow.container.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(claimSupport.contact_no)) {
                holder.contactNo!!.text = claimSupport.contact_no
            }
            holder.callButton!!.setOnClickListener{
                if (claimSupport.contact_no != null) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        // Spaces are stripped before building the URI, so 98 765 43210 becomes
                        // tel:9876543210; ACTION_DIAL only opens the dialer with the number filled
                        // in.
                        intent.data = Uri.parse("tel:" + claimSupport.contact_no.replace(
                            " ", ""
                        ))
                        mContext.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ClaimSupportViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.claim_support_list_row, viewGroup, false)
        return ClaimSupportViewHolder(view)
    }

}

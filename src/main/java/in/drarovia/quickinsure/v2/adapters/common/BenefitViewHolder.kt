/*
 * Caches the key and value text views of a row once, when the holder is created, so binding code
 * avoids repeated lookups.
 */
package `in`.drarovia.quickinsure.v2.adapters.common

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.drarovia.quickinsure.R

class BenefitViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
    val benefitKey: TextView = view.findViewById(R.id.benefitKey)
    val benefitValue: TextView = view.findViewById(R.id.benefitValue)
}

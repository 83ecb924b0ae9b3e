/*
 * Shows a fixed list of members in a RecyclerView, one recycler_layout_2 row per MembersAttribute.
 * onBindViewHolder hands each row to bindMember, which looks the member up by position and writes
 * every field on each bind. Empty fields are cleared, so a recycled row never keeps text from an
 * earlier member. A row with documents also fills a nested RecyclerView through a
 * DocumentsAdapter, which is reused when the row already has one.
 */
package app.calllist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DocumentsAdapter
import app.binding.RecyclerLayoutBinding2
import app.util.DateUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.health.MembersAttribute

class MemberDetailsAdapter(
	private val membersAttributeList: List<MembersAttribute>,
): RecyclerView.Adapter<MemberDetailsAdapter.MemberViewHolder>() {

	class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) 
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.recycler_layout_2, parent, false)
		return MemberViewHolder(view)
	}

	override fun getItemCount()= membersAttributeList.size

	override fun getItemId(position: Int)= position.toLong()

	override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
		bindMember(holder, position)
	}

	fun bindMember(holder: MemberViewHolder, position: Int) {
		val member = membersAttributeList[position]

		with(RecyclerLayoutBinding2.bind(holder.itemView)) {

			labelFour.text = "${member.first_name} ${member.last_name}"
			// Each label is written only when its field is non-empty. The text is cleared
			// otherwise.
			if (!TextUtils.isEmpty(member.relation)) {
				labelTwo.text = "${member.relation}"
			} else labelTwo.text = ""
			if (!TextUtils.isEmpty(member.height)) {
				labelOne.text = "${member.height}"
			} else labelOne.text = ""
			if (!TextUtils.isEmpty(member.weight)) {
				labelThree.text = "${member.weight}"
			} else labelThree.text = ""
			if (!TextUtils.isEmpty(member.birth_date)) {
				with(headerText) {
					text = DateUtils.convertYmdToMonthNameOrNull(member.birth_date)
				}
			} else headerText.text = ""

			if (!member.documents.isNullOrEmpty()) {
				recyclerView.isVisible = true
				with(recyclerView) {
					// A recycled row keeps its inner adapter, so only its url list is replaced
					// here.
					val adapter = adapter as? DocumentsAdapter ?: DocumentsAdapter()
					adapter.urls.clear()
					adapter.urls.addAll(member.documents!!.map {
						// An image wins over a url, and a document with neither still adds an
						// empty entry, so the list keeps one entry per document.
						it.image ?: it.url ?: ""
					})
					adapter.notifyDataSetChanged()
					this.adapter = adapter
				}
			} else {
				// Rows without documents hide the nested list but leave its old adapter in place.
				recyclerView.isVisible = false
			}
		}
	}
}

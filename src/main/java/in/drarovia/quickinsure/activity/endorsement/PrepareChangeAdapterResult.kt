/*
 * Builds a MembersAdapter over the view model's insurance, loads it with the edited customer,
 * inception date and both member lists, attaches it to the binding's RecyclerView with a vertical
 * linear layout, then calls updateData.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import app.health.members.MembersAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Fills the change list with the edited customer, inception date and member changes.
 */
public suspend fun NonMotorEndorsementDetailsActivity.prepareChangeAdapterResult(
  newCustomer: CustomerAttributes?,
  newInceptionDate: Ref.ObjectRef<*>,
  deletedMembers: ArrayList<MembersAttribute?>,
  newMembers: Ref.ObjectRef<*>,
) {
  this.dismissActivitySpinner()
  val adapter = MembersAdapter(viewModel.getInsurance(), null, null, false)
  adapter.setEditedCustomer(newCustomer)
  // The ref's element must be a String or null; any other type throws ClassCastException here.
  adapter.setCurrentInceptionDate(newInceptionDate.element as String?)
  adapter.setNewMembers(deletedMembers)
  adapter.setMembers(newMembers.element as List<MembersAttribute?>?)
  val recyclerView = binding.recyclerView
  recyclerView.setLayoutManager(LinearLayoutManager(this))
  recyclerView.setAdapter(adapter)
  updateData()
}

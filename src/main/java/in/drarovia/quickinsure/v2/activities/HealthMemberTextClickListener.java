/*
 * Turns a click on an inflated dropdown value into a call to the activity's static value handler.
 */
package in.drarovia.quickinsure.v2.activities;

import android.view.View;
import android.widget.TextView;

import in.drarovia.quickinsure.model.health.MembersAttribute;
import in.drarovia.quickinsure.v2.models.health.VendorQuestion;

import app.binding.LinearPanelBinding;

/**
 * Keeps the text view and question data bound to an inflated dropdown and forwards each click to
 * HealthMemberMedicalDetailsActivity.onClickListenerForDropdownValues, with the clicked view as the final
 * argument.
 */
public final class HealthMemberTextClickListener implements View.OnClickListener {
  public final HealthMemberMedicalDetailsActivity activity;

  public final TextView textView;

  public final VendorQuestion vendorQuestion;

  public final MembersAttribute membersAttribute;

  public final LinearPanelBinding answerListener;

  /**
   * Unlike the dropdown listener, this one captures no SubQuestion. It stores five references with
   * no null checks.
   */
  public HealthMemberTextClickListener(HealthMemberMedicalDetailsActivity activity,
      TextView textView, VendorQuestion vendorQuestion, MembersAttribute membersAttribute,
      LinearPanelBinding answerListener) {
    this.activity = activity;
    this.textView = textView;
    this.vendorQuestion = vendorQuestion;
    this.membersAttribute = membersAttribute;
    this.answerListener = answerListener;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is passed separately from the captured textView, so the handler receives
    // both.
    HealthMemberMedicalDetailsActivity.onClickListenerForDropdownValues(activity, textView, vendorQuestion, membersAttribute, answerListener, view);
  }
}

/*
 * Turns a View click into a call to the activity's static dropdown handler, carrying six
 * references fixed at construction.
 */
package in.drarovia.quickinsure.v2.activities;

import android.view.View;
import android.widget.EditText;

import in.drarovia.quickinsure.model.health.MembersAttribute;
import in.drarovia.quickinsure.v2.models.health.VendorQuestion;

import app.binding.LinearPanelBinding;

/**
 * Keeps the values captured when the dropdown was bound and forwards each click, with the clicked
 * view last, to the static HealthMemberMedicalDetailsActivity.onClickListenerForDropdowns. The argument order
 * must match that method's parameters.
 */
public final class HealthMemberDetailsClickListener implements View.OnClickListener {
  public final HealthMemberMedicalDetailsActivity activity;

  public final EditText editText;

  public final VendorQuestion vendorQuestion;

  public final MembersAttribute membersAttribute;

  public final HealthMemberMedicalDetailsActivity.SubQuestion subQuestion;

  public final LinearPanelBinding answerListener;

  /**
   * Stores all six references exactly as given, without null checks, so a null argument reaches
   * the handler unchanged on every click.
   */
  public HealthMemberDetailsClickListener(HealthMemberMedicalDetailsActivity activity,
      EditText editText, VendorQuestion vendorQuestion, MembersAttribute membersAttribute,
      HealthMemberMedicalDetailsActivity.SubQuestion subQuestion, LinearPanelBinding answerListener) {
    this.activity = activity;
    this.editText = editText;
    this.vendorQuestion = vendorQuestion;
    this.membersAttribute = membersAttribute;
    this.subQuestion = subQuestion;
    this.answerListener = answerListener;
  }

  @Override
  public final void onClick(View view) {
    // The references are fixed when the listener is built. Changes made later inside those
    // objects, such as edits to the text field, are still visible to the handler.
    HealthMemberMedicalDetailsActivity.onClickListenerForDropdowns(activity, editText, vendorQuestion, membersAttribute, subQuestion, answerListener, view);
  }
}

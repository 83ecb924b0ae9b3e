package in.drarovia.quickinsure.v2.activities;

import android.widget.RadioGroup;

import in.drarovia.quickinsure.model.health.MembersAttribute;
import in.drarovia.quickinsure.v2.models.health.VendorQuestion;

/**
 * Keeps the member, question, parent question and sub-question bound to one radio group and
 * forwards each check change to HealthMemberMedicalDetailsActivity.changeSubLayoutRadioButtonSelection. The group
 * and checked id are passed last.
 */
public final class HealthMemberCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  public final MembersAttribute membersAttribute;

  public final VendorQuestion question;

  public final HealthMemberMedicalDetailsActivity activity;

  public final VendorQuestion parentQuestion;

  public final HealthMemberMedicalDetailsActivity.SubQuestion subQuestion;

  public HealthMemberCheckedChangeListener(MembersAttribute membersAttribute,
      VendorQuestion question, HealthMemberMedicalDetailsActivity activity,
      VendorQuestion parentQuestion, HealthMemberMedicalDetailsActivity.SubQuestion subQuestion) {
    this.membersAttribute = membersAttribute;
    this.question = question;
    this.activity = activity;
    this.parentQuestion = parentQuestion;
    this.subQuestion = subQuestion;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    HealthMemberMedicalDetailsActivity.changeSubLayoutRadioButtonSelection(membersAttribute, question, activity, parentQuestion, subQuestion, group, checkedId);
  }
}

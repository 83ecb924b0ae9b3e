/*
 * Radio-group listener that forwards each checked-option change, with its captured question
 * context, to LifeMedicalQuestionsActivity.onMainOptionChecked.
 */
package app.medical.ui;

import android.widget.RadioGroup;

import in.drarovia.quickinsure.activity.life.LifeMedicalQuestionsActivity;
import in.drarovia.quickinsure.model.life.LifeMember;
import in.drarovia.quickinsure.v2.models.health.VendorQuestion;

public final class AnswerCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final LifeMedicalQuestionsActivity.Question question;
    public final LifeMedicalQuestionsActivity activity;
    public final LifeMember member;
    public final int index;
    public final VendorQuestion vendorQuestion;

    /**
     * All values are fixed here, so one listener serves one question for one member at one index;
     * changing them means creating a new listener.
     */
    public AnswerCheckListener(LifeMedicalQuestionsActivity.Question question, LifeMedicalQuestionsActivity activity, LifeMember member, int index, VendorQuestion vendorQuestion) {
        this.question = question;
        this.activity = activity;
        this.member = member;
        this.index = index;
        this.vendorQuestion = vendorQuestion;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The group and the new checked id are passed after the captured values; the listener
        // itself keeps no state between changes.
        LifeMedicalQuestionsActivity.onMainOptionChecked(this.question, this.activity, this.member, this.index, this.vendorQuestion, radioGroup, checkedId);
    }
}

/*
 * Click listener that binds a sub-question's edit field, question, member and form binding at
 * creation. It hands them, plus the clicked view, to
 * LifeMedicalQuestionsActivity.onDropdownClicked.
 */
package app.medical.ui;

import android.view.View;
import android.widget.EditText;

import in.drarovia.quickinsure.activity.life.LifeMedicalQuestionsActivity;
import in.drarovia.quickinsure.model.life.LifeMember;
import in.drarovia.quickinsure.v2.models.health.VendorQuestion;

import app.binding.LinearPanelBinding;

public final class SubQuestionClickListener implements View.OnClickListener {
    public final LifeMedicalQuestionsActivity activity;
    public final EditText editText;
    public final VendorQuestion vendorQuestion;
    public final LifeMember member;
    public final LifeMedicalQuestionsActivity.SubQuestion subQuestion;
    public final LinearPanelBinding formState;

    /**
     * The captured references are final, so the target edit field and sub-question cannot change
     * after the listener is attached.
     */
    public SubQuestionClickListener(LifeMedicalQuestionsActivity activity, EditText editText, VendorQuestion vendorQuestion, LifeMember member, LifeMedicalQuestionsActivity.SubQuestion subQuestion, LinearPanelBinding formState) {
        this.activity = activity;
        this.editText = editText;
        this.vendorQuestion = vendorQuestion;
        this.member = member;
        this.subQuestion = subQuestion;
        this.formState = formState;
    }

    @Override
    public final void onClick(View view) {
        // Handling stays in the static activity method; the clicked view is passed last, after the
        // captured values.
        LifeMedicalQuestionsActivity.onDropdownClicked(this.activity, this.editText, this.vendorQuestion, this.member, this.subQuestion, this.formState, view);
    }
}

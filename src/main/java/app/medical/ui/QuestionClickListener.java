package app.medical.ui;

import android.view.View;
import android.widget.TextView;

import in.drarovia.quickinsure.activity.life.LifeMedicalQuestionsActivity;
import in.drarovia.quickinsure.model.life.LifeMember;
import in.drarovia.quickinsure.v2.models.health.VendorQuestion;

import app.binding.LinearPanelBinding;

/**
 * Click handler for one medical-question answer view. It keeps the activity, view, question,
 * member and form state fixed at creation and passes them, with the clicked view, to
 * onSubDropdownClicked.
 */
public final class QuestionClickListener implements View.OnClickListener {
    public final LifeMedicalQuestionsActivity activity;
    public final TextView answerView;
    public final VendorQuestion vendorQuestion;
    public final LifeMember member;
    public final LinearPanelBinding formState;

    public QuestionClickListener(LifeMedicalQuestionsActivity activity, TextView answerView, VendorQuestion vendorQuestion, LifeMember member, LinearPanelBinding formState) {
        this.activity = activity;
        this.answerView = answerView;
        this.vendorQuestion = vendorQuestion;
        this.member = member;
        this.formState = formState;
    }

    @Override
    public final void onClick(View view) {
        // Static forwarder, so the listener holds no logic of its own.
        LifeMedicalQuestionsActivity.onSubDropdownClicked(this.activity, this.answerView, this.vendorQuestion, this.member, this.formState, view);
    }
}

/*
 * Dialog that asks for a reason from a radio group and reports it through
 * CpaDeselectListener.getCPADeselectReasonSelection. Each checked radio id maps to a fixed reason
 * code. Confirm reports it only when a reason is set, and otherwise shows a toast. Skip and the
 * video link both report an empty string, and the video link also opens a video screen. Each path
 * that reports also dismisses, and the dialog cannot be cancelled.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity;

import app.binding.ScrollFormBinding4;
import app.events.CpaDeselectListener;

public class ReasonDialog extends DialogFragment {

    /**
     * Null until a listed option is checked. After that it holds one of three codes, and Skip or
     * the video link set it to "".
     */
    String selectedReason;
    private CpaDeselectListener listener;

    /**
     * Ids not listed, including -1 when the group is cleared, leave the previous reason unchanged.
     */
    private void onReasonChanged( RadioGroup radioButton, int id) {
        if (id == R.id.notValidLicense) {
            selectedReason = "not_valid_license";
        } else if (id == R.id.anotherPolicyExists) {
            selectedReason = "has_existing_cover";
        } else if (id == R.id.multipleVehicles) {
            selectedReason = "own_multiple_vehicle";
        }
    }

    /**
     * When no reason is set, validateSelection shows a toast and the dialog stays open.
     */
    private void onConfirmClicked( View button) {
        if (validateSelection()) {
            if (listener != null) {
                listener.getCPADeselectReasonSelection(selectedReason);
            }
            dismiss();
        }
    }

    /**
     * Reports "" whatever option is checked, then dismisses.
     */
    private void onSkipClicked( View button) {
        selectedReason = "";
        if (listener != null) {
            listener.getCPADeselectReasonSelection(selectedReason);
        }
        dismiss();
    }

    /**
     * If startActivity throws, the exception is printed before the listener is called, so nothing
     * is reported and the dialog stays open.
     */
    private void onVideoClicked( View view) {
        try {
            Intent intent = new Intent(getActivity(), LocaleVideoPlayActivity.class);
            intent.putExtra("video_type","cpa_videos");
            startActivity(intent);
            selectedReason = "";
            if (listener != null) {
                listener.getCPADeselectReasonSelection(selectedReason);
            }
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ReasonDialog setListener(CpaDeselectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no selection.
     */
    boolean validateSelection() {
        if (TextUtils.isEmpty(selectedReason)) {
            Toast.makeText(getActivity(), "Please select a reason to proceed", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity, a bare styled Dialog with no content is returned instead of the form.
        if (getActivity() == null)
            return new Dialog(getContext(), R.style.RoundedCornersDialog);

        AlertDialog.Builder builder = new IconAlertDialog(getActivity());
        ScrollFormBinding4 binding = ScrollFormBinding4.inflate(getActivity().getLayoutInflater());
        View view = binding.getRoot();
        view.setBackgroundResource(android.R.color.transparent);

        RadioGroup optionsGroup = view.findViewById(R.id.reasonsRadioGroup);
        Button buttonConfirm = (Button) view.findViewById(R.id.btn_proceed_payment);
        Button buttonSkip = (Button) view.findViewById(R.id.btnClose);

        optionsGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            onReasonChanged(radioGroup, i);
        });
        buttonConfirm.setOnClickListener((button) -> {
            onConfirmClicked(button);
        });
        buttonSkip.setOnClickListener((button) -> {
            onSkipClicked(button);
        });

        binding.videoSubtitle.setOnClickListener(view1 -> {
            onVideoClicked(view1);
        });

        // Cancel is disabled here and again in onStart, so only Confirm, Skip or the video link
        // close the dialog.
        builder.setCancelable(false);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}

/*
 * Two-button confirmation dialog whose texts travel in the arguments bundle and whose result goes
 * to a ConfirmListener. The negative button only dismisses. The positive button dismisses and then
 * calls onPositiveAction, falling back to the host activity when the stored callback is gone.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

import in.drarovia.quickinsure.R;

import app.todo.ui.ConfirmListener;

public
class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Kept only in this field, not in the arguments, so a dialog recreated from saved state starts
     * with it null.
     */
    public ConfirmListener callback;

    /**
     * The no text must not be null, because onCreateDialog calls isEmpty on it. An empty string
     * hides the negative button.
     */
    public static ConfirmDialog newInstance(String title,String message,String no,String yes, ConfirmListener callback) {
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("negativeButton", no);
        args.putString("positiveButton", yes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.negativeText) {
            dismiss();
        } else if (view.getId() == R.id.positiveText) {
            dismiss();
            // Recreated after a configuration change, the dialog has no callback: the host takes it.
            if (callback == null && getActivity() instanceof ConfirmListener) {
                callback = (ConfirmListener) getActivity();
            }
            if (callback != null) {
                callback.onPositiveAction();
            }
        }
    }

    @Override
    public
    Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.layout_confirm, null);
        TextView title = (TextView) view.findViewById(R.id.titleText);
        TextView subTitle = (TextView) view.findViewById(R.id.subTitle);
        Button negativeText = (Button) view.findViewById(R.id.negativeText);
        Button positiveText = (Button) view.findViewById(R.id.positiveText);
        title.setText(getArguments().getString("title"));
        subTitle.setText(getArguments().getString("message"));
        // For example, newInstance("T", "M", "", "OK", cb) shows only the OK button, because the
        // negative button is set to GONE.
        if (getArguments().getString("negativeButton").isEmpty()) {
            negativeText.setVisibility(View.GONE);
        } else {
            negativeText.setVisibility(View.VISIBLE);
        }
        // The text is set even when the button is hidden, so showing it later needs no extra step.
        negativeText.setText(getArguments().getString("negativeButton"));
        positiveText.setText(getArguments().getString("positiveButton"));
        negativeText.setOnClickListener(this);
        positiveText.setOnClickListener(this);
        builder.setView(view);
        LottieAnimationView lottieAnimationView = (LottieAnimationView)view.findViewById(R.id.animationView);
        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setAnimation("warning.json");
        lottieAnimationView.playAnimation();
        // Calling loop(true) makes the warning animation repeat instead of stopping after one
        // pass.
        lottieAnimationView.loop(true);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background leaves only the inflated layout's own shape visible.
        // getDialog() is non-null here because onCreateDialog always returns a dialog.
        getDialog().getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
    }
}

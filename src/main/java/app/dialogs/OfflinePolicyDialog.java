/*
 * Non-cancelable notice that shows one of two fixed messages, chosen by an offline flag passed in
 * the arguments. Close only dismisses. Continue calls the listener's buttonClicked(false) and then
 * dismisses. Titles and the Continue label are set in code, and the warning animation loops
 * without end.
 */
package app.dialogs;

import app.events.ButtonClickCallback;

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
import com.airbnb.lottie.LottieDrawable;

import in.drarovia.quickinsure.R;

public class OfflinePolicyDialog extends DialogFragment {

    /**
     * Derived in onCreateDialog; false when the arguments are missing or "isOffline" is not 1.
     */
    private boolean offline;
    /**
     * Held only in this field, so it is null after recreation and Continue then just dismisses.
     */
    protected ButtonClickCallback listener;

    private void onCloseClicked( View view) {
        dismiss();
    }

    private void onContinueClicked( View view) {
        if (listener != null)
            listener.buttonClicked(false);
        dismiss();
    }

    public OfflinePolicyDialog() {
        // Required empty public constructor
    }

    public static OfflinePolicyDialog newInstance(boolean viewOffline, ButtonClickCallback listener) {
        OfflinePolicyDialog fragment = new OfflinePolicyDialog();
        fragment.listener = listener;
        Bundle args = new Bundle();
        // The boolean is stored as an int. For example, true becomes 1, which onCreateDialog reads
        // back as the offline message.
        args.putInt("isOffline", viewOffline ? 1: 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces any listener given to newInstance and returns this for chaining.
     */
    public OfflinePolicyDialog setListener(ButtonClickCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_alert, null);
        view.setBackgroundResource(android.R.color.transparent);

        Button buttonClose = (Button) view.findViewById(R.id.negativeText);
        Button buttonContinue = (Button) view.findViewById(R.id.positiveText);

        TextView titleText = view.findViewById(R.id.titleText);
        TextView subTitle = (TextView) view.findViewById(R.id.subTitle);

        // Only the Continue label is set in code; the close button keeps the text from the layout.
        buttonContinue.setText("Continue");
        titleText.setText("Important Assurance");

        // For example, newInstance(false, cb) stores 0, so the underwriting message is shown.
        offline = getArguments() != null && getArguments().getInt("isOffline") == 1;
        subTitle.setText(offline ?
                "This is an offline policy, You will receive payment link or call for assistance shortly." :
                "In 98% cases you get your policy instantly on payment. Only 2% cases require underwriting post payment." +
                        "Such cases may attract additional premium or a few medical tests." +
                        "Don't worry.We will walk you through the process."
        );
        buttonClose.setOnClickListener((button) -> {
            onCloseClicked(button);
        });
        buttonContinue.setOnClickListener((button) -> {
            onContinueClicked(button);
        });

        // Cancel is disabled both on the builder and again in onStart, so only the two buttons
        // close the dialog.
        builder.setCancelable(false);
        builder.setView(view);

        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setAnimation("warning.json");
        // INFINITE with RESTART replays the animation from its first frame each time it ends.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        lottieAnimationView.playAnimation();
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
    }
}

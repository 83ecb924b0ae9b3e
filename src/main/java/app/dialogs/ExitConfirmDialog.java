/*
 * Exit confirmation dialog built on the platform android.app.DialogFragment, so it is shown
 * through the platform fragment manager. Title, message and button labels come from the arguments.
 * The negative button only dismisses. The positive button finishes the host activity and then
 * dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;

import in.drarovia.quickinsure.R;

public class ExitConfirmDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The platform recreates the fragment through this no-argument constructor after a state
     * restore, and the texts survive because they live in the arguments.
     */
    public ExitConfirmDialog() {
        // Required empty public constructor
    }

    public static ExitConfirmDialog newInstance(String title, String message, String n, String p) {
        ExitConfirmDialog fragment = new ExitConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("negativeButton", n);
        args.putString("positiveButton", p);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.negativeText) {
            dismiss();
        } else if (view.getId() == R.id.positiveText) {
            // Finishing the host activity is what makes this an exit. The activity is attached
            // while the dialog is visible, so getActivity() is non-null here.
            getActivity().finish();
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_alert, null);
        TextView title = (TextView) dialogView.findViewById(R.id.titleText);
        TextView subTitle = (TextView) dialogView.findViewById(R.id.subTitle);
        Button negativeText = (Button) dialogView.findViewById(R.id.negativeText);
        Button positiveText = (Button) dialogView.findViewById(R.id.positiveText);

        title.setText(getArguments().getString("title"));
        subTitle.setText(getArguments().getString("message"));
        negativeText.setText(getArguments().getString("negativeButton"));
        positiveText.setText(getArguments().getString("positiveButton"));

        negativeText.setOnClickListener(this);
        positiveText.setOnClickListener(this);
        builder.setView(dialogView);

        LottieAnimationView lottieAnimationView = (LottieAnimationView) dialogView.findViewById(R.id.animationView);
        lottieAnimationView.setImageAssetsFolder("images/");
        // A speed of 2 plays the warning animation at double its normal rate.
        lottieAnimationView.setSpeed(2);
        lottieAnimationView.setAnimation("warning.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.loop(true);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window background transparent, so only the layout's own drawn background is
        // visible.
        getDialog().getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
    }
}

/*
 * Builds a non-cancelable alert dialog from strings and flags passed in a Bundle, and shows a
 * looping Lottie animation and the current time. Each static factory fills the arguments and turns
 * off cancel. onCreateDialog reads the arguments back into the view and into the useBackPress and
 * shouldFinish fields. onClick later combines those fields with the listeners given through the
 * setters to decide what a button tap does. The listeners live only in fields, not in the
 * arguments, so callers set them on the instance a factory returns.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

import java.util.GregorianCalendar;

import in.drarovia.quickinsure.R;

import app.util.Logger;

import app.util3.DateUtilsKt;

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * When set, this listener runs before the dialog dismisses on a positive tap, and it takes
     * priority over the back-press and finish behaviour.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener closeListener;

    /**
     * Both flags are filled from the arguments in onCreateDialog and read by onClick, so they only
     * hold meaningful values once the dialog has been created.
     */
    boolean useBackPress;
    boolean shouldFinish;


    /**
     * Handles the hint-labelled negative button: it runs the close listener if there is one, then
     * always dismisses.
     */
    private void onCloseClicked(View view) {
        if (closeListener != null) {
            closeListener.onClick(view);
        }
        this.dismiss();
    }

    /**
     * Handles the header close image: it sets RESULT_FIRST_USER on the host activity and finishes
     * it before dismissing; with no activity attached it only dismisses.
     */
    private void onCloseAndFinish(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_FIRST_USER);
            activity.finish();
        }
        this.dismiss();
    }

    public static AlertDialogFragment newInstance(String title, String content, String negBtnLabel, String posBtnLabel) {

        // A null hint keeps the hint branch in onCreateDialog off, so the negative button keeps
        // its own label and is routed through onClick.
        return newInstanceWithHint(title, content, negBtnLabel, posBtnLabel, null);
    }

    //Direct Close button action on header Layout of dialog / Hint Text.
    public static AlertDialogFragment newInstanceWithHint(String title, String content, String negBtnLabel, String posBtnLabel, String hintText) {

        AlertDialogFragment frag = new AlertDialogFragment();
        // This factory stores no shouldFinish entry, so onCreateDialog falls back to true and a
        // positive tap without a listener finishes the host activity.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", content);
        args.putString("negativeButton", negBtnLabel);
        args.putString("positiveButton", posBtnLabel);
        args.putString("hintText", hintText);
        frag.setArguments(args);
        frag.setCancelable(false);

        return frag;
    }

    //For Success Dialog.
    public static AlertDialogFragment newSuccessInstance(String title, String content, String negBtnLabel, String posBtnLabel, boolean isSuccessfulDialog, boolean shouldFinish) {
        // Only this factory stores shouldFinish, so passing false here is the one way to make a
        // listener-less positive tap just dismiss.
        AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", content);
        args.putString("negativeButton", negBtnLabel);
        args.putString("positiveButton", posBtnLabel);
        args.putBoolean("isSuccessDialog", isSuccessfulDialog);
        args.putBoolean("shouldFinish", shouldFinish);
        frag.setArguments(args);
        frag.setCancelable(false);

        return frag;
    }

    //For Back Press action of dialog.
    public static AlertDialogFragment newBackPressInstance(boolean useBackPress, String title, String content, String negBtnLabel, String posBtnLabel) {
        AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", content);
        args.putString("negativeButton", negBtnLabel);
        args.putString("positiveButton", posBtnLabel);
        // With true, a listener-less positive tap dismisses and then calls onBackPressed on the
        // host activity. With false, the missing shouldFinish entry still defaults to true, so the
        // tap finishes the activity.
        args.putBoolean("shouldUseBackPress", useBackPress);
        frag.setArguments(args);
        frag.setCancelable(false);

        return frag;
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    /**
     * The negative button dismisses before calling its listener, while the positive button calls
     * its listener first and dismisses after. Without a positive listener, the checks fall through
     * useBackPress, then shouldFinish, then a plain dismiss.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quick_ins2_alert_button_negative) {
            this.dismiss();

            if (negativeListener != null) {
                negativeListener.onClick(view);
            }

        } else if (view.getId() == R.id.quick_ins2_alert_button_positive) {
            Activity activity = getActivity();
            if (activity != null) {
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                    this.dismiss();

                } else if (useBackPress) {
                    this.dismiss();
                    activity.onBackPressed();

                } else if (shouldFinish) {
                    // RESULT_FIRST_USER is set before finish so the calling screen receives it as
                    // the result.
                    activity.setResult(Activity.RESULT_FIRST_USER);
                    activity.finish();
                    this.dismiss();

                } else {
                    this.dismiss();
                }
            } else {
                // Without an attached activity no listener runs and the dialog is only dismissed.
                this.dismiss();
            }
        }
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getActivity() is dereferenced here, so the fragment must be attached when the dialog is
        // built.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View childView = inflater.inflate(R.layout.quick_ins2_dialog_alert, null);
        TextView title = (TextView) childView.findViewById(R.id.quick_ins2_alert_title);
        TextView content = (TextView) childView.findViewById(R.id.quick_ins2_alert_content);
        Button negativeButton = (Button) childView.findViewById(R.id.quick_ins2_alert_button_negative);
        Button positiveButton = (Button) childView.findViewById(R.id.quick_ins2_alert_button_positive);
        ImageView close = childView.findViewById(R.id.quick_ins2_image_close);
        TextView hintText = childView.findViewById(R.id.quick_ins2_hint_close);

        boolean isSuccessfulDialog = getArguments().getBoolean("isSuccessDialog", false);
        useBackPress = getArguments().getBoolean("shouldUseBackPress", false);
        shouldFinish = getArguments().getBoolean("shouldFinish", true);
        // Only newInstanceWithHint stores hintText; for the other factories this reads as null.
        String strHintText = getArguments().getString("hintText");




        title.setText(getArguments().getString("title"));
        content.setText(getArguments().getString("message"));
        negativeButton.setText(getArguments().getString("negativeButton"));
        positiveButton.setText(getArguments().getString("positiveButton"));
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        // The button is hidden when its label is empty or null, but the hint branch below can make
        // it visible again.
        if (TextUtils.isEmpty(getArguments().getString("negativeButton"))) {
            negativeButton.setVisibility(View.GONE);
        }

        // A non-empty hint turns the negative button into a close button. Its label becomes the
        // hint, and its click goes to onCloseClicked instead of onClick, so the negative listener
        // is not called. The header close image is shown and finishes the activity.
        if (!TextUtils.isEmpty(strHintText)) {
            hintText.setVisibility(View.GONE);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(strHintText);
            negativeButton.setOnClickListener(view -> onCloseClicked(view));

            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(view -> onCloseAndFinish(view));
        }


        builder.setView(childView);
        LottieAnimationView animationView = (LottieAnimationView) childView.findViewById(R.id.animation_view);
        // The animation's images load from the images/ asset folder. It plays at double speed,
        // uses the success or warning file depending on the success flag, and loops.
        animationView.setImageAssetsFolder("images/");
        animationView.setSpeed(2);
        if(isSuccessfulDialog){
            animationView.setAnimation("success.json");
        }else {
            animationView.setAnimation("warning.json");
        }
        animationView.playAnimation();
        animationView.loop(true);
        builder.setCancelable(false);

        // Formatting runs inside a try, so any failure is only logged and the time view keeps its
        // layout visibility. The pattern gives day, short month name, four-digit year and 12-hour
        // time with an AM/PM marker.
        try {
            TextView tvTime = childView.findViewById(R.id.tv_time);

            tvTime.setText(DateUtilsKt.formatDate(new GregorianCalendar(), "dd-MMM-yyyy hh:mm a"));
            tvTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.errorWithThrowable("Error while setting time", e);
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts and swaps the window background for a transparent
        // one, so only the inflated layout's own background is visible.
        getDialog()
                .getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

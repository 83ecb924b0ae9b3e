/*
 * Yes/no dialog that reports the tapped button through a ResponseListener kept in a static field.
 * newInstance sets that field from the activity passed in, and onAttach replaces it with the host
 * when the host implements the interface. A tap calls onResponse(false) or onResponse(true) and
 * then dismisses. With no listener, taps do nothing.
 */
package app.dialogs;

import app.events.ResponseListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import in.drarovia.quickinsure.R;

public class ResponseDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static; set by newInstance and refreshed from the host activity whenever a ResponseDialog
     * attaches, including one recreated from saved state.
     */
    private static ResponseListener responseListener;

    public ResponseDialog() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResponseListener) {
            responseListener = (ResponseListener) context;
        }
    }

    /**
     * The activity is cast to ResponseListener, so passing one that does not implement it throws
     * ClassCastException. Because the field is static, the latest newInstance or attach replaces
     * the listener for every instance.
     */
    public static ResponseDialog newInstance(String title, String message, String negativeString, String positiveString, AppCompatActivity responseListener) {
        ResponseDialog fragment = new ResponseDialog();
        ResponseDialog.responseListener = (ResponseListener) responseListener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("negativeButton", negativeString);
        args.putString("positiveButton", positiveString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // With no listener, neither button reports or dismisses, and the builder is not
        // cancelable, so the dialog stays open.
        if (responseListener != null) {
            if (view.getId() == R.id.negativeText) {
                responseListener.onResponse(false);
                dismiss();
            }
            // The two ids differ, so at most one of these branches runs per tap.
            if (view.getId() == R.id.positiveText) {
                responseListener.onResponse(true);
                dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new IconAlertDialog(requireActivity());
        builder.setCancelable(false);

        LayoutInflater layoutInflater= (getActivity()!=null) ? getActivity().getLayoutInflater() : getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.v2_response_dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.titleText);
        TextView subTitle = (TextView) dialogView.findViewById(R.id.subTitle);
        Button negativeText = (Button) dialogView.findViewById(R.id.negativeText);
        Button positiveText = (Button) dialogView.findViewById(R.id.positiveText);

        // Without arguments the views keep the texts from the layout.
        if (getArguments() != null) {
            title.setText(getArguments().getString("title"));
            subTitle.setText(getArguments().getString("message"));
            negativeText.setText(getArguments().getString("negativeButton"));
            positiveText.setText(getArguments().getString("positiveButton"));
        }
        negativeText.setOnClickListener(this);
        positiveText.setOnClickListener(this);
        builder.setView(dialogView);
        return builder.create();
    }
}

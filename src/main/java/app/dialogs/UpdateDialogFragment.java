/*
 * Shows an update notice with a version label, a scrolling list of note strings and one button.
 * newInstance keeps the callback in a field and puts the button label, notes, version and redirect
 * flag in the arguments. onCreateDialog reads those arguments, and a tap on the button passes the
 * redirect flag to the callback before dismissing. Any key event that reaches the dialog finishes
 * the host activity.
 */
package app.dialogs;

import app.adapters.StringListAdapter;

import app.events.ButtonClickCallback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import in.drarovia.quickinsure.R;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set only by newInstance and kept out of the arguments bundle.
     */
    private ButtonClickCallback callback;
    private StringListAdapter adapter;
    /**
     * Backs the adapter; notes from the arguments are appended here each time onCreateDialog runs.
     */
    private final ArrayList items = new ArrayList<String>();
    /**
     * Read from the arguments in onCreateDialog and passed to the callback on click.
     */
    private boolean isRedirect = false;

    public static UpdateDialogFragment newInstance(ButtonClickCallback callback,
                                                   String positiveButton, ArrayList<String> List, String apkVersion, boolean isRedirect) {
        UpdateDialogFragment frag = new UpdateDialogFragment();
        frag.callback = callback;
        Bundle args = new Bundle();
        args.putBoolean("isRedirect", isRedirect);
        args.putString("positiveButton", positiveButton);
        args.putStringArrayList("Content_ArrayList", List);

        args.putString("apkVersion", apkVersion);

        frag.setArguments(args);


        return frag;
    }

    /**
     * Recreated by the system with the no-arg constructor (a rotation or a restored process), the
     * dialog has no callback to report to, so it closes without being shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quick_ins2_alert_button_positive) {

            // Any failure in buttonClicked is only printed, and the dialog still dismisses.
            try {
                callback.buttonClicked(isRedirect);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View childView = inflater.inflate(R.layout.quick_ins2_update_alert_dialog, null);

        isRedirect = getArguments().getBoolean("isRedirect", false);

        TextView tvNotesVersion = (TextView) childView.findViewById(R.id.quick_ins2_tv_version);
        // A missing apkVersion shows as "Version null", because string concatenation turns null
        // into that text.
        tvNotesVersion.setText("Version " + getArguments().getString("apkVersion"));


        RecyclerView rcHistoryList = childView.findViewById(R.id.quick_ins2_mDbUpdateNotes);
        ArrayList<String> contentList = getArguments().getStringArrayList("Content_ArrayList");


        // With no notes list the RecyclerView gets no adapter and stays empty.
        if (contentList != null) {
            items.addAll(contentList);

            // The first call creates the adapter over items and attaches it with a vertical linear
            // layout; a later call only notifies the existing adapter.
            if (adapter == null) {
                adapter = new StringListAdapter(getActivity(), items);
                rcHistoryList.setAdapter(adapter);
                rcHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                adapter.notifyDataSetChanged();
            }

        }

        Button positiveButton = (Button) childView.findViewById(R.id.quick_ins2_alert_button_positive);
        positiveButton.setText(getArguments().getString("positiveButton"));
        positiveButton.setOnClickListener(this);

        builder.setView(childView);
        // Returning true consumes every key event, back included, after finishing the activity
        // when one is attached. Keys therefore cannot close the dialog without also leaving the
        // screen.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (getActivity() != null) {
                    getActivity().finish();
                }

                return true;
            }
        });
        return builder.create();
    }

}

/*
 * Lists the inspection questions for a vehicle, records the option picked for each, and submits
 * the answers with the inspection request. The intent supplies the call ID, inspection UUID,
 * request, question list and car type. The adapter reports each pick through onItemClick, which
 * writes the option index and its text onto the question. Tapping the title runs setQuestionData,
 * which validates every answer, attaches the list to the request and sends it through
 * InspectionViewModel. Back and the toolbar up button both lead to a discard confirmation.
 */
package in.drarovia.quickinsure.activity.inspection;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.inspection.InspectionQuestion;
import in.drarovia.quickinsure.model.inspection.InspectionRequest;
import in.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel;

import inspection.adapters.QuestionAdapter;

import app.events.OptionSelectListener;

import app.dialogs.IconAlertDialog;

import app.util.AnalyticsEvents;
import app.util.NetworkChecker;

import java.util.ArrayList;

public class InspectionQuestionActivity extends Hilt_InspectionQuestionActivity implements OptionSelectListener {

    private InspectionViewModel viewModel;
    private InspectionRequest inspectionRequest;
    private ArrayList<InspectionQuestion> inspectionQuestionArrayList;
    /**
     * Both start empty, but getStringExtra can replace them with null; the callId check uses
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String callId="",inspectionUUID="";
    private String car_type;

    /**
     * Builds the analytics name from car_type, for example "private_car" gives "PRIVATE CAR
     * INSPECTION QUESTIONS". It returns null when car_type is null or empty, and onResume then
     * skips logging.
     */
    private String getScreenName() {
        if (TextUtils.isEmpty(car_type)) {
            return null;
        }

        return (car_type.replace("_", " ").toUpperCase() + " INSPECTION QUESTIONS");
    }

    private void initializeWidgets() {

        TextView questionTitle = findViewById(R.id.title_question);
        RecyclerView questionsRecycler = findViewById(R.id.rv_question_list);

        // With a null or empty list no adapter is attached, so the list stays blank.
        if(inspectionQuestionArrayList != null && inspectionQuestionArrayList.size()>0) {
            QuestionAdapter questionAdapter=new QuestionAdapter(this,inspectionQuestionArrayList,this);

            questionsRecycler.setLayoutManager(new LinearLayoutManager(this));
            // Keeps up to 20 rows that have scrolled off screen bound, so RecyclerView does not
            // rebind them when they return.
            questionsRecycler.setItemViewCacheSize(20);
            questionsRecycler.setAdapter(questionAdapter);
        }

        // The title is the submit trigger; it passes the request received in the intent.
        questionTitle.setOnClickListener(v -> setQuestionData(inspectionRequest));
    }

    private void openDiscardChangesDialog() {
        AlertDialog.Builder dialog = new IconAlertDialog(this);

        // Not cancelable, so only YES or NO closes the dialog.
        dialog.setCancelable(false);
        dialog.setMessage("You have unsaved changes. Do you want to leave and discard your changes?");

        dialog.setPositiveButton("YES", (dialogInterface, which) -> {
            dialogInterface.dismiss();
            // Result code 1 is set before finish so the calling activity receives it.
            setResult(1);
            finish();
            startBackAnimation(InspectionQuestionActivity.this);
        });
        dialog.setNegativeButton("NO", (dialogInterface, which) -> dialogInterface.dismiss());

        dialog.create().show();

    }

    private void sendInspectionAssets(InspectionRequest inspectionRequest) {

        SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);

        // Both values are -1 when the preference was never stored; they are written to the request
        // either way.
        int width = preferences.getInt("image_width", -1);
        int height = preferences.getInt("image_height", -1);

        inspectionRequest.setImageWidth(width);
        inspectionRequest.setImageHeight(height);

        if (NetworkChecker.isNetworkAvailable(InspectionQuestionActivity.this)) {

            // With no call ID the method returns silently: no toast, no spinner, no request.
            if(TextUtils.isEmpty(callId))
                return;

            viewModel.sendInspectionDetails(callId,inspectionUUID,inspectionRequest).observe(this, commonResponseV2Resource -> {

                // Runs for every status, so a LOADING update hides the spinner and then shows it
                // again.
                dismissActivitySpinner();

                switch (commonResponseV2Resource.getStatus()) {
                    case SUCCESS:
                        if (commonResponseV2Resource.getData() != null) {
                            // The success alert appears only when the nested status equals "OK",
                            // ignoring case; any other status or null data shows nothing.
                            if ("OK".equalsIgnoreCase(commonResponseV2Resource.getData().getData().getStatus())) {
                                showAlertDialog("Congratulations!!", getString(R.string.message_submit_success), true);
                            }
                        }
                        break;
                    case ERROR:
                        showAlertDialog("Quickinsure", commonResponseV2Resource.getError().getMessage(), false);
                        break;
                    case LOADING:
                        showActivitySpinner();
                        break;
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks every question without stopping early, so the toast carries the last failure found.
     * Example: with "Select" at questions 2 and 5 it names Question Number 5, but a null answer
     * after that replaces it with "All answers are mandatory". An empty list passes with no toast.
     */
    private boolean validateQuestionSelection(ArrayList<InspectionQuestion> questionArrayList) {

        String validationError = "";
        boolean isValidated = true;

        for (int i = 0; i < questionArrayList.size(); i++) {
            if (questionArrayList.get(i).getAnswer() != null) {
                if (questionArrayList.get(i).getAnswer().equalsIgnoreCase("Select")) {
                    validationError = "Please select the value against Question Number " + (i + 1);
                    isValidated = false;
                }
            } else {
                validationError = "All answers are mandatory";
                isValidated=false;
            }
        }

        if (!validationError.isEmpty()) {
            Toast.makeText(this,validationError,Toast.LENGTH_LONG).show();
        }

        return isValidated;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_inspection_questions_list);

        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(InspectionViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("INSPECTION");
            getSupportActionBar().setSubtitle("Questions");
        }

        // Without extras, inspectionRequest stays null, which makes setQuestionData do nothing,
        // and the question list stays null, so no adapter is attached.
        if (getIntent().getExtras() != null) {
            inspectionUUID = getIntent().getStringExtra("INSPECTION_UUID");
            callId = getIntent().getStringExtra("CALL_ID");
            inspectionRequest = getIntent().getParcelableExtra("inspectionRequest");
            inspectionQuestionArrayList = getIntent().getParcelableArrayListExtra("inspectionQuestions");
            car_type = getIntent().getStringExtra("car_type");
        }

        initializeWidgets();

        // The callback is enabled from the start, so it intercepts every system back press and the
        // screen never closes without the dialog.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                openDiscardChangesDialog();
            }
        });

    }

    /**
     * Both positions must be valid indexes into the list and into that question's options, or get
     * throws IndexOutOfBoundsException.
     */
    @Override
    public void onItemClick(int questionPosition, int optionPosition) {

        inspectionQuestionArrayList.get(questionPosition).
                setSelectedOptionPosition(optionPosition);

        inspectionQuestionArrayList.get(questionPosition).
                setAnswer(inspectionQuestionArrayList.get(questionPosition).getOptions().get(optionPosition));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item, so all menu events are consumed; only the up button acts.
        switch (item.getItemId()) {
            case android.R.id.home:
                openDiscardChangesDialog();
                break;
        }

        return true;

    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs on each resume, with spaces turned to underscores for the screen class, e.g.
        // "PRIVATE_CAR_INSPECTION_QUESTIONS".
        if (getScreenName() != null && getFirebaseAnalytics() != null) {
            AnalyticsEvents.logScreenView(getFirebaseAnalytics(), getScreenName(), getScreenName().replace(" ", "_"));
        }
    }

    protected void setQuestionData(InspectionRequest request) {

        // The answers are attached only after validation passes, so a failed check leaves the
        // request unchanged and sends nothing.
        if (request != null) {

            if(inspectionQuestionArrayList != null && validateQuestionSelection(inspectionQuestionArrayList)) {

                request.setInspection_answers(inspectionQuestionArrayList);

                sendInspectionAssets(request);

            }
        }
    }
}

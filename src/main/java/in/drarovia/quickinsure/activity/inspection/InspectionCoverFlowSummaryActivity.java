/*
 * Shows a summary list of the inspection items passed in by the launching screen, lets the user
 * retake any item, and submits the finished inspection. The InspectionItemEntity list
 * (preSelectedData) is the working state: retakes clear paths in it, background uploads write S3
 * and raw paths back into it, and it is converted into the InspectionItemData list that the
 * adapter displays. Any item that has no S3 path is compressed and uploaded as soon as the screen
 * opens, and again when a submit finds missing assets. Retake results come back through
 * onActivityResult and rebuild the list. Submit either forwards the request to the question screen
 * or sends it through the view model.
 */
package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InspectionAdapter;
import app.binding.RecyclerHeaderBinding;
import app.dialogs.IconAlertDialog;
import app.util.AnalyticsEvents;
import app.util.ImageCompressor;
import app.util.Logger;
import app.util.NetworkChecker;
import app.util3.StringUtilsKt;
import upload.FileUploader;
import resource.Resource;

import dagger.hilt.android.AndroidEntryPoint;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity;
import in.drarovia.quickinsure.model.ValidateInspectionLinkResponse;
import in.drarovia.quickinsure.model.inspection.InspectionAssetsData;
import in.drarovia.quickinsure.model.inspection.InspectionItemData;
import in.drarovia.quickinsure.model.inspection.InspectionItemEntity;
import in.drarovia.quickinsure.model.inspection.InspectionQuestion;
import in.drarovia.quickinsure.model.inspection.InspectionRequest;
import in.drarovia.quickinsure.v2.models.common.CommonResponseV2;
import in.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@AndroidEntryPoint
public class InspectionCoverFlowSummaryActivity extends Hilt_InspectionCoverFlowSummaryActivity implements InspectionAdapter.InspectionListener {


    /**
     * Extra key that tells the camera and video capture screens which screen launched them.
     */
    private final String ARG_SOURCE_SCREEN = "ARG_SOURCE_SCREEN";
    /**
     * Display rows built from preSelectedData. It is final and is cleared and refilled in place
     * rather than reassigned, because the adapter was built on this same list object.
     */
    protected final ArrayList<InspectionItemData> selectedItemList = new ArrayList<>();
    /**
     * Submission returns without doing anything while this is empty.
     */
    protected String callId = "";
    protected InspectionAdapter inspectionSummaryListAdapter;
    private InspectionViewModel viewModel;
    private RecyclerHeaderBinding binding;
    private RecyclerView recyclerViewInspectionSummary;
    private Button buttonInspectionSubmit;
    private String carType,inspectionUUID;
    private double currentLongitude, currentLatitude;
    /**
     * Position of the last retake click. It indexes both selectedItemList and preSelectedData, so
     * the two lists must line up, which holds only while preSelectedData has no null entries.
     */
    private int selectedItemPosition = 0;
    private ArrayList<InspectionQuestion> inspectionQuestion = new ArrayList<>();
    /**
     * The entities that hold the capture state. They are changed in place by retakes and uploads,
     * and the whole list is passed on to each capture screen.
     */
    protected ArrayList<InspectionItemEntity> preSelectedData = new ArrayList<>();

    private ValidateInspectionLinkResponse validateInspectionLinkResponse;

    /**
     *
     * @return screen name for analytics, or null when the car type is empty
     */
    private String getScreenName() {
        // Without a car type no screen view is logged; onResume checks for this null.
        if (TextUtils.isEmpty(carType))
            return null;
        // Example: a car type of "private_car" gives "PRIVATE CAR INSPECTION SUMMARY".
        return carType.replace("_", " ").toUpperCase() + " INSPECTION SUMMARY";
    }


    private void initializeWidgets() {
        // setupToolBar reads the registration number from viewModel, so onCreate must create the
        // view model before calling this.
        setupToolBar();
        recyclerViewInspectionSummary = findViewById(R.id.recyclerViewInspectionSummary);
        buttonInspectionSubmit = findViewById(R.id.buttonInspectionSubmit);
        // selectedItemList has already been filled by onCreate, so the adapter built here shows
        // the rows on the first layout.
        setInspectionSummaryList(selectedItemList);
    }

    private void openDiscardChangesDialog() {

        // Non-cancelable, so the dialog can be dismissed only through YES, which leaves the
        // screen, or NO, which stays on it.
        final AlertDialog.Builder builder = new IconAlertDialog(this);
        builder.setCancelable(false);
        builder.setMessage("You have not yet submitted your inspection, " +
                "you can submit your inspection within your time limit, do you wish to go back?");
        builder.setPositiveButton("YES", (dialog, i) -> {
            dialog.dismiss();
            finish();
            startBackAnimation(this);
        });
        builder.setNegativeButton("NO", (dialog, i) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private void navigateToDocumentsScreen(int position) {

        // This screen finishes and does not wait for a result, so the documents screen takes over
        // the flow with the full state carried in these extras.
        final Intent intent = new Intent(InspectionCoverFlowSummaryActivity.this, InspectionDocumentsUploadActivity.class);
        intent.putExtra("INSPECTION_UUID", inspectionUUID);
        intent.putExtra("isDocumentRetake", true);
        // The document name comes from the clicked display row; this relies on selectedItemList
        // lining up with preSelectedData.
        intent.putExtra("docName", selectedItemList.get(position).getImage_for());
        intent.putExtra("car_type", carType);
        intent.putExtra("CALL_ID", callId);
        intent.putExtra("latitude", currentLatitude);
        intent.putExtra("longitude", currentLongitude);
        intent.putParcelableArrayListExtra("imageList", preSelectedData);
        intent.putExtra("validateInspectionLinkResponse", validateInspectionLinkResponse);
        // The questions extra is added only when there are questions, so the next screen can tell
        // that there are none from its absence.
        if (inspectionQuestion != null && inspectionQuestion.size() > 0)
            intent.putExtra("inspectionQuestions", inspectionQuestion);
        startActivity(intent);
        finish();
    }


    private void openInspectionQuestionScreen(InspectionRequest inspectionRequest) {
        final Intent intent = new Intent(InspectionCoverFlowSummaryActivity.this, InspectionQuestionActivity.class);
        intent.putExtra("INSPECTION_UUID", inspectionUUID);
        intent.putExtra("CALL_ID", callId);
        intent.putExtra("inspectionQuestions", inspectionQuestion);
        intent.putExtra("inspectionRequest", inspectionRequest);
        intent.putExtra("car_type", carType);
        // This screen finishes right after, so FLAG_ACTIVITY_FORWARD_RESULT passes the question
        // screen's result on to whichever activity started this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        startFwdAnimation(this);
        finish();
    }

    private void redirectOrSubmitMethod(InspectionRequest inspectionRequest) {
        // Uses the same condition as the submit button's label in onCreate: "continue" goes to the
        // questions, "submit all" posts directly.
        if (inspectionQuestion!=null && inspectionQuestion.size() > 0) {
            openInspectionQuestionScreen(inspectionRequest);
        } else {
            sendInspectionAssets(inspectionRequest);
        }
    }

    /**
     *
     * @param assetsRequest contains car image details, image name, image width and  image height
     */
    private void sendInspectionAssets( InspectionRequest assetsRequest) {

        // The image size saved in the "UserInfo" preferences is attached to the request; -1 is
        // sent when no size has been stored.
        SharedPreferences sharedPreference = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        final int imageWidth = sharedPreference.getInt("image_width", -1);
        final int imageHeight = sharedPreference.getInt("image_height", -1);

        assetsRequest.setImageWidth(imageWidth);
        assetsRequest.setImageHeight(imageHeight);

        if (NetworkChecker.isNetworkAvailable(this)) {

            // Returns before any spinner is shown, so an empty call id makes the submit press do
            // nothing visible.
            if (TextUtils.isEmpty(callId))
                return;

            viewModel.sendInspectionDetails(callId,inspectionUUID, assetsRequest).observe(this, res -> {
                final Resource<CommonResponseV2> response = res;
                // Every emission first hides the spinner; the LOADING case then shows it again, so
                // the spinner is only visible while a request is in flight.
                dismissActivitySpinner();
                switch (response.getStatus()) {
                    case SUCCESS:
                        if (response.getData() != null) {
                            // A status of "ok" in any letter case counts as success; any other
                            // status shows the server's message instead.
                            if (response.getData().getData().getStatus() != null && response.getData().getData().getStatus().equalsIgnoreCase("ok")) {
                                showAlertDialog("Congratulations!!", getString(R.string.inspection_success), true);
                            } else {
                                showAlertDialog("Quickinsure", response.getData().getData().getMessage(), true);
                            }
                        }
                        break;
                    case LOADING:
                        showActivitySpinner();
                        break;
                    case ERROR:
                        final AlertDialog.Builder builder = new IconAlertDialog(this);

                        builder.setMessage(response.getError().getMessage());
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            dialog.cancel();
                            finish();
                        });

                        /* If we are exiting this screen, then don't wait for response. Just do finish();
                         * ON screen exit, below code throws exception.
                         */
                        final AlertDialog dialog = builder.create();

                        try {
                            // The error dialog is shown only while the activity is still alive; a
                            // BadTokenException from a window that has gone away is caught and
                            // logged.
                            if (!isFinishing() && !isDestroyed())
                                dialog.show();
                        } catch (WindowManager.BadTokenException e) {
                            Log.d("TAG", "Something went wrong");
                        }
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }


    private void setInspectionData(Intent data) {

        // Replaces this screen's state with what the capture screen returns. INSPECTION_UUID and
        // validateInspectionLinkResponse are not read here, so the values from onCreate are kept.
        preSelectedData = data.getParcelableArrayListExtra("imageList");
        currentLatitude = data.getDoubleExtra("latitude", 0.0);
        currentLongitude = data.getDoubleExtra("longitude", 0.0);
        carType = data.getStringExtra("car_type");
        callId = data.getStringExtra("CALL_ID");
        inspectionQuestion = data.getParcelableArrayListExtra("inspectionQuestions");

        // Cleared before the rebuild; otherwise the rows from the returned list would be added
        // after the old ones.
        selectedItemList.clear();
        setTheSelectedItemList();
        inspectionSummaryListAdapter.notifyDataSetChanged();
    }


/**
 * Shows the given inspection items in the summary list
 *
 * @param selectedItemList containing inspection item
 */

    private void setInspectionSummaryList(ArrayList<InspectionItemData> selectedItemList) {
        final LinearLayoutManager recyclerViewManager = new LinearLayoutManager(this);
        // setHasFixedSize tells the RecyclerView that changes to its contents do not change its
        // own size.
        recyclerViewInspectionSummary.setHasFixedSize(true);
        recyclerViewInspectionSummary.setLayoutManager(recyclerViewManager);
        inspectionSummaryListAdapter = new InspectionAdapter(this, selectedItemList, this);
        recyclerViewInspectionSummary.setAdapter(inspectionSummaryListAdapter);
    }

    // Sets up the toolbar with the registration number and back navigation
    private void setupToolBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setSubtitle(viewModel.getRegistrationNumber());
        getSupportActionBar().setTitle("SUMMARY");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    // Uploads the entity's image when it has no S3 path and the view model has no uploaded copy of it
    private void testImageUpload(InspectionItemEntity entity) {

        // Only entities without an S3 path are handled; entities that are already synced are left
        // unchanged.
        if (TextUtils.isEmpty(entity.getS3ImagePath())) {


            // The entity's index is found so that an uploaded copy, or the upload callback, can
            // write into the same slot. If the entity is not found the index is -1 and the copy is
            // not used.
            int position = preSelectedData.indexOf(entity);
            try {
                // If the view model already has an uploaded copy, it replaces the entity and no
                // new upload starts. An exception from this check falls through to a fresh upload.
                InspectionItemEntity uploadedEntity = viewModel.checkIfAssetIsUploaded(entity);
                if (position != -1 && uploadedEntity != null) {
                    preSelectedData.set(position, uploadedEntity);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String extension = "";

            try {
                // The extension is whatever follows the last dot; for example "photo.front.jpg"
                // gives "jpg". A null local path throws, the exception is caught, and the
                // extension stays empty.
                String[] arr = entity.getLocalImagePath().split("\\.");
                if (arr.length > 0) {
                    extension = arr[arr.length - 1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The target path is built from the item title, the extension and the current time in
            // milliseconds.
            String s3ImagePath = viewModel.getInspectionState().buildItemUrl(entity.imageTitleText, extension, System.currentTimeMillis());

            // Longitude is passed before latitude to match uploadToAws's parameter order; 0 marks
            // this as the first attempt.
            uploadToAws(currentLongitude, currentLatitude, entity.getLocalImagePath(), s3ImagePath, position, 0);

        }
    }

    /**
     * Method will automatically upload the image if not synced s3ImagePath
     *
     * @param inspectionItemEntity items to check
     */
    protected void checkIfAllImagesSynced(ArrayList<InspectionItemEntity> inspectionItemEntity) {
        if (inspectionItemEntity == null)
            return;

        // Each entity is handled on its own; uploads run asynchronously, so this loop returns
        // before any of them finishes.
        for (InspectionItemEntity entity : inspectionItemEntity) {
            testImageUpload(entity);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 is checked before the request code, so a submitted inspection from any
        // child screen closes this screen and passes 1 on to its caller. It cannot clash with
        // RESULT_OK, which is -1.
        if (resultCode == 1) {
            /// Here resultCode is 1, which means inspection got submitted
            setResult(1);
            finish();

        } else if (requestCode == 101 && resultCode == RESULT_OK) { /// When camera is successful then, here result code is RESULT_OK

            if (data != null) {
                setInspectionData(data);
            }

        } else if (requestCode == 102 && resultCode == RESULT_OK) { /// When Video is successful

            // A cancelled or empty video result leaves the current list unchanged.
            if (data == null) {
                return;
            }

            setInspectionData(data);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model must exist before checkIfAllImagesSynced and initializeWidgets, because
        // both use it.
        viewModel = new ViewModelProvider(this).get(InspectionViewModel.class);

        // Without extras, preSelectedData keeps its empty list, and carType, inspectionUUID and
        // the link response stay null.
        if (getIntent().getExtras() != null) {
            validateInspectionLinkResponse = getIntent().getParcelableExtra("validateInspectionLinkResponse");
            preSelectedData = getIntent().getParcelableArrayListExtra("imageList");
            currentLatitude = getIntent().getDoubleExtra("latitude", 0.0);
            currentLongitude = getIntent().getDoubleExtra("longitude", 0.0);
            carType = getIntent().getStringExtra("car_type");
            callId = getIntent().getStringExtra("CALL_ID");
            inspectionQuestion = getIntent().getParcelableArrayListExtra("inspectionQuestions");
            inspectionUUID = getIntent().getStringExtra("INSPECTION_UUID");
            Logger.debug(" --------------------------------in InspectionCoverFlowSummaryActivity");
        }

        // Uploads for unsynced items start before the list is built. The display is refreshed
        // later from each upload's success callback.
        checkIfAllImagesSynced(preSelectedData);

        setTheSelectedItemList();
        initializeWidgets();

        if (inspectionQuestion!=null && inspectionQuestion.size() > 0) {
            buttonInspectionSubmit.setText(getString(R.string.text_continue));
        } else {
            buttonInspectionSubmit.setText(getString(R.string.btn_submit_all));
        }

        buttonInspectionSubmit.setOnClickListener(view -> {
            validateAndSubmitData();
        });

        // System back asks for confirmation through the same dialog as the toolbar's up arrow.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                openDiscardChangesDialog();
            }
        });
    }


    @Override
    public void onDocumentItemRetakeClicked(int position) {
        navigateToDocumentsScreen(position);
    }

    @Override
    public void onItemReTakeButtonClick(int itemPosition) {

        // Stored in the field; the same index is then used on both selectedItemList and
        // preSelectedData.
        selectedItemPosition = itemPosition;

        /// Check if the selected item is video or not
        if (selectedItemList.get(selectedItemPosition).isVideo()) {

            //// if the selected Item is a video, clear the data of it, coz we need to capture new video.
            preSelectedData.get(selectedItemPosition).setLocalImagePath("");
            // Both paths are cleared so the item counts as unsynced until the new video comes
            // back.
            preSelectedData.get(selectedItemPosition).setS3ImagePath("");
            openVideoCaptureActivity();
        } else {

            openCameraActivity(selectedItemPosition);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        final int id = item.getItemId();
        // Any other menu item is also reported as handled, because true is returned for all of
        // them.
        if (id == android.R.id.home)
            openDiscardChangesDialog();

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        /// Check if screen Name is not null
        if (getScreenName() != null) {
            // The screen class logged is the screen name with underscores, for example
            // "PRIVATE_CAR_INSPECTION_SUMMARY".
            if (getFirebaseAnalytics() != null)
                /// Log the screenName and screenClass, if they are not null
                AnalyticsEvents.logScreenView(getFirebaseAnalytics(), getScreenName(), getScreenName().replace(" ", "_"));
        }
    }

    @Override
    public void onVideoItemClicked(String videoUrl) {
        startActivity(new Intent(this, LocaleVideoPlayActivity.class).putExtra("video_url", videoUrl));
    }

    /**
     * Opens the camera activity where the user can take the raw image
     *
     * @param position contains the position of selected item
     */
    protected void openCamera(int position) {

        /// Here clear the data of selected Item whose from position
        preSelectedData.get(position).setLocalImagePath("");
        // Clearing both paths means that, if the user comes back without a new image, submit
        // treats the item as pending and retriggers syncing.
        preSelectedData.get(position).setS3ImagePath("");

        final Intent captureInspectionCarImage = new Intent(InspectionCoverFlowSummaryActivity.this, InspectionCameraActivityV3.class);

        // The camera screen gets the coordinates and list under different keys ("currentLatitude",
        // "preSelectedList") from the video screen, but both return their results with the keys
        // that setInspectionData reads.
        captureInspectionCarImage.putExtra(ARG_SOURCE_SCREEN, "InspectionCoverFlowSummaryActivity");
        captureInspectionCarImage.putExtra("INSPECTION_UUID", inspectionUUID);
        captureInspectionCarImage.putExtra("selectedPosition", position);
        captureInspectionCarImage.putExtra("preSelectedList", preSelectedData);
        captureInspectionCarImage.putExtra("currentLatitude", currentLatitude);
        captureInspectionCarImage.putExtra("currentLongitude", currentLongitude);
        captureInspectionCarImage.putExtra("CALL_ID", callId);
        captureInspectionCarImage.putExtra("car_type", carType);
        captureInspectionCarImage.putExtra("inspectionQuestions", inspectionQuestion);
        // Request code 101 sends the camera's result to the image branch of onActivityResult.
        startActivityForResult(captureInspectionCarImage, 101);
    }

    /**
     * On Selecting a particular item from the item list, here is where we land
     * We will be getting the selected item position
     * so that the camera screen can refer to it in the preSelectedList
     *
     * @param selectedPosition contains the position of selected item
     */
    public void openCameraActivity(int selectedPosition) {

        if (Log.isLoggable("InspectionCoverActivity", Log.DEBUG)) {
            Log.d("InspectionCoverActivity", "Position: " + selectedItemPosition);
        }

        /// This function is defined to handle camera
        openCamera(selectedPosition);
    }

    /**
     * Opens InspectionVideoCaptureActivity to retake the video of the selected item
     */
    public void openVideoCaptureActivity() {
        Intent intent = new Intent(InspectionCoverFlowSummaryActivity.this, InspectionVideoCaptureActivity.class);
        intent.putExtra(ARG_SOURCE_SCREEN, "InspectionCoverFlowSummaryActivity");
        intent.putExtra("INSPECTION_UUID", inspectionUUID);
        intent.putParcelableArrayListExtra("imageList", preSelectedData);
        intent.putExtra("latitude", currentLatitude);
        intent.putExtra("validateInspectionLinkResponse", validateInspectionLinkResponse);
        intent.putExtra("longitude", currentLongitude);
        intent.putExtra("car_type", carType);
        intent.putExtra("CALL_ID", callId);
        // is_Retake marks this as a retake of an existing video rather than a first capture.
        intent.putExtra("is_Retake", true);
        if (inspectionQuestion != null && inspectionQuestion.size() > 0)
            intent.putExtra("inspectionQuestions", inspectionQuestion);
        // Request code 102 sends the video screen's result to the video branch of
        // onActivityResult.
        startActivityForResult(intent, 102);
    }

    /**
     * Appends one display row per non-null entity; callers clear selectedItemList first when they
     * rebuild. Null entities are skipped, which shifts the positions of the rows after them.
     */
    protected void setTheSelectedItemList() {

        if (preSelectedData == null)
            return;

        for (InspectionItemEntity savedEntities : preSelectedData) {
            if (savedEntities == null)
                continue;

            final InspectionItemData selectedItem = new InspectionItemData();
            selectedItem.setRaw_url(savedEntities.rawImagePath);
            selectedItem.setImage_for(savedEntities.imageTitleText);
            selectedItem.setImage_url(savedEntities.s3ImagePath);
            selectedItem.setVideo(savedEntities.isVideo);
            selectedItem.setDocument(savedEntities.isDocument);
            // The optional flag decides whether submit may skip this row when it has no raw or
            // image URL.
            selectedItem.setOptional(savedEntities.isOptional());

            selectedItemList.add(selectedItem);
        }
    }

    // Compresses the local image and uploads it, retrying once after a failed upload
    void uploadToAws(double lng, double lat,
                     String localImagePath, String s3ImagePath, final int uploadImagePos, int uploadAttempts) {

        try {
            File imageFile = new File(localImagePath);

            // At most two attempts are made: attempt 0, then one retry with 1. A call with 2, or a
            // call for a file that no longer exists, asks the user to re-upload that item instead.
            if (imageFile.exists() && uploadAttempts < 2) {
                // The capture coordinates are given to the compressor, and the compressed file is
                // what gets uploaded.
                ImageCompressor imageCompressor = new ImageCompressor(this, lat, lng);
                imageCompressor.compressSilentlyAsync(imageFile, compressedImage -> {
                    FileUploader fileUploader = null;

                    try {
                        fileUploader = new FileUploader(InspectionCoverFlowSummaryActivity.this,
                                s3ImagePath, compressedImage, new FileUploader.UploadListener() {
                            // The progress callbacks are empty, so these background uploads show
                            // no progress UI.
                            @Override
                            public void showProgressDialog() {

                            }

                            @Override
                            public void hideProgressDialog() {

                            }

                            @Override
                            public void onError(String msg) {
                                Toast.makeText(getApplicationContext(), "Poor Network Connection, Please try again..", Toast.LENGTH_SHORT).show();
                                // Each failure retries with the attempt count raised by one; for
                                // example a second failure calls in with 2 and ends in the
                                // re-upload snackbar.
                                uploadToAws(lng, lat, localImagePath, s3ImagePath, uploadImagePos, uploadAttempts + 1);
                            }

                            @Override
                            public void onSuccess(String imagePath, String rawImagePath) {

                                // Writes the uploaded and raw paths into the entity at the saved
                                // position. The rows are then rebuilt from the entities, so the
                                // summary shows the new state.
                                preSelectedData.get(uploadImagePos).setS3ImagePath(imagePath);
                                preSelectedData.get(uploadImagePos).setRawImagePath(rawImagePath);

                                selectedItemList.clear();
                                setTheSelectedItemList(); /// Display updated list

                                /// Notify the adapter that, data is changed
                                inspectionSummaryListAdapter.notifyDataSetChanged();
                            }
                        });
                        fileUploader.upload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // Uses the saved position to name the item; an exception here is caught by the
                // outer handler.
                showSnackBar(binding.getRoot(), "Please re-upload " + preSelectedData.get(uploadImagePos).imageTitleText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method will be called when user clicks on the submit button
     */
    protected void validateAndSubmitData() {
        // Iterates over a copy, since checkIfAllImagesSynced can start uploads whose callbacks
        // clear and rebuild selectedItemList.
        ArrayList<InspectionItemData> itemDataCopy = new ArrayList<>(selectedItemList);
        ArrayList<InspectionAssetsData> inspectionAssetsDataList = new ArrayList<>();
        // Pass one: each row with a raw URL becomes an asset. A required row without one starts
        // syncing again and stops the submit. Optional rows without one are left out.
        for (InspectionItemData item : itemDataCopy) {
            if (!TextUtils.isEmpty(item.getRaw_url())) {
                InspectionAssetsData inspectionAssetsData = new InspectionAssetsData();
                inspectionAssetsData.setName(item.getImage_for());
                inspectionAssetsData.setRaw_url(item.getRaw_url());
                inspectionAssetsDataList.add(inspectionAssetsData);
            } else {
                if (!item.isOptional()) {
                    checkIfAllImagesSynced(preSelectedData);
                    StringUtilsKt.showShortToast("Uploading Assets in progress, please wait", this);
                    return;
                }
            }
        }

        final InspectionRequest finalAssetsRequest = new InspectionRequest();

        finalAssetsRequest.setAssets(inspectionAssetsDataList);

        HashMap<String, Double> inspectionLocation = new HashMap<>();

        inspectionLocation.put("latitude", currentLatitude);
        inspectionLocation.put("longitude", currentLongitude);

        finalAssetsRequest.setInspection_location(inspectionLocation);

        // Pass two: a required row still without an image URL stops the submit. For example, with
        // row A (raw and image URL), row B (optional, neither) and row C (required, raw URL only),
        // pass one collects A and C, but C stops the submit here.
        for (int i = 0; i <= selectedItemList.size() - 1; i++) {
            String imageUrl = selectedItemList.get(i).getImage_url();
            boolean isOptional = selectedItemList.get(i).isOptional();

            /// Pending For Image Upload
            if (TextUtils.isEmpty(imageUrl) && !isOptional) {
                Toast.makeText(this, "Uploading pending images, please Submit again.", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Reached only when every required row has both URLs.
        redirectOrSubmitMethod(finalAssetsRequest);
    }

}

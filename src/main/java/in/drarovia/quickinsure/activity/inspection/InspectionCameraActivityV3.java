/*
 * Runs a full-screen camera for recapturing inspection photos. It reads the item list and selected
 * position from the launching intent, shows that item's title and reference image, and lets the
 * user switch items from a thumbnail list. A capture is allowed only in the landscape state set by
 * the orientation watcher. The helper reports the saved photo path through onImageClicked, which
 * stores it on the current item and starts the offline sync service behind a spinner. An AwsS3Url
 * local broadcast fills in the server paths, and once every item has a local or raw path the
 * updated list is returned as the activity result.
 */
package in.drarovia.quickinsure.activity.inspection;

import app.events.InspectionItemClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.gcm.InspectionOfflineSyncService;
import in.drarovia.quickinsure.model.inspection.InspectionItemEntity;
import in.drarovia.quickinsure.model.inspection.InspectionQuestion;

import inspection.adapters.ThumbnailAdapter;

import java.util.ArrayList;

import app.util.AnalyticsEvents;
import app.util.InspectionCamera;
import app.util.Logger;

import app.binding.PreviewBinding;

import app.dialogs.ProgressDialogHelper;

import orientation.OrientationWatcher;

public class InspectionCameraActivityV3 extends CameraActivity implements InspectionItemClickListener, InspectionCamera.ImageClickListener {

    PreviewView cameraTextureView;
    public ImageView takePicture;
    private ThumbnailAdapter inspectionListAdapter;
    private  RecyclerView recycler_view_inspectionList;
    /**
     * Index into preSelectedData of the item being captured. It comes from the intent extra
     * (default 0) and from thumbnail taps, and setImageCounter and uploadImage check it against
     * the list size before use.
     */
    private int counter = 0;
    private ImageView imageViewInspectionImage;
    private DisplayMetrics displayMetrics;
    private LinearLayout ll_timer;
    private String screenName = "";
    private TextView textViewInspectionAssetsInfo;
    /**
     * Replaced by the intent's list in onCreate when extras exist. That list is null if the extra
     * is absent, and startCamera checks for null before building the adapter.
     */
    private ArrayList<InspectionItemEntity> preSelectedData = new ArrayList<>(0);
    private String callId = "";
    PreviewBinding binding;
    private TextView textViewWarning;
    public ScreenOrientation currentScreenOrientation;
    private RelativeLayout container;
    private final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private double currentLatitude;
    private double currentLongitude;
    private Dialog spinningDialog;
    private String car_type;
    private ArrayList<InspectionQuestion> inspection_question = new ArrayList<>();
    private Boolean isEightLinkFlow = false;

    /**
     * Builds the analytics screen name from car_type; for example, "two_wheeler" gives "TWO
     * WHEELER INSPECTION RECAPTURE CAMERA". It returns null for a null or empty car_type, so
     * onResume skips logging.
     */
    private String getScreenName() {
        if (TextUtils.isEmpty(car_type)) {
            return null;
        }
        return car_type.replace("_", " ").toUpperCase() + " INSPECTION RECAPTURE CAMERA";
    }

    /**
     * Orientation states the watcher callback chooses from. That callback assigns only PORTRAIT,
     * LANDSCAPE and REVERSE_LANDSCAPE, and only LANDSCAPE enables capture and the item controls.
     */
    private enum ScreenOrientation {
        PORTRAIT(90),
        REVERSE_PORTRAIT(-90),
        LANDSCAPE(0),
        REVERSE_LANDSCAPE(180);
        int rotation;

        ScreenOrientation(int rotation) {
            this.rotation = rotation;
        }

    }

    private void initUI()
    {
        // Lets the layout draw behind the system bars, then asks for dark bar icons suited to a
        // light background.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat
                .getInsetsController(getWindow(), binding.getRoot());
        windowInsetsController.setSystemBarsBehavior(2);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        windowInsetsController.setAppearanceLightStatusBars(true);
    }
    /**
     * Shows the title and server reference image of the item at this index, with a placeholder
     * while Glide loads. An index at or past the end leaves the views unchanged; for example,
     * index 5 with 5 items does nothing.
     */
    private void setImageCounter(int counter)
    {
        if(counter<preSelectedData.size()) {
            textViewInspectionAssetsInfo.setText(preSelectedData.get(counter).imageTitleText);
            Glide.with(this).load(preSelectedData.get(counter).serverS3UrlPath).placeholder(R.drawable.placeholder).into(imageViewInspectionImage);
        }

    }

    // Observer to take action and respond to orientation change events
    private OrientationWatcher orientationProvider = new OrientationWatcher(this);

    /**
     * Builds a vertical thumbnail list over preSelectedData with this activity as the click
     * listener, so taps arrive in onItemClick.
     */
    private void setTheInspectionListAdapter()
    {
        inspectionListAdapter = new ThumbnailAdapter(this, preSelectedData,this);
        recycler_view_inspectionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view_inspectionList.setAdapter(inspectionListAdapter);
        recycler_view_inspectionList.setNestedScrollingEnabled(false);
    }

    /**
     * Created with this activity as its listener, so finished captures come back through
     * onImageClicked.
     */
    private InspectionCamera cameraHelper = new InspectionCamera(this);

    /**
     * Binds the remaining views and builds the thumbnail list only when items exist. The camera
     * start is posted to the preview, so it runs once the view is attached and updateScannerView
     * can find a display.
     */
    private void startCamera(){
        cameraTextureView = binding.preview;
        takePicture = binding.closeButton;
        textViewWarning = binding.label4;
        recycler_view_inspectionList = binding.list;
        imageViewInspectionImage = binding.image;
        container = binding.content;
        ll_timer = binding.bottomBar;
        textViewInspectionAssetsInfo = binding.label1;
        if(preSelectedData!= null && preSelectedData.size()>0){
            setTheInspectionListAdapter();
        }

        cameraTextureView.post(new CameraStartRunnable());

    }

    @Override
    void hasPermissions() {
        startCamera();
    }

    /**
     * Runs from the preview's message queue: starts the camera into the preview, wires the
     * shutter, then applies the visibility rules for the current orientation.
     */
    class CameraStartRunnable implements Runnable {
        @Override
        public void run() {
            handleStartOperations();
            updateScannerView();
        }
    }

    @Override
    protected void initializeBinding() {
        super.initializeBinding();
        binding = PreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        textViewInspectionAssetsInfo = binding.label1;
        imageViewInspectionImage = binding.image;
        // Launch data comes only from extras. Without extras the list stays empty and counter
        // stays 0; a missing list extra yields null.
        if (getIntent().getExtras() != null) {
            screenName = getIntent().getStringExtra("ARG_SOURCE_SCREEN");
            counter = getIntent().getIntExtra("selectedPosition",0);
            preSelectedData = getIntent().getParcelableArrayListExtra("preSelectedList");
            currentLatitude = getIntent().getDoubleExtra("currentLatitude", 0.0);
            currentLongitude = getIntent().getDoubleExtra("currentLongitude", 0.0);
            inspection_question = getIntent().getParcelableArrayListExtra("inspectionQuestions");
            car_type = getIntent().getStringExtra("car_type");
            isEightLinkFlow = getIntent().getExtras().getBoolean("isEightLinkFlow",false);
            setImageCounter(counter);
        }
        // Made non-cancelable, so back presses or outside touches cannot close it during an
        // upload.
        spinningDialog = ProgressDialogHelper.createProgressDialog( this);
        spinningDialog.setCancelable(false);
        // Rotation is reported in degrees
        orientationProvider.attach(getLifecycle(), rotation -> {
            // Maps reported degrees to a state: 90 gives LANDSCAPE, 270 gives REVERSE_LANDSCAPE,
            // and 0 and 180 both give PORTRAIT. Any other value keeps the previous state.
            switch (rotation) {
                case 0:
                    currentScreenOrientation = ScreenOrientation.PORTRAIT;
                    break;
                case 90:
                    currentScreenOrientation = ScreenOrientation.LANDSCAPE;
                    break;
                case 180:
                    currentScreenOrientation = ScreenOrientation.PORTRAIT;
                    break;
                case 270:
                currentScreenOrientation = ScreenOrientation.REVERSE_LANDSCAPE;
                    break;
            }
            // The preview is null until startCamera runs, so early callbacks only record the
            // state. Later ones post a layout refresh to the view's queue.
            if (cameraTextureView != null) {
                cameraTextureView.post(InspectionCameraActivityV3.this::updateScannerView);
            }
        });
        if (getIntent().getExtras() != null) {
           callId = getIntent().getStringExtra("CALL_ID");
        }


    }

    void handleStartOperations() {
        // The shutter listener is installed here, after the camera start call, so taps reach
        // handleOnTakePictureEvent only from this point on.
        cameraHelper.startCamera(cameraTextureView);
        takePicture.setOnClickListener(new OnCameraImageClickListener());
    }

    class OnCameraImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the shutter id triggers a capture; clicks from any other view are ignored.
            switch (v.getId()) {
                case R.id.close_button:
                    handleOnTakePictureEvent();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onImageClicked(String photoPath) {
        uploadImage(photoPath);
    }

    private void uploadImage(String photoPath) {
        // The spinner is shown only when an upload starts. Only the upload broadcast receiver
        // dismisses it.
        if(!TextUtils.isEmpty(photoPath)) {
            // When counter is not below the list size, the photo is not recorded, no spinner is
            // shown and no service starts.
            if (counter < preSelectedData.size()) {
                preSelectedData.get(counter).setLocalImagePath(photoPath);
                Logger.debug("Local Path---------------- " + photoPath);
                boolean isVideo = preSelectedData.get(counter).isVideo;
                Intent myIntent = new Intent(InspectionCameraActivityV3.this, InspectionOfflineSyncService.class);
                myIntent.putExtra("itemName", preSelectedData.get(counter).imageTitleText);
                myIntent.putExtra("counterValue", counter);
                myIntent.putExtra("LocalPath", photoPath);
                myIntent.putExtra("currentLatitude", currentLatitude);
                myIntent.putExtra("currentLongitude", currentLongitude);
                myIntent.putExtra("CALL_ID", callId);
                myIntent.putExtra("isVideo", isVideo);
                // The spinner is shown before the service starts and stays up until an AwsS3Url
                // broadcast reaches the receiver.
                showActivitySpinner();
                startService(myIntent);
            }
        } else {
            Toast.makeText(this, "Path not found", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemClick(ArrayList<InspectionItemEntity> inspectionItemEntityArrayList, int position) {
        counter = position;
        setImageCounter(counter);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver that onResume registers.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedS3Image);
        super.onDestroy();
    }
    //Receiver
    private final BroadcastReceiver selectedS3Image = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The item to update is chosen by the broadcast's counter extra (default 0), not by
            // the counter field, so a thumbnail tap after the upload started doesn't change which
            // item is updated.
            if (intent != null) {
                String serverS3UrlPath = intent.getStringExtra("s3Url");
                String rawS3UrlPath = intent.getStringExtra("rawUrl");
                int counterValue = intent.getIntExtra("counter",0);
                boolean isVideo = intent.getBooleanExtra("isVideo",false);
             // For videos, the server path is prefixed with a fixed media host before being
             // stored; for images it is stored as given.
             if (!isVideo) preSelectedData.get(counterValue).setS3ImagePath(serverS3UrlPath);
                else preSelectedData.get(counterValue).setS3ImagePath("https://media-storage.example/"+serverS3UrlPath);
                preSelectedData.get(counterValue).setRawImagePath(rawS3UrlPath);
                dismissActivitySpinner();
                // Each upload reply tries to finish the screen, but that only happens when no item
                // is left without a photo.
                redirectToSummary();
            }
        }
    };
    /**
     * Returns early and leaves the screen open if any item has neither a local path nor a raw
     * server path; for example, with three items and two captured, nothing is returned. Otherwise
     * it sends back the list, coordinates, car type, call id and any non-empty questions, then
     * finishes with RESULT_OK.
     */
    void redirectToSummary() {
        boolean isError;
        for(int i=0;i<=preSelectedData.size()-1;i++)
        {
            String localPath = preSelectedData.get(i).getLocalImagePath();
            String s3Url = preSelectedData.get(i).getRawImagePath();
            isError = TextUtils.isEmpty(localPath) && TextUtils.isEmpty(s3Url);
            if(isError) {
             return;
            }
        }
        Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("imageList", preSelectedData);
        returnIntent.putExtra("latitude",currentLatitude);
        returnIntent.putExtra("longitude",currentLongitude);
        returnIntent.putExtra("car_type",car_type);
        returnIntent.putExtra("CALL_ID",callId);
        if(inspection_question!= null && inspection_question.size()>0){
            returnIntent.putExtra("inspectionQuestions",inspection_question);
        }
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated resumes from registering the same receiver more than
        // once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedS3Image);
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedS3Image,new IntentFilter("AwsS3Url"));
        // Skipped when getScreenName is null. The second argument is the same name with spaces
        // replaced by underscores.
        if (getScreenName() != null && firebaseAnalytics != null) {
            AnalyticsEvents.logScreenView(firebaseAnalytics, getScreenName(), getScreenName().replace(" ", "_"));
        }
    }

    void handleOnTakePictureEvent() {
        // Captures only in LANDSCAPE. In any other state, including null before the first
        // orientation callback, a tap does nothing.
        if (currentScreenOrientation != ScreenOrientation.LANDSCAPE) return;
        cameraHelper.takePicture();

    }


    /**
     * Changes nothing until the preview is attached to a display. LANDSCAPE shows the reference
     * image rotated 90 degrees, the thumbnails pinned to the top, the title and the shutter. Every
     * other state, null included, shows only the warning label.
     */
    void updateScannerView() {
        if(cameraTextureView.getDisplay()!=null) {
            displayMetrics = new DisplayMetrics();
            cameraTextureView.getDisplay().getRealMetrics(displayMetrics);

                if (currentScreenOrientation == ScreenOrientation.PORTRAIT) {
                    textViewWarning.setVisibility(View.VISIBLE);
                    imageViewInspectionImage.setVisibility(View.GONE);
                    recycler_view_inspectionList.setVisibility(View.GONE);
                    takePicture.setVisibility(View.GONE);
                    ll_timer.setVisibility(View.GONE);
                    textViewInspectionAssetsInfo.setVisibility(View.GONE);
                } else if (currentScreenOrientation == ScreenOrientation.LANDSCAPE) {
                    imageViewInspectionImage.setVisibility(View.VISIBLE);
                    recycler_view_inspectionList.setVisibility(View.VISIBLE);
                    textViewWarning.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycler_view_inspectionList.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    takePicture.setVisibility(View.VISIBLE);
                    imageViewInspectionImage.setRotation(90);
                    ll_timer.setVisibility(View.GONE);
                    textViewInspectionAssetsInfo.setVisibility(View.VISIBLE);
                }else {
                    textViewWarning.setVisibility(View.VISIBLE);
                    imageViewInspectionImage.setVisibility(View.GONE);
                    recycler_view_inspectionList.setVisibility(View.GONE);
                    takePicture.setVisibility(View.GONE);
                    ll_timer.setVisibility(View.GONE);
                    textViewInspectionAssetsInfo.setVisibility(View.GONE);
                }

        }
    }

    protected void showActivitySpinner() {
        // Returns without showing anything while the activity is finishing or destroyed, or before
        // the dialog exists.
        if (isFinishing() || isDestroyed() || spinningDialog == null) {
            return;
        }

        spinningDialog.show();
    }

    protected void dismissActivitySpinner() {
        // Same guard as showActivitySpinner, so a late broadcast doesn't touch the dialog of an
        // activity that is going away.
        if (isFinishing() || isDestroyed() ||spinningDialog == null) {
            return;
        }

        spinningDialog.dismiss();
    }


}

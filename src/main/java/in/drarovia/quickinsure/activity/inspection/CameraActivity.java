/*
 * Base activity for screens that need the camera: it requests the camera permission on create and
 * calls the subclass's hasPermissions() once the permission is granted. checkPermission drives the
 * flow, and onRequestPermissionsResult feeds each answer back into it. onResume re-runs
 * checkPermission after the user returns from the app settings screen. When the system will no
 * longer prompt, a dialog offers the settings screen or finishes the activity. A separate
 * confirmation dialog handles leaving an unfinished inspection.
 */
package in.drarovia.quickinsure.activity.inspection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.dialogs.IconAlertDialog;
import androidx.core.content.ContextCompat;

public abstract class CameraActivity extends AppCompatActivity {
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Stays false until the first request, so the first denial asks the system directly instead of
     * showing the settings dialog.
     */
    private boolean isCameraPermissionAsked = false;
    /**
     * Set true only when the user is sent to app settings, so onResume rechecks on that return and
     * not on ordinary resumes.
     */
    boolean handleOnResume = false;

    public void checkPermission() {
        handleOnResume = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            if (!isCameraPermissionAsked) {
                isCameraPermissionAsked = true;
                requestPermission(Manifest.permission.CAMERA, 888);
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new IconAlertDialog(this);
                builder.setTitle("Needs camera permission");
                builder.setMessage("Quickinsure needs camera permission.");
                builder.setCancelable(false);
                builder.setPositiveButton("Grant", (di, i) -> {
                    di.cancel();
                    handleOnResume = true;

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // The outcome of this launch is picked up in onResume, which rechecks because
                    // handleOnResume is now true.
                    startActivityForResult(intent, 888);
                });
                builder.setNegativeButton("Cancel", (di, i) -> {
                    di.cancel();
                    // Declining closes the screen, because the activity cannot proceed without the
                    // camera.
                    finish();
                });
                builder.show();
            } else {
                requestPermission(Manifest.permission.CAMERA, 888);
            }

        } else {
            handleOnResume = false;
            hasPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before checkPermission because, when the permission is already granted,
        // hasPermissions() runs synchronously inside onCreate.
        initializeBinding();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        checkPermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 888 is the request code used by every camera request in this class.
        if (requestCode == 888) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleOnResume = false;
                    hasPermissions();
                } else {
                    // A denial re-enters checkPermission, which asks again or, once the system
                    // stops prompting, shows the settings dialog.
                    checkPermission();
                }
            } else {
                // An empty result array means no answer was given, so the check runs again.
                checkPermission();
            }
        }
    }

    protected void openDiscardChangesDialog(String LIMIT_TIME){
        AlertDialog.Builder mAlertDialog =new IconAlertDialog(CameraActivity.this);
        mAlertDialog.setCancelable(false);
        // A null LIMIT_TIME becomes the phrase "your time limit", giving "...resume your
        // inspection within your time limit, Do you wish to go back?".
        mAlertDialog.setMessage("You have not completed your inspection yet, you can resume your inspection within "+ (LIMIT_TIME==null?"your time limit":LIMIT_TIME) +", Do you wish to go back?");
        mAlertDialog.setPositiveButton("YES", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            finish();

        });
        mAlertDialog.setNegativeButton("NO", (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog dialog=mAlertDialog.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handleOnResume) {
            checkPermission();
        }
    }

    public void requestPermission(String permission, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    /**
     * Package-private, so only subclasses in this package can implement it; it is called each time
     * the permission is found granted.
     */
    abstract void hasPermissions();

    protected void initializeBinding() {
    }
}

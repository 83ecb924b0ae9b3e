/*
 * Shows one captured inspection photo in a full-width window sized to its content, and can send
 * the user back to the camera to retake it. onCreate reads the photo path, retake flag, item
 * position and source screen from the intent. initializeWidgets then loads the picture through
 * setPic and wires the buttons. The retake button passes the position and source screen on to
 * InspectionCameraActivityV2 and closes this viewer.
 */
package in.drarovia.quickinsure.activity.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.BaseActivity;

import java.io.File;

public class InspectionImageViewActivity extends BaseActivity {

    /**
     * Stays false when the intent carries no extras; when extras are present, a missing ALLOW_NEW
     * key makes it true.
     */
    private boolean takeNewImage=false;
    private String screenName="";

    private Integer itemPosition;
    private String mPreviousPhotoPath;
    private TextView errorLayout;

    private void initializeWidgets() {

        Button retakePhoto = findViewById(R.id.btn_retake_photo);
        Button cancel = findViewById(R.id.btn_photo_cancel);
        LinearLayout retakePanel = findViewById(R.id.retake_panel);
        TouchImageView photo = findViewById(R.id.img_main);
        errorLayout = findViewById(R.id.error_layout);

        try {
            // An empty path shows the error label instead of a picture; a null path throws inside
            // the try and reaches the same label through the catch.
            if (!mPreviousPhotoPath.equals("")) {
                setPic(photo, mPreviousPhotoPath);
            }else
            {
                errorLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLayout.setVisibility(View.VISIBLE);
        }

        if(takeNewImage){
            retakePanel.setVisibility(View.VISIBLE);
        }else{
            retakePanel.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        retakePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);

                Intent mapIntent = new Intent(InspectionImageViewActivity.this, InspectionCameraActivityV2.class);
                mapIntent.putExtra("ARG_SOURCE_SCREEN",screenName);
                mapIntent.putExtra("position",itemPosition);
                // CLEAR_TOP with SINGLE_TOP reuses a camera activity already in the task:
                // activities above it are removed and this intent goes to its onNewIntent instead
                // of creating another instance.
                mapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );

                startActivity(mapIntent);
                // Removes the viewer so that Back from the camera does not return to the old
                // photo.
                finish();
            }
        });

    }

    /**
     * Loads a local file when one exists at the path; otherwise Picasso gets the raw string, which
     * it parses as a URI. The same drawable serves as placeholder and error image, and fit() with
     * centerCrop fills the view's measured size.
     */
    private void setPic(ImageView mImageView, String mCurrentPhotoPath) {

        File imgFile = new File(mCurrentPhotoPath);
        if (imgFile.exists()) {
            Picasso.get().load(imgFile).placeholder(R.drawable.crossed)
                    .noFade().fit().centerCrop().error(R.drawable.crossed).into(mImageView);
        }else{
            Picasso.get().load(mCurrentPhotoPath).placeholder(R.drawable.crossed)
                    .noFade().fit().centerCrop().error(R.drawable.crossed).into(mImageView);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, whose toolbar set-up installs the window decor; a
        // feature requested after that fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspection_image_view);
        // Runs after setContentView so the window spans the screen width while its height wraps
        // the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mPreviousPhotoPath = getIntent().getStringExtra("PHOTO_PATH");
            takeNewImage = getIntent().getBooleanExtra("ALLOW_NEW",true);
            getIntent().getBooleanExtra("IS_RETAKE_ALLOWED",false);

            itemPosition = getIntent().getIntExtra("position",-1);
            screenName = getIntent().getStringExtra("ARG_SOURCE_SCREEN");

        }

        initializeWidgets();

    }
}

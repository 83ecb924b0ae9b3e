/*
 * Shows a confirmation screen after a response is saved, with an exit button that finishes the
 * activity. The first message comes from the "statusDataOffline" intent extra, or falls back to a
 * fixed success text. The overrides give the status bar and navigation bar one shared color and
 * request a light status bar.
 */
package in.drarovia.quickinsure.activity.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.BaseActivity;

public class SubmitResponseOnSaveActivity extends BaseActivity {
    TextView tvMessageOne,tvMessageTwo;
    Button btnExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624123);
        tvMessageOne = findViewById(R.id.tvMessageOne);
        tvMessageTwo = findViewById(R.id.tvMessageTwo);
        btnExit = findViewById(R.id.btnExit);
        // With no intent, tvMessageOne keeps whatever text the layout gives it.
        if(getIntent()!=null){
            String statusDataOffline = getIntent().getStringExtra("statusDataOffline");
            // A missing extra gives the default text, while an empty string is still shown as it
            // is.
            if(statusDataOffline!=null){
                tvMessageOne.setText(statusDataOffline);
            }else{
                tvMessageOne.setText("Your response has been saved successfully");
            }
        }
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return 2131100671;
    }

    @Override
    protected boolean shouldUseLightStatusBar() {
        return true;
    }

    @Override
    protected int getNavigationBarColor() {
        return 2131100671;
    }
}

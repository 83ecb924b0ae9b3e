/*
 * Shows a success message from the launching intent's successMessage extra, or a fixed default
 * text, with one button that opens the home screen and closes this screen.
 */
package in.drarovia.quickinsure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.drarovia.quickinsure.R;

public class SuccessScreenActivity extends BaseActivity {

    @Override
    protected int getStatusBarColor() {
        return 2131100548;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624124);
        final TextView successMessageText = findViewById(R.id.success_message_text_view);
        final Button hintButton = findViewById(R.id.succces_screen_btn);
       // The default text is used when the intent or its extra is null; an empty extra is shown as
       // it is.
       final String successMessage = getIntent()!=null && getIntent().getStringExtra("successMessage")!=null?getIntent().getStringExtra("successMessage"):"Your details have been successfully submitted. We will get back to you shortly.";
        successMessageText.setText(successMessage);
        final SuccessScreenActivity successScreenActivity=this;
        hintButton.setOnClickListener(v -> {
            final Intent intent=new Intent(successScreenActivity, HomeScreenActivityV2.class);
            startActivity(intent);
            // Finishing takes this screen off the back stack, so back from the home screen does
            // not return here.
            finish();
        });
    }
}

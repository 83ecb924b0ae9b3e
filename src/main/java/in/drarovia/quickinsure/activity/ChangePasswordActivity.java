/*
 * Change-password screen. It inflates its layout through a view binding and sets up a toolbar with
 * an up button and the title "CHANGE PASSWORD". Both the system back action and the toolbar up
 * button go to one handler, which closes the screen and calls the inherited back animation helper.
 */
package in.drarovia.quickinsure.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import app.binding.ActivityChangePasswordBinding;

import in.drarovia.quickinsure.R;

public class ChangePasswordActivity extends Hilt_ChangePasswordActivity {




    @Override
    protected int getStatusBarColor() { // status bar color
        return Color.TRANSPARENT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityChangePasswordBinding dataBinding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(dataBinding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("CHANGE PASSWORD");
            setToolBar();
        }

        // The callback is registered as enabled, so it replaces the default back handling for as
        // long as the activity lives.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                performBackpress();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Dispatching through the back dispatcher sends the up button to the same callback as
            // the system back action.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void performBackpress() {
        finish();
        startBackAnimation(this);
    }


}

/*
 * Shows a screen whose only step after standard creation is setting a fixed layout resource as its
 * content.
 */
package in.drarovia.quickinsure.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class UserGraphViewActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(2131624148);
  }
}

/*
 * Starts the main screen as soon as it is created and then closes itself.
 */
package com.garsalio.period;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public final class SplashScreenActivity extends AppCompatActivity {
   private final void navigateToMain() {
      this.startActivity(new Intent(this, MainActivity.class));
      // Finishing right after the start removes this activity from the back stack, so pressing
      // back on the main screen does not return here.
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.navigateToMain();
   }

   // The splash screen deliberately keeps no instance state.
   @Override
   @SuppressLint(
      value = {"MissingSuperCall"}
   )
   protected void onSaveInstanceState(Bundle outState) {
   }
}

/*
 * Full-screen activity that runs the GDPR20 consent flow and closes itself as soon as the consent
 * is dismissed. The settings screen opens it. It keeps no state beyond the helper.
 */
package com.seltaNor.tictactoe;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class auxActivity extends AppCompatActivity {
	
	GDPR20 gdpr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_aux);
		this.getSupportActionBar().hide();


		// The listener calls finish after the base handling, so the screen closes once the consent
		// dialog is gone.
		gdpr = new GDPR20(this , new GDPRConsentListener () {
			@Override
			void onDismissConsent() {
				super.onDismissConsent();
				auxActivity.this.finish();
			}
		}
		, null, null, null);

	}
	
@Override
	protected void onResume() {		
		// The flow starts from onResume with true, where the game screen passes false.
		if (gdpr != null)
			gdpr.googleFlow(true);
		super.onResume();
	}	

}

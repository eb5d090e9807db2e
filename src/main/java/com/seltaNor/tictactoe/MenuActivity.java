/*
 * Hosts the Menu view full screen and forwards lifecycle calls to a GDPR20 helper. On each resume
 * it lays out the menu buttons again and checks Google Play services.
 */
package com.seltaNor.tictactoe;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.SeltaNor.Util.ADSfree;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;

public class MenuActivity extends AppCompatActivity {
	private Menu m;
	private GDPR20 gdpr;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainmenu);
	    getSupportActionBar().hide();

	    m=findViewById(R.id.menu1);
	    gdpr=new GDPR20(this);
		try {
			// A true result shows a notice and finishes the activity; an IOException only prints
			// its trace, and the menu stays open.
			if(ADSfree.Areadsblocked())
			{
				//bloqueo directo;
				Toast.makeText(this, R.string.adblocking, Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	
        
	}
	public GDPR20 getGdpr() {
		return gdpr;
	}
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
	public void onResume() {
		super.onResume();
		if(gdpr!=null) {
			gdpr.googleFlow(false);
			gdpr.resume();
		}

		// Restores the rectangles and clears the flags after an animation has opened another
		// activity. On the first resume the view may still have zero size, and onSizeChanged lays
		// it out later.
		m.initbotones();
		  GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
          int isAvailable = availability.isGooglePlayServicesAvailable(this);

          if(isAvailable!= ConnectionResult.SUCCESS)
          {
              // The error dialog appears only for problems the user can resolve.
              if(availability.isUserResolvableError(isAvailable))
              {
                  int RQGP=2404;
                  availability.getErrorDialog(this, isAvailable, RQGP).show();
              }
          }
          
	}
    @Override
    public void onPause() {
    	if(gdpr!=null)
    		gdpr.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
    	if(gdpr!=null)
    		gdpr.destroy();
        super.onDestroy();
    }
	
}

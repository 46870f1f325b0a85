/*
 * Shows the combo-mode level picker and starts the combo quiz for a chosen level, with a banner ad
 * at the top. onCreate inflates the layout, attaches and loads the ad, then calls
 * addListenerOnButton. That method reads the highest unlocked level from shared preferences once
 * and uses it to colour each of the 112 level buttons. It also gives each button a click handler
 * that opens ComboQuestionActivity, shows a locked dialog, or shows a pro-version dialog. The
 * resume, pause and destroy callbacks pass the activity lifecycle on to the ad view.
 */
package com.belvevio.learnchineselite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ComboLevelActivity extends Activity {
	
	/**
	 * Banner created in onCreate; the lifecycle callbacks null-check it in case they run without
	 * it.
	 */
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
    Button buttonReturnMain;
    
    /**
     * Preference file and key holding the highest unlocked combo level; a missing key counts as
     * level 1, so level 1 is always playable.
     */
    final String HIGHSCOREPREF = "LEVELPREF";
     final String HIGHSCORE = "LEVEL_COMBO";
     
     /**
      * Position in this array is the level number minus one, so buttonlvl1 is level 1; the loop in
      * addListenerOnButton depends on this order.
      */
     private static final int[] BUTTON_IDS = {
         R.id.buttonlvl1,
         R.id.buttonlvl2,
         R.id.buttonlvl3,
         R.id.buttonlvl4,
         R.id.buttonlvl5,
         R.id.buttonlvl6,
         R.id.buttonlvl7,
         R.id.buttonlvl8,
         R.id.buttonlvl9,
         R.id.buttonlvl10,
         R.id.buttonlvl11,
         R.id.buttonlvl12,
         R.id.buttonlvl13,
         R.id.buttonlvl14,
         R.id.buttonlvl15,
         R.id.buttonlvl16,
         R.id.buttonlvl17,
         R.id.buttonlvl18,
         R.id.buttonlvl19,
         R.id.buttonlvl20,
         R.id.buttonlvl21,
         R.id.buttonlvl22,
         R.id.buttonlvl23,
         R.id.buttonlvl24,
         R.id.buttonlvl25,
         R.id.buttonlvl26,
         R.id.buttonlvl27,
         R.id.buttonlvl28,
         R.id.buttonlvl29,
         R.id.buttonlvl30,
         R.id.buttonlvl31,
         R.id.buttonlvl32,
         R.id.buttonlvl33,
         R.id.buttonlvl34,
         R.id.buttonlvl35,
         R.id.buttonlvl36,
         R.id.buttonlvl37,
         R.id.buttonlvl38,
         R.id.buttonlvl39,
         R.id.buttonlvl40,
         R.id.buttonlvl41,
         R.id.buttonlvl42,
         R.id.buttonlvl43,
         R.id.buttonlvl44,
         R.id.buttonlvl45,
         R.id.buttonlvl46,
         R.id.buttonlvl47,
         R.id.buttonlvl48,
         R.id.buttonlvl49,
         R.id.buttonlvl50,
         R.id.buttonlvl51,
         R.id.buttonlvl52,
         R.id.buttonlvl53,
         R.id.buttonlvl54,
         R.id.buttonlvl55,
         R.id.buttonlvl56,
         R.id.buttonlvl57,
         R.id.buttonlvl58,
         R.id.buttonlvl59,
         R.id.buttonlvl60,
         R.id.buttonlvl61,
         R.id.buttonlvl62,
         R.id.buttonlvl63,
         R.id.buttonlvl64,
         R.id.buttonlvl65,
         R.id.buttonlvl66,
         R.id.buttonlvl67,
         R.id.buttonlvl68,
         R.id.buttonlvl69,
         R.id.buttonlvl70,
         R.id.buttonlvl71,
         R.id.buttonlvl72,
         R.id.buttonlvl73,
         R.id.buttonlvl74,
         R.id.buttonlvl75,
         R.id.buttonlvl76,
         R.id.buttonlvl77,
         R.id.buttonlvl78,
         R.id.buttonlvl79,
         R.id.buttonlvl80,
         R.id.buttonlvl81,
         R.id.buttonlvl82,
         R.id.buttonlvl83,
         R.id.buttonlvl84,
         R.id.buttonlvl85,
         R.id.buttonlvl86,
         R.id.buttonlvl87,
         R.id.buttonlvl88,
         R.id.buttonlvl89,
         R.id.buttonlvl90,
         R.id.buttonlvl91,
         R.id.buttonlvl92,
         R.id.buttonlvl93,
         R.id.buttonlvl94,
         R.id.buttonlvl95,
         R.id.buttonlvl96,
         R.id.buttonlvl97,
         R.id.buttonlvl98,
         R.id.buttonlvl99,
         R.id.buttonlvl100,
         R.id.buttonlvl101,
         R.id.buttonlvl102,
         R.id.buttonlvl103,
         R.id.buttonlvl104,
         R.id.buttonlvl105,
         R.id.buttonlvl106,
         R.id.buttonlvl107,
         R.id.buttonlvl108,
         R.id.buttonlvl109,
         R.id.buttonlvl110,
         R.id.buttonlvl111,
         R.id.buttonlvl112
     }; // end of BUTTON_IDS array
     
     /**
      * Level buttons in the same order as BUTTON_IDS, filled by addListenerOnButton.
      */
     List <Button> buttons;
     
     TextView userQues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can return adLayout or the level buttons.
        setContentView(R.layout.combolevel);
        // Create the adView.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
        layout.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
            .build();

        // Start loading the ad.
        adView.loadAd(adRequest);
        
        // Called after setContentView so every findViewById lookup in it can resolve.
        addListenerOnButton();
    }
    
    /** Called when returning to the activity */
    @Override
    public void onResume() {
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
      // The ad is paused before super.onPause, and in onDestroy it is destroyed before
      // super.onDestroy.
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      if (adView != null) {
        adView.destroy();
      }
      super.onDestroy();
    }

    
    public void addListenerOnButton() {
    	
    	final Activity activity = this;
    	
    	final SharedPreferences preferences = activity.getSharedPreferences( HIGHSCOREPREF, MODE_PRIVATE);
    	// Read only once per onCreate, so button colours and lock checks reflect the value at
    	// creation, not later changes.
    	final int unlockLevel = preferences.getInt(HIGHSCORE, 1);
    	
    	// Return to main menu button
    	buttonReturnMain = (Button) findViewById(R.id.returnmain);
    	
    	buttonReturnMain.setOnClickListener(new View.OnClickListener() {
    		
    		
    		@Override
    		public void onClick(View arg0) {
    			// Starts MainMenuActivity as a new activity and leaves this screen on the back
    			// stack.
    			Intent intent = new Intent(activity, MainMenuActivity.class);
                startActivity(intent);
    		}
    	});
    	
    	// for level button
    	int index = 1;
    	
    	buttons = new ArrayList<Button>();
    	
    	for (int id : BUTTON_IDS) {
    		// Per-iteration copy of the level number, starting at 1, so each click handler keeps
    		// its own level rather than the final counter.
    		final int i = index;
        	Button button = (Button) findViewById(id);
        	
    		final Drawable background = getResources()
    				.getDrawable(R.drawable.yellow_button_noborder);
    		
			// Unlocked buttons get the yellow background; locked ones keep the layout's default.
			// With unlockLevel 5, buttons 1 to 5 turn yellow.
			if (unlockLevel >= i) { // unlocked
				button.setBackgroundDrawable(background);
			}
        	
    		button.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View view) {
					// Checked before the lock test, so level 112 always shows the pro-version
					// dialog, even once unlocked.
					if (i >= 112) { // at the end
						AlertDialog alertDialog = new AlertDialog.Builder(ComboLevelActivity.this).create();
    							alertDialog.setTitle("Introducing Chinese Memorizer Pro");
    							alertDialog.setMessage("Like this app? Get the pro version for more levels");
    							alertDialog.setIcon(R.drawable.lock);
    							
    			                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
    			                      public void onClick(DialogInterface dialog, int which) {
    			                    	  Toast.makeText(getApplicationContext(),
    				                          "OK", Toast.LENGTH_SHORT).show();
    			                    } });	
    			                
    			                alertDialog.show();
					} else if (unlockLevel < i) { // locked
					
    							AlertDialog alertDialog = new AlertDialog.Builder(ComboLevelActivity.this).create();
    							alertDialog.setTitle("Locked");
    							// Names the previous level, so with unlockLevel 5, tapping level 7
    							// shows "Clear level 6 to unlock".
    							alertDialog.setMessage("Clear level " + String.valueOf(i - 1) + " to unlock");
    							alertDialog.setIcon(R.drawable.lock);
    							
    			                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
    			                      public void onClick(DialogInterface dialog, int which) {
    			                    	  Toast.makeText(getApplicationContext(),
    				                          "OK", Toast.LENGTH_SHORT).show();
    			                    } });	
    			                
    			                alertDialog.show();
    						} else { // normal unlocked button
    							Intent intent = new Intent(activity, ComboQuestionActivity.class);
    							
    							// Both extras carry the level number as a String, so level 3 sends
    							// "3" for totalQuestion and for currentLevel.
    							intent.putExtra("totalQuestion", String.valueOf(i));
    							intent.putExtra("currentLevel", String.valueOf(i));
    							startActivity(intent);
    						}
				} // end of onClick 
			});
    		// Incremented after the handler is attached, keeping index in step with the button's
    		// position in BUTTON_IDS.
    		++index;
    		
    		buttons.add(button);
    		
        } //end of for each button
	}

}

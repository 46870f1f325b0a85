/*
 * Builds a level-select screen with a banner ad and 100 level buttons, which addListenerOnButton
 * wires once from onCreate after the ad starts loading. The highest unlocked level is read once
 * from preferences. Buttons up to that level get a yellow background, and the rest keep the
 * layout's look. Each tap is checked in order: levels 55 and above show a promotional dialog,
 * locked levels say which level to clear, and any other level opens QuestionActivity with the
 * level number passed as extras. The return button opens the main menu.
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

public class OriginLevelActivity extends Activity
{
	// The ad unit ID.
	private static final String AD_UNIT_ID =
			"ca-app-pub-0000000000000000/0000000000";

			// The adView to display.
			private AdView adView;
	
    /**
     * Preference file and key holding the highest unlocked level number; this screen only reads
     * it.
     */
    final String HIGHSCOREPREF = "LEVELPREF";
    final String HIGHSCORE = "LEVEL";

    Button buttonReturnMain;
    TextView userQues;
    /**
     * Filled in BUTTON_IDS order, so position k holds the button for level k + 1.
     */
    List<Button> buttons;
    

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.originlevel);

        // Create the adView.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // Look up the layout that holds the ad.
        LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);

        // Add the adView to it.
        layout.addView(adView);

        // Initiate a generic request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the adView with the ad request.
        adView.loadAd(adRequest);
        
        addListenerOnButton();
    }
    
    /**
     * Array order defines level numbers: the id at position i belongs to level i + 1, for 100
     * levels. Inserting or reordering ids renumbers the levels and their lock state.
     */
    private static final int[] BUTTON_IDS = { R.id.buttonlvl1,R.id.buttonlvl2,R.id.buttonlvl3,R.id.buttonlvl4,R.id.buttonlvl5,
        R.id.buttonlvl6,R.id.buttonlvl7,R.id.buttonlvl8,R.id.buttonlvl9,R.id.buttonlvl10,R.id.buttonlvl11,R.id.buttonlvl12,
        R.id.buttonlvl13,R.id.buttonlvl14,R.id.buttonlvl15,R.id.buttonlvl16,R.id.buttonlvl17,R.id.buttonlvl18,R.id.buttonlvl19,
        R.id.buttonlvl20,R.id.buttonlvl21,R.id.buttonlvl22,R.id.buttonlvl23,R.id.buttonlvl24,R.id.buttonlvl25,R.id.buttonlvl26,
        R.id.buttonlvl27,R.id.buttonlvl28,R.id.buttonlvl29,R.id.buttonlvl30,R.id.buttonlvl31,R.id.buttonlvl32,R.id.buttonlvl33,
        R.id.buttonlvl34,R.id.buttonlvl35,R.id.buttonlvl36,R.id.buttonlvl37,R.id.buttonlvl38,R.id.buttonlvl39,R.id.buttonlvl40,
        R.id.buttonlvl41,R.id.buttonlvl42,R.id.buttonlvl43,R.id.buttonlvl44,R.id.buttonlvl45,R.id.buttonlvl46,R.id.buttonlvl47,
        R.id.buttonlvl48,R.id.buttonlvl49,R.id.buttonlvl50,R.id.buttonlvl51,R.id.buttonlvl52,R.id.buttonlvl53,R.id.buttonlvl54,
        R.id.buttonlvl55,R.id.buttonlvl56,R.id.buttonlvl57,R.id.buttonlvl58,R.id.buttonlvl59,R.id.buttonlvl60,R.id.buttonlvl61,
        R.id.buttonlvl62,R.id.buttonlvl63,R.id.buttonlvl64,R.id.buttonlvl65,R.id.buttonlvl66,R.id.buttonlvl67,R.id.buttonlvl68,
        R.id.buttonlvl69,R.id.buttonlvl70,R.id.buttonlvl71,R.id.buttonlvl72,R.id.buttonlvl73,R.id.buttonlvl74,R.id.buttonlvl75,
        R.id.buttonlvl76,R.id.buttonlvl77,R.id.buttonlvl78,R.id.buttonlvl79,R.id.buttonlvl80,R.id.buttonlvl81,R.id.buttonlvl82,
        R.id.buttonlvl83,R.id.buttonlvl84,R.id.buttonlvl85,R.id.buttonlvl86,R.id.buttonlvl87,R.id.buttonlvl88,R.id.buttonlvl89,
        R.id.buttonlvl90,R.id.buttonlvl91,R.id.buttonlvl92,R.id.buttonlvl93,R.id.buttonlvl94,R.id.buttonlvl95,R.id.buttonlvl96,
        R.id.buttonlvl97,R.id.buttonlvl98,R.id.buttonlvl99,R.id.buttonlvl100
    };

    public void addListenerOnButton()
    {
    	//Calling shared preference to unlock levels
    	SharedPreferences settings = 
    			getSharedPreferences(HIGHSCOREPREF,MODE_PRIVATE);
    		
    	// Defaults to 1 so level 1 is open on a first run. It is read once per onCreate, so a
    	// level unlocked elsewhere appears here only when the activity is created again.
    	final int unlockLevel = settings.getInt(HIGHSCORE,1);
        // Kept for the anonymous listeners, where this refers to the listener.
        final OriginLevelActivity activity = this;
        
        buttonReturnMain = (Button) findViewById(R.id.returnmain);
		buttonReturnMain.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {

			Intent i;

			// No finish() is called, so this screen stays on the back stack below the menu.
			i = new Intent(activity, MainMenuActivity.class);
			startActivity(i);

			}
		});
        
        buttons = new ArrayList<Button>();
        int index = 1;
        for(int id: BUTTON_IDS){
        	// A final copy for each pass, so each listener keeps its own level number while index
        	// moves on.
        	final int numLevel = index;
            Button button = (Button)findViewById(id);
            
            // A new Drawable is fetched on each pass, so no two buttons share one instance and its
            // state.
            Drawable d = getResources().getDrawable(R.drawable.yellow_button_noborder);
            // With unlockLevel 3, levels 1 to 3 turn yellow and level 4 onward keep the default
            // background.
            if(unlockLevel>=numLevel){
            	 button.setBackgroundDrawable(d);
            }     
            button.setOnClickListener(new View.OnClickListener() {
            	@Override
            	public void onClick(View arg0) {
            		// This check comes first, so level 60 shows this dialog even when unlockLevel
            		// is 100.
            		if (numLevel >= 55) {
                    	//Levels 55 and above are only offered in the pro version
                    	AlertDialog alertDialog = new AlertDialog.Builder(OriginLevelActivity.this).create();
            	        alertDialog.setTitle("Introducing Chinese Memorizer Pro");
                        alertDialog.setMessage("Like this app? Get the pro version for more levels");
            	        alertDialog.setIcon(R.drawable.lock);
            	        alertDialog.setButton("OK", 
            	        new DialogInterface.OnClickListener() 
            	        {
            	            public void onClick(DialogInterface dialog, int which)
            	            {
            	                Toast toast = Toast.makeText(OriginLevelActivity.this.getApplicationContext(),
            	                        "OK", Toast.LENGTH_SHORT);
            	                toast.show();
            	            }
            	        }
            	        );
                        alertDialog.show();
                	}
                	else if (unlockLevel < numLevel){
             			
                    	// With the default of 1, tapping level 2 lands here. With unlockLevel 5,
                    	// tapping level 6 does.
                    	AlertDialog alertDialog = new AlertDialog.Builder(OriginLevelActivity.this).create();
            	        alertDialog.setTitle("Locked");
            	        // Names the level before the tapped one; tapping level 8 shows "Clear
            	        // level 7 to unlock".
            	        alertDialog.setMessage("Clear level " + String.valueOf(numLevel-1) + " to unlock");
            	        alertDialog.setIcon(R.drawable.lock);
            	        alertDialog.setButton("OK", 
            	        new DialogInterface.OnClickListener() 
            	        {
            	            public void onClick(DialogInterface dialog, int which)
            	            {
            	                Toast toast = Toast.makeText(OriginLevelActivity.this.getApplicationContext(),
            	                        "OK", Toast.LENGTH_SHORT);
            	                toast.show();
            	            }
            	        }
            	        );
            	        alertDialog.show();    
                    }
                    else{
                    	Intent i = new Intent(activity, QuestionActivity.class);
                    	// put in extras to let the question screen know how many
                		// questions to load
                		i.putExtra("totalQuestion", String.valueOf(numLevel));
                		i.putExtra("currentLevel", String.valueOf(numLevel));
                		startActivity(i);
                	}          		
            	}

            });  
            // Advanced after the listener has captured numLevel, keeping index in step with the
            // BUTTON_IDS position.
            index = index + 1;
        	buttons.add(button);
        }     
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
		// The ad is paused before super.onPause, and in onResume it is resumed after
		// super.onResume, so it stops first on leaving and restarts last on return.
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
}

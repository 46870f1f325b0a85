/*
 * Shows a grid of 100 translation level buttons and opens a question screen for the chosen level,
 * with a banner ad at the top. The highest unlocked level is read once from shared preferences
 * when the screen is created, and each button's click listener compares its own level number
 * against that value. Levels at or below it are highlighted and can be opened, higher levels show
 * a locked dialog, and levels from 55 upward show an upgrade dialog instead. The ad view is
 * paused, resumed and destroyed along with the activity's lifecycle.
 */
package com.belvevio.learnchineselite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class TranslationLevelActivity extends Activity
{
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	TextView userQues;
	Button buttonReturnMain;
	/**
	 * Position in this array sets the level number: the id at position k becomes level k+1, so the
	 * order must match the levels in the layout.
	 */
	private static final int[] BUTTON_IDS = new int[] {
		R.id.buttonlvl1, R.id.buttonlvl2
		, R.id.buttonlvl3, R.id.buttonlvl4
		, R.id.buttonlvl5, R.id.buttonlvl6
		, R.id.buttonlvl7, R.id.buttonlvl8
		, R.id.buttonlvl9, R.id.buttonlvl10
		, R.id.buttonlvl11, R.id.buttonlvl12
		, R.id.buttonlvl13, R.id.buttonlvl14
		, R.id.buttonlvl15, R.id.buttonlvl16
		, R.id.buttonlvl17, R.id.buttonlvl18
		, R.id.buttonlvl19, R.id.buttonlvl20
		, R.id.buttonlvl21, R.id.buttonlvl22
		, R.id.buttonlvl23, R.id.buttonlvl24
		, R.id.buttonlvl25, R.id.buttonlvl26
		, R.id.buttonlvl27, R.id.buttonlvl28
		, R.id.buttonlvl29, R.id.buttonlvl30
		, R.id.buttonlvl31, R.id.buttonlvl32
		, R.id.buttonlvl33, R.id.buttonlvl34
		, R.id.buttonlvl35, R.id.buttonlvl36
		, R.id.buttonlvl37, R.id.buttonlvl38
		, R.id.buttonlvl39, R.id.buttonlvl40
		, R.id.buttonlvl41, R.id.buttonlvl42
		, R.id.buttonlvl43, R.id.buttonlvl44
		, R.id.buttonlvl45, R.id.buttonlvl46
		, R.id.buttonlvl47, R.id.buttonlvl48
		, R.id.buttonlvl49, R.id.buttonlvl50
		, R.id.buttonlvl51, R.id.buttonlvl52
		, R.id.buttonlvl53, R.id.buttonlvl54
		, R.id.buttonlvl55, R.id.buttonlvl56
		, R.id.buttonlvl57, R.id.buttonlvl58
		, R.id.buttonlvl59, R.id.buttonlvl60
		, R.id.buttonlvl61, R.id.buttonlvl62
		, R.id.buttonlvl63, R.id.buttonlvl64
		, R.id.buttonlvl65, R.id.buttonlvl66
		, R.id.buttonlvl67, R.id.buttonlvl68
		, R.id.buttonlvl69, R.id.buttonlvl70
		, R.id.buttonlvl71, R.id.buttonlvl72
		, R.id.buttonlvl73, R.id.buttonlvl74
		, R.id.buttonlvl75, R.id.buttonlvl76
		, R.id.buttonlvl77, R.id.buttonlvl78
		, R.id.buttonlvl79, R.id.buttonlvl80
		, R.id.buttonlvl81, R.id.buttonlvl82
		, R.id.buttonlvl83, R.id.buttonlvl84
		, R.id.buttonlvl85, R.id.buttonlvl86
		, R.id.buttonlvl87, R.id.buttonlvl88
		, R.id.buttonlvl89, R.id.buttonlvl90
		, R.id.buttonlvl91, R.id.buttonlvl92
		, R.id.buttonlvl93, R.id.buttonlvl94
		, R.id.buttonlvl95, R.id.buttonlvl96
		, R.id.buttonlvl97, R.id.buttonlvl98
		, R.id.buttonlvl99, R.id.buttonlvl100};
	List <Button> buttons;
	
	//Keys
	final String HIGHSCOREPREF = "LEVELPREF";
	/**
	 * Stores the highest unlocked translation level, read with a default of 1 so that only level 1
	 * is open on a fresh install.
	 */
	final String HIGHSCORE = "LEVEL_TRANSLATION";

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translationlevel);
		
		// The banner is built in code and added to the adLayout container, so the layout must
		// contain a LinearLayout with that id or the addView call fails.
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
		layout.addView(adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);	
		
		addListenerOnButton();
	}
	
	/**
	 * The unlocked level is read once here and captured by every listener, so a change saved
	 * elsewhere shows up only when this activity is created again.
	 */
	public void addListenerOnButton()
	{
		SharedPreferences settings = getSharedPreferences(HIGHSCOREPREF, MODE_PRIVATE);
		final int currentLevel = settings.getInt(HIGHSCORE, 1);
		
		buttonReturnMain = (Button) findViewById(R.id.returnmain);
		final Activity activity = this;
		buttonReturnMain.setOnClickListener(new View.OnClickListener()		
		{
			public void onClick(View v) 
			{
				Intent intentMain = new Intent(activity, MainMenuActivity.class);
	    		startActivity(intentMain);
			}
		});
		
		buttons = new ArrayList<Button>();
		// Starts at 1 so that each button gets a 1-based level number.
		int i = 1;
		for( int id : BUTTON_IDS ) 
		{
			// Copied into a final variable so each listener keeps its own level, since i keeps
			// changing after the listener is created.
			final int index = i;
			final Button button = (Button)findViewById(id);
			Drawable highlighted = getResources().getDrawable(R.drawable.yellow_button_noborder);
			// For example, with currentLevel 3, levels 1 to 3 are highlighted and the rest keep
			// their default background.
			if(currentLevel >= index)
			{
				button.setBackgroundDrawable(highlighted);
			}
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// This check comes first, so level 55 and above always shows this dialog, even
					// when currentLevel has reached that level.
					if(index >= 55)
					{
						AlertDialog alertDialog = new AlertDialog.Builder(
				                TranslationLevelActivity.this).create();
						// Setting Dialog Title
				        alertDialog.setTitle("Introducing Chinese Memorizer Pro");
	
				        // Setting Dialog Message
				        alertDialog.setMessage("Like this app? Get the pro version for more levels");
		
				        // Setting Icon to Dialog
				        alertDialog.setIcon(R.drawable.lock);
	
				        // Setting OK Button
				        alertDialog.setButton("OK", new DialogInterface.OnClickListener() 
						{
				        	public void onClick(DialogInterface dialog, int which) 
				            {
				            	// The button only shows a short toast, and the dialog then closes.
				            	Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
				            }
				        });
			 
				        // Showing Alert Message
				        alertDialog.show();
					}
					else if(currentLevel < index)
					{
						AlertDialog alertDialog = new AlertDialog.Builder(
				                TranslationLevelActivity.this).create();
	
				        // Setting Dialog Title
				        alertDialog.setTitle("Locked");
	
				        // Setting Dialog Message
				        alertDialog.setMessage("Clear level " + String.valueOf(index-1) + " to unlock");
		
				        // Setting Icon to Dialog
				        alertDialog.setIcon(R.drawable.lock);
	
				        // Setting OK Button
				        alertDialog.setButton("OK", new DialogInterface.OnClickListener() 
						{
				            public void onClick(DialogInterface dialog, int which) 
				            {
				            	Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
				            }
				        });
			 
				        // Showing Alert Message
				        alertDialog.show();
					}
					else
					{
						// Both extras carry the level number as a string, so level 7 sends "7"
						// twice and the receiving screen must parse them.
						Intent i = new Intent(activity, TransQuestionActivity.class);
						i.putExtra("totalQuestion", String.valueOf(index));
						i.putExtra("currentLevel", String.valueOf(index));
						startActivity(i);
					}
				}
			});
			// Moved forward only after the listener has been set, so the next button in BUTTON_IDS
			// gets the next level number.
			i = i + 1;
			// The list keeps the same order as BUTTON_IDS, so position k holds level k+1.
			buttons.add(button);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The null check leaves the ad alone if onCreate did not get far enough to create it.
		if (adView != null)
		{
			adView.resume();
		}
	}

	@Override
	public void onPause()
	{
	    // The ad is paused before the superclass call so that it stops before the activity leaves
	    // the foreground.
	    if (adView != null)
	    {
	      adView.pause();
	    }
	    super.onPause();
	}
	  
	@Override
	public void onDestroy()
	{
	    if (adView != null)
	    {
	    	// Destroying the ad view releases its resources before the activity goes away.
	    	adView.destroy();
	    }
	    super.onDestroy();
	}
}

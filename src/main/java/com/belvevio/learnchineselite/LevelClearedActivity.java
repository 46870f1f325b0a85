/*
 * Shows the level-cleared celebration (a banner ad, a sound effect, a blinking message, bouncing
 * stars and a rotating penguin), then sends the player back to the level list of the mode they
 * came from. The int extra "calling-activity" is read from the launching intent only when the
 * return button is tapped, and it maps to one of three level activities or the main menu. The
 * sound player is created in onCreate and released both by the return button and by onStop. The ad
 * view follows the pause, resume and destroy callbacks, and the hardware back key is blocked with
 * a dialog.
 */
package com.belvevio.learnchineselite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Implements the animation listener only so it can register on the blink animation; all three
 * callbacks are empty.
 */
public class LevelClearedActivity extends Activity implements Animation.AnimationListener
{
	// The ad unit ID.
	private static final String AD_UNIT_ID =
			"ca-app-pub-0000000000000000/0000000000";

			// The adView to display.
			private AdView adView;
	Animation animBlink;
	Button buttonReturnMain;

	TextView txtMessage;

	MediaPlayer excellentSound;
	/**
	 * Preference file "bgMusic", key "bgMusicOnStatus"; in this class the flag only decides
	 * whether the level-cleared sound plays.
	 */
	SharedPreferences bgMusicPrefs;
	final String BG_MUSIC = "bgMusic";
	boolean bgMusicOn;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levelcleared);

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
        
        if (excellentSound != null)
        	excellentSound.release();
        
        // Sound effect when user successfully clears a level
        excellentSound = MediaPlayer.create(this, R.raw.excellent);
        // Full volume on both the left and right channels.
        excellentSound.setVolume(1, 1);
        // Kept for the click listener below, where this refers to the listener and not the
        // activity.
        final LevelClearedActivity activity = this;
                
        //flags to check bgm status
        bgMusicPrefs = 
				getSharedPreferences(BG_MUSIC,MODE_PRIVATE);
    	// A missing key reads as true, so the sound plays unless the flag was saved as false.
    	bgMusicOn = bgMusicPrefs.getBoolean("bgMusicOnStatus",true);
    	if (bgMusicOn) {
            excellentSound.start();
    	}


        txtMessage = (TextView) findViewById(R.id.txtview_excellent);
        buttonReturnMain = (Button) findViewById(R.id.returnmain);	

        // The activity is registered as listener, but its callbacks do nothing, so the blink runs
        // only as the animation resource defines.
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);
        // set animation listener
        animBlink.setAnimationListener(this);

        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.startAnimation(animBlink);

        ImageView star1 = (ImageView) findViewById (R.id.imgView_star1);
        ImageView star2 = (ImageView) findViewById (R.id.imgView_star2);
        ImageView star3 = (ImageView) findViewById (R.id.imgView_star3);
        ImageView star4 = (ImageView) findViewById (R.id.imgView_star4);
        ImageView star5 = (ImageView) findViewById (R.id.imgView_star5);
        ImageView star6 = (ImageView) findViewById (R.id.imgView_star6);

        // Only two Animation objects are used. Stars 1, 3, 4 and 6 share the first and stars 2 and
        // 5 share the second, so stars on the same object move in step.
        Animation star_bounce = AnimationUtils.loadAnimation(this, R.anim.star_bounce);
        Animation star_bounce2 = AnimationUtils.loadAnimation(this, R.anim.star_bounce_two);
        star1.startAnimation(star_bounce);
        star2.startAnimation(star_bounce2);
        star3.startAnimation(star_bounce);
        star4.startAnimation(star_bounce);
        star5.startAnimation(star_bounce2);
        star6.startAnimation(star_bounce);

        ImageView penguin = (ImageView) findViewById (R.id.imgView_penguin);
        Animation animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        penguin.startAnimation(animRotate);

        buttonReturnMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The ActivityConstants code picks the mode's level screen. A missing extra reads
                // as 0 and falls to the main menu.
                int callingActivity = getIntent().getIntExtra("calling-activity", 0);

                // Freed before leaving. The field is not set to null, and onStop calls release on
                // the same player again when this screen stops.
                if (excellentSound != null)
                    excellentSound.release();		

                Intent i;

                // go back to the level screen of the mode that was played
                switch(callingActivity)
                {
                    case ActivityConstants.COMBO:
                    {
                        i = new Intent(activity, ComboLevelActivity.class);
                        break;
                    }
                    case ActivityConstants.ORIGIN:
                    {
                        i = new Intent(activity, OriginLevelActivity.class);
                        break;
                    }
                    case ActivityConstants.TRANSLATION:
                    {
                        i = new Intent(activity, TranslationLevelActivity.class);
                        break;
                    }
                    default:
                    {
                        i = new Intent(activity, MainMenuActivity.class);
                        break;
                    }
                }
                // No finish() is called, so this screen stays under the new one in the back stack.
                startActivity(i);
            }
        });
    }

	@Override
	public void onAnimationEnd(Animation animation) 
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * Returning true consumes the back key so the screen does not close; every other key gets the
	 * default handling.
	 */
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	        alertDialog.setTitle("Error");
	        alertDialog.setMessage("Please use the back button on top");
	        alertDialog.setButton("OK", 
	        new DialogInterface.OnClickListener() 
	        {
	            // OK only shows a short toast, and the player stays on this screen.
	            public void onClick(DialogInterface dialog, int which)
	            {
	                Toast toast = Toast.makeText(LevelClearedActivity.this.getApplicationContext(),
	                        "OK", Toast.LENGTH_SHORT);
	                toast.show();
	            }
	        }
	        );
	        alertDialog.show();
	    	return true;
	    }
	    else
	    	return super.onKeyDown(keyCode, event);   	
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		// Pairs with creation in onCreate; onStart does not recreate the player, so the sound is
		// not replayed when the screen comes back.
		excellentSound.release();
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The ad is paused before super.onPause, and below it is resumed after super.onResume, so
		// it stops first on leaving and restarts last on return.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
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

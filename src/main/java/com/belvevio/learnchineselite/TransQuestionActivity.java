/*
 * Runs one quiz level: a character image is shown and the player picks its translation from four
 * image buttons, each paired with a button that plays that option's sound. onCreate reads the
 * question count and level from the launching intent, then fills and shuffles the pool of question
 * numbers. It then calls addListenerOnButton, which picks a question, builds the four options with
 * new media players, and wires the answer buttons. Each correct answer removes the question from
 * the pool and calls addListenerOnButton again until the count reaches zero, while a wrong answer
 * rebuilds the full pool and restarts the count. Clearing the level may raise the stored unlocked
 * level before LevelClearedActivity opens, and the four sound fields are released by onStop, the
 * return button and level completion.
 */
package com.belvevio.learnchineselite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransQuestionActivity extends Activity{
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    Button answer1,answer2,answer3,answer4,buttonReturnMain,answer1sound,answer2sound,answer3sound,answer4sound;
    TextView testing,status,remainingQuestionTV,description,displaylevel;
    /**
     * One player per answer slot, replaced on every new question; the sound buttons' listeners
     * read these fields at click time, so they play the current slot's player.
     */
    MediaPlayer sound1,sound2,sound3,sound4;
    
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    
    int unlockedlevel;

    /**
     * Preferences file and key under which the highest unlocked level of this quiz type is stored.
     */
    final String HIGHSCOREPREF = "LEVELPREF";
    final String HIGHSCORE = "LEVEL_TRANSLATION";
    
	ImageView imgView_question;
    
	/**
	 * Index into list of the current question, kept so a correct answer can remove that entry by
	 * position.
	 */
	int randomQuestionOri;
    /**
     * Question number found at that index; it selects the aachar_, ddtrans_ and sound_ resources
     * and is excluded from the distractors.
     */
    int randomQuestion;
    /**
     * Slot 1 to 4 that holds the correct option; each answer button compares its own slot number
     * with it.
     */
    int realAnswer = 0;
    int userChoose = 0;
    /**
     * Questions still to answer in a row; reset to totalQuestion on any wrong answer.
     */
    int remainingQuestion = 0;
    int correctAnswer = 0;
    int level = 0;
    
    /**
     * Pool of question numbers not yet answered correctly in the current run; each correct answer
     * shrinks it by one, in step with remainingQuestion.
     */
    List<Integer> list = new ArrayList<Integer>(); 
    
    /**
     * Scratch lists rebuilt for each question: candidate distractor numbers and the three slots
     * left over for distractors.
     */
    List<Integer> wrongListImg = new ArrayList<Integer>();
    List<Integer> wrongListLocation = new ArrayList<Integer>();
    
    List<Integer> questionArray = new ArrayList<Integer>();
    
    /**
     * Question count exactly as passed in the intent, kept as a string and parsed again whenever
     * the run is reset.
     */
    String totalQuestion;
    int currentLevel = 1;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.question);
	    
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);
	    
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	    
	    // With nothing stored, level 1 counts as unlocked.
	    prefs = getSharedPreferences(HIGHSCOREPREF, MODE_PRIVATE);
	    unlockedlevel = prefs.getInt(HIGHSCORE, 1);
	    
		// Both extras arrive as strings, so a non-numeric value makes Integer.parseInt throw
		// NumberFormatException; a count below 1 leaves list empty, and the list.get in
		// addListenerOnButton then fails.
		totalQuestion = getIntent().getExtras().getString("totalQuestion");
		currentLevel = Integer.parseInt(getIntent().getExtras().getString("currentLevel"));
		remainingQuestion = Integer.parseInt(totalQuestion);
		
		// create a list that contains all the value from 1 to totalQuestion
		int counter = Integer.parseInt(totalQuestion);
		
		// For a totalQuestion of "3" the pool becomes 1, 2, 3 and is then shuffled, for example to
		// 2, 3, 1.
		for (int i=1; i<=counter; i++){
			list.add(i);
		}
		Collections.shuffle(list); 
		
		for (int i=0; i<counter; i++){
			list.get(i);
		}
		
	   
	    // Shows the first question with the full count.
	    addListenerOnButton(remainingQuestion);
    }
    
    /**
     * Refills the pool with 1 to totalQuestion in a new random order, discarding progress; the
     * answer listeners call it after a wrong answer.
     */
    public void generateQuestions(){
    	list.clear();
    	int counter = Integer.parseInt(totalQuestion);
		
		for (int i=1; i<=counter; i++){
			list.add(i);
		}
		Collections.shuffle(list);
    }
    
    /**
     * Frees the four players when the activity is hidden; onRestart builds new ones before
     * anything can play again.
     */
    protected void onStop(){
        super.onStop();
        
        if (sound1!=null)
        	sound1.release();
        if (sound2!=null)
        	sound2.release();
        if (sound3!=null)
        	sound3.release();
        if (sound4!=null)
        	sound4.release();
        
    }
    
    /**
     * onStop released the players, so a question with new ones is set up on return.
     */
    protected void onRestart(){
        super.onRestart();
        // The question shown before stopping is still in the pool, so this draws a new random
        // question at the same count.
        addListenerOnButton(remainingQuestion);
    }
    
    /**
     * Shows one question and wires every button for it. It draws a random pool index, loads the
     * question image, puts the correct option in a random slot and three distinct distractors in
     * the other slots, and creates one player per slot. Answer listeners call this method again
     * for the next question, so each call replaces the previous listeners and players rather than
     * adding to them.
     */
    public void addListenerOnButton(int remainingQuestionP) {
    	// Captured so the listeners' intents get the activity, since this inside an anonymous
    	// listener refers to the listener.
    	final Context activity = this;
    	
		// show the return button
		buttonReturnMain = (Button) findViewById(R.id.returnmain);
		buttonReturnMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Frees all players before leaving for the main menu.
				if (sound1!=null)
					sound1.release();
				if (sound2!=null)
					sound2.release();
				if (sound3!=null)
					sound3.release();
				if (sound4!=null)
					sound4.release();
				
				Intent intent = new Intent(activity, MainMenuActivity.class);
				startActivity(intent);
			}

		});
		
		// Math.random() lies in [0, 1), so the index lies in 0 to size-1; with 3 entries, a draw
		// of 0.7 gives 2.1, which truncates to index 2.
		randomQuestionOri = (int) (Math.random() * list.size());
		
		randomQuestion = list.get(randomQuestionOri);

		testing = (TextView) findViewById(R.id.testing);
		
		// show part of character image
		imgView_question = (ImageView) findViewById(R.id.imgView_question);
		// getIdentifier returns 0 when no drawable of that name exists, for example when
		// randomQuestion has no matching aachar_ image.
		int imgIDQ = getResources().getIdentifier("aachar_"+String.valueOf(randomQuestion), "drawable", getPackageName());
		imgView_question.setImageResource(imgIDQ);
		
		// show remaining question
		remainingQuestionTV = (TextView) findViewById(R.id.remainingQuestion);
		remainingQuestionTV.setText("Remaining Question: "+remainingQuestionP);
		
		// Copies the parameter back into the field so the listeners and onRestart work from the
		// count being shown.
		remainingQuestion = remainingQuestionP; 

		int lowerbound = 1;
	 	int upperbound = 4;
	 	
		// Casting truncates, so Math.random()*4+1 lies in [1, 5) and yields slot 1 to 4; a draw of
		// 0.6 gives 3.4, which is slot 3.
		int randomCorrectAnswerLocation = (int) (Math.random() * upperbound + lowerbound);
		
		int randomWrongAnswerLocation = (int) (Math.random() * upperbound + lowerbound);  
		
		// Cleared first because the list is a field reused on every call; the loop then adds the
		// three slots other than the correct one.
		wrongListLocation.clear();
		
		for (int i=1; i<=4; i++){
			if (i!=randomCorrectAnswerLocation){
				wrongListLocation.add(i);
			}
		}
		
		Collections.shuffle(wrongListLocation);

		int wronganswer1 = wrongListLocation.get(0);
		int wronganswer2 = wrongListLocation.get(1);
		int wronganswer3 = wrongListLocation.get(2);
		
		// clear wrongListImg
		wrongListImg.clear();
		
		String randomImageName = "ddtrans_"+wronganswer1;
		String randomImageName1 = "ddtrans_"+wronganswer2;
		String randomImageName2 = "ddtrans_"+wronganswer3;
		
		String randomImageNameSound = "sound_"+wronganswer1;
		String randomImageNameSound1 = "sound_"+wronganswer2;
		String randomImageNameSound2 = "sound_"+wronganswer3;
		
		// Distractors come from the numbers 1 to 50 whatever totalQuestion is, minus the current
		// question, so after shuffling the first three are distinct and never the correct answer.
		int upperbound2 = 50;
		
		for (int i=1; i<=upperbound2; i++){
			if (i!=randomQuestion){
				wrongListImg.add(i);
			}
		}
		
		Collections.shuffle(wrongListImg);
	 	
		// These names replace the ones built from slot numbers above; each distractor's image and
		// sound use the same number, so they match.
		randomImageName = "ddtrans_" + String.valueOf(wrongListImg.get(0));
		randomImageName1 = "ddtrans_" + String.valueOf(wrongListImg.get(1));
		randomImageName2 = "ddtrans_" + String.valueOf(wrongListImg.get(2));
		
		randomImageNameSound = "sound_" + String.valueOf(wrongListImg.get(0));
		randomImageNameSound1 = "sound_" + String.valueOf(wrongListImg.get(1));
		randomImageNameSound2 = "sound_" + String.valueOf(wrongListImg.get(2));
		
		realAnswer = randomCorrectAnswerLocation;
		
		status = (TextView) findViewById(R.id.status);
		
		String RealImageName = "ddtrans_" + randomQuestion;
		String RealImageNameSound = "sound_" + randomQuestion;
		
		int randomImageID = getResources().getIdentifier(randomImageName, "drawable", getPackageName());       
		
		int randomImageID1 = getResources().getIdentifier(randomImageName1, "drawable", getPackageName());       
		
		int randomImageID2 = getResources().getIdentifier(randomImageName2, "drawable", getPackageName());      
		
		int randomImageIDSound = getResources().getIdentifier(randomImageNameSound, "raw", getPackageName());       
		
		int randomImageIDSound1 = getResources().getIdentifier(randomImageNameSound1, "raw", getPackageName());       
		
		int randomImageIDSound2 = getResources().getIdentifier(randomImageNameSound2, "raw", getPackageName());       
		
		int RealImageID = getResources().getIdentifier(RealImageName, "drawable", getPackageName());
		
		int RealImageIDSound = getResources().getIdentifier(RealImageNameSound, "raw", getPackageName());
		
		answer1 = (Button) findViewById(R.id.answer1);
		answer2 = (Button) findViewById(R.id.answer2);
		answer3 = (Button) findViewById(R.id.answer3);
		answer4 = (Button) findViewById(R.id.answer4);
		
		answer1sound = (Button) findViewById(R.id.answer1sound);
		answer2sound = (Button) findViewById(R.id.answer2sound);
		answer3sound = (Button) findViewById(R.id.answer3sound);
		answer4sound = (Button) findViewById(R.id.answer4sound);
		
		// Releases the previous question's players before new ones are created into the same
		// fields.
		if (sound1!=null)
			sound1.release();
		if (sound2!=null)
			sound2.release();
		if (sound3!=null)
			sound3.release();
		if (sound4!=null)
			sound4.release();
		
		// Each branch puts the real image and sound in the correct slot and the three distractors
		// in the remaining slots in ascending order; for example, realAnswer 3 puts distractors 0,
		// 1 and 2 into slots 1, 2 and 4.
		if (realAnswer==1){
			answer1.setBackgroundResource(RealImageID);
			sound1 = MediaPlayer.create(this, RealImageIDSound);  
			
			answer2.setBackgroundResource(randomImageID);
			sound2 = MediaPlayer.create(this, randomImageIDSound);
			
			answer3.setBackgroundResource(randomImageID1);
			sound3 = MediaPlayer.create(this, randomImageIDSound1);
			
			answer4.setBackgroundResource(randomImageID2);
			sound4 = MediaPlayer.create(this, randomImageIDSound2);	
			 
			// The listener reads the field rather than a local, so a click plays whatever player
			// the field holds at that moment.
			answer1sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound1.start();
		        }
		      });
			 
			answer2sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound2.start();
		        }
		      });
			 
			 answer3sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound3.start();
		        }
		      });
			 
			 answer4sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound4.start();
		        }
		      });
			 
			 			 
		 }
		else if (realAnswer==2){
			answer2.setBackgroundResource(RealImageID);
			sound2 = MediaPlayer.create(this, RealImageIDSound);  
			
			answer1.setBackgroundResource(randomImageID);
			sound1 = MediaPlayer.create(this, randomImageIDSound);
			
			answer3.setBackgroundResource(randomImageID1);
			sound3 = MediaPlayer.create(this, randomImageIDSound1);
			
			answer4.setBackgroundResource(randomImageID2);
			sound4 = MediaPlayer.create(this, randomImageIDSound2);	
			
			answer1sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound1.start();
		        }
		      });
			 
			answer2sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound2.start();
		        }
		      });
			 
			 answer3sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound3.start();
		        }
		      });
			 
			 answer4sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound4.start();
		        }
		      });
		}
		else if (realAnswer==3){
			answer3.setBackgroundResource(RealImageID);
			sound3 = MediaPlayer.create(this, RealImageIDSound); 
			
			answer1.setBackgroundResource(randomImageID);
			sound1 = MediaPlayer.create(this, randomImageIDSound);
			
			answer2.setBackgroundResource(randomImageID1);
			sound2 = MediaPlayer.create(this, randomImageIDSound1);
			
			answer4.setBackgroundResource(randomImageID2);
			sound4 = MediaPlayer.create(this, randomImageIDSound2);	
			
			answer1sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound1.start();
		        }
		      });
			 
			answer2sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound2.start();
		        }
		      });
			 
			 answer3sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound3.start();
		        }
		      });
			 
			 answer4sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound4.start();
		        }
		      });
		}
		else if (realAnswer==4){
			answer4.setBackgroundResource(RealImageID);
			sound4 = MediaPlayer.create(this, RealImageIDSound); 
			
			answer1.setBackgroundResource(randomImageID);
			sound1 = MediaPlayer.create(this, randomImageIDSound);
			
			answer2.setBackgroundResource(randomImageID1);
			sound2 = MediaPlayer.create(this, randomImageIDSound1);
			
			answer3.setBackgroundResource(randomImageID2);
			sound3 = MediaPlayer.create(this, randomImageIDSound2);	
			
			answer1sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound1.start();
		        }
		      });
			 
			answer2sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound2.start();
		        }
		      });
			 
			 answer3sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound3.start();
		        }
		      });
			 
			 answer4sound.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
			    	sound4.start();
		        }
		      });
			
		}
		 
		// option A button press event
		answer1.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// The four answer listeners differ only in the slot number they set here.
				userChoose = 1;
				if (userChoose == realAnswer){
					status.setText("Correct");
					// A correct answer lowers the count and drops the question from the pool;
					// remove(int) takes an index, so with list 3, 1, 2 and randomQuestionOri 1 the
					// value 1 is removed, leaving 3, 2.
					remainingQuestion--;
					list.remove(randomQuestionOri);
					if (remainingQuestion!=0){
						addListenerOnButton(remainingQuestion);
						
					} else {
						
						// The stored level rises only when the cleared level is at or beyond the
						// unlocked one: with 3 unlocked, clearing level 3 stores 4, but replaying
						// level 2 stores nothing.
						if (unlockedlevel<=currentLevel){
							editor = prefs.edit();
					    	editor.putInt(HIGHSCORE,++unlockedlevel);
					    	// commit writes synchronously, so the new level is saved before
					    	// LevelClearedActivity starts.
					    	editor.commit();
						}
						
						if (sound1!=null)
							sound1.release();
						if (sound2!=null)
							sound2.release();
						if (sound3!=null)
							sound3.release();
						if (sound4!=null)
							sound4.release();
						
						Intent intent = new Intent(activity, LevelClearedActivity.class);
						// Tags the launch with ActivityConstants.TRANSLATION under the
						// calling-activity key for the next screen to read.
						intent.putExtra("calling-activity", ActivityConstants.TRANSLATION);
						startActivity(intent);
					}
					
				} else {
					status.setText("Wrong. Remaining question reset");
					
					// A wrong answer rebuilds the pool and the count, then shows a fresh question.
					generateQuestions();
					remainingQuestion = Integer.parseInt(totalQuestion);
					
					addListenerOnButton(remainingQuestion);
				}
			}

		});
		
		// option B button press event
		answer2.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				userChoose = 2;
				
				
				if (userChoose == realAnswer){
					status.setText("Correct");
					remainingQuestion--;
					list.remove(randomQuestionOri);
					if (remainingQuestion!=0){
						addListenerOnButton(remainingQuestion);
						
					} else {
						
						if (unlockedlevel<=currentLevel){
							editor = prefs.edit();
					    	editor.putInt(HIGHSCORE,++unlockedlevel);
					    	editor.commit();
						}
						
						if (sound1!=null)
							sound1.release();
						if (sound2!=null)
							sound2.release();
						if (sound3!=null)
							sound3.release();
						if (sound4!=null)
							sound4.release();
						
						Intent intent = new Intent(activity, LevelClearedActivity.class);
						intent.putExtra("calling-activity", ActivityConstants.TRANSLATION);
						startActivity(intent);
					}
					
				} else {
					status.setText("Wrong. Remaining question reset");
					generateQuestions();

					remainingQuestion = Integer.parseInt(totalQuestion);
					addListenerOnButton(remainingQuestion);
				}
			}

		});
		
		// option C button press event
		answer3.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				userChoose = 3;
				
				if (userChoose == realAnswer){
					status.setText("Correct");
					remainingQuestion--;
					list.remove(randomQuestionOri);
					if (remainingQuestion!=0){
						addListenerOnButton(remainingQuestion);
						
					} else {
						
						if (unlockedlevel<=currentLevel){
							editor = prefs.edit();
					    	editor.putInt(HIGHSCORE,++unlockedlevel);
					    	editor.commit();
						}
						
						if (sound1!=null)
							sound1.release();
						if (sound2!=null)
							sound2.release();
						if (sound3!=null)
							sound3.release();
						if (sound4!=null)
							sound4.release();
						
						Intent intent = new Intent(activity, LevelClearedActivity.class);
						intent.putExtra("calling-activity", ActivityConstants.TRANSLATION);
						startActivity(intent);
					}
				} else {
					status.setText("Wrong. Remaining question reset");
					generateQuestions();

					remainingQuestion = Integer.parseInt(totalQuestion);
					addListenerOnButton(remainingQuestion);
				}
			}

		});
		
		// option D button press event
		answer4.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				userChoose = 4;
				if (userChoose == realAnswer){
					status.setText("Correct");
					remainingQuestion--;
					list.remove(randomQuestionOri);
					if (remainingQuestion!=0){
						addListenerOnButton(remainingQuestion);
						
					} else {
						
						if (unlockedlevel<=currentLevel){
							editor = prefs.edit();
					    	editor.putInt(HIGHSCORE,++unlockedlevel);
					    	editor.commit();
						}
						
						if (sound1!=null)
							sound1.release();
						if (sound2!=null)
							sound2.release();
						if (sound3!=null)
							sound3.release();
						if (sound4!=null)
							sound4.release();
						
						Intent intent = new Intent(activity, LevelClearedActivity.class);
						intent.putExtra("calling-activity", ActivityConstants.TRANSLATION);
						startActivity(intent);
					}
				} else {
					status.setText("Wrong. Remaining question reset");
					
					// The count is restored before the pool here, which gives the same result
					// because generateQuestions does not read it.
					remainingQuestion = Integer.parseInt(totalQuestion);
					
					generateQuestions();
					addListenerOnButton(remainingQuestion);
				}
			}

		});
	}
    	   
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = false;
	    // Consumes the back key and shows a dialog instead, so back never finishes the activity;
	    // leaving goes through the return button, which releases the players.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // disable the back button, tell the user to use the button on the top
	        AlertDialog alertDialog = new AlertDialog.Builder(TransQuestionActivity.this).create();
	   	    alertDialog.setTitle("Error");
	   	    alertDialog.setMessage("Please use the back button on top");
	   	    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	   	    public void onClick(DialogInterface dialog, int which) {
	   	    	Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
	   	    } });
	   	    alertDialog.show();
	        handled = true;
	    } else {
	        // Other keys keep their default handling.
	        handled = super.onKeyDown(keyCode, event);
	    }

	    return handled;
	}
	
	/** Called when leaving the activity */
	@Override
	public void onPause() {
	  // Pause and resume are forwarded to the banner so it follows the activity's visibility.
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
	  // Destroys the banner before the activity goes; the media players are not touched here.
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}
}

/*
 * Runs one level of a picture quiz: each round shows a question image and four answer buttons, one
 * carrying the image and sound that share the question's number and three carrying images and
 * sounds of other numbers drawn from 1 to 112. onCreate builds a shuffled pool of question numbers
 * from the intent extras and calls addListenerOnButton, which draws a question from the pool,
 * wires every button and is called again after each answer. A correct answer removes the question
 * from the pool, while a wrong one rebuilds the pool and restarts the count. Emptying the pool may
 * raise the stored unlocked level and opens LevelClearedActivity. The four MediaPlayer fields are
 * shared by every round and by the lifecycle methods, which release them.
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

public class ComboQuestionActivity extends Activity {
	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Preferences file and key holding the highest unlocked level for this quiz mode; onCreate
	 * reads it with a default of 1 and a cleared level may write it back.
	 */
	final String HIGHSCOREPREF = "LEVELPREF";
	final String HIGHSCORE = "LEVEL_COMBO";
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	
	TextView status;
	TextView displaylevel;
	ImageView imgView_question;
	TextView testing;
	Button buttonReturnMain;  
	Button answer1;
	Button answer2;
	Button answer3;
	Button answer4;
	Button answer1sound;
	Button answer2sound;
	Button answer3sound;
	Button answer4sound;
	
	/**
	 * One player per answer slot, holding the sound of whatever choice that slot shows; each new
	 * round releases and replaces all four, and onStop, the return button and level clearing
	 * release them too.
	 */
	MediaPlayer sound1;
	MediaPlayer sound2;
	MediaPlayer sound3;
	MediaPlayer sound4;
	
	TextView remainingQuestionTV;
	TextView description;
	
	
	/**
	 * Slot, 1 to 4, holding the correct answer in the current round; each answer button compares
	 * its own slot number against it.
	 */
	int realAnswer=0;
	int userChoose=0;
	/**
	 * randomQuestion is the question number shown, and randomQuestionOri is its index in list,
	 * which is what a correct answer removes.
	 */
	int randomQuestion;
	int randomQuestionOri;
	/**
	 * Questions still to answer in this run; it stays equal to list.size() because a correct
	 * answer decrements both and a wrong answer resets both to totalQuestion.
	 */
	int remainingQuestion=0;
	int correctAnswer=0;
	int level=0;

	/**
	 * Highest level unlocked so far, loaded from preferences and compared with currentLevel when
	 * the pool runs out.
	 */
	int unlockedlevel;

	
	/**
	 * Pool of question numbers not yet answered correctly in this run, kept in shuffled order.
	 */
	List<Integer> list = new ArrayList<Integer>();
	/**
	 * Scratch lists rebuilt every round: candidate distractor numbers, and the three slots other
	 * than the correct one.
	 */
	List<Integer> wrongListImg = new ArrayList<Integer>();
	List<Integer> wrongListLocation = new ArrayList<Integer>();
	List<Integer> questionArray = new ArrayList<Integer>();
	
	/**
	 * Question count passed in as a string extra; it is parsed again each time the run restarts
	 * after a wrong answer.
	 */
	String totalQuestion;
	int currentLevel=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
				
		// The banner is created in code, added to the adLayout container and loaded with a default
		// request; the lifecycle methods at the end forward resume, pause and destroy to it.
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
	    layout.addView(adView);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		prefs=getSharedPreferences(HIGHSCOREPREF, MODE_PRIVATE);
        unlockedlevel = prefs.getInt(HIGHSCORE, 1);
	
	      // Both extras must be present as numeric strings, since parseInt throws on anything
	      // else; totalQuestion must be at least 1 because addListenerOnButton reads from the pool
	      // straight away.
	      totalQuestion = getIntent().getExtras().getString("totalQuestion");
	      currentLevel = Integer.parseInt(getIntent().getExtras().getString("currentLevel"));
	      
	      remainingQuestion = Integer.parseInt(totalQuestion);
	      
	      int questionCount=Integer.parseInt(totalQuestion);
	      
	      // Example: totalQuestion "4" fills the pool with 1, 2, 3, 4, and the shuffle might leave
	      // 3, 1, 4, 2.
	      for (int i = 1; i <= questionCount; i++) {
	    	  list.add(i);
	    	  
	      }
	      Collections.shuffle(list);
	      
	      for (int i=0;i<questionCount;i++){
    		  list.get(i);
    	  }
		addListenerOnButton(remainingQuestion);
	}
	
	/**
	 * Rebuilds the pool with every question number from 1 to totalQuestion in a new random order,
	 * so a wrong answer starts the whole run over; callers reset remainingQuestion to match.
	 */
	public void generateQuestions(){
		
		list.clear();
		
	      int questionCount=Integer.parseInt(totalQuestion);
	      
	      for (int i = 1; i <= questionCount; i++) {
	    	  list.add(i);
	    	  
	      }
	      Collections.shuffle(list);
		
	}
	
	@Override
    protected void onStop() {
       super.onStop();
       if(sound1!=null){
       	sound1.release();
       }
       if(sound2!=null){
       	sound2.release();
       }
       if(sound3!=null){
       	sound3.release();
       }
       if(sound4!=null){
       	sound4.release();
       }

     }

	@Override
    protected void onRestart() {
       super.onRestart();
       // onStop released the players, so a question with new ones is set up on return.
       addListenerOnButton(remainingQuestion);
     }
	
	/**
	 * Sets up one round from the current pool and wires every button for it; each answer click
	 * then either calls it again for the next round, calls it after a reset, or ends the level.
	 * remainingQuestionP is only displayed and stored, while the pool itself decides which
	 * questions are left.
	 */
	public void addListenerOnButton(int remainingQuestionP) {

		buttonReturnMain = (Button) findViewById(R.id.returnmain);
		
		final Activity activity = this;

		
		// Leaving for the main menu releases the current players before MainMenuActivity is
		// started.
		buttonReturnMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {				
				
			if(sound1!=null){
				sound1.release();
			}
			if(sound2!=null){
				sound2.release();
			}
			if(sound3!=null){
				sound3.release();
			}
			if(sound4!=null){
				sound4.release();
			}		
				
				
				Intent intent = new Intent(activity, MainMenuActivity.class);
				startActivity(intent);
			}

		});
		
		// Math.random() is below 1, so the index falls in 0 to size-1. Example: pool 3, 1, 4, 2
		// and index 2 gives question 4.
		randomQuestionOri = (int) (Math.random() * list.size());
		randomQuestion=list.get(randomQuestionOri);
		testing = (TextView) findViewById(R.id.testing);
		
		imgView_question=(ImageView)findViewById(R.id.imgView_question);
		// The question image and the correct answer's image and sound share the number n as
		// aachar_n, bbcombo_n and sound_n, looked up by name at run time, so all three resources
		// must exist for every number used.
		String question="aachar_"+String.valueOf(randomQuestion);
		int questionImg = getResources().getIdentifier(question,"drawable", getPackageName());
		imgView_question.setImageResource(questionImg);
		
		remainingQuestionTV=(TextView)findViewById(R.id.remainingQuestion);
		remainingQuestionTV.setText("Remaining Question: "+remainingQuestionP);
		
		remainingQuestion=remainingQuestionP;
		
		// Math.random()*4+1 truncates to 1, 2, 3 or 4, the slot that will hold the correct answer.
		int randomCorrectAnswerLocation = (int) (Math.random() * 4 + 1);			
		int randomWrongAnswerLocation = (int) (Math.random() * 4 + 1);
		int maxChoiceWrongLocation = 4;

		
		wrongListLocation.clear();
 
		for (int i=1;i<=maxChoiceWrongLocation;i++){
			if (i!=randomCorrectAnswerLocation){
				wrongListLocation.add(i);

			}
		}
		Collections.shuffle(wrongListLocation);
		
		int wrongAnswer1=wrongListLocation.get(0);	
		int wrongAnswer2=wrongListLocation.get(1);
		int wrongAnswer3=wrongListLocation.get(2);
		
		
		wrongListImg.clear();
		
        String wrongImg1="bbcombo_"+wrongAnswer1;
        String wrongImg2="bbcombo_"+wrongAnswer2;    
        String wrongImg3="bbcombo_"+wrongAnswer3;
        
        String wrongSound1="sound_"+wrongAnswer1;
        String wrongSound2="sound_"+wrongAnswer2;    
        String wrongSound3="sound_"+wrongAnswer3;
        
        
        // Distractors come from all numbers 1 to 112 except the question, not just from this
        // level's pool; shuffling and taking the first three gives three distinct wrong choices
        // each round.
        int maxChoice = 112;    
        
        for (int i=1;i<=maxChoice;i++){
        	if (i!=randomQuestion){
				wrongListImg.add(i);

        	}
        }
        Collections.shuffle(wrongListImg);
              
        
        String wrongAnswerImgName1="bbcombo_"+String.valueOf(wrongListImg.get(0));
        String wrongAnswerImgName2="bbcombo_"+String.valueOf(wrongListImg.get(1));
        String wrongAnswerImgName3="bbcombo_"+String.valueOf(wrongListImg.get(2));
        
        String wrongSoundName1="sound_"+String.valueOf(wrongListImg.get(0));
        String wrongSoundName2="sound_"+String.valueOf(wrongListImg.get(1));
        String wrongSoundName3="sound_"+String.valueOf(wrongListImg.get(2));
        
        realAnswer=randomCorrectAnswerLocation;
        
        status = (TextView) findViewById(R.id.status);	       
        String answerImgName="bbcombo_"+randomQuestion;
        String answerSoundName="sound_"+randomQuestion;
        
        // getIdentifier returns 0 when no resource has the given name.
        int wrongAnswerImg1=getResources().getIdentifier(wrongAnswerImgName1,"drawable", getPackageName());
        int wrongAnswerImg2=getResources().getIdentifier(wrongAnswerImgName2,"drawable", getPackageName());
        int wrongAnswerImg3=getResources().getIdentifier(wrongAnswerImgName3,"drawable", getPackageName());
        
        int wrongSound1Int=getResources().getIdentifier(wrongSoundName1,"raw", getPackageName());
        int wrongSound2Int=getResources().getIdentifier(wrongSoundName2,"raw", getPackageName());
        int wrongSound3Int=getResources().getIdentifier(wrongSoundName3,"raw", getPackageName());
        
        
        int answerImg=getResources().getIdentifier(answerImgName,"drawable", getPackageName());
        int answerSound=getResources().getIdentifier(answerSoundName,"raw", getPackageName());
        answer1= (Button) findViewById(R.id.answer1);
        answer2= (Button) findViewById(R.id.answer2);
        answer3= (Button) findViewById(R.id.answer3);
        answer4= (Button) findViewById(R.id.answer4);
        
        answer1sound= (Button) findViewById(R.id.answer1sound);
        answer2sound= (Button) findViewById(R.id.answer2sound);
        answer3sound= (Button) findViewById(R.id.answer3sound);
        answer4sound= (Button) findViewById(R.id.answer4sound);
        
        
        // Players from the previous round are released before this round creates new ones.
        if(sound1!=null){
        	sound1.release();
        }
        if(sound2!=null){
        	sound2.release();
        }
        if(sound3!=null){
        	sound3.release();
        }
        if(sound4!=null){
        	sound4.release();
        }        


                       
        // Each branch puts the correct image and sound on slot realAnswer and fills the other
        // three slots, in ascending order, with distractors 1, 2 and 3. The sound listeners read
        // the sound fields when clicked, so they always play whichever player is current.
        if (realAnswer==1){
        	answer1.setBackgroundResource(answerImg);
        	sound1=MediaPlayer.create(this,answerSound);
        	
        	answer2.setBackgroundResource(wrongAnswerImg1);
        	sound2=MediaPlayer.create(this,wrongSound1Int);
        	
        	answer3.setBackgroundResource(wrongAnswerImg2);
        	sound3=MediaPlayer.create(this,wrongSound2Int);
        	
        	answer4.setBackgroundResource(wrongAnswerImg3);
        	sound4=MediaPlayer.create(this,wrongSound3Int);
        	
        	
        	answer1sound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    
                    	sound1.start();
                    	 }
               });
        	
          answer2sound.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
              
              	sound2.start();	} });
          
         answer3sound.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                 
                 	sound3.start();	} });
         
         answer4sound.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
             
             	sound4.start(); } });
         
        	
        }
		else if (realAnswer==2){
			answer2.setBackgroundResource(answerImg);
			 sound2=MediaPlayer.create(this,answerSound);
			
			answer1.setBackgroundResource(wrongAnswerImg1);
			sound1=MediaPlayer.create(this,wrongSound1Int);
			
			answer3.setBackgroundResource(wrongAnswerImg2);
			sound3=MediaPlayer.create(this,wrongSound2Int);
			
			answer4.setBackgroundResource(wrongAnswerImg3);
			sound4=MediaPlayer.create(this,wrongSound3Int);

	      	answer1sound.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                
	                	sound1.start();
	                	 }
	           });
      	
	      	answer2sound.setOnClickListener(new OnClickListener() {
	              @Override
	              public void onClick(View v) {
	              
	              	sound2.start();	} });
      
	      	answer3sound.setOnClickListener(new OnClickListener() {
	                 @Override
	                 public void onClick(View v) {
	                 
	                 	sound3.start();	} });
      
	      	answer4sound.setOnClickListener(new OnClickListener() {
	             @Override
	             public void onClick(View v) {
	             
	             	sound4.start(); } });
			
		}
		else if (realAnswer==3){
			answer3.setBackgroundResource(answerImg);
			 sound3=MediaPlayer.create(this,answerSound);
			
			answer1.setBackgroundResource(wrongAnswerImg1);
			sound1=MediaPlayer.create(this,wrongSound1Int);
			
			answer2.setBackgroundResource(wrongAnswerImg2);
			sound2=MediaPlayer.create(this,wrongSound2Int);
			
			answer4.setBackgroundResource(wrongAnswerImg3);
			sound4=MediaPlayer.create(this,wrongSound3Int);

	      	answer1sound.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                
	                	sound1.start();
	                	 }
	           });
      	
	      	answer2sound.setOnClickListener(new OnClickListener() {
	              @Override
	              public void onClick(View v) {
	              
	              	sound2.start();	} });
      
	      	answer3sound.setOnClickListener(new OnClickListener() {
	                 @Override
	                 public void onClick(View v) {
	                 
	                 	sound3.start();	} });
      
	      	answer4sound.setOnClickListener(new OnClickListener() {
	             @Override
	             public void onClick(View v) {
	             
	             	sound4.start(); } });
			
		}
		else if (realAnswer==4){
			answer4.setBackgroundResource(answerImg);
			 sound4=MediaPlayer.create(this,answerSound);
			
			answer1.setBackgroundResource(wrongAnswerImg1);
			sound1=MediaPlayer.create(this,wrongSound1Int);
			
			answer2.setBackgroundResource(wrongAnswerImg2);
			sound2=MediaPlayer.create(this,wrongSound2Int);
			
			answer3.setBackgroundResource(wrongAnswerImg3);
			sound3=MediaPlayer.create(this,wrongSound3Int);

	      	answer1sound.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                
	                	sound1.start();
	                	 }
	           });
      	
	      	answer2sound.setOnClickListener(new OnClickListener() {
	              @Override
	              public void onClick(View v) {
	              
	              	sound2.start();	} });
      
	      	answer3sound.setOnClickListener(new OnClickListener() {
	                 @Override
	                 public void onClick(View v) {
	                 
	                 	sound3.start();	} });
      
	      	answer4sound.setOnClickListener(new OnClickListener() {
	             @Override
	             public void onClick(View v) {
	             
	             	sound4.start(); } });
			
		}
        
	
		
	// Correct: the question's pool entry is removed and either the next round starts or, once none
	// remain, the level is cleared. Wrong: the pool and count are reset and a new round starts.
	// answer2 to answer4 below repeat this with their own slot numbers.
	answer1.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					userChoose=1;

					if (userChoose==realAnswer){
						status.setText("Correct");
						remainingQuestion=remainingQuestion-1;
						// randomQuestionOri is an int, so remove works by index and drops the
						// question just asked rather than a value. Example: pool 3, 1, 4, 2 with
						// index 2 removes 4, leaving 3, 1, 2.
						list.remove(randomQuestionOri);
			
						if (remainingQuestion!=0){
							addListenerOnButton(remainingQuestion);
						}
						else{
							
							// The stored level rises only when the cleared level is at or above
							// it: with unlockedlevel 3, clearing level 3 stores 4, while clearing
							// level 2 stores nothing. The pre-increment also updates the field.
							if(unlockedlevel<=currentLevel){
								editor = prefs.edit();
								editor.putInt(HIGHSCORE, ++unlockedlevel);
							
								editor.commit();
							}
							
							if(sound1!=null){
								sound1.release();
							}
							if(sound2!=null){
								sound2.release();
							}
							if(sound3!=null){
								sound3.release();
							}
							if(sound4!=null){
								sound4.release();
							}
							
							// The extra tells LevelClearedActivity which quiz mode has finished.
							Intent intent = new Intent(activity, LevelClearedActivity.class);
							  intent.putExtra("calling-activity", ActivityConstants.COMBO);
							  startActivity(intent);
						}
					}
					else
					{
						// A wrong answer discards all progress: the whole pool is rebuilt and the
						// count goes back to totalQuestion before a new round is drawn.
						status.setText("Wrong. Remaining question reset");
						generateQuestions();
						remainingQuestion= Integer.parseInt(totalQuestion);
						addListenerOnButton(remainingQuestion);
					}

					
					}

		});
	
	// Same rules as answer1, for slot 2.
	answer2.setOnClickListener(new OnClickListener() {	
		@Override
		public void onClick(View arg0) {
			userChoose=2;
			if (userChoose==realAnswer){
			
				status.setText("Correct");
				remainingQuestion=remainingQuestion-1;
				list.remove(randomQuestionOri);

				if (remainingQuestion!=0){
					addListenerOnButton(remainingQuestion);
				}
				else{
				if(unlockedlevel<=currentLevel){
					editor = prefs.edit();
					editor.putInt(HIGHSCORE, ++unlockedlevel);
						
					editor.commit();
					}
				
				if(sound1!=null){
					sound1.release();
				}
				if(sound2!=null){
					sound2.release();
				}
				if(sound3!=null){
					sound3.release();
				}
				if(sound4!=null){
					sound4.release();
				}
				
				Intent intent = new Intent(activity, LevelClearedActivity.class);
				intent.putExtra("calling-activity", ActivityConstants.COMBO);
				startActivity(intent);

				}
			}
			else
			{
				status.setText("Wrong. Remaining question reset");
				generateQuestions();
				remainingQuestion= Integer.parseInt(totalQuestion);
				addListenerOnButton(remainingQuestion);
			}
			}
	});
	
	// Same rules as answer1, for slot 3.
	answer3.setOnClickListener(new OnClickListener() {	
		@Override
		public void onClick(View arg0) {
			userChoose=3;
			if (userChoose==realAnswer){
			
				status.setText("Correct");
				remainingQuestion=remainingQuestion-1;
				list.remove(randomQuestionOri);

				if (remainingQuestion!=0){
					addListenerOnButton(remainingQuestion);
				}
				else{
				if(unlockedlevel<=currentLevel){
					editor = prefs.edit();
					editor.putInt(HIGHSCORE, ++unlockedlevel);
						
					editor.commit();
					}
				if(sound1!=null){
					sound1.release();
				}
				if(sound2!=null){
					sound2.release();
				}
				if(sound3!=null){
					sound3.release();
				}
				if(sound4!=null){
					sound4.release();
				}
				
				Intent intent = new Intent(activity, LevelClearedActivity.class);
				intent.putExtra("calling-activity", ActivityConstants.COMBO);
				startActivity(intent);
				}
			}
			else
			{
				status.setText("Wrong. Remaining question reset");
                generateQuestions();
                remainingQuestion= Integer.parseInt(totalQuestion);
				addListenerOnButton(remainingQuestion);
			}
			}
	});
	
	// Same rules as answer1, for slot 4.
	answer4.setOnClickListener(new OnClickListener() {	
		@Override
		public void onClick(View arg0) {
			userChoose=4;
			if (userChoose==realAnswer){
				status.setText("Correct");
				remainingQuestion=remainingQuestion-1;
				list.remove(randomQuestionOri);

				if (remainingQuestion!=0){
					addListenerOnButton(remainingQuestion);
				}
				else{
				if(unlockedlevel<=currentLevel){
					editor = prefs.edit();
					editor.putInt(HIGHSCORE, ++unlockedlevel);
						
					editor.commit();
					}
				if(sound1!=null){
					sound1.release();
				}
				if(sound2!=null){
					sound2.release();
				}
				if(sound3!=null){
					sound3.release();
				}
				if(sound4!=null){
					sound4.release();
				}
				
				Intent intent = new Intent(activity, LevelClearedActivity.class);
				intent.putExtra("calling-activity", ActivityConstants.COMBO);
				startActivity(intent);
				}
			}
			else
			{
				status.setText("Wrong. Remaining question reset");
                // The order of these two steps makes no difference, because generateQuestions does
                // not read remainingQuestion.
                remainingQuestion= Integer.parseInt(totalQuestion);
                generateQuestions();

				addListenerOnButton(remainingQuestion);
			}
			}
	});

	}

	 /**
	  * The system back key is consumed by returning true, and a dialog points to the on-screen
	  * return button instead, so the activity does not finish from here; every other key goes to
	  * the default handling.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		  boolean handled = false;

		  if (keyCode == KeyEvent.KEYCODE_BACK) {

		  	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		  	alertDialog.setTitle("Error");
		  	alertDialog.setMessage("Please use the back button on top");
		  	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		  	public void onClick(DialogInterface dialog, int which) {
		  	 				   
	        Toast.makeText(getApplicationContext(),"OK", Toast.LENGTH_SHORT).show();
		        }}); alertDialog.show();
		     handled = true;
		  }
		  else {
		     handled = super.onKeyDown(keyCode, event);
		  }

		    return handled;
		}
	 
		/**
		 * The banner follows the activity's lifecycle: it resumes after the activity does, pauses
		 * before the activity pauses, and is destroyed before the activity is.
		 */
		@Override
	    public void onResume() {
	        super.onResume();
	        if (adView != null) {
	            adView.resume();
	        }
	    }	 

	    @Override
	    public void onPause() {
	        if (adView != null) {
	            adView.pause();
	        }
	        super.onPause();
	    }

	    @Override
	    public void onDestroy() {
	        if (adView != null) {
	            adView.destroy();
	        }
	        super.onDestroy();
	    }

}

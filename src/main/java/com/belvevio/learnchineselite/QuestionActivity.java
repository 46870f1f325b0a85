/*
 * Runs one level of a picture-and-sound multiple-choice quiz. Each round shows a question picture
 * and four answer buttons: one button carries the picture and sound for the question number, and
 * three carry distinct random other numbers. onCreate reads the level and the question count N
 * from the launching Intent, fills a shuffled pool with the numbers 1..N, and calls
 * addListenerOnButton. That method draws a question from the pool, rebuilds the buttons and
 * players, and installs listeners that call it again after each answer. A correct answer removes
 * the number and counts down, a wrong one refills the pool and restarts the count, and reaching
 * zero may raise the stored unlocked level before LevelClearedActivity is started.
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

/**
 * Round state lives in fields, not arguments, because the anonymous listeners installed by
 * addListenerOnButton read and change it when clicked and so see whatever the latest rebuild
 * stored.
 */
public class QuestionActivity extends Activity{

    /**
     * Index into list of the current question, kept so a correct answer can remove that entry by
     * position.
     */
    int randomQuestionOri;
    /**
     * Question number found at that index, in 1..N; it names the aachar_, ccpinyin_ and sound_
     * resources for the correct answer.
     */
    int randomQuestion;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Name of the SharedPreferences file; HIGHSCORE below is the key holding the highest unlocked
     * level, read with a default of 1 when absent.
     */
    final String HIGHSCOREPREF = "LEVELPREF";
    final String HIGHSCORE = "LEVEL";

    ImageView imgView_question;

    TextView status;
    TextView testing;
    /**
     * Button position 1..4 that holds the correct answer for the current question; every answer
     * listener compares its own position with it.
     */
    int realAnswer = 0;
    int userChoose = 0;

    Button answer1;
    Button answer2;
    Button answer3;
    Button answer4;

    Button answer1sound;
    Button answer2sound;
    Button answer3sound;
    Button answer4sound;

    Button buttonReturnMain;
    TextView remainingQuestionTV;
    /**
     * Questions still to answer correctly in a row; after every rebuild it equals list.size(),
     * which the draw in addListenerOnButton relies on.
     */
    int remainingQuestion = 0;
    int correctAnswer = 0;
    int level=0;

    MediaPlayer sound1;
    MediaPlayer sound2;
    MediaPlayer sound3;
    MediaPlayer sound4;

    /**
     * Pool of question numbers not yet answered correctly in this run of the level.
     */
    List<Integer> list = new ArrayList<Integer>();
    /**
     * Candidate distractor numbers, cleared and refilled for every question.
     */
    List<Integer> wrongListImg = new ArrayList<Integer>();
    /**
     * Button positions other than the correct one, rebuilt for every question.
     */
    List<Integer> wrongListLocation = new ArrayList<Integer>();
    List<Integer> questionArray = new ArrayList<Integer>();

    /**
     * Question count as the string received from the Intent; it is parsed again whenever the pool
     * is reset after a wrong answer.
     */
    String totalQuestion;

    int currentLevel = 1;
    /**
     * Highest unlocked level read from preferences; raised by one when a level at or beyond it is
     * cleared.
     */
    int unlockedlevel;
    TextView displaylevel;
    TextView description;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The view to show the ad.
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);

        // Create an ad.
        adView = new AdView(this);
        // The banner is built in code and added to the adLayout container, so the layout must
        // provide a LinearLayout with that id.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // Add the AdView to the view hierarchy.
        LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
        layout.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The unlocked level is read before any answer can be given, because the level-cleared
        // path compares it with currentLevel.
        prefs = getSharedPreferences(HIGHSCOREPREF, MODE_PRIVATE);
        unlockedlevel = prefs.getInt(HIGHSCORE, 1);

        // Both extras arrive as strings and must parse as integers; a missing extras Bundle or
        // non-numeric text makes onCreate throw before any question is shown.
        totalQuestion = getIntent().getExtras().getString("totalQuestion");
        currentLevel = Integer.parseInt(getIntent().getExtras().getString("currentLevel"));
        remainingQuestion = Integer.parseInt(totalQuestion);
        int questionCount = Integer.parseInt(totalQuestion);

        // The pool holds 1..N; for example, totalQuestion "5" gives [1,2,3,4,5] before shuffling.
        for (int i=1;i<=questionCount;i++){
            list.add(i);
        }

        Collections.shuffle(list);

        for (int i=0;i<questionCount;i++){
            list.get(i);
        }

        // With N of 0 the pool is empty and the first draw in addListenerOnButton calls
        // list.get(0) on an empty list, which throws, so the caller must pass at least 1.
        addListenerOnButton(remainingQuestion);
    }

    /**
     * Refills the pool with every number 1..N after a wrong answer, so the whole level starts
     * over; remainingQuestion must be reset to N alongside it to keep the count and the pool size
     * equal.
     */
    public void generateQuestions(){
        list.clear();
        int questionCount = Integer.parseInt(totalQuestion);
        for (int i=1;i<=questionCount;i++){
            list.add(i);
        }

        Collections.shuffle(list);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any of the players is null if MediaPlayer.create failed.
        if (sound1 != null)
            sound1.release();

        if (sound2 != null)
            sound2.release();

        if (sound3 != null)
            sound3.release();

        if (sound4 != null)
            sound4.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop released the players, so a question with new ones is set up on return.
        addListenerOnButton(remainingQuestion);
    }



    /**
     * Sets up one question: draws a number from the pool, sets the picture and the four answer
     * buttons with their players, and replaces every click listener. The answer listeners call it
     * again from inside onClick; it returns right after installing the new listeners, so repeated
     * rounds do not deepen the stack. remainingQuestionP becomes both the displayed and the stored
     * count.
     */
    public void addListenerOnButton(int remainingQuestionP) {
        buttonReturnMain = (Button) findViewById(R.id.returnmain);
        // Captured for the Intents built inside the anonymous listeners, where this would refer to
        // the listener rather than the activity.
        final Context activity = this;

        // Releasing the four players before opening the menu stops any playing sound and frees
        // their native resources while this screen is no longer in use.
        buttonReturnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (sound1 != null)
                    sound1.release();

                if (sound2 != null)
                    sound2.release();

                if (sound3 != null)
                    sound3.release();

                if (sound4 != null)
                    sound4.release();

                Intent intent = new Intent(activity, MainMenuActivity.class);
                startActivity(intent);



            }
        });

        // Math.random() lies in [0,1), so the index is 0..size-1; for example, size 5 and 0.73
        // give index 3. This needs a non-empty pool, which the callers keep by checking
        // remainingQuestion first.
        randomQuestionOri = (int)(Math.random() * list.size() );
        randomQuestion = list.get(randomQuestionOri);


        testing = (TextView) findViewById(R.id.testing);

        imgView_question = (ImageView) findViewById(R.id.imgView_question);

        // The drawable is looked up by name, so question 7 uses aachar_7; getIdentifier returns 0
        // when no resource has that name.
        int questionImg = getResources().getIdentifier("aachar_"+String.valueOf(randomQuestion), "drawable", getPackageName());
        imgView_question.setImageResource(questionImg);

        remainingQuestionTV = (TextView) findViewById(R.id.remainingQuestion);
        remainingQuestionTV.setText("Remaining Question: " + remainingQuestionP);
        // Keeps the field equal to the argument; onRestart and the listeners pass the field's own
        // value, so in those calls this changes nothing.
        remainingQuestion = remainingQuestionP;

        // Positions are 1..4
        int random_correct_answer_location = (int)(Math.random() * 4 + 1.0);
        int random_wrong_answer_location = (int)(Math.random() * 4 + 1.0);
        wrongListLocation.clear();

        int MaxChoiceWrongLocation = 4;

        // Collects the three positions other than the correct one; for example, correct position 2
        // gives [1,3,4] before shuffling.
        for(int i=1; i<=MaxChoiceWrongLocation; i++)
        {
            if (i == random_correct_answer_location)
                continue;
            wrongListLocation.add(i);
        }
        Collections.shuffle(wrongListLocation);
        int wrong_answer_location1 = wrongListLocation.get(0);
        int wrong_answer_location2 = wrongListLocation.get(1);
        int wrong_answer_location3 = wrongListLocation.get(2);

        wrongListImg.clear();

        String wrongImgName1 = "ccpinyin_" + wrong_answer_location1;
        String wrongImgName2 = "ccpinyin_" + wrong_answer_location2;
        String wrongImgName3 = "ccpinyin_" + wrong_answer_location3;

        String wrongSoundLink1 = "sound_"+wrong_answer_location1;
        String wrongSoundLink2 = "sound_"+wrong_answer_location2;
        String wrongSoundLink3 = "sound_"+wrong_answer_location3;

        // Distractors come from 1..50 minus the question number, so the three taken after
        // shuffling differ from each other and from the correct answer; for question 7 there are
        // 49 candidates, and a shuffle starting 23, 4, 41 yields those three.
        int MaxChoice = 50;
        for(int i=1; i<=MaxChoice; i++)
        {
            if (i == randomQuestion)
                continue;
            wrongListImg.add(i);
        }
        Collections.shuffle(wrongListImg);
        // Picture and sound names for each distractor use the same number, so the picture on a
        // button matches the sound its speaker button plays; these names replace the ones built
        // from positions above.
        wrongImgName1 = "ccpinyin_" + (String.valueOf(wrongListImg.get(0)));
        wrongImgName2 = "ccpinyin_" + (String.valueOf(wrongListImg.get(1)));
        wrongImgName3 = "ccpinyin_" + (String.valueOf(wrongListImg.get(2)));
        wrongSoundLink1 = "sound_"+(String.valueOf(wrongListImg.get(0)));
        wrongSoundLink2 = "sound_"+(String.valueOf(wrongListImg.get(1)));
        wrongSoundLink3 = "sound_"+(String.valueOf(wrongListImg.get(2)));

        // The correct answer sits at the random position; the branch below places the three
        // distractors on the remaining buttons.
        realAnswer = random_correct_answer_location;

        status = (TextView) findViewById(R.id.status);
        String correctImageName = "ccpinyin_" + randomQuestion;
        String correctSoundLink = "sound_"+randomQuestion;

        // Resource ids are resolved by name as for the question picture, drawables for pictures
        // and raw entries for sounds, giving 0 for unknown names.
        int id_wrongImgName1 = getResources().getIdentifier(wrongImgName1, "drawable", getPackageName());
        int id_wrongImgName2 = getResources().getIdentifier(wrongImgName2, "drawable", getPackageName());
        int id_wrongImgName3 = getResources().getIdentifier(wrongImgName3, "drawable", getPackageName());

        int id_wrongSoundLink1 = getResources().getIdentifier(wrongSoundLink1, "raw", getPackageName());
        int id_wrongSoundLink2 = getResources().getIdentifier(wrongSoundLink2, "raw", getPackageName());
        int id_wrongSoundLink3 = getResources().getIdentifier(wrongSoundLink3, "raw", getPackageName());

        int id_correctImgName = getResources().getIdentifier(correctImageName, "drawable", getPackageName());
        int id_correctSoundLink = getResources().getIdentifier(correctSoundLink, "raw", getPackageName());

        answer1 = (Button) findViewById(R.id.answer1);
        answer2 = (Button) findViewById(R.id.answer2);
        answer3 = (Button) findViewById(R.id.answer3);
        answer4 = (Button) findViewById(R.id.answer4);

        answer1sound = (Button) findViewById(R.id.answer1sound);
        answer2sound = (Button) findViewById(R.id.answer2sound);
        answer3sound = (Button) findViewById(R.id.answer3sound);
        answer4sound = (Button) findViewById(R.id.answer4sound);

        // The previous question's players are released before new ones are created; without this
        // every round would leave up to four native players allocated.
        if (sound1 != null)
            sound1.release();

        if (sound2 != null)
            sound2.release();

        if (sound3 != null)
            sound3.release();

        if (sound4 != null)
            sound4.release();

        // Each branch puts the correct picture and sound on button realAnswer and places
        // distractors 1, 2 and 3 on the other buttons in ascending button order.
        if (realAnswer == 1) {
            answer1.setBackgroundResource(id_correctImgName);
            sound1 = MediaPlayer.create(QuestionActivity.this, id_correctSoundLink);
            answer2.setBackgroundResource(id_wrongImgName1);
            sound2 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink1);
            answer3.setBackgroundResource(id_wrongImgName2);
            sound3 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink2);
            answer4.setBackgroundResource(id_wrongImgName3);
            sound4 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink3);


            // Each speaker button plays the player with the same number; the listener reads the
            // field when clicked, so it plays whichever player the latest rebuild created.
            answer1sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound1.start();
                }
            });

            answer2sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound2.start();
                }
            });

            answer3sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound3.start();
                }
            });

            answer4sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound4.start();
                }
            });

        }else if (realAnswer == 2) {
            // Correct answer on button 2, so distractor 1 moves to button 1 and distractors 2 and
            // 3 stay on buttons 3 and 4.
            answer2.setBackgroundResource(id_correctImgName);
            sound2 = MediaPlayer.create(QuestionActivity.this, id_correctSoundLink);
            answer1.setBackgroundResource(id_wrongImgName1);
            sound1 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink1);
            answer3.setBackgroundResource(id_wrongImgName2);
            sound3 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink2);
            answer4.setBackgroundResource(id_wrongImgName3);
            sound4 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink3);


            answer1sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound1.start();
                }
            });

            answer2sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound2.start();
                }
            });

            answer3sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound3.start();
                }
            });

            answer4sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound4.start();
                }
            });

        }else if (realAnswer == 3) {
            // Correct answer on button 3; distractors fill buttons 1, 2 and 4.
            answer3.setBackgroundResource(id_correctImgName);
            sound3 = MediaPlayer.create(QuestionActivity.this,
                    id_correctSoundLink);
            answer1.setBackgroundResource(id_wrongImgName1);
            sound1 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink1);
            answer2.setBackgroundResource(id_wrongImgName2);
            sound2 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink2);
            answer4.setBackgroundResource(id_wrongImgName3);
            sound4 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink3);

            answer1sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound1.start();
                }
            });

            answer2sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound2.start();
                }
            });

            answer3sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound3.start();
                }
            });

            answer4sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound4.start();
                }
            });

        }else if (realAnswer == 4) {
            // Correct answer on button 4; distractors fill buttons 1, 2 and 3 in order.
            answer4.setBackgroundResource(id_correctImgName);
            sound4 = MediaPlayer.create(QuestionActivity.this,
                    id_correctSoundLink);
            answer1.setBackgroundResource(id_wrongImgName1);
            sound1 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink1);
            answer2.setBackgroundResource(id_wrongImgName2);
            sound2 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink2);
            answer3.setBackgroundResource(id_wrongImgName3);
            sound3 = MediaPlayer.create(QuestionActivity.this, id_wrongSoundLink3);


            answer1sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound1.start();
                }
            });

            answer2sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound2.start();
                }
            });

            answer3sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound3.start();
                }
            });

            answer4sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound4.start();
                }
            });

        }

        // The four answer listeners follow the same logic and differ only in the position written
        // to userChoose.
        answer1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                userChoose = 1;
                if (userChoose == realAnswer) {
                    status.setText("Correct");
                    // Decrementing the count and removing from the pool together keep
                    // remainingQuestion equal to list.size().
                    remainingQuestion--;
                    // The int argument selects List.remove(int), which removes by index rather
                    // than by value, so the answered number leaves the pool and is not asked again
                    // in this run.
                    list.remove(randomQuestionOri);
                    // More questions are left, so the screen is rebuilt for the next one.
                    if (remainingQuestion != 0)
                    {
                        addListenerOnButton(remainingQuestion);
                    }
                    else
                    {
                        // The stored level is raised only when the level just cleared is at or
                        // beyond the highest unlocked one; for example, unlocked 3 and current 3
                        // store 4, while replaying level 2 leaves 3.
                        if(unlockedlevel <= currentLevel){
                            editor = prefs.edit();
                            editor.putInt(HIGHSCORE, ++unlockedlevel );
                            // commit writes synchronously, so the new level is saved before
                            // LevelClearedActivity is started below.
                            editor.commit();
                        }

                        // The players are released here because no rebuild follows on this path to
                        // create new ones.
                        if (sound1 != null)
                            sound1.release();

                        if (sound2 != null)
                            sound2.release();

                        if (sound3 != null)
                            sound3.release();

                        if (sound4 != null)
                            sound4.release();

                        Intent intent = new Intent(activity, LevelClearedActivity.class);
                        // Tags the Intent with where LevelClearedActivity was launched from.
                        intent.putExtra("calling-activity", ActivityConstants.ORIGIN);
                        startActivity(intent);
                    }
                } else {
                    // Any wrong answer restarts the level: the pool is refilled with all N
                    // numbers, the count goes back to N, and a fresh question is drawn.
                    status.setText("Wrong. Remaining question reset");
                    generateQuestions();
                    remainingQuestion = Integer.parseInt(totalQuestion);
                    addListenerOnButton(remainingQuestion);
                }

            }

        });

        answer2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                userChoose = 2;
                if (userChoose == realAnswer) {
                    status.setText("Correct");
                    remainingQuestion--;
                    list.remove(randomQuestionOri);
                    // Same flow as button 1: either rebuild for the next question or finish the
                    // level.
                    if (remainingQuestion!= 0)
                    {
                        addListenerOnButton(remainingQuestion);

                    }
                    else
                    {
                        if(unlockedlevel <= currentLevel){
                            editor = prefs.edit();
                            editor.putInt(HIGHSCORE, ++unlockedlevel );
                            editor.commit();
                        }

                        if (sound1 != null)
                            sound1.release();

                        if (sound2 != null)
                            sound2.release();

                        if (sound3 != null)
                            sound3.release();

                        if (sound4 != null)
                            sound4.release();

                        Intent intent = new Intent(activity, LevelClearedActivity.class);
                        intent.putExtra("calling-activity", ActivityConstants.ORIGIN);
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

        answer3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                userChoose = 3;
                if (userChoose == realAnswer) {
                    status.setText("Correct");
                    remainingQuestion--;
                    list.remove(randomQuestionOri);
                    // Same count-down and level-cleared handling as the other answer buttons.
                    if (remainingQuestion != 0)
                    {
                        addListenerOnButton(remainingQuestion);
                    }
                    else
                    {
                        if(unlockedlevel <= currentLevel){
                            editor = prefs.edit();
                            editor.putInt(HIGHSCORE, ++unlockedlevel );
                            editor.commit();
                        }

                        if (sound1 != null)
                            sound1.release();

                        if (sound2 != null)
                            sound2.release();

                        if (sound3 != null)
                            sound3.release();

                        if (sound4 != null)
                            sound4.release();

                        Intent intent = new Intent(activity, LevelClearedActivity.class);
                        intent.putExtra("calling-activity", ActivityConstants.ORIGIN);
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

        answer4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                userChoose = 4;
                if (userChoose == realAnswer) {
                    status.setText("Correct");
                    remainingQuestion--;
                    list.remove(randomQuestionOri);
                    // Last answer button, with the same correct-answer flow.
                    if (remainingQuestion != 0)
                    {
                        addListenerOnButton(remainingQuestion);
                    }
                    else
                    {
                        if(unlockedlevel <= currentLevel){
                            editor = prefs.edit();
                            editor.putInt(HIGHSCORE, ++unlockedlevel );
                            editor.commit();
                        }

                        if (sound1 != null)
                            sound1.release();

                        if (sound2 != null)
                            sound2.release();

                        if (sound3 != null)
                            sound3.release();

                        if (sound4 != null)
                            sound4.release();

                        Intent intent = new Intent(activity, LevelClearedActivity.class);
                        intent.putExtra("calling-activity", ActivityConstants.ORIGIN);
                        startActivity(intent);
                    }
                } else {
                    status.setText("Wrong. Remaining question reset");

                    // Whether the count is reset before or after the pool is refilled makes no
                    // difference, because only addListenerOnButton reads both and it runs
                    // afterwards.
                    remainingQuestion = Integer.parseInt(totalQuestion);
                    generateQuestions();
                    addListenerOnButton(remainingQuestion);
                }
            }

        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed: returning true skips the default handling that would
        // finish the activity, and a dialog points the user to the on-screen return button
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Error");
            alertDialog.setMessage("Please use the back button on top");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The OK button only shows a toast; pressing a dialog button also dismisses
                    // the dialog.
                    Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.show();
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed along with the activity; the null check covers the case where
        // onCreate did not get far enough to create it.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when pausing the activity */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, so it stops its work while the activity is
        // hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy so it does not outlive the activity that
        // holds it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}

/*
 * Plays level 2 of each quiz. The mode's key is stored as 2, the quiz starts with both level
 * extras, and the right answer is found by matching question image aachar_N to answer drawable
 * prefix N and sound sound_N. A create listener records every MediaPlayer made, so playingSound
 * can find the started one. The list lives per test instance and keeps players made before a stop
 * and restart. After the restart, invalid-state behaviour is set to ASSERT, so a sound tap must
 * reach a player that was not released. A right answer lowers the remaining count, a wrong one
 * resets it, and two right answers in a row clear the level.
 */
package com.belvevio.learnchineselite;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.belvevio.learnchineselite.Screens.dialogMessage;
import static com.belvevio.learnchineselite.Screens.progress;
import static com.belvevio.learnchineselite.Screens.resource;
import static com.belvevio.learnchineselite.Screens.start;
import static com.belvevio.learnchineselite.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays the quizzes as a person would: by finding the answer whose image matches the question's. */
@RunWith(RobolectricTestRunner.class)
public class QuizzesTest {
    /**
     * Answer buttons by slot 0 to 3, with SOUNDS holding each slot's speaker button at the same
     * index.
     */
    private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
    private static final int[] SOUNDS = {R.id.answer1sound, R.id.answer2sound, R.id.answer3sound, R.id.answer4sound};

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.registerSounds();
        // Set before any screen starts, so every player created during the test lands in players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void pinyinQuiz() {
        playLevelTwo(QuestionActivity.class, "LEVEL", "ccpinyin_", ActivityConstants.ORIGIN);
    }

    @Test
    public void translationQuiz() {
        playLevelTwo(TransQuestionActivity.class, "LEVEL_TRANSLATION", "ddtrans_", ActivityConstants.TRANSLATION);
    }

    @Test
    public void comboQuiz() {
        playLevelTwo(ComboQuestionActivity.class, "LEVEL_COMBO", "bbcombo_", ActivityConstants.COMBO);
    }

    @Test
    public void replayingALowerLevelLeavesTheStoredLevelAlone() {
        // The stored level 5 is above the level played, so clearing level 2 must leave it at 5
        // rather than set it to 3.
        progress().edit().putInt("LEVEL", 5).commit();
        Activity quiz = start(QuestionActivity.class, level(2));

        // Level 2 needs two right answers: the first starts nothing and the second opens the
        // cleared screen. rightSlot is called again each time because the question on screen may
        // have changed.
        assertNull(tap(quiz, ANSWERS[rightSlot(quiz, "ccpinyin_")]));
        Intent cleared = tap(quiz, ANSWERS[rightSlot(quiz, "ccpinyin_")]);

        assertEquals(LevelClearedActivity.class.getName(), cleared.getComponent().getClassName());
        assertEquals(5, progress().getInt("LEVEL", 0));
    }

    private void playLevelTwo(Class<? extends Activity> type, String key, String answerPrefix, int code) {
        progress().edit().putInt(key, 2).commit();
        Activity quiz = start(type, level(2));
        TextView remaining = quiz.findViewById(R.id.remainingQuestion);
        TextView status = quiz.findViewById(R.id.status);
        assertEquals("Remaining Question: 2", remaining.getText().toString());

        // For question aachar_7, the right slot's speaker must start the player made from raw
        // sound_7.
        int right = rightSlot(quiz, answerPrefix);
        quiz.findViewById(SOUNDS[right]).performClick();
        assertEquals(resource("sound_" + question(quiz), "raw"), playingSound());

        // Leaves and returns to the screen, then looks up the slot again before tapping the
        // speaker.
        getInstrumentation().callActivityOnStop(quiz);
        getInstrumentation().callActivityOnRestart(quiz);
        // As on a device, a released player must not start again.
        players.forEach(player -> shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        right = rightSlot(quiz, answerPrefix);
        quiz.findViewById(SOUNDS[right]).performClick();
        assertEquals(resource("sound_" + question(quiz), "raw"), playingSound());

        // One right answer out of two drops the remaining count from 2 to 1.
        tap(quiz, ANSWERS[right]);
        assertEquals("Correct", status.getText().toString());
        assertEquals("Remaining Question: 1", remaining.getText().toString());

        // (right + 1) % 4 picks a wrong slot and wraps, so right slot 3 gives slot 0. The count
        // then goes back to the level's 2.
        tap(quiz, ANSWERS[(rightSlot(quiz, answerPrefix) + 1) % 4]);
        assertEquals("Wrong. Remaining question reset", status.getText().toString());
        assertEquals("Remaining Question: 2", remaining.getText().toString());

        // The back key only shows a hint dialog, and the quiz continues with the two answers
        // below.
        assertTrue(quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Please use the back button on top", dialogMessage());

        assertNull(tap(quiz, ANSWERS[rightSlot(quiz, answerPrefix)]));
        Intent cleared = tap(quiz, ANSWERS[rightSlot(quiz, answerPrefix)]);
        assertEquals(LevelClearedActivity.class.getName(), cleared.getComponent().getClassName());
        // The cleared screen uses this code to pick its return screen, and 0 is read when the
        // extra is absent.
        assertEquals(code, cleared.getIntExtra("calling-activity", 0));
        assertEquals(3, progress().getInt(key, 0));
    }

    /**
     * Builds the same extras a level button sends, with the number as a string in both.
     */
    private static Intent level(int number) {
        return new Intent().putExtra("totalQuestion", String.valueOf(number))
                .putExtra("currentLevel", String.valueOf(number));
    }

    /** The number N of the question image aachar_N on screen. */
    private static String question(Activity quiz) {
        ImageView image = quiz.findViewById(R.id.imgView_question);
        // Takes the drawable resource the image came from and strips the prefix from its entry
        // name, so aachar_12 gives "12".
        int id = shadowOf(image.getDrawable()).getCreatedFromResId();
        return quiz.getResources().getResourceEntryName(id).substring("aachar_".length());
    }

    /**
     * Returns the 0-based slot whose background is answerPrefix plus N. An unknown name resolves
     * to 0, in which case no slot matches and the test fails.
     */
    private static int rightSlot(Activity quiz, String answerPrefix) {
        int answer = resource(answerPrefix + question(quiz), "drawable");
        for (int slot = 0; slot < 4; slot++) {
            if (shadowOf(quiz.findViewById(ANSWERS[slot]).getBackground()).getCreatedFromResId() == answer) {
                return slot;
            }
        }
        // fail throws, so the -1 is never returned and is there only because the method must
        // return an int.
        fail("no answer shows " + answerPrefix + question(quiz));
        return -1;
    }

    /**
     * Returns the source resource of the first recorded player in the STARTED state, or fails the
     * test if no player has started.
     */
    private int playingSound() {
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            if (shadow.getState() == ShadowMediaPlayer.State.STARTED) {
                return shadow.getSourceResId();
            }
        }
        fail("no sound plays");
        return 0;
    }
}

/*
 * Checks the three level-select screens against the highest level stored in the "LEVELPREF"
 * preferences. checkLevels runs each screen through the same steps. With nothing stored, level 2
 * is refused. With 3 stored, that button is yellow, tapping it starts the mode's quiz with level 3
 * in both extras, level 4 is refused with a hint naming level 3, and the mode's first pro level is
 * refused with the upgrade message. Buttons are found by the resource name buttonlvlN, so each
 * level's view must carry that name.
 */
package com.belvevio.learnchineselite;

import static com.belvevio.learnchineselite.Screens.assertOpens;
import static com.belvevio.learnchineselite.Screens.dialogMessage;
import static com.belvevio.learnchineselite.Screens.progress;
import static com.belvevio.learnchineselite.Screens.resource;
import static com.belvevio.learnchineselite.Screens.start;
import static com.belvevio.learnchineselite.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelScreensTest {
    /**
     * Dialog text expected whenever a pro level is tapped.
     */
    private static final String PRO = "Like this app? Get the pro version for more levels";

    @Test
    public void pinyinLevels() {
        // The last argument is the first level these screens refuse as pro: 55 here and for
        // translation, 112 for combo.
        checkLevels(OriginLevelActivity.class, "LEVEL", QuestionActivity.class, 55);
    }

    @Test
    public void translationLevels() {
        checkLevels(TranslationLevelActivity.class, "LEVEL_TRANSLATION", TransQuestionActivity.class, 55);
    }

    @Test
    public void comboLevels() {
        checkLevels(ComboLevelActivity.class, "LEVEL_COMBO", ComboQuestionActivity.class, 112);
    }

    @Test
    public void proLevelsStayClosedEvenWhenUnlocked() {
        // A stored level of 60 would reach past the pro limit, yet only 54 opens and 55 still
        // gives the pro dialog.
        progress().edit().putInt("LEVEL", 60).commit();
        Activity levels = start(OriginLevelActivity.class, new Intent());

        assertEquals("54", tap(levels, level(54)).getStringExtra("currentLevel"));
        assertNull(tap(levels, level(55)));
        assertEquals(PRO, dialogMessage());
    }

    private static void checkLevels(Class<? extends Activity> type, String key, Class<?> quiz, int proLevel) {
        // A fresh install stores nothing, so tapping level 2 starts no screen and the dialog asks
        // to clear level 1.
        assertNull(tap(start(type, new Intent()), level(2)));
        assertEquals("Clear level 1 to unlock", dialogMessage());

        // A stored value of 3 means level 3 is open and level 4 is not.
        progress().edit().putInt(key, 3).commit();
        Activity levels = start(type, new Intent());

        // The highest open level, 3, gets the yellow background, and the locked level 4 does not.
        assertEquals(R.drawable.yellow_button_noborder, background(levels, 3));
        assertNotEquals(R.drawable.yellow_button_noborder, background(levels, 4));

        // Both extras carry the number as a string, and the quiz uses totalQuestion as its
        // question count.
        Intent open = tap(levels, level(3));
        assertEquals(quiz.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("totalQuestion"));
        assertEquals("3", open.getStringExtra("currentLevel"));

        assertNull(tap(levels, level(4)));
        assertEquals("Clear level 3 to unlock", dialogMessage());

        assertNull(tap(levels, level(proLevel)));
        assertEquals(PRO, dialogMessage());

        assertOpens(levels, R.id.returnmain, MainMenuActivity.class);
    }

    /**
     * getIdentifier gives 0 for an unknown name, so a level without a buttonlvlN view makes the
     * later findViewById call fail the test.
     */
    private static int level(int number) {
        return resource("buttonlvl" + number, "id");
    }

    /**
     * Asks the Robolectric shadow which drawable resource the button's background was inflated
     * from.
     */
    private static int background(Activity levels, int number) {
        return shadowOf(levels.findViewById(level(number)).getBackground()).getCreatedFromResId();
    }
}

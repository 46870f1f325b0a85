/*
 * Checks the screen shown after a level is cleared by starting LevelClearedActivity with different
 * intents, reading its excellentSound player and tapping its return button. The "calling-activity"
 * extra chooses which level screen the return button opens, and an intent without it leads back to
 * the main menu. The music switch in the "bgMusic" preferences is written before the screen is
 * built, so the screen sees it while it sets up.
 */
package com.belvevio.learnchineselite;

import static com.belvevio.learnchineselite.Screens.assertOpens;
import static com.belvevio.learnchineselite.Screens.dialogMessage;
import static com.belvevio.learnchineselite.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelClearedActivityTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any screen starts, because the cleared screen creates its sound player
        // during setup.
        Screens.registerSounds();
    }

    @Test
    public void playsExcellentAndReturnsToTheLevelsOfTheModePlayed() {
        // COMBO is the calling mode here, and the same screen is also checked for its sound, which
        // must be the excellent raw file and already playing right after setup.
        LevelClearedActivity cleared = cleared(new Intent().putExtra("calling-activity", ActivityConstants.COMBO));
        assertEquals(R.raw.excellent, shadowOf(cleared.excellentSound).getSourceResId());
        assertTrue(cleared.excellentSound.isPlaying());
        assertOpens(cleared, R.id.returnmain, ComboLevelActivity.class);

        assertOpens(cleared(new Intent().putExtra("calling-activity", ActivityConstants.ORIGIN)),
                R.id.returnmain, OriginLevelActivity.class);
        assertOpens(cleared(new Intent().putExtra("calling-activity", ActivityConstants.TRANSLATION)),
                R.id.returnmain, TranslationLevelActivity.class);
        // With no calling-activity extra, the return button falls back to the main menu.
        assertOpens(cleared(new Intent()), R.id.returnmain, MainMenuActivity.class);

        LevelClearedActivity stays = cleared(new Intent());
        // The hardware back key is consumed: onKeyDown returns true, a dialog points to the
        // on-screen button, and the activity does not finish.
        assertTrue(stays.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Please use the back button on top", dialogMessage());
        assertFalse(stays.isFinishing());
    }

    @Test
    public void staysSilentWhenTheMusicIsOff() {
        // commit writes synchronously, so the screen built on the next line already reads false.
        RuntimeEnvironment.getApplication().getSharedPreferences("bgMusic", Context.MODE_PRIVATE)
                .edit().putBoolean("bgMusicOnStatus", false).commit();
        assertFalse(cleared(new Intent()).excellentSound.isPlaying());
    }

    private static LevelClearedActivity cleared(Intent intent) {
        return start(LevelClearedActivity.class, intent);
    }
}

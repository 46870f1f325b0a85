/*
 * Pages through the study screen with Next and Previous and checks its title and description text
 * views. The first lesson shows on start. Previous on the first lesson and Next on the last one
 * keep the current lesson and show a dialog whose title says there is none.
 */
package com.belvevio.learnchineselite;

import static com.belvevio.learnchineselite.Screens.assertOpens;
import static com.belvevio.learnchineselite.Screens.start;
import static com.belvevio.learnchineselite.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    @Test
    public void pagesThroughTheFiftyLessons() {
        StudyActivity study = start(StudyActivity.class, new Intent());
        TextView title = study.findViewById(R.id.textView1);
        TextView description = study.findViewById(R.id.textView2);
        assertEquals("你好 (nǐ hǎo)", title.getText().toString());
        assertEquals("hello; a greeting for any time of day", description.getText().toString());

        // The following Next shows lesson 2, which proves this Previous tap stayed on lesson 1.
        tap(study, R.id.buttonPrevious);
        assertEquals("No Previous", dialogTitle());

        tap(study, R.id.buttonNext);
        assertEquals("谢谢 (xièxie)", title.getText().toString());
        assertEquals("thank you", description.getText().toString());
        tap(study, R.id.buttonPrevious);
        assertEquals("你好 (nǐ hǎo)", title.getText().toString());

        // Starting from lesson 1, each tap moves one lesson on, so these 49 taps end on lesson 50,
        // the last one.
        for (int lesson = 2; lesson <= 50; lesson++) {
            tap(study, R.id.buttonNext);
        }
        assertEquals("没关系 (méi guānxi)", title.getText().toString());
        tap(study, R.id.buttonNext);
        assertEquals("No Next", dialogTitle());
        assertEquals("没关系 (méi guānxi)", title.getText().toString());

        assertOpens(study, R.id.returnmain, MainMenuActivity.class);
    }

    /**
     * Reads the title rather than the message of the newest dialog, because the edge dialogs put
     * their text there.
     */
    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }
}

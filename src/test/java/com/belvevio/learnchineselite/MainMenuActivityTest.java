/*
 * Screens.start sets the class on this same launch intent, so its launcher action and category
 * still reach the activity. Class.forName followed by asSubclass throws if the manifest's launcher
 * is not an Activity. The printout only records the button labels on standard output and asserts
 * nothing. The four assertOpens calls then tap the screen's buttons in turn, each expecting a
 * level screen or the study screen.
 */
package com.belvevio.learnchineselite;

import static com.belvevio.learnchineselite.Screens.assertOpens;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: asks the package manager for the launch intent, as Android does, starts that
 * activity, prints the texts of its buttons, then checks where each button leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void launcherShowsMainMenuWhoseButtonsOpenTheSections() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no activity in the manifest has the launcher
        // intent filter.
        assertNotNull("the manifest names no launcher activity", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Screens.start(launcher, launch);

        System.out.println("Screen: " + launcher.getSimpleName());
        // Starts from the decor view so that buttons inside nested layouts are printed too.
        printButtons(activity.getWindow().getDecorView());

        assertOpens(activity, R.id.buttonAdd, OriginLevelActivity.class);
        assertOpens(activity, R.id.buttonTrans, TranslationLevelActivity.class);
        assertOpens(activity, R.id.buttonCombo, ComboLevelActivity.class);
        assertOpens(activity, R.id.buttonStudy, StudyActivity.class);
    }

    /**
     * Walks the views depth-first in layout order. A Button is printed, a ViewGroup is searched
     * child by child, and any other view is skipped.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}

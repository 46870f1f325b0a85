package com.belvevio.learnchineselite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the screen tests share: progress, starting a screen, taps and the dialog they show. */
final class Screens {
    private Screens() {
    }

    static SharedPreferences progress() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LEVELPREF", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().get();
    }

    /** Taps the view and returns the screen that the tap started, or null. */
    static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view and checks that the tap started the expected screen. */
    static void assertOpens(Activity activity, int viewId, Class<?> expected) {
        assertEquals(expected.getName(), tap(activity, viewId).getComponent().getClassName());
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static int resource(String name, String type) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * MediaPlayer.create under Robolectric needs media info for its data source. It is given for
     * the raw files that really are in the APK only, so a missing sound still fails as on a device.
     */
    static void registerSounds() throws IllegalAccessException {
        Context context = RuntimeEnvironment.getApplication();
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            if (resource(field.getName(), "raw") == id) {
                ShadowMediaPlayer.addMediaInfo(
                        DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
                        new ShadowMediaPlayer.MediaInfo(60_000, 0));
            }
        }
    }
}

package com.belvevio.learnchineselite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** R.java is the R that compiles, so every resource that ships must have R.java's id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyShippedResourceHasTheIdThatRJavaGivesIt() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int shipped = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int packed = resources.getIdentifier(field.getName(), type.getSimpleName(),
                        "com.belvevio.learnchineselite");
                if (packed != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), packed);
                    shipped++;
                }
            }
        }
        assertTrue(shipped > 0);
    }
}

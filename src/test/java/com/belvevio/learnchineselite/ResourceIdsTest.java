/*
 * Walks every nested class of R except styleable, whose entries are attribute arrays and indexes
 * rather than resource ids, and looks each field up by name and type among the packaged resources.
 * A lookup of 0 means no such resource ships, so that field is skipped. The shipped counter must
 * end above zero so that an empty lookup cannot pass.
 */
package com.belvevio.learnchineselite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R.java is the R that compiles, so every resource that ships must have R.java's id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyShippedResourceHasTheIdThatRJavaGivesIt() throws Exception {
        int shipped = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int packed = Screens.resource(field.getName(), type.getSimpleName());
                if (packed != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), packed);
                    shipped++;
                }
            }
        }
        assertTrue(shipped > 0);
    }
}

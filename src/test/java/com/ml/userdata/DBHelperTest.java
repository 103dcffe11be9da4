/*
 * Checks DBHelper's account table. Saving a name again replaces its password and moves it to the
 * front of the name list, and an unknown name gives an empty password.
 */
package com.ml.userdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void savingAnAccountAgainReplacesItAndPutsItFirst() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The apostrophe checks that such a name is stored and matched intact.
        db.insertOrUpdate("o'neil", "pw1", 1);
        db.insertOrUpdate("bob", "pw2", 1);
        db.insertOrUpdate("o'neil", "pw3", 1);
        assertArrayEquals(new String[]{"o'neil", "bob"}, db.queryAllUserName());
        assertEquals("pw3", db.queryPasswordByName("o'neil"));
        assertEquals("", db.queryPasswordByName("nobody"));
        db.cleanup();
    }
}

/*
 * Checks what the two calls under test leave in the runtime table of pushsdk.db, read back
 * directly with SQLite. The checks cover which keys exist, which row holds plain text, and that
 * value rows hold exactly the bytes EncryptUtils.getBytesEncrypted makes from the value's text.
 * Each test sets static fields of f first and then makes the call.
 */
package com.igexin.push.core.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.push.core.f;
import com.igexin.push.util.EncryptUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushStoreTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The store's rows, key to value (text or bytes). */
    private Map<Integer, Object> rows() {
        Map<Integer, Object> rows = new LinkedHashMap<Integer, Object>();
        SQLiteDatabase db = app.openOrCreateDatabase("pushsdk.db", Context.MODE_PRIVATE, null);
        // Sorting by key, kept in order by the LinkedHashMap, lets the tests compare keySet with a
        // list.
        Cursor c = db.rawQuery("SELECT key, value FROM runtime ORDER BY key", null);
        while (c.moveToNext()) {
            // Blob columns come back as byte[] and others as String, so the casts in the tests
            // fail if a row's type changes.
            rows.put(c.getInt(0), c.getType(1) == Cursor.FIELD_TYPE_BLOB ? c.getBlob(1) : c.getString(1));
        }
        c.close();
        db.close();
        return rows;
    }

    private static byte[] encrypted(String value) {
        return EncryptUtils.getBytesEncrypted(value.getBytes());
    }

    @Test
    public void aaSavesTheIdAsTextAndTheValuesEncrypted() {
        f.y = "client-7";
        f.q_2 = 1234L;
        f.r = "tag-a";
        h.a().b(app);

        Map<Integer, Object> rows = rows();
        // The long 1234 is expected as the encryption of its text "1234".
        assertEquals(Arrays.asList(1, 2, 20), Arrays.asList(rows.keySet().toArray()));
        assertEquals("client-7", rows.get(2));
        assertArrayEquals(encrypted("1234"), (byte[]) rows.get(1));
        assertArrayEquals(encrypted("tag-a"), (byte[]) rows.get(20));
        // Also rules out row 20 holding the plain bytes.
        assertFalse(Arrays.equals("tag-a".getBytes(), (byte[]) rows.get(20)));
    }

    @Test
    public void acSavesTheValuesAndALaterSaveReplacesThem() {
        f.q_2 = 1L;
        f.r = "first";
        h.a().c(app);
        f.q_2 = 2L;
        f.r = "second";
        h.a().c(app);

        Map<Integer, Object> rows = rows();
        // Only keys 1 and 20 remain after two calls, so the second call replaces the first rather
        // than adding rows.
        assertEquals(Arrays.asList(1, 20), Arrays.asList(rows.keySet().toArray()));
        assertArrayEquals(encrypted("2"), (byte[]) rows.get(1));
        assertArrayEquals(encrypted("second"), (byte[]) rows.get(20));
    }
}

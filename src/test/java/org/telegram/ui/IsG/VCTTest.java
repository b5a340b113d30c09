/*
 * Robolectric tests that serve fixed https replies from a map, start MainActivity, and check
 * whether VCT shows an update dialog and what its button opens.
 */
package org.telegram.ui.IsG;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import java.io.*;
import java.net.*;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VCTTest {
    // Stand-in for the update server: https in this JVM answers from files.
    static HashMap<String, String> files = new HashMap<>();

    static {
        // A JVM accepts this factory only once, so it is set in a static block, and returning null
        // keeps the default handlers for other protocols.
        URL.setURLStreamHandlerFactory(p -> p.equals("https") ? new URLStreamHandler() {
            protected URLConnection openConnection(URL u) {
                return new URLConnection(u) {
                    public void connect() {}
                    public InputStream getInputStream() {
                        // A path missing from the map makes this line throw NullPointerException.
                        return new ByteArrayInputStream(files.get(u.getPath()).getBytes());
                    }
                };
            }
        } : null);
        files.put("/client/changelog-en.txt", "a\nb");
    }

    MainActivity start(String update) {
        files.put("/client/check-update.txt", update);
        // Runs the task on the calling thread, so any dialog already exists when setupActivity
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void newerVersionShowsDialog() {
        // With 21 the dialog appears, and its button opens the reply's third field, en.
        var activity = start("21||ar||en");
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New update available", shadowOf(dialog).getTitle());
        assertEquals("a\nb", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("en", intent.getDataString());
    }

    @Test
    public void oldOrShortAnswerShowsNone() {
        // Neither reply may leave a dialog: 20 is not newer, and the second lacks a third field.
        start("20||ar||en");
        start("21||ar");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

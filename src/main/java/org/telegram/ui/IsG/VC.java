/*
 * Reads a whole stream into one string and gives the default locale's language code.
 */
package org.telegram.ui.IsG;

import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

public class VC {
    public static String convertStreamToString(InputStream is) {
        // The \\A delimiter matches only at the start of input, so one token holds the whole
        // stream, and an empty stream gives "".
        try (Scanner s = new Scanner(is).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}

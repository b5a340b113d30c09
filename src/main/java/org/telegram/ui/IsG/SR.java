/*
 * Resolves a string resource by name through the context VCT holds, so that context must be set
 * first.
 */
package org.telegram.ui.IsG;

import android.content.Context;

public class SR {
    public static String str(String name) {
        Context c = VCT.applicationContext;
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }
}

/*
 * On creation, stores the application context in VCT's static field, which SR reads, then runs a
 * new VCT task.
 */
package org.telegram.ui.IsG;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VCT.applicationContext = getApplicationContext();
        new VCT(this).execute();
    }
}

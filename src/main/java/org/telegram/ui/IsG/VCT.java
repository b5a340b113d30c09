/*
 * Checks a remote text file on a background thread for a newer client version and, if one exists,
 * fetches a language-specific changelog and shows it in a dialog whose positive button opens the
 * download link. doInBackground stores that link in a field, and onPostExecute's click handler
 * reads it later. A null result, from an up-to-date version or any error, shows nothing.
 */
package org.telegram.ui.IsG;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class VCT extends AsyncTask<Void, Void, String> {
    public static Context applicationContext;
    public Context context;
    private int version;
    private String downloadLink;

    VCT(Context c) {
        context = c;
        // The built-in version compared against the first remote field; for example, a remote "21"
        // exceeds 20, so the changelog is fetched.
        version = 20;
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            URL url = new URL("https://updates.example/client/check-update.txt");
            URLConnection ucon = url.openConnection();
            ucon.connect();
            InputStream is = ucon.getInputStream();
            // Update info is "version||link-ar||link-en"
            String[] strUpdate = VC.convertStreamToString(is).split("\\|\\|");
            // The "en" language takes the third field and any other language takes the second.
            downloadLink = (VC.getLanguage().equalsIgnoreCase("en") ? strUpdate[2] : strUpdate[1]);
            if (version >= Integer.parseInt(strUpdate[0])) {
                return null;
            }

            url = new URL(VC.getLanguage().equalsIgnoreCase("en") ? "https://updates.example/client/changelog-en.txt" : "https://updates.example/client/changelog-ar.txt");
            ucon = url.openConnection();
            ucon.connect();
            is = ucon.getInputStream();
            return VC.convertStreamToString(is);

        } catch (Exception e) {
            // Network, number-parsing or missing-field errors all land here, and returning null
            // suppresses the dialog.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(final String s) {
        // The cast requires this task to be built with an Activity, and a finishing activity gets
        // no dialog.
        if (s == null || ((Activity) context).isFinishing())
            return;
        AlertDialog.Builder error = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        error.setCancelable(false);
        error.setTitle(SR.str("new_update_availabe"));
        error.setMessage(s);
        error.setPositiveButton(SR.str("download_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink)));
            }
        });
        // Because the dialog is not cancelable, this button is the way to dismiss it without
        // downloading.
        error.setNegativeButton(SR.str("Close"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int i) {
            }
        });
        error.show();
    }
}

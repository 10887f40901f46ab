/*
 * Stand-in for HoloAccent's AccentAlertDialog (not served by any registry): its Builder is the
 * platform AlertDialog.Builder.
 */
package com.negusoft.holoaccent.dialog;

import android.content.Context;

public class AccentAlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}

/*
 * Confirm dialog whose positive button either launches the installed Instagram activity or opens
 * Instagram's store page. Its message and its choice come from the argument bundle set through
 * newInstance, with the keys message, isInstalled, packageName and name.
 */
package no.privotra.festival.ui.social;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.negusoft.holoaccent.dialog.AccentAlertDialog;

import no.privotra.festival.privotra.R;

public class StartInstagramConfirmDialogFragment extends DialogFragment {

    public static StartInstagramConfirmDialogFragment newInstance(Bundle args) {
        // The arguments are set on the fragment rather than passed to a constructor, so they
        // survive the system recreating the dialog.
        StartInstagramConfirmDialogFragment fragment = new StartInstagramConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Bundle args = getArguments();

        // Use the Builder class for convenient dialog construction
        return new AccentAlertDialog.Builder(getActivity())
                .setMessage(args.getString("message"))
                .setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // When isInstalled is true, packageName and name must both be present,
                        // since together they form the component to start.
                        if (getArguments().getBoolean("isInstalled")) {
                            Intent startIntent = new Intent(Intent.ACTION_MAIN);
                            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            startIntent.setComponent(new ComponentName(args.getString("packageName"), args.getString("name")));
                            // NEW_TASK starts Instagram in a task of its own rather than on top of
                            // this app's task.
                            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startIntent);
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android")));
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }



}

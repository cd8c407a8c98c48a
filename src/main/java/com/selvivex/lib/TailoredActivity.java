package com.selvivex.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Activity that owns the dialogs of its TailoredAsyncTasks: id 1 is the loading dialog, id 2 the
 * alert showing the message last given to setDialogMessage.
 */
public class TailoredActivity extends Activity {
	private String dialogMessage;

	/**
	 * Set this before showing dialog 2. onPrepareDialog copies it into the alert each time the
	 * alert is shown.
	 */
	public void setDialogMessage(String msg) {
		dialogMessage = msg;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids 1 and 2 are built here. Any other id goes to the platform.
		if (id == 1) {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setTitle(getString(R.string.progress_title));
			dialog.setMessage(getString(R.string.progress_text));
			// Indeterminate, since the task reports no progress: the dialog only spins until
			// dismissed.
			dialog.setIndeterminate(true);
			return dialog;
		} else if (id == 2) {
			return new AlertDialog.Builder(this).setTitle(R.string.alert_title)
					.setMessage(dialogMessage).setPositiveButton(android.R.string.ok, null).create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Dialogs are kept once created, so the alert takes the latest message each time it shows.
		if (id == 2) {
			((AlertDialog) dialog).setMessage(dialogMessage);
		}
	}
}

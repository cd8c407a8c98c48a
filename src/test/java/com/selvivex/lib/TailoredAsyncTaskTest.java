/*
 * Runs a TailoredAsyncTask subclass under Robolectric. execute shows the loading ProgressDialog.
 * get waits for the background work, and idling the main looper runs the post-execute step, which
 * hides the dialog. On success the result reaches t_onPostExecute. If the work throws, posted
 * stays null and the alert shows the exception's message.
 */
package com.selvivex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TailoredAsyncTaskTest {

	static class Task extends TailoredAsyncTask<String> {
		/**
		 * When non-null, t_doInBackground throws an Exception with this text, and the alert test
		 * expects the same text as the dialog's message.
		 */
		private final String fails;
		String posted;

		Task(TailoredActivity ctx, String fails) {
			super(ctx);
			this.fails = fails;
		}

		@Override
		public String t_doInBackground(Void... params) throws Exception {
			if (fails != null) {
				throw new Exception(fails);
			}
			return "done";
		}

		@Override
		public void t_onPostExecute(String result) {
			posted = result;
		}
	}

	private static Task run(String fails) throws Exception {
		TailoredActivity activity = Robolectric.buildActivity(TailoredActivity.class).setup().get();
		Task task = new Task(activity, fails);
		task.execute();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertTrue(loading.isShowing());
		// get only waits for the background call. The post-execute step is queued on the main
		// looper, so the idle is needed before the dialog is gone and posted is set.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		return task;
	}

	@Test
	public void aResultGoesToPostExecuteBehindTheLoadingDialog() throws Exception {
		assertEquals("done", run(null).posted);
	}

	@Test
	public void anExceptionShowsTheAlertInstead() throws Exception {
		Task task = run("no network");
		assertNull(task.posted);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("no network", shadowOf(alert).getMessage().toString());
	}
}

package com.selvivex.tamt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvivex.tamt.sksturm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the content stand-in and the app's launcher activity under Robolectric, waits for the app
 * definition and prints what the start screen shows. Not a test: run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Device.serve();
		Activity start = Device.launch();
		ViewGroup top = (ViewGroup) start.findViewById(R.id.tamtStartScreenTopLayout);
		ViewGroup list = (ViewGroup) start.findViewById(R.id.tamtStartScreenLayout);
		View exit = start.findViewById(R.id.tamtExitButton);
		// Buttons appear when the definition loads, and the exit button shows when it fails.
		// Either one ends the wait.
		Device.waitFor(() -> list.getChildCount() > 0 || exit.getVisibility() == View.VISIBLE);
		System.out.println("== " + start.getTitle());
		for (int i = 0; i < top.getChildCount(); i++) {
			// Top buttons have no text view, so only their position is printed.
			System.out.println("[image button " + (i + 1) + "]");
		}
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("[" + ((TextView) list.getChildAt(i).findViewById(R.id.tamtButtonTextView)).getText() + "]");
		}
		if (exit.getVisibility() == View.VISIBLE) {
			// The toast holds the error shown together with the exit button.
			System.out.println(ShadowToast.getTextOfLatestToast() + "\n[Exit]");
		}
	}
}

package com.selvivex.tamt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvivex.tamt.sksturm.BuildConfig;
import com.selvivex.tamt.sksturm.R;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: serves stubs/content once per run, starts screens from the intents the app sends,
 * as a device does (one external storage, mounted), and waits for their downloads.
 */
public final class Device {
	public static void serve() throws Exception {
		// The property is set once per JVM, so the server starts once and every test shares one
		// storage directory.
		if (System.getProperty("tamt.sdcard") == null) {
			ContentServer.start(new File("stubs/content"), new File("src/main/assets/default.properties"));
			// one card for the whole run, like the memory cache
			System.setProperty("tamt.sdcard", Files.createTempDirectory("sdcard").toString());
		}
		// Set again on every call, because Robolectric resets shadow state between tests.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("tamt.sdcard")));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The launcher activity of the manifest, started as the launcher starts it. */
	public static Activity launch() {
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(BuildConfig.class.getPackage().getName()));
	}

	/** Starts the app, waits for its start screen and taps the list button with this title. */
	public static Activity open(String title) throws InterruptedException {
		ViewGroup list = (ViewGroup) launch().findViewById(R.id.tamtStartScreenLayout);
		// The buttons are built only after the definition downloads, so wait until some exist.
		waitFor(() -> list.getChildCount() > 0);
		for (int i = 0; i < list.getChildCount(); i++) {
			View button = list.getChildAt(i);
			// Every button whose title matches is clicked, not only the first.
			if (title.equals(((TextView) button.findViewById(R.id.tamtButtonTextView)).getText().toString())) {
				button.performClick();
			}
		}
		return next();
	}

	/** The screen that the app asked for last, started with the app's own intent. */
	public static Activity next() {
		return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) {
		try {
			ComponentName c = intent.getComponent();
			// The component must name an activity class on the test classpath. An unknown name
			// fails the test.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
			// setup runs the full create, start and resume sequence, as a real launch does.
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms looper time plus 20 ms real sleep give 10 s of sleep at most. The
		// sleep lets background threads make progress.
		for (int i = 0; i < 500; i++) {
			// Advances the main looper's clock, so posts delayed up to 20 ms also run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		// Fails the calling test instead of returning.
		throw new AssertionError("timed out");
	}
}

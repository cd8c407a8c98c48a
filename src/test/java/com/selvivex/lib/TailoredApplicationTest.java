/*
 * Checks two things in TailoredApplication: its connectivity test, against the active network
 * states set on the shadowed ConnectivityManager, and its one-shot app-start flag.
 */
package com.selvivex.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = TailoredApplication.class)
public class TailoredApplicationTest {

	@Test
	public void onlyAnActiveConnectedNetworkCounts() {
		TailoredApplication app = (TailoredApplication) RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only an active network in state CONNECTED makes isConnected true. A CONNECTING network
		// and a null active network both give false.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(app.isConnected());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertFalse(app.isConnected());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(app.isConnected());
	}

	@Test
	public void isAppStartOnlyOnce() {
		TailoredApplication app = (TailoredApplication) RuntimeEnvironment.getApplication();
		assertTrue(app.isAppStart());
		assertFalse(app.isAppStart());
		assertFalse(app.isAppStart());
	}
}

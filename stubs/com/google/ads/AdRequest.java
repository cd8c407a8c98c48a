/*
 * Stand-in for the legacy AdMob SDK's AdRequest, which no registry here serves. It only keeps the
 * test devices it is given; no request goes anywhere.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	final Set<String> testDevices = new HashSet<String>();

	public AdRequest addTestDevice(String device) {
		testDevices.add(device);
		return this;
	}
}

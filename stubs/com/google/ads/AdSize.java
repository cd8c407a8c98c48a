/*
 * Stand-in for the legacy AdMob SDK's AdSize, which no registry here serves. An ad service is not
 * rebuilt: this only carries the banner size that TailoredAdView asks for.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

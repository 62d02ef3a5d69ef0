// Stand-in for the old ad SDK's banner size (an ad service, not rebuilt here).
package com.google.ads;

public class AdSize {
	/** The standard banner, in dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

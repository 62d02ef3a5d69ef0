package com.gallavo.common;

import android.graphics.Typeface;

/**
 * Values shared between screens.
 */
public class Common {
	/** The header font, set by the main screen. */
	public static Typeface textTypeFace;
}

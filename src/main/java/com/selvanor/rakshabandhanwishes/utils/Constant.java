/*
 * Holds display metrics, an animation id and a text size in mutable static fields that start as
 * null or 0.
 */
package com.selvanor.rakshabandhanwishes.utils;

import android.util.DisplayMetrics;

public class Constant {
	
	public static DisplayMetrics metrics;
	public static int animationid;
	public static int TEXT_SIZE;
}

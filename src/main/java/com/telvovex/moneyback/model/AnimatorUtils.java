/*
 * Builds PropertyValuesHolder objects for the standard View properties (translation, scale and
 * rotation) from float keyframe values, for use in property animations. Each factory passes its
 * values straight to PropertyValuesHolder.ofFloat together with the matching property-name
 * constant.
 */
package com.telvovex.moneyback.model;

import android.animation.PropertyValuesHolder;

public class AnimatorUtils
{
	public static final String TRANSLATION_X = "translationX";
	public static final String TRANSLATION_Y = "translationY";
	public static final String SCALE_X = "scaleX";
	public static final String SCALE_Y = "scaleY";
	public static final String ROTATION = "rotation";

	/**
	 * The constructor is private because the class only offers static factories and is never
	 * instantiated.
	 */
	private AnimatorUtils()
	{
	}

	public static PropertyValuesHolder translationX(float... values)
	{
		return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
	}

	public static PropertyValuesHolder translationY(float... values)
	{
		return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
	}

	public static PropertyValuesHolder scaleX(float... values)
	{
		return PropertyValuesHolder.ofFloat(SCALE_X, values);
	}

	public static PropertyValuesHolder scaleY(float... values)
	{
		return PropertyValuesHolder.ofFloat(SCALE_Y, values);
	}

	public static PropertyValuesHolder rotation(float... values)
	{
		return PropertyValuesHolder.ofFloat(ROTATION, values);
	}
}

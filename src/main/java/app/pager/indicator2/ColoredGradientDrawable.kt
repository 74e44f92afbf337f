package app.pager.indicator2

import android.graphics.drawable.GradientDrawable

/*
* A GradientDrawable that keeps track of the last color set on it.
* */
internal class ColoredGradientDrawable : GradientDrawable() {
	private var currentColor: Int = 0

	/**
	 * Records every color passed in, including colors set through the GradientDrawable API.
	 */
	override fun setColor(argb: Int) {
		super.setColor(argb)
		currentColor = argb
	}
}

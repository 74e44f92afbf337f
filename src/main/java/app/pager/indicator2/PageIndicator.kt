package app.pager.indicator2

internal abstract class PageIndicator {
	/**
	 * A value of -1 means no scroll has been handled yet, so the first call deselects nothing.
	 */
	private var lastLeftPage = -1
	private var lastRightPage = -1

	abstract val itemCount: Int

	abstract fun updateItemOffset(leftPosition: Int, rightPosition: Int, positionOffset: Float)
	abstract fun deselectPage(position: Int)

	fun handlePageScrolled(currentPosition: Int, currentPositionOffset: Float) {
		var scrollPosition = currentPosition + currentPositionOffset

		val lastPosition = (itemCount - 1).toFloat() // -1 because the array is 0-based

		// When the current item is the last one, the scrollPosition equals lastPosition; nudge it back slightly
		// so that the page after the selected one stays inside the range.
		if (scrollPosition == lastPosition) scrollPosition = lastPosition - 0.0001f

		// toInt truncates toward zero, which matches floor for non-negative positions.
		val selectedPosition = scrollPosition.toInt() // This gets the position that is selected (cast works like floor)
		val nextSelectedPosition = selectedPosition + 1

		// If this is true, the user reached the last page (right side) but there is no more pages.
		if (nextSelectedPosition > lastPosition || selectedPosition == -1) return

		// The fractional part is the offset between the two pages, e.g. 2.3 gives left 2, right 3
		// and offset 0.3. On the last of 5 pages, 3.9999 gives left 3, right 4 and an offset near
		// 1.
		updateItemOffset(selectedPosition, nextSelectedPosition, scrollPosition % 1)

		// Used to know if the last page selected is still in the same position of the new position.
		// Checks if it is still visible, deselect it.
		if (lastLeftPage != -1) {
			// Deselects any page to the left which is out of this new visibility scope
			if (selectedPosition > lastLeftPage) for (i in lastLeftPage until selectedPosition) deselectPage(i)

			// Deselects any page to the right which is out of this new visibility scope
			if (nextSelectedPosition < lastRightPage) {
				deselectPage(lastRightPage)
				for (j in nextSelectedPosition + 1..lastRightPage) deselectPage(j)
			}
		}

		// The visible pair is stored so the next scroll can deselect pages that left view.
		lastLeftPage = selectedPosition
		lastRightPage = nextSelectedPosition
	}
}

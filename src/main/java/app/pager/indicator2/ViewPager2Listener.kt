/*
 * Forwards each ViewPager2 scroll callback's page position and fractional offset to the wrapped
 * PageIndicator, which updates the pages around the scroll point.
 */
package app.pager.indicator2

import androidx.viewpager2.widget.ViewPager2

internal class ViewPager2Listener(private val indicator: PageIndicator): ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(selectPosition: Int, selectionOffset: Float, selectionOffsetPixels: Int) {
        super.onPageScrolled(selectPosition, selectionOffset, selectionOffsetPixels)
        indicator.handlePageScrolled(selectPosition, selectionOffset)
    }
}

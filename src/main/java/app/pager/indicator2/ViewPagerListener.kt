/*
 * Adapts the ViewPager listener interface to PageIndicator: only scroll events are forwarded, and
 * the page-selection and scroll-state callbacks do nothing.
 */
package app.pager.indicator2

import androidx.viewpager.widget.ViewPager

internal class ViewPagerListener(private val indicator: PageIndicator) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(selectPosition: Int, selectionOffset: Float, selectionOffsetPixels: Int) {
        indicator.handlePageScrolled(selectPosition, selectionOffset)
    }

    override fun onPageSelected(selectPosition: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}

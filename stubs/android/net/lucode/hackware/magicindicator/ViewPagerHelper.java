// Replacement of net.lucode.hackware.magicindicator (MagicIndicator), written from this app's calls.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * 把 ViewPager 的翻页同步到标签栏。
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // This initial sync is extra here; the library's bind only registers the listener, and
        // that listener also forwards scroll-state changes.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}

// Stand-in for the MagicIndicator library (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * The view a MagicIndicator shows; it receives the scroll and selection events the indicator
 * forwards.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}

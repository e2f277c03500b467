// Stand-in for the MagicIndicator library (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator; it must be a View.
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}

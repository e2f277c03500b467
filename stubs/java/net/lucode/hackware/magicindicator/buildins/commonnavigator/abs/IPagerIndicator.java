// Stand-in for the MagicIndicator library (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The mark under the titles of a CommonNavigator; it must be a View laid over the title row.
 */
public interface IPagerIndicator {
    /**
     * The mark lies offset (0..1) of the way from the title from to the title to.
     */
    void onScrolled(View from, View to, float offset);
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in the coordinates the indicator is drawn in. */
    void onPositionDataProvide(List<View> titleViews);
}

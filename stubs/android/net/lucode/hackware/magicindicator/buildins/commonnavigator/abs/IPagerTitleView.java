// Replacement of net.lucode.hackware.magicindicator (MagicIndicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * 标签视图（须是 View）。
 */
public interface IPagerTitleView {
    /** fraction：1 为完全选中，0 为未选中。 */
    void onSelectedFraction(float fraction);
}

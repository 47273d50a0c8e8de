/*
 * Bottom navigation menu that sizes its item views in onMeasure and places them side by side in
 * onLayout. onMeasure fills itemWidths with one width per child, using either a shifting scheme in
 * which the selected item gets its own width or an equal split capped at maxItemWidth. Leftover
 * pixels are handed out one each to the first visible items. onLayout then lays the measured
 * children edge to edge, starting from the right in right-to-left layouts. The view wraps its
 * content and is centered, so its summed width can be narrower than the space offered.
 */
package navigation.bottom;

import navigation.NavigationMenuView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.nt.bodytemperature.bodytemp2.R;

import java.util.ArrayList;

import menu.SettingsFragment;

public final class ScalingNavMenuView extends NavigationMenuView {

    public final int maxItemWidth;

    public final int minActiveItemWidth;

    public final int normalItemMaxWidth;

    public boolean itemHorizontalTranslationEnabled;

    /**
     * Read from the item minimum width dimension. It is reserved for each inactive item when
     * capping the selected item's width.
     */
    public final int itemPadding;

    /**
     * Indexed like the children, with gone children given 0 so positions stay aligned. The list is
     * rebuilt on every measure.
     */
    public final ArrayList itemWidths = new ArrayList();

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Each child spans the full height, and horizontal offsets accumulate only over visible
        // children.
        int width = r - l;
        int height = b - t;
        int used = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                // Right-to-left layouts place the items from the right edge
                if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    int right = width - used;
                    child.layout(right - child.getMeasuredWidth(),
                            0,
                            right,
                            height);
                } else {
                    child.layout(used, 0, child.getMeasuredWidth() + used, height);
                }
                used += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        SettingsFragment menu = getMenu();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemCount = menu.getVisibleItems().size();
        int childCount = getChildCount();
        this.itemWidths.clear();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 0x40000000 is MeasureSpec.EXACTLY, so every item is forced to the full offered height.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, 0x40000000);

        int labelVisibilityMode = getLabelVisibilityMode();
        // Shifting mode: by default with more than three items, or when explicitly selected
        boolean shifting = labelVisibilityMode == -1 ? itemCount > 3 : labelVisibilityMode == 0;

        if (shifting && this.itemHorizontalTranslationEnabled) {
            View activeChild = getChildAt(getSelectedItemPosition());
            int activeWidth = this.minActiveItemWidth;
            if (activeChild.getVisibility() != View.GONE) {
                // -2147483648 is MeasureSpec.AT_MOST. The selected item measures its natural width
                // up to maxItemWidth, and the result is then raised to at least
                // minActiveItemWidth.
                activeChild.measure(MeasureSpec.makeMeasureSpec(this.maxItemWidth, -2147483648),
                        heightSpec);
                activeWidth = Math.max(activeWidth, activeChild.getMeasuredWidth());
            }
            int inactiveCount = itemCount - (activeChild.getVisibility() != View.GONE ? 1 : 0);
            // Example: width 1000, four visible items with the selected one visible, so
            // inactiveCount is 3. With itemPadding 80, activeWidth 200 and maxItemWidth 300, the
            // selected item gets min(760, 200) = 200. The others get 800 / 3 = 266 if
            // normalItemMaxWidth is higher, and extra is 800 - 798 = 2.
            int activeItemWidth = Math.min(width - this.itemPadding * inactiveCount,
                    Math.min(activeWidth, this.maxItemWidth));
            int remaining = width - activeItemWidth;
            int inactiveItemWidth = Math.min(remaining / (inactiveCount == 0 ? 1 : inactiveCount),
                    this.normalItemMaxWidth);
            int extra = remaining - inactiveCount * inactiveItemWidth;

            for (int index = 0; index < childCount; index++) {
                int childWidth;
                if (getChildAt(index).getVisibility() != View.GONE) {
                    if (index == getSelectedItemPosition()) {
                        childWidth = activeItemWidth;
                    } else {
                        childWidth = inactiveItemWidth;
                    }
                    // Leftover pixels go one each to the first visible children in index order,
                    // whether or not they are selected.
                    if (extra > 0) {
                        childWidth++;
                        extra--;
                    }
                } else {
                    childWidth = 0;
                }
                this.itemWidths.add(Integer.valueOf(childWidth));
            }
        } else {
            // Example: width 1003 and four items below the cap give 250 each with extra 3, so the
            // first three visible items get 251.
            int itemWidth = Math.min(width / (itemCount == 0 ? 1 : itemCount), this.maxItemWidth);
            int extra = width - itemWidth * itemCount;

            for (int index = 0; index < childCount; index++) {
                int childWidth;
                if (getChildAt(index).getVisibility() != View.GONE) {
                    if (extra > 0) {
                        childWidth = itemWidth + 1;
                        extra--;
                    } else {
                        childWidth = itemWidth;
                    }
                } else {
                    childWidth = 0;
                }
                this.itemWidths.add(Integer.valueOf(childWidth));
            }
        }

        int totalWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                // 1073741824 is MeasureSpec.EXACTLY, so each child takes exactly its computed
                // width.
                child.measure(MeasureSpec.makeMeasureSpec((Integer) this.itemWidths.get(index),
                        1073741824),
                        heightSpec);
                // The child's layout params width is overwritten with the width it was just
                // measured at.
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The reported width is the sum of the item widths, not the width offered by the parent.
        setMeasuredDimension(totalWidth, height);
    }

    public ScalingNavMenuView(Context context) {
        super(context);
        // -2 is WRAP_CONTENT in both directions, and gravity 17 is Gravity.CENTER.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        Resources r = getResources();
        this.normalItemMaxWidth =
                r.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.itemPadding = r.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.maxItemWidth = r.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.minActiveItemWidth = r.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }
}

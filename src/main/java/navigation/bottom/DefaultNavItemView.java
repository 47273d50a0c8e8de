/*
 * Bottom navigation item view that only supplies fixed resource identifiers for its item layout
 * and default margin to NavigationItemView.
 */
package navigation.bottom;

import navigation.NavigationItemView;

import android.content.Context;

public final class DefaultNavItemView extends NavigationItemView {
    @Override
    public int getItemLayoutResId() {
        return 2131427368;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return 2131100512;
    }

    public DefaultNavItemView(Context context) {
        super(context);
    }
}

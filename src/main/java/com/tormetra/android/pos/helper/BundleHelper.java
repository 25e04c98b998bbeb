package com.tormetra.android.pos.helper;

import android.os.Bundle;

/**
 * Arguments of the cash point's fragments.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    /**
     * Arguments of the tabbed product grid: the sale or the preorder product view.
     */
    public static Bundle getProductgridBundle(boolean isPreorder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_preorder", isPreorder);
        return bundle;
    }
}

package com.tormetra.android.pos.cashdesk;

import androidx.fragment.app.Fragment;

import com.tormetra.base.pojo.Productviewgroupitem;

/**
 * A pane of the cash point that shows a product view; a chosen item goes to the parent's
 * ProductviewFragmentListener.
 */
public abstract class ProductviewFragment extends Fragment {

    /**
     * The tag the pane is added under.
     */
    public abstract String getFragmentTag();

    public interface ProductviewFragmentListener {
        void onCashPointGridItemClicked(boolean isPreorderOptionSelected, Productviewgroupitem productviewgroupitem);
    }
}

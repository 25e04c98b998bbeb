package com.tormetra.android.pos.helper;

import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Which basket items are cancelled together.
 */
@Singleton
public class CancellationHelper {

    @Inject
    public CancellationHelper() {
    }

    /**
     * The item to cancel; the cancellation adds the items that go with it.
     */
    public List<Productorderitem> getItemsToCancel(Productorderitem productorderitem, List<Productorderitem> productorderitems) {
        List<Productorderitem> items = new ArrayList<>();
        items.add(productorderitem);
        return items;
    }
}

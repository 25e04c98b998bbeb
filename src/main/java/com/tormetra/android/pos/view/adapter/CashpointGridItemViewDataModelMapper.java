package com.tormetra.android.pos.view.adapter;

import android.content.Context;

import com.tormetra.android.pos.cashdesk.CashpointGridItemViewDataModel;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.text.NumberFormat;

/**
 * Makes the product grid's card data from a product view group item.
 */
public class CashpointGridItemViewDataModelMapper {

    /**
     * The price is the unit price per base unit; with showOffers the first offer is named on the card.
     */
    public CashpointGridItemViewDataModel fromProductviewgroupitem(Productviewgroupitem item, boolean forceDisplayDetails,
                                                                  Context context, boolean showOffers) {
        NumberFormat currencyFormatter = WiposUtils.getCurrencyFormatter(context.getResources().getConfiguration());
        CashpointGridItemViewDataModel model = new CashpointGridItemViewDataModel();
        model.setObjectId(item.getId());
        model.setProductName(item.getLabel());
        model.setPackingunitId(item.getPackingunit_id() != null ? item.getPackingunit_id() : 0L);
        model.setPackingunitName(item.getPackingunitName());
        Double unitprice = item.getUnitprice();
        model.setBasePrice(unitprice != null ? currencyFormatter.format(unitprice) : null);
        if (showOffers && item.getOffers() != null && !item.getOffers().isEmpty()) {
            Offer offer = item.getOffers().get(0);
            model.setHasOffer(true);
            model.setOfferText(offer.getDescription());
        }
        model.setProductviewgroupitem(item);
        return model;
    }
}

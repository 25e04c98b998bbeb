package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.pos.calc.PosCalculator;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The basket: the sale being taken at the cash point, held in memory until it is paid, with the
 * customer's loyalty card when one was scanned for it.
 */
@Singleton
public class BasketRepository extends DatabaseRepositoryBase {

    private final WicashPreferencesRepository preferencesRepository;
    private Productorder productorder;
    private CustomerCard customerCard;

    @Inject
    public BasketRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * The current sale; a new, empty one when there is none.
     */
    public synchronized Productorder getProductorder() {
        if (productorder == null) {
            newProductorder();
        }
        return productorder;
    }

    /**
     * Starts an empty sale of this till's location and cash desk.
     */
    public synchronized Productorder newProductorder() {
        Productorder order = new Productorder();
        order.setProductordertype_id(Productorder.PRODUCTORDERTYPE_SALE);
        order.setLocation_id(preferencesRepository.getLocationId());
        order.setCashdesk_id(preferencesRepository.getCashdeskId());
        order.setCurrencyisocode("EUR");
        order.setCalcversion(PosCalculator.CURRENT_PRODUCTORDER_CALCVERSION);
        order.setDeliverydate(DatetimeUtils.currentTimeMillisUTC());
        order.setTotal(0.0);
        productorder = order;
        customerCard = null;
        return order;
    }

    public synchronized CustomerCard getCustomerCard() {
        return customerCard;
    }

    public synchronized void setCustomerCard(CustomerCard customerCard) {
        this.customerCard = customerCard;
    }
}

/*
 * Fills a scale dialog's observable fields for one item sold by weight, using the packing unit and
 * product item that subclasses supply through the abstract getters. fillModel takes one of two
 * paths. While weighing is active, it posts the label, unit price with the packing unit name,
 * quota and tare flags. Otherwise it sets the default tare and posts a hint text built from string
 * resources. If the packing unit or product item is missing, it posts an error instead.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import androidx.core.util.Pair;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.scale.WeighRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Price;
import com.tormetra.base.pojo.Productviewgroupitem;

public abstract class ItemScaleDialogViewModel extends ScaleDialogViewModel {

    /**
     * Used only to look up the current price of the active packing unit.
     */
    private final PriceRepository priceRepository;

    public abstract Packingunit getActivePackingunit();
    public abstract Productviewgroupitem getActiveProductviewgroupitem();
    /**
     * A null result makes fillModel use the plain hint unless a quota applies.
     */
    public abstract Double getSelfpickerTara();

    public ItemScaleDialogViewModel(Application application, WeighRepository weighRepository, PriceRepository priceRepository) {
        super(application, weighRepository);
        this.priceRepository = priceRepository;
    }

    /**
     * Returns null when no packing unit is active. Otherwise it returns whatever current price the
     * repository holds for that packing unit's id.
     */
    protected Price getActivePrice() {
        Packingunit packingunit = getActivePackingunit();
        if(packingunit != null) {
            return priceRepository.getCurrentPrice(packingunit.getId());
        } else {
            return null;
        }
    }

    /**
     * The base version has no quota. Subclasses may override it so that fillModel posts a quota
     * and uses the quota hint.
     */
    protected Double getActiveQuota() {
        return null;
    }

    @Override
    public void fillModel() {
        Packingunit packingunit = getActivePackingunit();
        if(packingunit != null) {
            Productviewgroupitem item = getActiveProductviewgroupitem();
            if(item != null) {
                Double quota = getActiveQuota();
                if(isWeighingActive()) {
                    // The price is used without a null check, so this path needs a current price
                    // for the active packing unit.
                    double unitprice = getActivePrice().getUnitprice();
                    defaultTare = packingunit.getTaredefault();
                    getProductLabel().postValue(item.getLabel());
                    Pair<Double, String> unitpriceAndLabel = new Pair(unitprice, packingunit.getName());
                    getProductUnitpriceAndLabel().postValue(unitpriceAndLabel);
                    getProductQuota().postValue(quota);
                    // Tare becomes editable when the packing unit has a default tare or is weighed
                    // by piece.
                    boolean tareActive = packingunit.getTaredefault() != null || packingunit.isPieceweighing();
                    getTareEditActive().postValue(tareActive);
                    getWeighResultActive().postValue(false);
                } else {
                    Double tareDefault = packingunit.getTaredefault();
                    // Same condition as in the weighing path, but here it enables tare editing
                    // together with the pack count. defaultTare is cleared when neither part
                    // holds.
                    if(tareDefault != null || packingunit.isPieceweighing()) {
                        defaultTare = packingunit.getTaredefault();
                        getTareEditWithPackcountActive().postValue(true);
                    } else {
                        defaultTare = null;
                        getTareEditWithPackcountActive().postValue(false);
                    }
                    Application application = getApplication();
                    String text;
                    // Hint precedence is quota first, then self-picker tare, then the plain hint.
                    // For example, a quota of 2.5 gives the quota hint, filled with the label, the
                    // formatted 2.5 and the unit name in that order.
                    if(quota != null) {
                        text = String.format(application.getString(R.string.dialog_item_weighing_hint_quota)
                                , item.getLabel()
                                , WiposUtils.getWeightFormatter().format(quota)
                                , packingunit.getName());
                    } else {
                        Double selfpickerTara = getSelfpickerTara();
                        if(selfpickerTara == null) {
                            text = String.format(application.getString(R.string.dialog_item_weighing_hint)
                                    , item.getLabel()
                                    , packingunit.getName());
                        } else {
                            // The format arguments are label, unit name and formatted tare, which
                            // differs from the order in the quota hint.
                            String label = String.format(application.getString(R.string.dialog_item_weighing_hint_selfpickertara)
                                    , item.getLabel()
                                    , packingunit.getName()
                                    , WiposUtils.getWeightFormatter().format(selfpickerTara));
                            text = label;
                        }
                    }
                    getScaleHint().postValue(text);
                }
            } else {
                // Reached when a packing unit exists but no product item does. Nothing else is
                // posted in this case.
                postError(R.string.dialog_item_weighing_title, R.string.dialog_item_weighing_message_product_missing);
            }
        } else {
            postError(R.string.dialog_item_weighing_title, R.string.dialog_item_weighing_message_packingunit_missing);
        }
    }


}

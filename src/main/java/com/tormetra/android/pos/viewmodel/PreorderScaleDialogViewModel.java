/*
 * Supplies the item scale dialog with one packing unit's data. init stores the packing unit id,
 * the optional self-picker id and the optional preorder item id, then calls fillModel, which needs
 * those ids already in place. The overrides look up the packing unit, its product view item, the
 * self-picker tare and the preorder quota on each call. They read nothing cached. When weighing,
 * getScaleProduct combines the item label, the active price's unit price, the quota and the summed
 * tare into the product the base class sends to the scale.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import com.tormetra.android.pos.helper.PreorderHelper;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PreorderRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.scale.WeighRepository;
import com.tormetra.android.wiegen.dto.Product;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Preorderitem;
import com.tormetra.base.pojo.Price;
import com.tormetra.base.pojo.Productviewgroupitem;

import javax.inject.Inject;

/**
 * Scale dialog of one packing unit at the cash point: for a preorder's item its ordered quantity is
 * the quota, for a self-picker's bundle its tare is taken off as well.
 */
public class PreorderScaleDialogViewModel extends ItemScaleDialogViewModel {

    private final ProductviewRepository productviewRepository;
    private final PackingunitRepository packingunitRepository;
    private final PreorderRepository preorderRepository;
    private final LocationStockRepository locationStockRepository;
    private final WicashPreferencesRepository prefRepo;
    private final PreorderHelper preorderHelper;
    private final ProductBaseunitRepository baseunitRepository;

    /**
     * An id of 0 or less means no packing unit: getActivePackingunit then returns null without
     * querying.
     */
    private long packingunitId;
    /**
     * Null when the weighing is not for a self-picker bundle.
     */
    private Long selfpickerId;
    /**
     * Null when the weighing is not for a preorder item.
     */
    private Long preorderitemId;

    @Inject
    public PreorderScaleDialogViewModel(Application application, WeighRepository weighRepo, ProductviewRepository productviewRepository,
                                        PackingunitRepository packingunitRepository, PriceRepository priceRepository,
                                        PreorderRepository preorderRepository, LocationStockRepository locationStockRepository,
                                        WicashPreferencesRepository prefRepo, PreorderHelper preorderHelper,
                                        ProductBaseunitRepository baseunitRepository) {
        super(application, weighRepo, priceRepository);
        this.productviewRepository = productviewRepository;
        this.packingunitRepository = packingunitRepository;
        this.preorderRepository = preorderRepository;
        this.locationStockRepository = locationStockRepository;
        this.prefRepo = prefRepo;
        this.preorderHelper = preorderHelper;
        this.baseunitRepository = baseunitRepository;
    }

    /**
     * The packing unit to weigh; the self-picker bundle and the preorder item when there are.
     */
    public void init(long packingunitId, Long selfpickerId, Long preorderitemId) {
        this.packingunitId = packingunitId;
        this.selfpickerId = selfpickerId;
        this.preorderitemId = preorderitemId;
        // This runs last because the model's lookups read the ids stored just above.
        fillModel();
    }

    @Override
    public Packingunit getActivePackingunit() {
        return packingunitId > 0 ? packingunitRepository.getPackingunitById(packingunitId) : null;
    }

    @Override
    public Productviewgroupitem getActiveProductviewgroupitem() {
        // Unlike getActivePackingunit, this skips the check for an id above 0, so the repository
        // receives the id exactly as stored.
        return productviewRepository.getProductviewgroupitemByPackingunitId(packingunitId, true);
    }

    @Override
    public Double getSelfpickerTara() {
        // A null self-picker id is handed to the helper as is; getScaleProduct treats a null
        // result as no extra tare.
        return preorderHelper.getSelfpickerTara(selfpickerId);
    }

    /**
     * The quantity the preorder's item asks for.
     */
    @Override
    protected Double getActiveQuota() {
        // Without a preorder item id, or when the item is not found, the quota is null and the
        // scale product is built without one.
        Preorderitem preorderitem = preorderitemId != null ? preorderRepository.getPreorderitem(preorderitemId) : null;
        return preorderitem != null ? preorderitem.getQuantity() : null;
    }

    /**
     * The tare given plus the self-picker bundle's.
     */
    @Override
    protected Product getScaleProduct(Double tare) {
        Productviewgroupitem item = getActiveProductviewgroupitem();
        Price price = getActivePrice();
        // Without a product view item or a price there is nothing to weigh; the base class's weigh
        // returns early on this null.
        if (item == null || price == null) {
            return null;
        }
        Double selfpickerTara = getSelfpickerTara();
        Double totalTare = tare;
        if (selfpickerTara != null) {
            // A null given tare counts as 0 here: a bundle tare of 0.2 with a given tare of 0.05
            // makes 0.25, and with null it makes 0.2. Without a bundle tare, the given tare passes
            // through unchanged, null included.
            totalTare = selfpickerTara + (tare != null ? tare : 0);
        }
        // The base class's weigh keeps this product's tare value as the weighed tare it reports
        // afterwards.
        return weighHelper.buildProduct(item.getLabel(), getActiveQuota(), price.getUnitprice(), totalTare);
    }

    public Long getSelfpickerId() {
        return selfpickerId;
    }

    public Long getPreorderitemId() {
        return preorderitemId;
    }
}

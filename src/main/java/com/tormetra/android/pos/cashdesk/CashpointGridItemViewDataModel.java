package com.tormetra.android.pos.cashdesk;

import com.tormetra.base.pojo.Productviewgroupitem;

/**
 * What a card of the product grid shows: product name, packing unit and price as text, and the
 * item it stands for. Object id 0 is an empty slot.
 */
public class CashpointGridItemViewDataModel {

    private long objectId;
    private String productName;
    private long packingunitId;
    private String packingunitName;
    private String basePrice;
    private String offerText;
    private boolean hasOffer;
    private Productviewgroupitem productviewgroupitem;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getPackingunitId() {
        return packingunitId;
    }

    public void setPackingunitId(long packingunitId) {
        this.packingunitId = packingunitId;
    }

    public String getPackingunitName() {
        return packingunitName;
    }

    public void setPackingunitName(String packingunitName) {
        this.packingunitName = packingunitName;
    }

    /**
     * The formatted unit price; null when the item has no price.
     */
    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public boolean isHasOffer() {
        return hasOffer;
    }

    public void setHasOffer(boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public Productviewgroupitem getProductviewgroupitem() {
        return productviewgroupitem;
    }

    public void setProductviewgroupitem(Productviewgroupitem productviewgroupitem) {
        this.productviewgroupitem = productviewgroupitem;
    }
}

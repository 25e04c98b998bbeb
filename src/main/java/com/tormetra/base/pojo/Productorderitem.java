/*
 * Represents one order line with product, quantity, pricing, VAT, discount, voucher, rounding,
 * weighing, packing unit and cancellation data, and implements the calculation interfaces through
 * which pricing code reads and writes these values. The setters of quantity, price, specialprice,
 * unitprice, discountvalue, roundingvalue, itemidx and vatvalue call notifyPropertyChanged with
 * the generated BR id so data-bound views refresh; the other setters do not notify. Setting a
 * calculation or inventory Packingunit object also updates its id field, but setting an id alone
 * leaves the object as is. isAlreadyInBasket combines many fields into one test of whether this is
 * a plain, unmodified line of a packing unit.
 */
package com.tormetra.base.pojo;

import androidx.databinding.Bindable;

import com.tormetra.android.core.wibase.BR;
import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.OrderItem;
import com.tormetra.base.pojo.system.Businesscasetype;
import com.tormetra.pos.calc.pojo.ProductorderitemCalculable;
import com.tormetra.pos.calc.pojo.TotalPerVatDefinition;
import com.tormetra.pos.calc.pojo.VatDefinition;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Passend zu DB-Tabelle productorderitem
 */
public class Productorderitem extends SyncBase implements OrderItem, Serializable, ProductorderitemCalculable, TotalPerVatDefinition {

	public static final long WISYSTEMTABLEID = 187;

	/**
	 * Primitive, so an item not yet linked to an order reads 0; the cash desk and receipt number
	 * below are boxed and may be null.
	 */
	private long productorder_id;

	private long productordertype_id;

	private Long cashdesk_id;

	private Long receiptnumber;

	private String receipttext;

	private Long exported_id;

	private String unitabbreviation;

	private String gtin;

	/**
	 * Boxed amounts such as quantity may be null; their getters return them unchanged, except
	 * getDiscountvalue.
	 */
	private Double quantity;

	private Double quantityfactor;

	private Double piececountforweighing; //anzahl eingegebener Stueckzahl

	private String productname;

	private Double price;

	private Double unitprice;

	private Double vatamount; // Betrag der MWST

	private Long vatvalue_id;

	/** ID der Positionsverpackungseinheit */
	private Long packingunit_id;

	/**
	 * VAT rate; together with ustid it builds the VatDefinition returned by getVatDefinition.
	 */
	private Double vatvalue;

	/**
	 * The only primitive amount, so total defaults to 0.0 rather than null.
	 */
	private double total;

	/** Spezialpreis für genau diese Line Item */
	private Double specialprice;

	private Long offer_id;

	/**
	 * A line taken from a preorder is never reported by isAlreadyInBasket.
	 */
	private boolean frompreorder;

	private Long preorderitem_id;

	private Long discount_id;

	private Double discountvalue;

	private String vouchercode;

	/**
	 * Productordercancellation matches this id between cancelled and replacement order items.
	 */
	private String voucherid;

	private Integer voucherOrigin;

	private Long sellingrule_id;

	@JsonIgnore
	private Long selfpicker_id;

	@JsonIgnore
	private Double roundingfactor;

	private Long roundingmode_id;

	private Double tare;

	private Double roundingvalue;

	private long itemidx;

	private Long calculationPackingunit_id;

	private Long inventoryPackingunit_id;

	/**
	 * Its isScale flag is read by isAlreadyInBasket, so it must be set before that call reaches
	 * the check.
	 */
	private Packingunit calculationPackingunit;

	private Packingunit inventoryPackingunit;

	/**
	 * Read through both is_canceled(), required by the interface, and isIs_canceled().
	 */
	private boolean is_canceled;

	/** @see Productordercancellation */
	private boolean is_cancelingitem;
	/**
	 * Ids 1 and 2 correspond to values stored in the long cancellationOrigin field; its default 0
	 * matches neither.
	 */
	public static enum CancellationOrigin {
		NORMAL_CANCELLATION(1),
		BASKET_LINE_CANCELLATION(2);

		private final long id;

		CancellationOrigin(long id) {
			this.id = id;
		}

		public long getId() {
			return id;
		}
	}
	/** @see CancellationOrigin */
	private long cancellationOrigin;

	private boolean belongsToVoucher;

	private Long agency_customer_id;

	@JsonIgnore
	private Double discountPercentage;

	private String discountText;

	private boolean isRoundingItem;

	@JsonIgnore
	private Long cancellationOriginItemId;

	@JsonIgnore
	private Long cancellationOriginItemRefId;

	@JsonIgnore
	private Double weighingUnitprice;

	@JsonIgnore
	private Double weighingWeight;

	@JsonIgnore
	private Double weighingPrice;

	/** Business Case ID */
	private Long businesscasetype_id;

    /** Länderspezifische USt. ID */
	private Integer ustid;

	/**
	 * Original position of the item in the basket
	 */
	@JsonIgnore
	private int originalPositionInBasket;




	public Integer getUstid() {
		return ustid;
	}

	public void setUstid(Integer ustid) {
		this.ustid = ustid;
	}

	public int getOriginalPositionInBasket() {
		return originalPositionInBasket;
	}

	public void setOriginalPositionInBasket(int originalPositionInBasket) {
		this.originalPositionInBasket = originalPositionInBasket;
	}

	public Long getBusinesscasetype_id() {
		return businesscasetype_id;
	}

	public void setBusinesscasetype_id(Long businesscasetype_id) {
		this.businesscasetype_id = businesscasetype_id;
	}

	public Long getAgency_customer_id() {
		return agency_customer_id;
	}

	public void setAgency_customer_id(Long agency_customer_id) {
		this.agency_customer_id = agency_customer_id;
	}

	public long getProductorder_id() {
		return productorder_id;
	}

	public void setProductorder_id(long productorder_id) {
		this.productorder_id = productorder_id;
	}

	@Override
	@Bindable
	public Double getQuantity() {
		return quantity;
	}

	/**
	 * Assigns first, then notifies BR.quantity, so bound views reading the getter see the new
	 * value.
	 */
	@Override
	public void setQuantity(Double quantity) {
		this.quantity = quantity;
		notifyPropertyChanged(BR.quantity);
	}

	@Bindable
	public Double getPrice() {
		return price;
	}

	@Override
	public void setPrice(Double price) {
		// price and unitprice are separate fields; neither setter recomputes the other or total.
		this.price = price;
		notifyPropertyChanged(BR.price);
	}

	@Override
	@Bindable
	public Double getSpecialprice() {
		return specialprice;
	}

	@Override
	public void setSpecialprice(Double specialprice) {
		this.specialprice = specialprice;
		notifyPropertyChanged(BR.specialprice);
	}

	public Long getOffer_id() {
		return offer_id;
	}

	public void setOffer_id(Long offer_id) {
		this.offer_id = offer_id;
	}


	public long getProductordertype_id() {
		return productordertype_id;
	}

	public void setProductordertype_id(long productordertype_id) {
		this.productordertype_id = productordertype_id;
	}

	@Override
	public Long getPackingunit_id() {
		return packingunit_id;
	}

	@Override
	public void setPackingunit_id(Long packingunit_id) {
		this.packingunit_id = packingunit_id;
	}

	public Long getDiscount_id() {
		return discount_id;
	}

	public void setDiscount_id(Long discount_id) {
		this.discount_id = discount_id;
	}

	/**
	 * A null discount is reported as 0.0, so callers cannot tell an unset discount from a zero
	 * one.
	 */
	@Override
	@Bindable
	public Double getDiscountvalue() {
		if(discountvalue == null) {
			return 0.0d;
		}
		return discountvalue;
	}

	@Override
	public void setDiscountvalue(Double discountvalue) {
		// Stores null unchanged; only the getter maps it to 0.0.
		this.discountvalue = discountvalue;
		notifyPropertyChanged(BR.discountvalue);
	}

	public boolean isFrompreorder() {
		return frompreorder;
	}

	public void setFrompreorder(boolean frompreorder) {
		this.frompreorder = frompreorder;
	}

	public Long getPreorderitem_id() {
		return preorderitem_id;
	}

	public void setPreorderitem_id(Long preorderitem_id) {
		this.preorderitem_id = preorderitem_id;
	}

	public Long getVatvalue_id() {
		return vatvalue_id;
	}

	public void setVatvalue_id(Long vatvalue_id) {
		this.vatvalue_id = vatvalue_id;
	}

	@Override
	public Double getVatamount() {
		return vatamount;
	}

	@Override
	public void setVatamount(Double vatamount) {
		this.vatamount = vatamount;
	}

	public Long getReceiptnumber() {
		return receiptnumber;
	}

	public void setReceiptnumber(Long receiptnumber) {
		this.receiptnumber = receiptnumber;
	}

	public Long getCashdesk_id() {
		return cashdesk_id;
	}

	public void setCashdesk_id(Long cashdesk_id) {
		this.cashdesk_id = cashdesk_id;
	}

	public Long getExported_id() {
		return exported_id;
	}

	public void setExported_id(Long exported_id) {
		this.exported_id = exported_id;
	}


	@Override
	@Bindable
	public Double getUnitprice() {
		return unitprice;
	}

	@Override
	public void setUnitprice(Double unitprice) {
		this.unitprice = unitprice;
		notifyPropertyChanged(BR.unitprice);
	}

	public String getReceipttext() {
		return receipttext;
	}

	public void setReceipttext(String receipttext) {
		this.receipttext = receipttext;
	}

	public String getVouchercode() {
		return vouchercode;
	}

	public void setVouchercode(String vouchercode) {
		this.vouchercode = vouchercode;
	}

	public String getVoucherid() {
		return voucherid;
	}

	public void setVoucherid(String voucherid) {
		this.voucherid = voucherid;
	}

	public Integer getVoucherOrigin() {
		return voucherOrigin;
	}

	public void setVoucherOrigin(Integer voucherOrigin) {
		this.voucherOrigin = voucherOrigin;
	}

	public Long getSellingrule_id() {
		return sellingrule_id;
	}

	public void setSellingrule_id(Long sellingrule_id) {
		this.sellingrule_id = sellingrule_id;
	}

	/**
	 * Same field as isIs_canceled(); this name satisfies an implemented interface.
	 */
	@Override
	public boolean is_canceled() {
		return is_canceled;
	}

	public Long getRoundingmode_id() {
		return roundingmode_id;
	}

	public void setRoundingmode_id(Long roundingmode_id) {
		this.roundingmode_id = roundingmode_id;
	}

	@Override
	@Bindable
	public Double getRoundingvalue() {
		return roundingvalue;
	}

	@Override
	public void setRoundingvalue(Double roundingvalue) {
		this.roundingvalue = roundingvalue;
		notifyPropertyChanged(BR.roundingvalue);
	}

	public Double getTare() {
		return tare;
	}

	public void setTare(Double tare) {
		this.tare = tare;
	}

	public Long getSelfpicker_id() {
		return selfpicker_id;
	}

	public void setSelfpicker_id(Long selfpicker_id) {
		this.selfpicker_id = selfpicker_id;
	}

	public boolean isIs_canceled() {
		return is_canceled;
	}

	public void setIs_canceled(boolean is_canceled) {
		this.is_canceled = is_canceled;
	}

	@Override
	public Double getRoundingfactor() {
		return roundingfactor;
	}

	/**
	 * Unlike the bound setters, this one fires no property-change notification.
	 */
	public void setRoundingfactor(Double roundingfactor) {
		this.roundingfactor = roundingfactor;
	}

	@Override
	public Double getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(Double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	@Bindable
	public long getItemidx() {
		return itemidx;
	}

	/**
	 * itemidx is bound, so the setter notifies BR.itemidx after storing.
	 */
	public void setItemidx(long itemidx) {
		this.itemidx = itemidx;
		notifyPropertyChanged(BR.itemidx);
	}

	@Override
	@Bindable
	public Double getVatvalue() {
		return vatvalue;
	}

	public void setVatvalue(Double vatvalue) {
		this.vatvalue = vatvalue;
		notifyPropertyChanged(BR.vatvalue);
	}

	public boolean isIs_cancelingitem() {
		return is_cancelingitem;
	}

	public void setIs_cancelingitem(boolean is_cancelingitem) {
		this.is_cancelingitem = is_cancelingitem;
	}

	public long getCancellationOrigin() {
		return cancellationOrigin;
	}

	public void setCancellationOrigin(long cancellationOrigin) {
		this.cancellationOrigin = cancellationOrigin;
	}

	public Double getPiececountforweighing() {
		return piececountforweighing;
	}

	public void setPiececountforweighing(Double piececountforweighing) {
		this.piececountforweighing = piececountforweighing;
	}

	/**
	 * Builds a new VatDefinition from the current ustid and vatvalue on each call; either may be
	 * null.
	 */
	@Override
	public VatDefinition getVatDefinition() {
		return new VatDefinition(ustid, vatvalue);
	}

	/**
	 * True only for a plain line of the given packing unit: not from a preorder, no discount id,
	 * special price, tare or voucher code, neither cancelled nor cancelling, business case none of
	 * the three listed Businesscasetype constants, and a non-scale calculation unit. Checks
	 * short-circuit left to right; packingunit_id is unboxed first and must be set, while
	 * businesscasetype_id and calculationPackingunit are dereferenced only once earlier checks
	 * pass. Example: a line of unit 42 with none of these set and another business case gives true
	 * for 42, but false for 43 or once tare is 0.5.
	 */
	@Override
	public boolean isAlreadyInBasket(long packingunit_id) {
		return getPackingunit_id().longValue() == packingunit_id
				&& ! isFrompreorder()
				&& getDiscount_id() == null
				&& getSpecialprice() == null
				&& getTare() == null
				&& ! is_canceled()
				&& ! isIs_cancelingitem()
				&& getBusinesscasetype_id().longValue() != Businesscasetype.MEHRZWECKGUTSCHEINEINLOESUNG.getId()
				&& getBusinesscasetype_id().longValue() != Businesscasetype.MEHRZWECKGUTSCHEINKAUF.getId()
				&& ! calculationPackingunit.isScale()
				&& getBusinesscasetype_id().longValue() != Businesscasetype.EINZWECKGUTSCHEINEINLOESUNG.getId()
				&& getVouchercode() == null;
	}

	public Packingunit getCalculationPackingunit() {
		return calculationPackingunit;
	}

	/**
	 * Keeps calculationPackingunit_id in step with the object: the object's id when given, null
	 * when cleared.
	 */
	public void setCalculationPackingunit(Packingunit calculationPackingunit) {
		this.calculationPackingunit = calculationPackingunit;
		if(calculationPackingunit == null) {
			this.calculationPackingunit_id = null;
		}
		else {
			this.calculationPackingunit_id = calculationPackingunit.getId();
		}
	}

	public Packingunit getInventoryPackingunit() {
		return inventoryPackingunit;
	}

	/**
	 * Same pairing as setCalculationPackingunit, for the inventory unit.
	 */
	public void setInventoryPackingunit(Packingunit inventoryPackingunit) {
		this.inventoryPackingunit = inventoryPackingunit;
		if(inventoryPackingunit == null) {
			this.inventoryPackingunit_id = null;
		}
		else {
			this.inventoryPackingunit_id = inventoryPackingunit.getId();
		}
	}

	public Long getCalculationPackingunit_id() {
		return calculationPackingunit_id;
	}

	/**
	 * Sets only the id; the Packingunit object is left as is, so the two can diverge until
	 * setCalculationPackingunit runs again.
	 */
	public void setCalculationPackingunit_id(Long calculationPackingunit_id) {
		this.calculationPackingunit_id = calculationPackingunit_id;
	}

	public Long getInventoryPackingunit_id() {
		return inventoryPackingunit_id;
	}

	/**
	 * Leaves inventoryPackingunit untouched, as with the calculation id setter.
	 */
	public void setInventoryPackingunit_id(Long inventoryPackingunit_id) {
		this.inventoryPackingunit_id = inventoryPackingunit_id;
	}

	public Long getCancellationOriginItemId() {
		return cancellationOriginItemId;
	}

	public void setCancellationOriginItemId(Long cancellationOriginItemId) {
		this.cancellationOriginItemId = cancellationOriginItemId;
	}

	public Long getCancellationOriginItemRefId() {
		return cancellationOriginItemRefId;
	}

	public void setCancellationOriginItemRefId(Long cancellationOriginItemRefId) {
		this.cancellationOriginItemRefId = cancellationOriginItemRefId;
	}

	public String getGtin() {
		return gtin;
	}

	public void setGtin(String gtin) {
		this.gtin = gtin;
	}

	public String getUnitabbreviation() {
		return unitabbreviation;
	}

	public void setUnitabbreviation(String unitabbreviation) {
		this.unitabbreviation = unitabbreviation;
	}

	public Double getQuantityfactor() {
		return quantityfactor;
	}

	public void setQuantityfactor(Double quantityfactor) {
		this.quantityfactor = quantityfactor;
	}

	@Override
	public String getProductname() {
		return productname;
	}

	@Override
	public void setProductname(String productname) {
		this.productname = productname;
	}

	@Override
	public double getTotal() {
		return total;
	}

	@Override
	public void setTotal(double total) {
		this.total = total;
	}

	public Double getWeighingUnitprice() {
		return weighingUnitprice;
	}

	public void setWeighingUnitprice(Double weighingUnitprice) {
		this.weighingUnitprice = weighingUnitprice;
	}

	public Double getWeighingWeight() {
		return weighingWeight;
	}

	public void setWeighingWeight(Double weighingWeight) {
		this.weighingWeight = weighingWeight;
	}

	public Double getWeighingPrice() {
		return weighingPrice;
	}

	/**
	 * The three weighing values are JSON-ignored and set without notification.
	 */
	public void setWeighingPrice(Double weighingPrice) {
		this.weighingPrice = weighingPrice;
	}

	public boolean isBelongsToVoucher() {
		return belongsToVoucher;
	}

	public void setBelongsToVoucher(boolean belongsToVoucher) {
		this.belongsToVoucher = belongsToVoucher;
	}

	public String getDiscountText() {
		return discountText;
	}

	public void setDiscountText(String discountText) {
		this.discountText = discountText;
	}

	public boolean isRoundingItem() {
		return isRoundingItem;
	}

	public void setRoundingItem(boolean roundingItem) {
		isRoundingItem = roundingItem;
	}
}

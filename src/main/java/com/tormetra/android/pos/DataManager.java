/*
 * Keeps the current basket, the product order held by BasketRepository, consistent after a change.
 * Item changes edit the order's item list in place and end in recalculateAndNotify. That method
 * re-derives the offer prices, lets PosCalculator compute the order, then broadcasts within the
 * app so the screens redraw. Each item's itemidx is kept equal to its list index on add and
 * remove. A line counts as priced by hand when it has a special price but no offer id, and offers
 * and price updates leave such lines alone. As a Hilt singleton, its callers share one instance
 * and one calculator.
 */
package com.tormetra.android.pos;

import android.content.Context;
import android.content.Intent;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Discount;
import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.Offergroup;
import com.tormetra.base.pojo.Offeritem;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Price;
import com.tormetra.base.pojo.Product;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Roundingmode;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Unit;
import com.tormetra.pos.calc.PosCalculationException;
import com.tormetra.pos.calc.PosCalculator;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The operations of the cash point that touch several repositories at once: the basket's items added,
 * changed and removed, discounts, offers and prices, each followed by PosCalculator and the
 * app-internal broadcast the screens listen to ("update_basket_fragment", "finish_basket",
 * "update_prices"); the stock booked from closed transfers.
 */
@Singleton
public class DataManager {

    private static final String LOGTAG = DataManager.class.getName();

    /**
     * These are the intent actions of the broadcasts below. Receivers must register for these
     * exact strings and read the extras "is_new_order" and "show_finish_buy_btn" that the senders
     * set.
     */
    public static final String ACTION_UPDATE_BASKET = "update_basket_fragment";
    public static final String ACTION_FINISH_BASKET = "finish_basket";
    public static final String ACTION_UPDATE_PRICES = "update_prices";

    private final Context context;
    private final BasketRepository basketRepository;
    private final DiscountRepository discountRepository;
    private final OfferRepository offerRepository;
    private final PriceRepository priceRepository;
    private final VatRepository vatRepository;
    private final LocationStockRepository locationStockRepository;
    /**
     * Created here rather than injected. It serves both the full calculation and the BigDecimal
     * and rounding helpers, so every amount in this class follows its scale and rounding.
     */
    private final PosCalculator posCalculator = new PosCalculator();

    @Inject
    public DataManager(@ApplicationContext Context context, BasketRepository basketRepository,
                       DiscountRepository discountRepository, OfferRepository offerRepository,
                       PriceRepository priceRepository, VatRepository vatRepository,
                       LocationStockRepository locationStockRepository) {
        this.context = context;
        this.basketRepository = basketRepository;
        this.discountRepository = discountRepository;
        this.offerRepository = offerRepository;
        this.priceRepository = priceRepository;
        this.vatRepository = vatRepository;
        this.locationStockRepository = locationStockRepository;
    }

    /**
     * A closed dispatch or return changes the stock of the location by its amounts.
     */
    public void handleInventoryOperationsFromTransfer(Transfer transfer) {
        WiLog.d(LOGTAG, "handleInventoryOperationsFromTransfer: " + transfer.getId());
        locationStockRepository.bookTransfer(transfer);
    }

    private WiSQLiteOpenHelper getSqlHelper() {
        return SyncApp.getSqlHelper(context);
    }

    /**
     * Adds the packing unit of a grid item at its current unit price. The quantity is the net one:
     * amount less tare. null when the item has no price or the net quantity is not above 0.
     */
    public Productorderitem addProductToBasket(Productviewgroupitem productviewgroupitem, double amount, Double tare,
                                               Long selfpickerId, Double counterValue) {
        // Weighed goods: an amount of 1.250 with a tare of 0.050 gives a net quantity of 1.200,
        // worked out in BigDecimal by subtract. A null tare leaves the amount as it is. A tare of
        // 0.3 on an amount of 0.3 gives 0, so nothing is added.
        Double unitprice = productviewgroupitem.getUnitprice();
        double quantity = subtract(amount, tare);
        if (unitprice == null || quantity <= 0) {
            WiLog.w(LOGTAG, "addProductToBasket: no price or quantity for " + productviewgroupitem.getLabel());
            return null;
        }
        // newItem fills in the order, packing unit, VAT and rounding fields. The unit price and
        // the piece count set here are what set this line apart from a hand-priced one.
        Productorderitem item = newItem(productviewgroupitem, quantity, tare, selfpickerId);
        item.setUnitprice(unitprice);
        item.setPiececountforweighing(counterValue);
        return addItem(item);
    }

    /**
     * Adds a quantity of a packing unit for a price typed in by hand (the whole line's amount).
     */
    public Productorderitem addManualPriceItem(Productviewgroupitem productviewgroupitem, double quantity, double price,
                                               Double tare, Long selfpickerId) {
        // A quantity of 0 or less is refused here, which also keeps the division below from having
        // a zero divisor.
        if (quantity <= 0) {
            return null;
        }
        Productorderitem item = newItem(productviewgroupitem, quantity, tare, selfpickerId);
        item.setSpecialprice(price);
        // The typed price stays on the line as its special price, and the unit price is derived
        // from it, rounded half up at PosCalculator.CURRENCY_SCALE. For example, 10.00 for 3
        // pieces gives 3.33 at a scale of 2. With no offer id, this special price marks the line
        // as priced by hand.
        item.setUnitprice(posCalculator.createBigDecimal(price)
                .divide(posCalculator.createBigDecimal(quantity), PosCalculator.CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue());
        return addItem(item);
    }

    /**
     * Builds an item that is not yet in the basket. Its type and cash desk come from the current
     * order, so an order must exist first. A null packing unit leaves the business case, VAT, unit
     * abbreviation and rounding unset, and each lookup that finds no row leaves its own field
     * unset.
     */
    private Productorderitem newItem(Productviewgroupitem productviewgroupitem, double quantity, Double tare, Long selfpickerId) {
        Productorder order = basketRepository.getProductorder();
        Packingunit packingunit = productviewgroupitem.getPackingunit();
        Productorderitem item = new Productorderitem();
        item.setProductordertype_id(order.getProductordertype_id());
        item.setCashdesk_id(order.getCashdesk_id());
        item.setPackingunit_id(productviewgroupitem.getPackingunit_id());
        item.setCalculationPackingunit(packingunit);
        item.setProductname(productviewgroupitem.getLabel());
        item.setReceipttext(productviewgroupitem.getLabel());
        item.setQuantity(quantity);
        item.setTare(tare);
        item.setSelfpicker_id(selfpickerId);
        if (packingunit != null) {
            item.setBusinesscasetype_id(packingunit.getBusinesscasetype_id());
            Product product = getSqlHelper().select(Product.class, packingunit.getProduct_id());
            if (product != null) {
                item.setVatvalue(vatRepository.getCurrentVatvalue(product.getVat_id()));
            }
            Unit unit = getSqlHelper().select(Unit.class, packingunit.getUnit_id());
            if (unit != null) {
                item.setUnitabbreviation(unit.getAbbreviation());
            }
            // A rounding mode is set only when the packing unit names one and that row exists.
            // Otherwise the rounding id and factor stay empty.
            if (packingunit.getRoundingmode_id() != null) {
                Roundingmode roundingmode = getSqlHelper().select(Roundingmode.class, packingunit.getRoundingmode_id());
                if (roundingmode != null) {
                    item.setRoundingmode_id(roundingmode.getId());
                    item.setRoundingfactor(roundingmode.getRoundingfactor());
                }
            }
        }
        return item;
    }

    /**
     * itemidx and the original position both take the current list size, so a new item is numbered
     * by the place it is appended at. removeBasketItem later renumbers itemidx but leaves the
     * original position as it was set here.
     */
    private Productorderitem addItem(Productorderitem item) {
        List<Productorderitem> items = basketRepository.getProductorder().getOrderItems();
        item.setItemidx(items.size());
        item.setOriginalPositionInBasket(items.size());
        items.add(item);
        recalculateAndNotify(false);
        return item;
    }

    /**
     * Sets the quantity of the item at the position; a quantity not above 0 removes it.
     */
    public void changeQuantity(int position, double quantity) {
        List<Productorderitem> items = basketRepository.getProductorder().getOrderItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        // A quantity of zero or below goes through removeBasketItem, so the remaining items are
        // renumbered and recalculated just as for a delete.
        if (quantity <= 0) {
            removeBasketItem(position);
            return;
        }
        Productorderitem item = items.get(position);
        item.setQuantity(quantity);
        // Only hand-priced lines are rescaled here. For example, a unit price of 3.33 at quantity
        // 4 gives 13.32 before roundUp. For an offer line, applyOffers recomputes the special
        // price from the new quantity.
        if (item.getOffer_id() == null && item.getSpecialprice() != null) {
            // a price typed in by hand is the line's amount: it keeps its unit price
            item.setSpecialprice(posCalculator.roundUp(posCalculator.createBigDecimal(item.getUnitprice())
                    .multiply(posCalculator.createBigDecimal(quantity))).doubleValue());
        }
        recalculateAndNotify(false);
    }

    public void removeBasketItem(int position) {
        List<Productorderitem> items = basketRepository.getProductorder().getOrderItems();
        if (position >= 0 && position < items.size()) {
            // Renumbering keeps itemidx equal to the list index, which addItem relies on when it
            // gives the next item the list size. An out-of-range position changes nothing and
            // sends no broadcast.
            items.remove(position);
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setItemidx(i);
            }
            recalculateAndNotify(false);
        }
    }

    /**
     * Gives the items the discount (its percentage, or percentage when that is set).
     */
    public void setDiscountForOrderItems(List<Productorderitem> items, long discountId, Double percentage, Context ctx) {
        // An unknown discount id changes nothing and sends no broadcast. A given percentage
        // overrides the discount's own for every item in the list, so a 10 % discount passed 15.0
        // stores 15.0.
        Discount discount = discountRepository.getDiscountById(discountId);
        if (discount == null) {
            WiLog.w(LOGTAG, "setDiscountForOrderItems: unknown discount " + discountId);
            return;
        }
        for (Productorderitem item : items) {
            item.setDiscount_id(discountId);
            item.setDiscountPercentage(percentage != null ? percentage : discount.getPercentage());
            item.setDiscountText(discount.getDescription());
        }
        recalculateAndNotify(false);
    }

    /**
     * Clears all three discount fields together, the same ones setDiscountForOrderItems sets, so
     * no item keeps a text or percentage without a discount id.
     */
    public void removeDiscount(Productorderitem item, Context ctx) {
        item.setDiscount_id(null);
        item.setDiscountPercentage(null);
        item.setDiscountText(null);
        recalculateAndNotify(false);
    }

    /**
     * The basket is shown again, which also clears and closes its numpad.
     */
    public void sendCloseNumpadBroadcast() {
        sendUpdateBasketBroadcast(false);
    }

    /**
     * Starts a new, empty basket.
     */
    public void newBasket() {
        // The new order replaces the old one before the broadcasts go out, so receivers read the
        // empty basket. The finish button is hidden first, then the basket is told it shows a new
        // order.
        basketRepository.newProductorder();
        sendFinishBasketBroadcast(false);
        sendUpdateBasketBroadcast(true);
    }

    /**
     * Reads the current prices of the basket's items (not those typed in by hand), recalculates,
     * and tells the grid to show the new prices.
     */
    public void updatePrices() {
        // Offer lines are updated too, since their unit price prices the rest beyond the offer,
        // and applyOffers recomputes their special price. A line with no current price keeps its
        // old unit price. The update_prices broadcast follows the basket's own update.
        for (Productorderitem item : basketRepository.getProductorder().getOrderItems()) {
            boolean manualPrice = item.getOffer_id() == null && item.getSpecialprice() != null;
            if (!manualPrice && item.getPackingunit_id() != null) {
                Price price = priceRepository.getCurrentPrice(item.getPackingunit_id());
                if (price != null) {
                    item.setUnitprice(price.getUnitprice());
                }
            }
        }
        recalculateAndNotify(false);
        send(new Intent(ACTION_UPDATE_PRICES));
    }

    /**
     * Applies the offers, computes prices, discounts, VAT and total (PosCalculator), and tells the
     * basket.
     */
    public void recalculateAndNotify(boolean isNewOrder) {
        // Offers are applied first, so the special prices on the order already match the current
        // quantities when calculate runs. A failed calculation is only logged, and the broadcast
        // still goes out with the order as calculate left it.
        Productorder order = basketRepository.getProductorder();
        applyOffers(order);
        try {
            posCalculator.calculate(order);
        } catch (PosCalculationException e) {
            WiLog.e(LOGTAG, "recalculate", e);
        }
        sendUpdateBasketBroadcast(isNewOrder);
    }

    /**
     * An offer sells a quantity of its packing unit for its price: each full quantity at the offer
     * price, the rest at the unit price, as the line's special price.
     */
    private void applyOffers(Productorder order) {
        // Each line not priced by hand first loses its old offer and special price, so a quantity
        // that no longer reaches an offer falls back to having no special price. The first offer,
        // in the repository's order, whose quantity the line reaches wins. Example: quantity 7, an
        // offer of 3 for 5.00 and a unit price of 2.00 give times 2 and rest 1, so the price is
        // 5.00 × 2 + 1 × 2.00 = 12.00 before roundUp.
        for (Productorderitem item : order.getOrderItems()) {
            boolean manualPrice = item.getOffer_id() == null && item.getSpecialprice() != null;
            if (manualPrice || item.getPackingunit_id() == null) {
                continue;
            }
            item.setOffer_id(null);
            item.setSpecialprice(null);
            for (Offer offer : offerRepository.getOffersByPackingunitId(item.getPackingunit_id())) {
                double offerQuantity = getOfferQuantity(offer, item.getPackingunit_id());
                if (offerQuantity > 0 && item.getQuantity() >= offerQuantity && item.getUnitprice() != null) {
                    // The floor counts whole offers only. The rest is taken in BigDecimal, so for
                    // weighed goods, 2.5 with an offer quantity of 1 leaves 0.5 at the unit price.
                    long times = (long) Math.floor(item.getQuantity() / offerQuantity);
                    BigDecimal rest = posCalculator.createBigDecimal(item.getQuantity())
                            .subtract(posCalculator.createBigDecimal(offerQuantity * times));
                    // The unit price of the offer's price is charged once per whole offer
                    // quantity, not once per piece.
                    BigDecimal price = posCalculator.createBigDecimal(offer.getPrice().getUnitprice())
                            .multiply(BigDecimal.valueOf(times))
                            .add(rest.multiply(posCalculator.createBigDecimal(item.getUnitprice())));
                    item.setOffer_id(offer.getId());
                    item.setSpecialprice(posCalculator.roundUp(price).doubleValue());
                    break;
                }
            }
        }
    }

    /**
     * Searches every group of the offer for the first item of this packing unit and returns its
     * quantity. It returns 0 when there is none, which applyOffers reads as the offer not
     * applying.
     */
    private double getOfferQuantity(Offer offer, long packingunitId) {
        if (offer.getOffergroups() != null) {
            for (Offergroup group : offer.getOffergroups()) {
                if (group.getOfferitems() != null) {
                    for (Offeritem offeritem : group.getOfferitems()) {
                        if (offeritem.getPackingunit_id() == packingunitId) {
                            return offeritem.getQuantity();
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * newBasket passes true, while every other sender in this class passes false.
     */
    public void sendUpdateBasketBroadcast(boolean isNewOrder) {
        send(new Intent(ACTION_UPDATE_BASKET).putExtra("is_new_order", isNewOrder));
    }

    /**
     * Shows (a paid sale waits to be closed) or hides the basket's finish button.
     */
    public void sendFinishBasketBroadcast(boolean showFinishBuyBtn) {
        // newBasket passes false, so a fresh basket starts without the finish button.
        send(new Intent(ACTION_FINISH_BASKET).putExtra("show_finish_buy_btn", showFinishBuyBtn));
    }

    private void send(Intent intent) {
        // Setting the package keeps the broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * A null tare means there is nothing to take off. Otherwise the difference is formed in
     * BigDecimal and may be 0 or negative, which addProductToBasket rejects.
     */
    private double subtract(double amount, Double tare) {
        if (tare == null) {
            return amount;
        }
        return posCalculator.createBigDecimal(amount).subtract(posCalculator.createBigDecimal(tare)).doubleValue();
    }
}

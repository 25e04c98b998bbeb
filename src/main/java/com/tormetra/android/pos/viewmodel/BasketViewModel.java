/*
 * Supplies the texts shown on each basket card and the two removal actions. The formatting methods
 * read a Productorderitem's stored values (discount, total, rounding, piece count, quantity and
 * tare) and format them with the injected currency formatter or the weight formatter. Offer and
 * packing-unit names are looked up through their repositories. Removal goes through DataManager:
 * deleting passes the position straight on, while removing a discount first finds the item in
 * BasketRepository's current order.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.PaymentHelper;
import com.tormetra.android.pos.helper.PosWarningBus;
import com.tormetra.android.pos.helper.ProductorderHelper;
import com.tormetra.android.pos.helper.VoucherBasketHelper;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.repository.PreorderRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductBaseunitRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.voucher.VoucherValidator;
import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Selfpicker;
import com.tormetra.pos.calc.PosCalculator;

import java.text.NumberFormat;
import java.util.List;

import javax.inject.Inject;

/**
 * The basket cards' view model: the texts of a card (discount, line amount, pieces, gross weight,
 * offer, rounding) and the removal of an item or its discount from the cash point's basket, through
 * DataManager as the basket rows do it.
 */
public class BasketViewModel extends AndroidViewModel {

    private static final String LOGTAG = BasketViewModel.class.getName();

    private final OfferRepository offerRepository;
    private final BasketRepository basketRepository;
    private final PackingunitRepository packingunitRepository;
    private final SelfpickerRepository selfpickerRepository;
    private final NumberFormat currencyFormatter;
    private final DataManager dataManager;
    /**
     * Used for BigDecimal sums, so weights add up without binary floating-point drift.
     */
    private final PosCalculator posCalculator = new PosCalculator();

    @Inject
    PaymentHelper paymentHelper;

    @Inject
    ProductBaseunitRepository productBaseunitRepository;

    @Inject
    ProductorderHelper productorderHelper;

    @Inject
    LicenceRepository licenceRepository;

    @Inject
    VoucherBasketHelper voucherBasketHelper;

    /**
     * Of the constructor's dependencies, only the offer, basket, packing-unit and self-picker
     * repositories, the currency formatter and DataManager are kept in fields.
     */
    @Inject
    public BasketViewModel(@NonNull Application application, OfferRepository offerRepository, BasketRepository basketRepository,
                           ProductviewRepository productviewRepository, PackingunitRepository packingunitRepository,
                           PaymentRepository paymentRepository, SelfpickerRepository selfpickerRepository,
                           NumberFormat currencyFormatter, BoothconfigRepository boothconfigRepository,
                           WicashPreferencesRepository preferencesRepository,
                           PaymentServiceProviderRepository paymentServiceProviderRepository,
                           PrincipalRepository principalRepository, ProductorderRepository productorderRepository,
                           CashbookRepository cashbookRepository, PreorderRepository preorderRepository,
                           LocationStockRepository locationStockRepository, BoothRepository boothRepository,
                           SettingsDao settingsDao, LoyaltyCardRepository loyaltyCardRepository,
                           CouponRepository couponRepository, VoucherValidator voucherValidator,
                           DataManager dataManager, PosWarningBus posWarningBus) {
        super(application);
        this.offerRepository = offerRepository;
        this.basketRepository = basketRepository;
        this.packingunitRepository = packingunitRepository;
        this.selfpickerRepository = selfpickerRepository;
        this.currencyFormatter = currencyFormatter;
        this.dataManager = dataManager;
    }

    /**
     * The discount's name and its amount, e.g. "Mitarbeiter -0,08 €".
     */
    public String getDiscountText(Productorderitem orderitem) {
        // The minus is put in front of the formatted value, so a discountvalue stored as 0.08
        // prints as -0,08 €.
        return String.format("%s -%s", orderitem.getDiscountText(), currencyFormatter.format(orderitem.getDiscountvalue()));
    }

    /**
     * The line's amount after discount and rounding, as PosCalculator set it.
     */
    public String getPositionSum(Productorderitem orderitem) {
        return currencyFormatter.format(orderitem.getTotal());
    }

    public boolean showPiececount(Productorderitem orderitem) {
        // False for a null or zero count, so the row shows only when pieces were counted.
        return orderitem.getPiececountforweighing() != null && orderitem.getPiececountforweighing() > 0;
    }

    /**
     * The pieces counted beside the weight, e.g. "6 Stück".
     */
    public String getPackcountText(Productorderitem orderitem) {
        // The count goes through the weight formatter, not an integer format, followed by the
        // localized pieces word.
        return WiposUtils.getWeightFormatter().format(orderitem.getPiececountforweighing()) + " "
                + getApplication().getString(R.string.counter_pieces);
    }

    public Selfpicker getSelfpicker(Long selfpickerId) {
        return selfpickerRepository.getSelfpicker(selfpickerId);
    }

    /**
     * The weight with the container: net quantity plus tare.
     */
    public double getGrossWeight(Productorderitem orderitem) {
        // Each summand becomes a BigDecimal first; quantity 1.25 and tare 0.3 give 1.55, and a
        // null tare counts as 0.
        return posCalculator.createBigDecimal(orderitem.getQuantity())
                .add(posCalculator.createBigDecimal(orderitem.getTare() != null ? orderitem.getTare() : 0.0)).doubleValue();
    }

    public String getPackingunitname(Long packingunitId) {
        // Returns an empty string for a null id or an id with no packing unit, so the card can
        // show the result directly.
        Packingunit packingunit = packingunitId != null ? packingunitRepository.getPackingunitById(packingunitId) : null;
        return packingunit != null ? packingunit.getName() : "";
    }

    public String getOfferText(Productorderitem orderitem) {
        // Returns null when the item has no offer id or no offer is found for it.
        Offer offer = orderitem.getOffer_id() != null ? offerRepository.getOfferById(orderitem.getOffer_id()) : null;
        return offer != null ? getApplication().getString(R.string.basket_item_offer, offer.getDescription()) : null;
    }

    /**
     * The amount the line's rounding took off (or added), e.g. "Rundung -0,02 €".
     */
    public String getRoundingTest(Productorderitem orderitem) {
        // The stored rounding value is negated before formatting, so a value of 0.02 shows with a
        // minus and a negative one shows without.
        return String.format("Rundung %s", currencyFormatter.format(-orderitem.getRoundingvalue()));
    }

    /**
     * Removes the item at its position in the cash point's basket (canceling items counted).
     */
    public void onDeleteBasketItem(int originalPosition, Context context) {
        WiLog.d(LOGTAG, "onDeleteBasketItem: " + originalPosition);
        // The position is passed on unchecked; DataManager does the removal.
        dataManager.removeBasketItem(originalPosition);
    }

    /**
     * Removes the discount of the item at its position in the cash point's basket (canceling items
     * counted).
     */
    public void removeDiscount(int originalPosition, Context context) {
        List<Productorderitem> items = basketRepository.getProductorder().getOrderItems();
        // Out-of-range positions are ignored; DataManager receives the item itself, not its
        // position.
        if (originalPosition >= 0 && originalPosition < items.size()) {
            dataManager.removeDiscount(items.get(originalPosition), context);
        }
    }
}

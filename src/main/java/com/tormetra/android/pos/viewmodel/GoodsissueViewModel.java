/*
 * Prepares display strings for a single goods issue. setGoodsissue stores the record and calls
 * init, which formats the issue date and uses the repositories to look up the discount
 * description, packing unit name and product label. The getters return these cached strings, so
 * they are null until init has run. Calling init directly refreshes the strings without changing
 * the stored goods issue.
 */
package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.android.pos.repository.GoodsissueRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.base.pojo.Goodsissue;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class GoodsissueViewModel extends ViewModel {

    private final GoodsissueRepository goodsissueRepo;
    private final ProductviewRepository productviewRepository;
    private final DiscountRepository discountRepository;
    private final PackingunitRepository packingunitRepository;
    private final BoothconfigRepository boothconfigRepository;
    private Goodsissue goodsissue;
    /**
     * Derived from a goods issue by init; each stays null until init runs.
     */
    private String issueDateFormatted, discountName, productName, packingunitName;

    @Inject
    public GoodsissueViewModel(GoodsissueRepository goodsissueRepo,
                               ProductviewRepository productviewRepository,
                               DiscountRepository discountRepository,
                               PackingunitRepository packingunitRepository,
                               BoothconfigRepository boothconfigRepository) {
        this.goodsissueRepo = goodsissueRepo;
        this.productviewRepository = productviewRepository;
        this.discountRepository = discountRepository;
        this.packingunitRepository = packingunitRepository;
        this.boothconfigRepository = boothconfigRepository;
    }

    public void init(Goodsissue goodsissue) {
        // Uses a fixed German locale and a day.month.year hour:minute:second pattern with a
        // 24-hour clock, whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
        // The issue date is treated as epoch milliseconds, as the Date(long) constructor expects.
        issueDateFormatted = dateFormat.format(new Date(goodsissue.getIssuedate()));
        // Each lookup result is used directly, so init expects the referenced discount, packing
        // unit and product item to exist.
        discountName = discountRepository.getDiscountById(goodsissue.getDiscount_id()).getDescription();
        packingunitName = packingunitRepository.getPackingunitById(goodsissue.getPackingunit_id()).getName();
        // The product is found through the goods issue's packing unit id rather than through a
        // product id.
        Productviewgroupitem item = productviewRepository.getProductviewgroupitemByPackingunitId(goodsissue.getPackingunit_id(), false);
        productName = item.getLabel();
    }

    public Goodsissue getGoodsissue() {
        return goodsissue;
    }

    public void setGoodsissue(Goodsissue goodsissue) {
        this.goodsissue = goodsissue;
        init(goodsissue);
    }

    public String getIssueDateFormatted() {
        return issueDateFormatted;
    }

    public String getDiscountName() {
        return discountName;
    }

    public String getPackingunitName() {
        return packingunitName;
    }

    public String getProductName() {
        return productName;
    }
}

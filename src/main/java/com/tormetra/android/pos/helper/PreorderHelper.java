package com.tormetra.android.pos.helper;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.pojo.PreorderBoothListItem;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.LocationRepository;
import com.tormetra.android.pos.repository.PreorderRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.BoothopenMobile;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Preorder;
import com.tormetra.base.pojo.Preorderitem;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Selfpicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Preorders at the cash point: one taken for a buyer, a delivery day and a booth (held in
 * PreorderHolder while its items are tapped), finished into the database, and sold later from the
 * booth's preorders of the day into the sale's basket.
 */
@Singleton
public class PreorderHelper {

    private static final String LOGTAG = PreorderHelper.class.getName();

    private final Context context;
    private final PreorderRepository preorderRepository;
    private final SelfpickerRepository selfpickerRepository;
    private final BoothRepository boothRepository;
    private final LocationRepository locationRepository;
    private final ProductviewRepository productviewRepository;
    private final WicashPreferencesRepository preferencesRepository;
    private final DataManager dataManager;

    @Inject
    public PreorderHelper(@ApplicationContext Context context, PreorderRepository preorderRepository,
                          SelfpickerRepository selfpickerRepository, BoothRepository boothRepository,
                          LocationRepository locationRepository, ProductviewRepository productviewRepository,
                          WicashPreferencesRepository preferencesRepository, DataManager dataManager) {
        this.context = context;
        this.preorderRepository = preorderRepository;
        this.selfpickerRepository = selfpickerRepository;
        this.boothRepository = boothRepository;
        this.locationRepository = locationRepository;
        this.productviewRepository = productviewRepository;
        this.preferencesRepository = preferencesRepository;
        this.dataManager = dataManager;
    }

    /**
     * Start of the day of the timestamp (local time).
     */
    public static long startOfDay(long timestamp) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * Every booth, with its opening times on the delivery day; one whose place is inactive cannot
     * be chosen.
     */
    public List<PreorderBoothListItem> getBoothListItems(long deliverydate) {
        List<PreorderBoothListItem> items = new ArrayList<>();
        List<Booth> booths = getSqlHelper().select(Booth.class, "name");
        if (booths != null) {
            for (Booth booth : booths) {
                Location location = locationRepository.getLocationById(booth.getId());
                boolean selectable = location == null || !location.isInactive();
                items.add(new PreorderBoothListItem(booth.getId(), booth.getName(), getOpeningTimes(booth, deliverydate), selectable));
            }
        }
        return items;
    }

    private String getOpeningTimes(Booth booth, long day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        List<BoothopenMobile> openingTimes = getSqlHelper().select(BoothopenMobile.class, "booth_id = ? AND dayofweek = ?",
                new String[]{String.valueOf(booth.getId()), String.valueOf(dayOfWeek)}, "openfrom");
        booth.setOpeningTimes(openingTimes);
        return booth.getOpeningTimesAsString().trim();
    }

    /**
     * Why the preorder cannot be taken; null when it can: a buyer, a delivery day not before today
     * and a booth that can be chosen are needed.
     */
    public String validate(String buyerinfo, long deliverydate, PreorderBoothListItem booth) {
        if (buyerinfo == null || buyerinfo.trim().isEmpty()) {
            return "Bitte den Namen des Käufers eingeben.";
        }
        if (deliverydate < startOfDay(System.currentTimeMillis())) {
            return "Das Lieferdatum liegt in der Vergangenheit.";
        }
        if (booth == null || !booth.isSelectable()) {
            return "Bitte einen Stand für die Abholung wählen.";
        }
        return null;
    }

    /**
     * A new preorder, held while its items are tapped; null when it is not valid (see validate).
     */
    public Preorder newPreorder(String buyerinfo, long buyerGenderId, String buyerphone, long deliverydate,
                                PreorderBoothListItem booth, Long creatorPersonId) {
        if (validate(buyerinfo, deliverydate, booth) != null) {
            return null;
        }
        Preorder preorder = new Preorder();
        preorder.setBuyerinfo(buyerinfo.trim());
        preorder.setBuyer_gender_id(buyerGenderId);
        preorder.setBuyerphone(buyerphone);
        preorder.setDeliverydate(deliverydate);
        preorder.setOrderdate(System.currentTimeMillis());
        preorder.setLocation_id(booth.getId());
        preorder.setBoothOpeneingTimes(booth.getInfoText());
        preorder.setCreator_person_id(creatorPersonId);
        preorder.setCreation_location_id(preferencesRepository.getLocationId());
        preorder.setOrderItems(new ArrayList<>());
        PreorderHolder.getInstance().setPreorder(preorder);
        return preorder;
    }

    /**
     * The quantity of the tapped item into the held preorder, at its current unit price; the same
     * packing unit again adds to its row.
     */
    public Preorderitem addItem(Productviewgroupitem productviewgroupitem, double quantity) {
        Preorder preorder = PreorderHolder.getInstance().getPreorder();
        if (preorder == null || quantity <= 0 || productviewgroupitem.getUnitprice() == null) {
            return null;
        }
        Preorderitem item;
        int position = preorder.hasPositionWithSameProduct(productviewgroupitem.getPackingunit_id(), null);
        if (position >= 0) {
            item = preorder.getOrderItems().get(position);
            item.setQuantity(item.getQuantity() + quantity);
        } else {
            item = new Preorderitem();
            item.setPackingunit_id(productviewgroupitem.getPackingunit_id());
            item.setCalculation_packingunit_id(productviewgroupitem.getPackingunit_id());
            item.setQuantity(quantity);
            item.setUnitprice(productviewgroupitem.getUnitprice());
            preorder.addOrderItem(item);
        }
        dataManager.sendUpdateBasketBroadcast(false);
        return item;
    }

    public void removeItem(int position) {
        Preorder preorder = PreorderHolder.getInstance().getPreorder();
        if (preorder != null && position >= 0 && position < preorder.getOrderItems().size()) {
            preorder.getOrderItems().remove(position);
            dataManager.sendUpdateBasketBroadcast(false);
        }
    }

    /**
     * Saves the held preorder and lets it go; null when there is none or it has no items.
     */
    public Preorder finishPreorder() {
        Preorder preorder = PreorderHolder.getInstance().getPreorder();
        if (preorder == null || preorder.getOrderItems().isEmpty()) {
            return null;
        }
        preorderRepository.savePreorder(preorder);
        PreorderHolder.getInstance().setPreorder(null);
        WiLog.i(LOGTAG, "finishPreorder: " + preorder.getId() + " for " + preorder.getDisplayName());
        return preorder;
    }

    public void cancelPreorder() {
        PreorderHolder.getInstance().setPreorder(null);
    }

    /**
     * The preorders to pick up today at this booth.
     */
    public List<Preorder> getPreordersOfToday() {
        long today = startOfDay(System.currentTimeMillis());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(today);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return preorderRepository.getPreorders(preferencesRepository.getLocationId(), today, tomorrow.getTimeInMillis());
    }

    /**
     * The items of the preorder not yet delivered go into the sale's basket at their ordered
     * quantity and price; false when none can.
     */
    public boolean sellPreorder(Preorder preorder) {
        boolean added = false;
        for (Preorderitem preorderitem : preorder.getOrderItems()) {
            if (preorderitem.isDelivered() || preorderitem.getPackingunit_id() == null) {
                continue;
            }
            Productviewgroupitem pvgi = productviewRepository.getProductviewgroupitemByPackingunitId(preorderitem.getPackingunit_id(), true);
            if (pvgi == null) {
                WiLog.w(LOGTAG, "sellPreorder: no item sells packing unit " + preorderitem.getPackingunit_id());
                continue;
            }
            Productorderitem item = dataManager.addProductToBasket(pvgi, preorderitem.getQuantity(), null, null, null);
            if (item != null) {
                item.setFrompreorder(true);
                item.setPreorderitem_id(preorderitem.getId());
                if (preorderitem.getUnitprice() != null) {
                    item.setUnitprice(preorderitem.getUnitprice());
                }
                added = true;
            }
        }
        if (added) {
            dataManager.recalculateAndNotify(false);
        }
        return added;
    }

    /**
     * The tare of the self-picker's bundle; null without one.
     */
    public Double getSelfpickerTara(Long selfpickerId) {
        Selfpicker selfpicker = selfpickerRepository.getSelfpicker(selfpickerId);
        return selfpicker != null ? selfpicker.getTara() : null;
    }

    private WiSQLiteOpenHelper getSqlHelper() {
        return SyncApp.getSqlHelper(context);
    }
}

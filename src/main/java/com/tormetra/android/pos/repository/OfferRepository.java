/*
 * Loads the offers of the till's location from the local database. getOffersByPackingunitId walks
 * from a packing unit's offer items to their groups and offers, and hands each offer id once to
 * getOfferById. getOfferById then attaches the location's price and the groups with their items.
 * The location id is read from the preferences on every lookup, so a changed location counts at
 * the next call.
 */
package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.OfferLocation;
import com.tormetra.base.pojo.Offergroup;
import com.tormetra.base.pojo.Offeritem;
import com.tormetra.base.pojo.Price;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Offers (a quantity of packing units for one price) of this till's location, with their groups,
 * items and the location's offer price.
 */
@Singleton
public class OfferRepository extends DatabaseRepositoryBase {

    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public OfferRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * null for an unknown id or an offer without a price at this location.
     */
    public Offer getOfferById(long offerId) {
        Offer offer = getSqlHelper().select(Offer.class, offerId);
        if (offer == null) {
            return null;
        }
        // Only the first OfferLocation row of this location is used. With none, the offer is not
        // sold here and the method returns before any groups are read.
        List<OfferLocation> offerLocations = getSqlHelper().select(OfferLocation.class, "offer_id = ? and location_id = ?",
                new String[]{String.valueOf(offerId), String.valueOf(preferencesRepository.getLocationId())});
        if (isNullOrEmpty(offerLocations)) {
            return null;
        }
        // select may return null for the price id; the last line then turns the whole offer into
        // null.
        offer.setPrice(getSqlHelper().select(Price.class, offerLocations.get(0).getPrice_id()));
        List<Offergroup> groups = getSqlHelper().select(Offergroup.class, "offer_id = ?", new String[]{String.valueOf(offerId)});
        if (groups != null) {
            for (Offergroup group : groups) {
                group.setOfferitems(getSqlHelper().select(Offeritem.class, "offergroup_id = ?",
                        new String[]{String.valueOf(group.getId())}));
            }
        }
        offer.setOffergroups(groups);
        // The groups are already attached when the price is missing, but the caller still gets
        // null, the same as for an offer without this location.
        return offer.getPrice() == null ? null : offer;
    }

    /**
     * The offers of this location that contain the packing unit; never null.
     */
    public List<Offer> getOffersByPackingunitId(long packingunitId) {
        List<Offer> offers = new ArrayList<>();
        // Collects the offer ids already tried. An id stays recorded even when getOfferById
        // returned null for it, so it is not tried again.
        Set<Long> offerIds = new HashSet<>();
        List<Offeritem> items = getSqlHelper().select(Offeritem.class, "packingunit_id = ?",
                new String[]{String.valueOf(packingunitId)});
        if (items != null) {
            for (Offeritem item : items) {
                Offergroup group = getSqlHelper().select(Offergroup.class, item.getOffergroup_id());
                // add returns false for an offer already seen. Example: items 7 and 9 both sit in
                // groups of offer 3. Item 7 adds 3 to offerIds and loads offer 3; item 9 gets
                // false from add and yields null, so offer 3 appears once.
                Offer offer = group == null || !offerIds.add(group.getOffer_id()) ? null : getOfferById(group.getOffer_id());
                if (offer != null) {
                    offers.add(offer);
                }
            }
        }
        return offers;
    }
}

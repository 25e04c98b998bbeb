/*
 * Assembles what the sales grid shows. getCurrentProductviewId picks the booth's sale or preorder
 * view, and getProductviewById loads its groups, each with a layout template. getItems and the
 * single-item lookups load group items and fill each one through withDetails with packing unit,
 * current price, offers and base unit from the other repositories. Nothing is cached here, so
 * every item costs several queries on each call.
 */
package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Productview;
import com.tormetra.base.pojo.Productviewgroup;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.Productviewgrouptemplate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The product views of the booth (sale and preorder), their groups (the grid's tabs) and items
 * (the grid's cards) with packing unit, current price, offers and base unit.
 */
@Singleton
public class ProductviewRepository extends DatabaseRepositoryBase {

    private final WicashPreferencesRepository preferencesRepository;
    private final BoothRepository boothRepository;
    private final PackingunitRepository packingunitRepository;
    private final PriceRepository priceRepository;
    private final OfferRepository offerRepository;
    private final ProductBaseunitRepository productBaseunitRepository;

    @Inject
    public ProductviewRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                                 BoothRepository boothRepository, PackingunitRepository packingunitRepository,
                                 PriceRepository priceRepository, OfferRepository offerRepository,
                                 ProductBaseunitRepository productBaseunitRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
        this.boothRepository = boothRepository;
        this.packingunitRepository = packingunitRepository;
        this.priceRepository = priceRepository;
        this.offerRepository = offerRepository;
        this.productBaseunitRepository = productBaseunitRepository;
    }

    /**
     * The booth's product view for sale or for preorders; 0 when the booth has none.
     */
    public long getCurrentProductviewId(boolean isPreorder) {
        // The booth id is read from the preferences on every call.
        Booth booth = boothRepository.getBooth(preferencesRepository.getBoothId());
        if (booth == null) {
            return 0;
        }
        Long productviewId = isPreorder ? booth.getPreorderproductview_id() : booth.getProductview_id();
        // 0 stands for no view both for an unknown booth and for a null view id.
        return productviewId == null ? 0 : productviewId;
    }

    /**
     * With withGroups its groups by sequence, each with its template.
     */
    public Productview getProductviewById(long productviewId, boolean withGroups) {
        Productview productview = getSqlHelper().select(Productview.class, productviewId);
        // Without withGroups no group query runs, and the view keeps whatever group list it was
        // loaded with.
        if (productview != null && withGroups) {
            List<Productviewgroup> groups = getSqlHelper().select(Productviewgroup.class, "productview_id = ?",
                    new String[]{String.valueOf(productviewId)}, "sequence");
            // A null group result becomes an empty list, so with withGroups the view always gets a
            // non-null list.
            List<Productviewgroup> withTemplates = new ArrayList<>();
            if (groups != null) {
                for (Productviewgroup group : groups) {
                    withTemplates.add(withTemplate(group));
                }
            }
            productview.setProductgroupList(withTemplates);
        }
        return productview;
    }

    public Productviewgroup getProductviewgroup(long productviewgroupId) {
        Productviewgroup group = getSqlHelper().select(Productviewgroup.class, productviewgroupId);
        // Gets the same template handling as the groups in a view's list.
        return group == null ? null : withTemplate(group);
    }

    /**
     * A group without a template gets one of four columns, the grid's default.
     */
    private Productviewgroup withTemplate(Productviewgroup group) {
        Productviewgrouptemplate template = null;
        // A template id that finds no row falls back the same way as a missing id.
        if (group.getProductviewgrouptemplate_id() != null) {
            template = getSqlHelper().select(Productviewgrouptemplate.class, group.getProductviewgrouptemplate_id());
        }
        if (template == null) {
            template = new Productviewgrouptemplate();
            // Only maxcolumns is set on the default; every other field keeps the value a new
            // Productviewgrouptemplate has.
            template.setMaxcolumns(4);
        }
        group.setTemplate(template);
        return group;
    }

    /**
     * The group's items by sequence with their details; with forceDisplayDetails also the items not
     * active now (preorders are for later days).
     */
    public List<Productviewgroupitem> getItems(long productviewgroupId, boolean forceDisplayDetails) {
        List<Productviewgroupitem> result = new ArrayList<>();
        List<Productviewgroupitem> items = getSqlHelper().select(Productviewgroupitem.class, "productviewgroup_id = ?",
                new String[]{String.valueOf(productviewgroupId)}, "sequence");
        if (items != null) {
            // Taken once, so every item of the group is checked against the same instant.
            long now = DatetimeUtils.currentTimeMillisUTC();
            for (Productviewgroupitem item : items) {
                // An item that fails isActive is skipped before withDetails, so none of its detail
                // queries run, unless forceDisplayDetails is set.
                if (forceDisplayDetails || item.isActive(now)) {
                    result.add(withDetails(item));
                }
            }
        }
        return result;
    }

    /**
     * The item of the booth's product views that sells the packing unit; null when none does.
     */
    public Productviewgroupitem getProductviewgroupitemByPackingunitId(long packingunitId, boolean includeDisabled) {
        // The query filters only by packing unit, so it searches every group item in the table in
        // sequence order, and the first acceptable item wins.
        List<Productviewgroupitem> items = getSqlHelper().select(Productviewgroupitem.class, "packingunit_id = ?",
                new String[]{String.valueOf(packingunitId)}, "sequence");
        if (items != null) {
            long now = DatetimeUtils.currentTimeMillisUTC();
            for (Productviewgroupitem item : items) {
                // With includeDisabled the first item by sequence is returned even if it is not
                // active now. Without it, an inactive item is passed over in favour of a later
                // active one.
                if (includeDisabled || item.isActive(now)) {
                    return withDetails(item);
                }
            }
        }
        return null;
    }

    /**
     * The item with its details; null for an unknown id.
     */
    public Productviewgroupitem getProductviewgroupitemById(long productviewgroupitemId) {
        Productviewgroupitem item = getSqlHelper().select(Productviewgroupitem.class, productviewgroupitemId);
        // Unlike getItems, no isActive check is made here.
        return item == null ? null : withDetails(item);
    }

    private Productviewgroupitem withDetails(Productviewgroupitem item) {
        // An item without a packing unit gets no details, and its packing unit, price, offers and
        // base unit stay as loaded.
        Long packingunitId = item.getPackingunit_id();
        if (packingunitId != null) {
            item.setPackingunit(packingunitRepository.getPackingunitById(packingunitId));
            // getCurrentPrice may give null here, while getOffersByPackingunitId always gives a
            // list, empty when nothing matches.
            item.setPrice(priceRepository.getCurrentPrice(packingunitId));
            item.setOffers(offerRepository.getOffersByPackingunitId(packingunitId));
            // The base unit needs the product id of the packing unit, so it is only looked up when
            // that packing unit was found.
            if (item.getPackingunit() != null) {
                item.setBaseunit(productBaseunitRepository.getBaseunitByProductId(item.getPackingunit().getProduct_id()));
            }
        }
        return item;
    }
}

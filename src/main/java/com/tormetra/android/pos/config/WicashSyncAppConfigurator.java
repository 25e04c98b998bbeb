/*
 * Declares which tables the app database holds and which of them take part in sync. SELECT_TYPES
 * are fetched from the back office and SAVE_TYPES are sent to it. getModelClasses joins the
 * local-only tables with both sync lists into one list of tables without duplicates. Several
 * types, such as Cashdesk, Preorder, PersonMobile and Transfer, appear in both sync lists, because
 * they are both received and sent. The two sync getters return copies of the fixed lists. Indexes
 * come from the shared defaults.
 */
package com.tormetra.android.pos.config;

import com.tormetra.android.licence.pojo.Licence;
import com.tormetra.android.licence.pojo.LicenceSetting;
import com.tormetra.android.session.pojo.SessionContext;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.update.pojo.UpdateLifecyleStatus;
import com.tormetra.base.BaseSyncAppConfigurator;
import com.tormetra.base.DefaultSyncAppConfiguration;
import com.tormetra.base.pojo.*;
import com.tormetra.base.pojo.simple.Onlinereceipt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tables and sync types of the cash desk. The back office sends the master data (booths,
 * products, prices, persons, settings, ...) and the transfers for the location; the till sends
 * what it records (cash books, orders, payments, signatures, counting protocols, ...). The
 * connection comes from the sync resources (BaseSyncAppConfigurator).
 */
public class WicashSyncAppConfigurator extends BaseSyncAppConfigurator {

    /**
     * Arrays.asList gives a fixed-size list, so adding to it throws; callers get copies instead.
     */
    private static final List<Class<? extends Syncable>> SELECT_TYPES = Arrays.asList(
            Address.class, Booth.class, Boothconfig.class, BoothopenMobile.class, Boothworktime.class,
            Cancellationreason.class, Cashconfigitem.class, Cashdesk.class, Cashdesknumberstate.class, Country.class,
            Currency.class, Currencyitem.class, Currencyitemtype.class, Customer.class, Custompackingunitconfigitem.class,
            Discount.class, Feedbacktopic.class, Inventory.class, Language.class, Location.class, Locationtype.class,
            News.class, NewsRecipientMobile.class, Newstype.class, Offer.class, OfferLocation.class, Offergroup.class,
            Offeritem.class, Packingunit.class, Packrelation.class, Paymentserviceprovider.class, Paymenttype.class,
            PaymenttypeNamespace.class, Paymenttypeconfig.class, Paymenttypeconfigitem.class, PersonMobile.class,
            Personrole.class, Role.class, Preorder.class, Preorderitem.class, Price.class, Principal.class, Product.class,
            ProductBaseunit.class, Productview.class, Productviewgroup.class, Productviewgroupitem.class,
            Productviewgrouptemplate.class, Productviewtile.class, Receiptconfig.class, ResourceLangitem.class,
            Roundingmode.class, Selfpicker.class, Sellingrule.class, SettingMobile.class, Tour.class, Tourstop.class,
            Transfer.class, Transferamount.class, Transfertype.class, TransfertypeTransferconfirmtype.class, Unit.class,
            Vattype.class, Vatvalue.class, Workflowitem.class);

    /**
     * A type listed here and in SELECT_TYPES is both received and sent, but it gets only one
     * table.
     */
    private static final List<Class<? extends Syncable>> SAVE_TYPES = Arrays.asList(
            BoothShiftMobile.class, Cashbook.class, CashbookCashdeskcountingprotocol.class, Cashdesk.class,
            Cashdeskcountingprotocol.class, Cashdeskcountingprotocolitem.class, Cashdesknumberstate.class,
            Cashtransit.class, Feedback.class, Goodsissue.class, Hash.class, Inventoryorder.class,
            Paymentservicerecovery.class, Paymentservicetransaction.class, PersonMobile.class, Personlog.class, Preorder.class,
            Preorderitem.class, Productorder.class, ProductorderPaymenttype.class, Productordercancellation.class,
            Productorderitem.class, Productorderitemreference.class, Publickey.class, Safebagprotocol.class,
            ScuTransactionData.class, Selfpicker.class, Selfpickerpack.class, Signature.class, Signcreator.class,
            TimerecordMobile.class, Transfer.class, Transferamount.class, Transferinventory.class, Tseusing.class,
            Workflowlog.class, Workflowlognote.class);

    /**
     * Local tables that are not synced (with the update's state and the update check's licence).
     */
    private static final List<Class<?>> LOCAL_TYPES = Arrays.<Class<?>>asList(
            LicenceSetting.class, SessionContext.class, NewsRead.class, Productordercoupon.class, Productorderloyalty.class,
            TSETransactionData.class, Onlinereceipt.class, UpdateLifecyleStatus.class, Licence.class);

    @Override
    public List<Class<?>> getModelClasses() {
        // The local tables come first, in a new list, so the static LOCAL_TYPES stays unchanged.
        List<Class<?>> modelClasses = new ArrayList<>(LOCAL_TYPES);
        // Select types are added before save types, so a type found in both keeps its place from
        // the select list.
        for (List<Class<? extends Syncable>> types : Arrays.asList(SELECT_TYPES, SAVE_TYPES)) {
            for (Class<? extends Syncable> type : types) {
                // Skipping types already present keeps a table that is both selected and saved,
                // for example Cashdesk, from being declared twice.
                if (!modelClasses.contains(type)) {
                    modelClasses.add(type);
                }
            }
        }
        return modelClasses;
    }

    @Override
    public List<ModelIndexParam> getModelIndexes() {
        // There are no cash-desk-specific indexes; every index comes from
        // DefaultSyncAppConfiguration.
        return DefaultSyncAppConfiguration.getModelIndexes();
    }

    @Override
    public List<Class<? extends Syncable>> getSyncSelectTypes() {
        // A fresh ArrayList on each call, so a caller may add or remove types without touching
        // SELECT_TYPES or another caller's list.
        return new ArrayList<>(SELECT_TYPES);
    }

    @Override
    public List<Class<? extends Syncable>> getSyncSaveTypes() {
        // Copied for the same reason as the select types.
        return new ArrayList<>(SAVE_TYPES);
    }
}

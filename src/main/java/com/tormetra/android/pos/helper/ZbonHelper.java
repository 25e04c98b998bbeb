package com.tormetra.android.pos.helper;

import com.tormetra.android.print.pojo.PreTaxSumEntry;
import com.tormetra.android.print.pojo.ZbonCancellationInfo;
import com.tormetra.android.print.pojo.ZbonPaymenttypesInfo;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.print.pojo.ZbonTaxes;
import com.tormetra.dfka2dsfinvk.summary.pojo.Paymenttype;
import com.tormetra.dfka2dsfinvk.summary.pojo.Product;
import com.tormetra.dfka2dsfinvk.summary.pojo.Vat;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;
import com.tormetra.dfka2dsfinvk.summary.v3.SummaryBuilderV3;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the Z-bon (or X-bon) of a DFKA cash point closing with SummaryBuilderV3 and turns it into
 * the printable ZbonPrint.
 */
@Singleton
public class ZbonHelper {

    @Inject
    public ZbonHelper() {
    }

    /**
     * The Z-bons of the closing, with the sums per product; none when it holds no transaction.
     */
    public List<Zbon> buildZbons(DfkaTaxonomieV2 closing, boolean xbon) {
        return new SummaryBuilderV3().buildZBons(Collections.singletonList(closing), xbon, true);
    }

    public ZbonPrint toZbonPrint(Zbon zbon, Long cashdesknumber) {
        ZbonPrint print = new ZbonPrint();
        print.setCustomername(zbon.getCompanyName());
        print.setCustomeraddress(zbon.getCompanyAddress());
        print.setTaxnumber(zbon.getCompanyTaxnumber());
        print.setCashdesknumber(cashdesknumber);
        print.setZbonnumber(zbon.getNumber());
        print.setTimestamp(System.currentTimeMillis());
        print.setFirstReceiptnumber(zbon.getFirstReceiptnumber());
        print.setLastReceiptnumber(zbon.getLastReceiptnumber());
        print.setXbon(zbon.isXbon());
        print.setPractisemode(zbon.isPractisemode());

        List<PreTaxSumEntry> preTaxSums = new ArrayList<>();
        if (zbon.getProducts() != null) {
            for (Product product : zbon.getProducts()) {
                PreTaxSumEntry entry = new PreTaxSumEntry();
                entry.setLabel(product.getLabel());
                entry.setPackingunit_id(product.getPackingunitId());
                entry.setPretaxsum(value(product.getInclVatTotal()));
                preTaxSums.add(entry);
            }
        }
        print.setPreTaxSumEntries(preTaxSums);
        print.setPreTaxTotalSum(value(zbon.getInclVatTotal()));
        print.setTaxTotalSum(value(zbon.getVatTotal()));

        List<ZbonTaxes> taxes = new ArrayList<>();
        if (zbon.getVats() != null) {
            for (Vat vat : zbon.getVats()) {
                ZbonTaxes tax = new ZbonTaxes();
                tax.setVatname(vat.getVatname());
                tax.setVatvalue(value(vat.getVatvalue()));
                tax.setBruttosum(value(vat.getInclVatTotal()));
                tax.setNetsum(value(vat.getExclVatTotal()));
                tax.setVatamount(value(vat.getVatamount()));
                taxes.add(tax);
            }
        }
        print.setTaxdata(taxes);

        List<ZbonPaymenttypesInfo> payments = new ArrayList<>();
        if (zbon.getPaymenttypes() != null) {
            for (Paymenttype paymenttype : zbon.getPaymenttypes()) {
                ZbonPaymenttypesInfo info = new ZbonPaymenttypesInfo();
                info.setPaymenttypeName(paymenttype.getName());
                info.setPaymenttypeValue(value(paymenttype.getTotal()));
                info.setPaymenttypeCount(paymenttype.getCount());
                payments.add(info);
            }
        }
        print.setPaymenttypesInfos(payments);

        ZbonCancellationInfo cancellations = new ZbonCancellationInfo();
        cancellations.setCancellationCount(zbon.getCancellationCount());
        cancellations.setCancellationAmount(value(zbon.getCancellationTotal()));
        print.setCancellationInfos(cancellations);

        print.setExchangeMoneyValue(zbon.getExchangeMoney() == null ? null : value(zbon.getExchangeMoney()));
        print.setCashtransitBalanceValue(zbon.getCashtransitBalance() == null ? null : value(zbon.getCashtransitBalance()));
        print.setCashbalance(value(zbon.getCashdeskBalance()));
        return print;
    }

    /**
     * The Z-bon of a day without any transaction: its header and zero sums.
     */
    public ZbonPrint emptyZbonPrint(String customername, Long cashdesknumber, Long zbonnumber, boolean xbon, boolean practisemode) {
        Zbon zbon = new Zbon();
        zbon.setCompanyName(customername);
        zbon.setNumber(zbonnumber);
        zbon.setXbon(xbon);
        zbon.setPractisemode(practisemode);
        zbon.setCancellationTotal(BigDecimal.ZERO);
        zbon.setCashdeskBalance(BigDecimal.ZERO);
        return toZbonPrint(zbon, cashdesknumber);
    }

    private static double value(BigDecimal amount) {
        return amount == null ? 0d : amount.doubleValue();
    }
}

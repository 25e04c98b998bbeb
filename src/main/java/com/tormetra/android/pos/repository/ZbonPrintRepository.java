package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.exception.ModeNotSetException;
import com.tormetra.android.print.exception.PrinterNotSetException;
import com.tormetra.android.print.pojo.PreTaxSumEntry;
import com.tormetra.android.print.pojo.ZbonCancellationInfo;
import com.tormetra.android.print.pojo.ZbonPaymenttypesInfo;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.print.pojo.ZbonTaxes;
import com.tormetra.dfka2dsfinvk.summary.pojo.Paymenttype;
import com.tormetra.dfka2dsfinvk.summary.pojo.Product;
import com.tormetra.dfka2dsfinvk.summary.pojo.Vat;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Z-bons and X-bons as the printers print them (ZbonPrint), made from the summary of a cash point
 * closing (Zbon), and printed on the printer set for this till.
 */
@Singleton
public class ZbonPrintRepository extends DatabaseRepositoryBase {

    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public ZbonPrintRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    public ZbonPrint getZbonPrint(Zbon zbon) {
        ZbonPrint print = new ZbonPrint();
        print.setCustomername(zbon.getCompanyName());
        print.setCustomeraddress(zbon.getCompanyAddress());
        print.setTaxnumber(zbon.getCompanyTaxnumber());
        print.setCashdesknumber(preferencesRepository.getCashdesknumber());
        print.setZbonnumber(zbon.getNumber());
        print.setTimestamp(System.currentTimeMillis());
        print.setFirstReceiptnumber(zbon.getFirstReceiptnumber());
        print.setLastReceiptnumber(zbon.getLastReceiptnumber());
        print.setXbon(zbon.isXbon());
        print.setPractisemode(zbon.isPractisemode());
        List<ZbonTaxes> taxes = new ArrayList<>();
        for (Vat vat : zbon.getVats()) {
            ZbonTaxes tax = new ZbonTaxes();
            tax.setVatname(vat.getVatname());
            tax.setVatvalue(value(vat.getVatvalue()));
            tax.setBruttosum(value(vat.getInclVatTotal()));
            tax.setNetsum(value(vat.getExclVatTotal()));
            tax.setVatamount(value(vat.getVatamount()));
            taxes.add(tax);
        }
        print.setTaxdata(taxes);
        List<ZbonPaymenttypesInfo> payments = new ArrayList<>();
        for (Paymenttype paymenttype : zbon.getPaymenttypes()) {
            ZbonPaymenttypesInfo info = new ZbonPaymenttypesInfo();
            info.setPaymenttypeName(paymenttype.getName());
            info.setPaymenttypeValue(value(paymenttype.getTotal()));
            info.setPaymenttypeCount(paymenttype.getCount());
            payments.add(info);
        }
        print.setPaymenttypesInfos(payments);
        ZbonCancellationInfo cancellations = new ZbonCancellationInfo();
        cancellations.setCancellationCount(zbon.getCancellationCount());
        cancellations.setCancellationAmount(zbon.getCancellationTotal() != null ? zbon.getCancellationTotal().doubleValue() : 0.0);
        print.setCancellationInfos(cancellations);
        List<PreTaxSumEntry> products = new ArrayList<>();
        if (zbon.getProducts() != null) {
            for (Product product : zbon.getProducts()) {
                PreTaxSumEntry entry = new PreTaxSumEntry();
                entry.setLabel(product.getLabel());
                entry.setPackingunit_id(product.getPackingunitId());
                entry.setPretaxsum(product.getInclVatTotal() != null ? product.getInclVatTotal().doubleValue() : 0.0);
                products.add(entry);
            }
        }
        print.setPreTaxSumEntries(products);
        print.setPreTaxTotalSum(zbon.getInclVatTotal() != null ? zbon.getInclVatTotal().doubleValue() : 0.0);
        print.setTaxTotalSum(value(zbon.getVatTotal()));
        print.setExchangeMoneyValue(value(zbon.getExchangeMoney()));
        print.setCashtransitBalanceValue(value(zbon.getCashtransitBalance()));
        print.setCashbalance(value(zbon.getCashdeskBalance()));
        return print;
    }

    /**
     * Prints the bon on the printer set for this till; the printer's own errors are only logged.
     */
    public void print(ZbonPrint zbonPrint) throws PrinterNotSetException, ModeNotSetException {
        PrintUtils.printZbon(context, zbonPrint);
    }

    private static Double value(BigDecimal amount) {
        return amount != null ? amount.doubleValue() : null;
    }
}

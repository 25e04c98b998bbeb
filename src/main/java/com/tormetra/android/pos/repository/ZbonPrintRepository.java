package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.helper.ZbonHelper;
import com.tormetra.android.pos.law.CashbookDfkaBuilder;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;

import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.exception.ModeNotSetException;
import com.tormetra.android.print.exception.PrinterNotSetException;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The Z-bon (daily closing report) or X-bon (interim report) of a cash book for printing, built
 * from the cash book's DFKA cash point closing, and printed on the printer set for this till.
 */
@Singleton
public class ZbonPrintRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = ZbonPrintRepository.class.getName();

    private final ZbonHelper zbonHelper;

    @Inject
    public ZbonPrintRepository(@ApplicationContext Context context, ZbonHelper zbonHelper) {
        super(context);
        this.zbonHelper = zbonHelper;
    }

    /**
     * The report of the cash book under the given number (the Z-bon number the cash book is or
     * will be closed with).
     */
    public ZbonPrint getZbonPrint(Cashbook cashbook, long zbonnumber, boolean xbon) {
        Cashdesk cashdesk = getSqlHelper().select(Cashdesk.class, cashbook.getCashdesk_id());
        Long cashdesknumber = cashdesk == null ? null : cashdesk.getCashdesknumber();
        List<Zbon> zbons = zbonHelper.buildZbons(new CashbookDfkaBuilder(context).build(cashbook, zbonnumber), xbon);
        if (zbons.isEmpty()) {
            return zbonHelper.emptyZbonPrint(cashbook.getPrincipalname(), cashdesknumber, zbonnumber, xbon, cashbook.isPractisemode());
        }
        Zbon zbon = zbons.get(0);
        if (zbon.hasErrors() || zbon.hasWarnings()) {
            WiLog.w(LOGTAG, "getZbonPrint: cashbook " + cashbook.getId() + " errors " + zbon.getErrors() + " warnings " + zbon.getWarnings());
        }
        return zbonHelper.toZbonPrint(zbon, cashdesknumber);
    }

    /**
     * Prints the bon on the printer set for this till; the printer's own errors are only logged.
     */
    public void print(ZbonPrint zbonPrint) throws PrinterNotSetException, ModeNotSetException {
        PrintUtils.printZbon(context, zbonPrint);
    }
}

/*
 * Holds the figures of one register closing report: company and register header data, receipt
 * range and time span, totals, cancellations, balances, and lists per VAT rate, payment type and
 * product. Lombok generates accessors, toString, and an equals/hashCode that also compares the
 * SummaryBase fields.
 */
package com.tormetra.dfka2dsfinvk.summary.pojo;

import java.math.BigDecimal;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Z-bon (daily closing) or X-bon (interim report) of one cash register, closing number and mode.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Zbon extends SummaryBase {

    private boolean xbon;
    private String title;
    private String mode;
    private boolean practisemode;
    private String companyName;
    private String companyTaxnumber;
    private String companyAddress;
    private String cashregisterSerialnumber;
    private String locations;
    /**
     * Boxed Long and BigDecimal fields read null until set, while the primitive counts start at 0
     * and the booleans at false.
     */
    private Long number;
    private Long firstReceiptnumber;
    private Long lastReceiptnumber;
    private OffsetDateTime earliestDateTime;
    private OffsetDateTime latestDateTime;
    private BigDecimal inclVatTotal; // brutto
    private BigDecimal vatTotal;
    private long cancellationCount;
    private BigDecimal cancellationTotal;
    private BigDecimal exchangeMoney;
    private BigDecimal cashtransitBalance;
    private BigDecimal cashdeskBalance;
    private int cashbookCount;
    private List<Vat> vats;
    private List<Paymenttype> paymenttypes;
    private List<Product> products;

}

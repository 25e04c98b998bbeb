/*
 * Lombok @Data holder for one VAT rate: its name, rate value and the gross, net and tax amounts
 * for it.
 */
package com.tormetra.dfka2dsfinvk.summary.pojo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class Vat {

    private String vatname;
    private BigDecimal vatvalue;

    private BigDecimal inclVatTotal; // brutto
    private BigDecimal vatamount;
    private BigDecimal exclVatTotal; // netto

}

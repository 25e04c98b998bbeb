/*
 * Lombok @Data holder for one product line: packing unit id, label and gross total.
 */
package com.tormetra.dfka2dsfinvk.summary.pojo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class Product {

    private long packingunitId;
    private String label;
    private BigDecimal inclVatTotal;

}

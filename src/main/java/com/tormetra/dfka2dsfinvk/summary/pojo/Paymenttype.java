/*
 * Lombok @Data holder for one payment type's name, summed total and count.
 */
package com.tormetra.dfka2dsfinvk.summary.pojo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class Paymenttype {

    private String name;
    private BigDecimal total;
    private Long count;

}

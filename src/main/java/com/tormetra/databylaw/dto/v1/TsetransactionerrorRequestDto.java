/*
 * Carries one serial number, with accessors, equals and hashCode generated by Lombok.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.Data;

@Data
public class TsetransactionerrorRequestDto {

    private String serialnumber;

}

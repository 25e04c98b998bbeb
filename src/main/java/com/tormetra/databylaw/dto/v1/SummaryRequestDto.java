/*
 * Holds summary request criteria. cashdeskId and practisemode are boxed, so they may be null,
 * unlike the primitive ids.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.Data;

import org.threeten.bp.LocalDate;

@Data
public class SummaryRequestDto {

    private long typeId;
    private long principalId;
    private Long cashdeskId;
    private Boolean practisemode;
    private LocalDate dateFrom;
    private LocalDate dateTill;
}

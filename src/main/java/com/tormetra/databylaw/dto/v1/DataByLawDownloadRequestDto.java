/*
 * Adds a format string to DataByLawRequestDto; equality also compares the parent's fields.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class DataByLawDownloadRequestDto extends DataByLawRequestDto {

    private String format;

}

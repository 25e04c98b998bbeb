/*
 * Holds four numeric IDs of one validation error; Lombok adds an empty constructor and one taking
 * all fields in declaration order.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ValidationErrorDto {

    private long validationId;
    private long errortypeId;
    private long objecttypeId;
    private long objectid;

}

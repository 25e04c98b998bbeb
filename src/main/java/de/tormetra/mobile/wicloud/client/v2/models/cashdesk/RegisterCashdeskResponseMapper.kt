/*
 * Converts the register-cashdesk mutation result into a RegisterCashdeskResponse by reading
 * input.cashdesk.addCashdesk, turning its instants into local date-times and handing the TSE kind
 * to mapToTSEType.
 */
package de.tormetra.mobile.wicloud.client.v2.models.cashdesk

import de.tormetra.mobile.wicloud.client.v2.cashdesk.RegisterCashdeskMutation
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.CashdeskCustomerTSEType
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun mapToRegisterCashdeskResponse(input: RegisterCashdeskMutation.Data): RegisterCashdeskResponse {
    // Timestamps use the device's current default zone, so one instant gives different createdAt
    // values on devices in different zones; deletedAt stays null when none arrives.
    return RegisterCashdeskResponse(
        customerID = input.cashdesk.addCashdesk.customerID,
        createdAt = input.cashdesk.addCashdesk.createdAt.toLocalDateTime(TimeZone.currentSystemDefault()),
        updatedAt = input.cashdesk.addCashdesk.updatedAt.toLocalDateTime(TimeZone.currentSystemDefault()),
        deletedAt = input.cashdesk.addCashdesk.deletedAt?.toLocalDateTime(TimeZone.currentSystemDefault()),
        tseType = mapToTSEType(input.cashdesk.addCashdesk.customerTSEType)
    )
}

fun mapToTSEType(customerTSEType: CashdeskCustomerTSEType): CustomerTSEType {
    // With no else branch, a new CashdeskCustomerTSEType constant breaks compilation until mapped.
    return when(customerTSEType) {
        CashdeskCustomerTSEType.FISKALYClOUD -> CustomerTSEType.FISKALY_CLOUD
        CashdeskCustomerTSEType.HARDWARE -> CustomerTSEType.HARDWARE
        CashdeskCustomerTSEType.HYBRID -> CustomerTSEType.HYBRID
        CashdeskCustomerTSEType.UNKNOWN__ -> CustomerTSEType.UNKNOWN
    }
}

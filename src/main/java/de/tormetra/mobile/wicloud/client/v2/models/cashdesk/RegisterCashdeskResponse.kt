/*
 * Holds a registered cashdesk's data; every field defaults to null, so a value may carry only
 * wicloudError, which mapToRegisterCashdeskResponse never sets.
 */
package de.tormetra.mobile.wicloud.client.v2.models.cashdesk

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError
import kotlinx.datetime.LocalDateTime

data class RegisterCashdeskResponse(
    val customerID: String? = null,
    val createdAt: LocalDateTime? = null,
    val updatedAt: LocalDateTime? = null,
    val deletedAt: LocalDateTime? = null,
    val tseType: CustomerTSEType? = null,
    val wicloudError: WicloudError? = null
)

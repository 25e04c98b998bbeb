/*
 * Optional card data and a required error object.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class CustomerCardResponse(
    val data: CreateCustomerCardData?,
    val error: WicloudError
)

/*
 * Every field has a default except error; authorized defaults to false and the others to null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.auth

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class DeviceStatusResponse(
    val id: String? = null,
    val authorized: Boolean = false,
    val app: String? = null,
    val cashdeskNumber: String? = null,
    val customerId: String? = null,
    val customerName: String? = null,
    val error: WicloudError
)

/*
 * id, customerId and app default to null; only error must be passed.
 */
package de.tormetra.mobile.wicloud.client.v2.models.auth

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class GetDeviceSessionResponse(
    val id: String? = null,
    val customerId: String? = null,
    val app: String? = null,
    val error: WicloudError
)

/*
 * Wraps provider data, which cannot be null here, together with an error value.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class ProviderResponse(val data: ProviderData, val error: WicloudError)

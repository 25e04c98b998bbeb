/*
 * Holds a possibly null card result together with a non-null error value.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class GetCustomerCardResponse(val data: CardData?, val error: WicloudError)

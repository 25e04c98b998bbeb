package de.tormetra.mobile.wicloud.client.v2.models.mail

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/* MSOAuth2CodeMailAuthResponse holds an optional MSOAuth2CodeMailAuthExternal and error information. */
data class MSOAuth2CodeMailAuthResponse(
    val data: MSOAuth2CodeMailAuthExternal?, /* Optional Object with MSOAuth2CodeMailAuthExternal as data object */
    val error: WicloudError, /* Information and messages which where occured */
)

package de.tormetra.mobile.wicloud.client.v2.models.mail

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/* UnassignAppResponse tells whether an app was unassigned, together with error information. */
data class UnassignAppResponse(
    val success: Boolean, /* true or false if the app was unassigned successfully, false if something went wrong */
    val error: WicloudError /* Information and messages which where occured */
)

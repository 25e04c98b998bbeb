package de.tormetra.mobile.wicloud.client.v2.models.mail

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/* MailAuthResponse holds an optional list of MailAuth objects and error information. */
data class MailAuthResponse(
    val data: List<MailAuthExternal>?, /* List of MailAuth objects */
    val error: WicloudError /* Information and messages which where occured */
)

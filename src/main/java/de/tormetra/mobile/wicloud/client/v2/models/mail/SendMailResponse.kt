package de.tormetra.mobile.wicloud.client.v2.models.mail

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

//*******************************************************************************************************
// Output
//*******************************************************************************************************
/* SendMailResponse tells whether a mail was sent, together with error information. */
data class SendMailResponse(
    val data: Boolean, /* true or false if the mail was sent successfully, false if something went wrong */
    val error: WicloudError /* Information and messages which where occured */
)

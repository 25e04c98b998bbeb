/*
 * Builds the response for the Microsoft OAuth2 code-flow auth query. It copies the tenant ID,
 * client ID, client secret and redirect URI, along with the shared mail auth fields, into
 * MSOAuth2CodeMailAuthExternal. A null Data is the only case that yields the "No data" error;
 * below that level, mail and msoauth2code are read directly. The mapToMailAuthExternal overload
 * here handles this query's own generated Mailauth class.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail.mapping

import de.tormetra.mobile.wicloud.client.v2.mail.GetMsOAuth2CodeQuery
import de.tormetra.mobile.wicloud.client.v2.models.mail.MSOAuth2CodeMailAuthExternal
import de.tormetra.mobile.wicloud.client.v2.models.mail.MSOAuth2CodeMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun mapToMSOAuth2CodeMailResponse(data : GetMsOAuth2CodeQuery.Data?) = if(data == null) {
     MSOAuth2CodeMailAuthResponse(null, error = WicloudError(true, "No data"))
} else {
    MSOAuth2CodeMailAuthResponse(
        data = mapToMSOAuth2CodeExternal(data),
        error = WicloudError(false, null)
    )
}

private fun mapToMSOAuth2CodeExternal(data : GetMsOAuth2CodeQuery.Data) = MSOAuth2CodeMailAuthExternal(
    mailAuth = mapToMailAuthExternal(data.mail.msoauth2code.mailauth),
    tenantId = data.mail.msoauth2code.tenantID,
    clientId = data.mail.msoauth2code.clientID,
    clientSecret = data.mail.msoauth2code.clientSecret,
    redirectURI = data.mail.msoauth2code.redirectURI,
)

fun mapToMailAuthExternal(
    mailauth: GetMsOAuth2CodeQuery.Mailauth
) = MailAuthExternal(
    id = mailauth.id,
    customerId = mailauth.customerID,
    profileName = mailauth.profileName,
    profileDesc = mailauth.profileDescription,
    type = mapToMailAuthTypeExternal(mailauth.type)
)

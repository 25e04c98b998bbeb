/*
 * Converts between generated GraphQL enums and the client's enums by constant name. It also turns
 * the basic mail auth results (host, port and credentials) of one mutation and one query into
 * BasicMailAuthResponse. Both public mappers flatten the nested auth object into named arguments
 * for the private mapToBasicMailAuth. That function builds the nested MailAuthExternal and
 * converts the protocol and type enums. Because the conversion goes by name, the enums on both
 * sides must share constant names.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail.mapping

import de.tormetra.mobile.wicloud.client.v2.mail.AuthBasicMailMutation
import de.tormetra.mobile.wicloud.client.v2.mail.GetBasicMailAuthQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailProtocol
import de.tormetra.mobile.wicloud.client.v2.models.mail.BasicMailAuth
import de.tormetra.mobile.wicloud.client.v2.models.mail.BasicMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthExternal
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthTypeExternal
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailProtocolExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/**
 * valueOf throws IllegalArgumentException when the target enum has no constant of the same name.
 * This applies to all three converters here, for example when a protocol exists on only one side.
 */
fun mapToMailProtocol(protocol : MailProtocolExternal) = MailProtocol.valueOf(protocol.name)
fun mapToMailProtocolExternal(protocol : MailProtocol) = MailProtocolExternal.valueOf(protocol.name)

fun mapToMailAuthTypeExternal(type : MailAuthType) = MailAuthTypeExternal.valueOf(type.name)

/**
 * The parameters mirror the generated fields so both generated Data shapes can share this builder.
 * profileDescription is the only nullable input and is passed through unchanged as profileDesc.
 */
private fun mapToBasicMailAuth(id : String, customerID : String, profileName : String, profileDescription : String?, host : String, port : Int, protocol: MailProtocol, tls : Boolean, username : String, pwd: String, fromEmail: String, fromAlias: String, type: MailAuthType) = BasicMailAuth(
    mailAuth = MailAuthExternal(
        id = id,
        customerId = customerID,
        profileName = profileName,
        profileDesc = profileDescription,
        type = mapToMailAuthTypeExternal(type)
    ),
    host = host,
    port = port,
    protocol = mapToMailProtocolExternal(protocol),
    tls = tls,
    username = username,
    pwd = pwd,
    fromEmail = fromEmail,
    fromAlias = fromAlias
)


/**
 * A null data, a null mail or a null authBasic all produce the same "No data" error response with
 * null data. The outer null check and the elvis branch give identical results.
 */
fun mapToBasicMailAuthResponse(data : AuthBasicMailMutation.Data?) = if(data != null) {
    data.mail?.authBasic?.let { auth ->
        BasicMailAuthResponse(
            data = mapToBasicMailAuth(
                id = auth.mailauth.id,
                customerID = auth.mailauth.customerID,
                profileName = auth.mailauth.profileName,
                profileDescription = auth.mailauth.profileDescription,
                host = auth.host,
                port = auth.port,
                protocol = auth.protocol,
                tls = auth.tls,
                username = auth.username,
                pwd = auth.pwd,
                fromEmail = auth.fromEmail,
                fromAlias = auth.fromAlias,
                type = auth.mailauth.type
            ),
            error = WicloudError(false, null)
        )
    } ?: BasicMailAuthResponse(null, WicloudError(true, "No data"))
} else {
    BasicMailAuthResponse(null, WicloudError(true, "No data"))
}



/**
 * Works the same as the mutation overload, but reads the auth from mail.basic of the query result.
 * Any null along that path gives the "No data" error with null data.
 */
fun mapToBasicMailAuthResponse(data : GetBasicMailAuthQuery.Data?) = if(data != null) {
    data.mail?.basic?.let { auth ->
        BasicMailAuthResponse(
            data = mapToBasicMailAuth(
                id = auth.mailauth.id,
                customerID = auth.mailauth.customerID,
                profileName = auth.mailauth.profileName,
                profileDescription = auth.mailauth.profileDescription,
                host = auth.host,
                port = auth.port,
                protocol = auth.protocol,
                tls = auth.tls,
                username = auth.username,
                pwd = auth.pwd,
                fromEmail = auth.fromEmail,
                fromAlias = auth.fromAlias,
                type = auth.mailauth.type
            ),
            error = WicloudError(false, null)
        )
    } ?: BasicMailAuthResponse(null, WicloudError(true, "No data"))
} else {
    BasicMailAuthResponse(null, WicloudError(true, "No data"))
}

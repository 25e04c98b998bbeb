/*
 * Declares mail write operations: creating a basic mail authentication profile for a customer,
 * sending a mail through a stored authentication, and assigning an app and scope to an
 * authentication or removing that assignment. Each suspend function pairs with a non-suspending
 * Java variant that takes the same parameters and returns the same response type.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.mail.AssignAppResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.BasicMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailInput
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailProtocolExternal
import de.tormetra.mobile.wicloud.client.v2.models.mail.SendMailResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.UnassignAppResponse

interface MailMutationApi {
    /**
     * Takes the whole server profile in one call: host, port, protocol, TLS flag, username and
     * password, and the sender address and alias. Every parameter is required, and none is
     * Optional.
     */
    suspend fun authBasicMail(
        customerId: String,
        profileName: String,
        profileDesc: String,
        host: String,
        port: Int,
        protocol: MailProtocolExternal,
        tls: Boolean,
        username: String,
        pwd: String,
        fromEmail: String,
        fromAlias: String,
    ): BasicMailAuthResponse
    fun authBasicMailJava(
        customerId: String,
        profileName: String,
        profileDesc: String,
        host: String,
        port: Int,
        protocol: MailProtocolExternal,
        tls: Boolean,
        username: String,
        pwd: String,
        fromEmail: String,
        fromAlias: String,
    ): BasicMailAuthResponse
    suspend fun sendMail(mailAuthId: String, mail: ExternalMailInput): SendMailResponse
    fun sendMailJava(mailAuthId: String, mail: ExternalMailInput): SendMailResponse
    suspend fun assignApp(mailAuthId: String, appname: String, appscope: String): AssignAppResponse
    fun assignAppJava(mailAuthId: String, appname: String, appscope: String): AssignAppResponse
    suspend fun unassignApp(mailAuthId: String, appname: String, appscope: String): UnassignAppResponse
    fun unassignAppJava(mailAuthId: String, appname: String, appscope: String): UnassignAppResponse
}

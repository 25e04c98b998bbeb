/*
 * Declares mail lookups: all mail authentications of a customer, the basic and MSOAuth2 code
 * details of one authentication by its id, and the app assignments of a customer for one app name.
 * Each suspend query has a non-suspending Java counterpart with identical parameters and result.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.mail.AppAssignmentsResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.BasicMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.MSOAuth2CodeMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthResponse

interface MailQueryApi {
    suspend fun getMailAuths(customerID: String): MailAuthResponse
    fun getMailAuthsJava(customerID: String): MailAuthResponse
    suspend fun getBasicMailAuth(mailAuthId: String): BasicMailAuthResponse
    fun getBasicMailAuthJava(mailAuthId: String): BasicMailAuthResponse
    suspend fun getMsOAuth2Code(mailAuthId: String): MSOAuth2CodeMailAuthResponse
    fun getMsOAuth2CodeJava(mailAuthId: String): MSOAuth2CodeMailAuthResponse
    suspend fun getAppAssignments(customerID: String, appname: String): AppAssignmentsResponse
    fun getAppAssignmentsJava(customerID: String, appname: String): AppAssignmentsResponse
}

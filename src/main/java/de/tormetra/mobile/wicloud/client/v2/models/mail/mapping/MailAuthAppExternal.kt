/*
 * Pairs a mail auth profile with the app name, scope and creation timestamp of one assignment.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail.mapping

import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthExternal

data class MailAuthAppExternal(
    val mailAuth : MailAuthExternal,
    val appname : String,
    val appscope : String,
    val createdAt : String
)

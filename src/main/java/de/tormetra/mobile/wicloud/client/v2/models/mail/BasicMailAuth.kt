/*
 * Bundles one mail auth with its server connection: host, port, protocol and TLS flag. It also
 * holds the credentials and the sender address and alias, all non-null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail

data class BasicMailAuth(
    val mailAuth: MailAuthExternal,
    val host: String,
    val port: Int,
    val protocol: MailProtocolExternal,
    val tls: Boolean,
    val username: String,
    val pwd: String,
    val fromEmail: String,
    val fromAlias: String
)

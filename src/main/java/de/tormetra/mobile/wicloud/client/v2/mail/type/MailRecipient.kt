/*
 * A mail address with its display name; both are required strings.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

data class MailRecipient(
  val address: String,
  val name: String,
)

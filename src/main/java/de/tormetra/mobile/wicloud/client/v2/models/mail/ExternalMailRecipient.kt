package de.tormetra.mobile.wicloud.client.v2.models.mail

/**
 * Both fields are non-nullable, so every recipient must carry a display name.
 */
data class ExternalMailRecipient(
    val address: String, /* Address of the mail recipient. */
    val name: String /* Display name of the mail Recipient. */
)

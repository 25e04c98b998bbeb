package de.tormetra.mobile.wicloud.client.v2.models.mail

//*******************************************************************************************************
// Input
//*******************************************************************************************************
data class ExternalMailInput (
    val subject: String, /* Subject of the mail */
    val contentType: ExternalMailContentType, /* Type of the content which is being sent in the message */
    val content: String, /* Content of the mail */
    val toRecipients: List<ExternalMailRecipient>, /* List of recipients of the mail */
    val ccRecipients: List<ExternalMailRecipient>, /* List of CC recipients of the mail */
    val bccRecipients: List<ExternalMailRecipient> /* List of BCC recipients of the mail */
)

package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.Optional

/**
 * Mail Model as type
 *
 * @param subject: Contains the subject
 * @param contentType: Contains the type of the mailbody
 * @param content: Contains the mailbody
 * @param toRecipients: Contains the values for all to-recipents
 * @param ccRecipients: Contains the optional values for all cc-recipients
 * @param bccRecipients: Contains the optional values for all bcc-recipients
 */
 public  data class Mail(
  public  val subject: String,
  public  val contentType: MailContentType,
  public  val content: String,
  public  val toRecipients: List<MailRecipient?>,
  public  val ccRecipients: Optional<List<MailRecipient?>?> = Optional.Absent,
  public  val bccRecipients: Optional<List<MailRecipient?>?> = Optional.Absent,
)

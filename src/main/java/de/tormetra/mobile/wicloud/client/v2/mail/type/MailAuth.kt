/*
 * Names the GraphQL object type MailAuth for Apollo's compiled type metadata.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.ObjectType

public class MailAuth {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "MailAuth").build()
  }
}

/*
 * Names the schema's Query object type; the selections shown start below it at fiskaly.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.ObjectType

public class Query {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}

/*
 * Describes the shape of the device-session query: one non-null deviceSession field that takes the
 * timestamp variable and selects the non-null customer, app and id fields.
 */
package com.tormetra.android.pos.wicloud.auth.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.tormetra.android.pos.wicloud.auth.type.Device
import com.tormetra.android.pos.wicloud.auth.type.GraphQLID
import com.tormetra.android.pos.wicloud.auth.type.GraphQLString
import com.tormetra.android.pos.wicloud.auth.type.Query

object GetDeviceSessionQuerySelections {
  /**
   * __root refers to this list, so it has to be declared above __root, because Kotlin object
   * properties initialize in declaration order.
   */
  private val __deviceSession = listOf(
      CompiledField.Builder(
      name = "customer",
      type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
      name = "app",
      type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
      ).build()
  )

  /**
   * The timestamp argument is a variable reference, so its actual value comes from the operation's
   * variables at request time.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "deviceSession",
      type = Device.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(Query.__deviceSession_timestamp)
          .value(CompiledVariable("timestamp"))
          .build()
      ))
      .selections(__deviceSession)
      .build()
  )
}

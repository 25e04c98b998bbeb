/*
 * Input object for one entry of a JSON Web Key's oth list; each field is left out of requests
 * while it stays Absent.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.Optional

data class RsaOtherPrimesInfoInput(
  val d: Optional<String?> = Optional.Absent,
  val r: Optional<String?> = Optional.Absent,
  val t: Optional<String?> = Optional.Absent,
)

/*
 * Input object where only serialNumber and type are required; every other field defaults to
 * Optional.Absent, which leaves it out of the request, while Optional.Present(null) sends an
 * explicit null.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.Optional

data class FiskalySubmissionClientInput(
  val firstTransaction: Optional<String?> = Optional.Absent,
  val serialNumber: String,
  val metaData: Optional<Any?> = Optional.Absent,
  val softwareVersion: Optional<String?> = Optional.Absent,
  val type: FiskalySubmissionClientType,
  val model: Optional<String?> = Optional.Absent,
  val software: Optional<String?> = Optional.Absent,
  val establishmentID: Optional<String?> = Optional.Absent,
  val dateDecommissioning: Optional<String?> = Optional.Absent,
  val decommissioningReason: Optional<String?> = Optional.Absent
)

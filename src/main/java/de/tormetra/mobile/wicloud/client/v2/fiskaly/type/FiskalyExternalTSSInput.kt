/*
 * Input object with three required fields; bsiID and metaData default to Optional.Absent, so they
 * are left out unless set.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.Optional

data class FiskalyExternalTSSInput(
  val bsiID: Optional<String?> = Optional.Absent,
  val metaData: Optional<Any?> = Optional.Absent,
  val dateCommissioning: String,
  val serialNumber: String,
  val type: FiskalySubmissionTssType
)

/*
 * Models the GraphQL enum DeviceAuthStatus, where UNKNOWN__ absorbs any server value other than
 * the two known ones.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.type

import com.apollographql.apollo.api.EnumType

enum class DeviceAuthStatus(
  val rawValue: String
) {
  REQUESTED("REQUESTED"),
  AUTHORIZED("AUTHORIZED"),
  /**
   * An enum value that is not known at compile time.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DeviceAuthStatus", listOf("REQUESTED", "AUTHORIZED"))

    /**
     * Matches on the exact rawValue, case-sensitive, so "authorized" or a value the server adds
     * later returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DeviceAuthStatus = DeviceAuthStatus.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Use [knownEntries] instead.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<DeviceAuthStatus> = knownEntries.toTypedArray()

    /**
     * Excludes UNKNOWN__, which matches the value list given to the EnumType above.
     */
    val knownEntries: List<DeviceAuthStatus>
      get() = listOf(REQUESTED, AUTHORIZED)
  }
}

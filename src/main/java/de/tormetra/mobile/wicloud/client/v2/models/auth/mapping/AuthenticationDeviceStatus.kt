/*
 * Used as the required status of AuthenticateDeviceResponse; three constants, including UNKNOWN.
 */
package de.tormetra.mobile.wicloud.client.v2.models.auth.mapping

enum class AuthenticationDeviceStatus {
    REQUESTED,
    AUTHORIZED,
    UNKNOWN
}

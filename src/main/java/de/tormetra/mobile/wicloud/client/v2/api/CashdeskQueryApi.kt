/*
 * Has no members; CashdeskClient combines it with CashdeskMutationApi.
 */
package de.tormetra.mobile.wicloud.client.v2.api

interface CashdeskQueryApi

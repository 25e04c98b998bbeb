/*
 * Combines the query and mutation client interfaces declared beside it into one type.
 */
package de.tormetra.mobile.wicloud.client.v2.api

interface FiskalyClient : FiskalyQueryClient, FiskalyMutationClient

/*
 * Runs each wicloud V2 GraphQL operation and maps its generated data into the library's response
 * models. Queries and mutations go through the private query and mutate helpers on the current
 * apolloClient. wicloudError() condenses a transport exception, GraphQL errors or missing data
 * into the error carried by most results. apolloClient starts as the factory's signing client and
 * setApolloClient can swap it later, which affects every subsequent call and clearCache.
 * authenticateDeviceFlow always takes the factory's client without signing. Every suspend method
 * has a ...Java twin that runs it inside runBlocking. Exceptions raised while mapping data, for
 * example by enum valueOf, are not caught and leave the method.
 */
package de.tormetra.mobile.wicloud.client.v2

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.isFromCache

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2
import de.tormetra.mobile.wicloud.client.v2.auth.AutenticateDeviceSubscription
import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceQuery
import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceSessionQuery
import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceSessionWithLicenceQuery
import de.tormetra.mobile.wicloud.client.v2.auth.RegisterDeviceMutation
import de.tormetra.mobile.wicloud.client.v2.auth.type.JSONWebKeyInput
import de.tormetra.mobile.wicloud.client.v2.cashdesk.RegisterCashdeskMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.CouponTemplatesQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.CouponsByCustomerCardQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.CreateCouponMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.GetAssignedCurrenciesQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.ReserveCouponsMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.UnuseCouponsMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.UseCouponsMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UseCouponInput
import de.tormetra.mobile.wicloud.client.v2.fiskaly.AddTSEUsingMutation
import de.tormetra.mobile.wicloud.client.v2.fiskaly.GetServiceAuthQuery
import de.tormetra.mobile.wicloud.client.v2.fiskaly.GetTseConfigQuery
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalyExternalTSSInput
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionClientInput
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.GetScuConfigQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.CancelCoinsMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.CoinCalculationQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.CollectCoinsMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.CreateCustomerCardMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.GetCollectedCoinsQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.GetCustomerCardQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.GetProviderQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.GetUsedCoinsQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.UseCoinsMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.BusinessCaseType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CouponOrigin
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCardType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.TransactionInput
import de.tormetra.mobile.wicloud.client.v2.mail.AssignAppMutation
import de.tormetra.mobile.wicloud.client.v2.mail.AuthBasicMailMutation
import de.tormetra.mobile.wicloud.client.v2.mail.GetAppAssignmentsQuery
import de.tormetra.mobile.wicloud.client.v2.mail.GetBasicMailAuthQuery
import de.tormetra.mobile.wicloud.client.v2.mail.GetMailAuthsQuery
import de.tormetra.mobile.wicloud.client.v2.mail.GetMsOAuth2CodeQuery
import de.tormetra.mobile.wicloud.client.v2.mail.SendMailMutation
import de.tormetra.mobile.wicloud.client.v2.mail.UnassignAppMutation
import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput
import de.tormetra.mobile.wicloud.client.v2.models.ServiceAuthResult
import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceStatusResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.GetDeviceSessionResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.RegisterDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.mapping.AuthenticationDeviceStatus
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.mapToRegisterCashdeskResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponTemplateResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CreateCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.FailedUseCoupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.ReserveCouponsResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponMutationInput
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCoupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCouponData
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCouponMutationInput
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToCouponTemplateResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToCreateCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToCurrencyResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToReserveCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToUnuseCouponInput
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToUnuseCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping.mapToUsedCouponItemInput
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.CashRegisterExternal
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.FiskalySCU
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.FiskalyTSE
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.SCUResponse
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.Scu1External
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.ServiceAuth
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.ServiceAuth1
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.ServiceAuth1External
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.ServiceAuthExternal
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.TSEResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CancelCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardData
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardProviderCustomerExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CoinCalculationResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectedCoin
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectedCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CreateCustomerCardData
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardTypeCouponTemplateExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardTypeExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.EmployeeCardTypeCouponTemplateExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GenderExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GetCustomerCardResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GetUsedCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.ProviderExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.ProviderResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.TransactionQueryInput
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.UseCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.mapping.mapToGetUsedCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.mapping.mapToProviderResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.mapping.mapToUseCoinsResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.AppAssignmentsResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.AssignAppResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.BasicMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailInput
import de.tormetra.mobile.wicloud.client.v2.models.mail.MSOAuth2CodeMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailProtocolExternal
import de.tormetra.mobile.wicloud.client.v2.models.mail.SendMailResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.UnassignAppResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.mapToAppAssignmentsResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.mapToAssignAppResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.mapToBasicMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.mapToMSOAuth2CodeMailResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.mapToMail
import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.mapToMailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.mapToMailProtocol
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError
import de.tormetra.mobile.wicloud.client.v2.sign.WicloudSignInterceptor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * All wicloud V2 operations over the signing client of the factory; only the device
 * authentication subscription goes over the client without signing (WebSocket). Failures of the
 * server (GraphQL errors, no connection) come back in the error of each response; the ...Java twins
 * block the calling thread.
 */
class WicloudClientV2Impl(private val factory: ApolloClientFactory) : WicloudClientV2 {

    /**
     * The client used by query, mutate, clearCache and getDeviceSessionWithLicenceQuery. It is
     * read again on each call, so a replacement takes effect with the next request.
     */
    private var apolloClient: ApolloClient = factory.clientWithSigning
    /**
     * Set together with the client by setApolloClient; null until then.
     */
    private var signInterceptor: WicloudSignInterceptor? = null

    /**
     * Clears only the normalized store of the client held right now.
     */
    override fun clearCache() {
        apolloClient.apolloStore.clearAll()
    }

    /**
     * Requests already executing keep the client they started with. Everything called afterwards
     * uses the new one.
     */
    override fun setApolloClient(client: ApolloClient, signInterceptor: WicloudSignInterceptor) {
        this.apolloClient = client
        this.signInterceptor = signInterceptor
    }

    /**
     * The checks run in order: exception first, then GraphQL errors, then missing data. A response
     * that has data and also errors "a" and "b" still counts as an error, with the message "a; b".
     * An exception without a message falls back to its toString(). Only a response with data, no
     * errors and no exception yields WicloudError(false, null).
     */
    private fun ApolloResponse<*>.wicloudError(): WicloudError = when {
        exception != null -> WicloudError(true, exception?.message ?: exception.toString())
        hasErrors() -> WicloudError(true, errors!!.joinToString("; ") { it.message })
        data == null -> WicloudError(true, "Keine Daten")
        else -> WicloudError(false, null)
    }

    /**
     * No fetch policy is set here, so the client's configured default applies.
     */
    private suspend fun <D : com.apollographql.apollo.api.Query.Data> query(query: com.apollographql.apollo.api.Query<D>): ApolloResponse<D> =
        apolloClient.query(query).execute()

    /**
     * Mutations run on the same current client as queries, so a client set with setApolloClient
     * also signs these.
     */
    private suspend fun <D : com.apollographql.apollo.api.Mutation.Data> mutate(mutation: com.apollographql.apollo.api.Mutation<D>): ApolloResponse<D> =
        apolloClient.mutation(mutation).execute()

    // ----- auth -----

    override suspend fun getDeviceStatus(): DeviceStatusResponse {
        // A response whose data exists but holds no device session yields all-null fields,
        // authorized false and no error. Callers have to check the fields as well as the error.
        val response = query(GetDeviceQuery())
        val session = response.data?.auth?.device?.deviceSession
        return DeviceStatusResponse(
            id = session?.id,
            authorized = session?.authorized ?: false,
            app = session?.app,
            cashdeskNumber = session?.cashdeskNumber,
            customerId = session?.customer?.id,
            customerName = session?.customer?.name,
            error = response.wicloudError()
        )
    }

    /**
     * runBlocking blocks the calling thread until the query completes. The same holds for every
     * ...Java method below.
     */
    override fun getDeviceStatusJava(): DeviceStatusResponse = runBlocking { getDeviceStatus() }

    override suspend fun getDeviceSession(): GetDeviceSessionResponse {
        val response = query(GetDeviceSessionQuery())
        val session = response.data?.auth?.device?.deviceSession
        // Arguments are positional: session id, customer id, app, then the error.
        return GetDeviceSessionResponse(session?.id, session?.customer?.id, session?.app, response.wicloudError())
    }

    override fun getDeviceSessionJava(): GetDeviceSessionResponse = runBlocking { getDeviceSession() }

    override suspend fun getDeviceSessionWithLicenceQuery(fetchPolicy: FetchPolicy): DeviceSessionWithLicenseQueryResponse {
        // The only read that lets the caller pick the fetch policy. isFromCache reports whether
        // the answer came from the normalized cache. The generated deviceSession object is passed
        // through unmapped.
        val response = apolloClient.query(GetDeviceSessionWithLicenceQuery()).fetchPolicy(fetchPolicy).execute()
        return DeviceSessionWithLicenseQueryResponse(
            deviceSession = response.data?.auth?.device?.deviceSession,
            isFromCache = response.isFromCache,
            error = response.wicloudError()
        )
    }

    override fun getDeviceSessionWithLicenceQueryJava(fetchPolicy: FetchPolicy): DeviceSessionWithLicenseQueryResponse =
        runBlocking { getDeviceSessionWithLicenceQuery(fetchPolicy) }

    /**
     * kty, n and e are always sent, even if null, while use and alg are left out of the input
     * entirely when null.
     */
    private fun JSONWebKey.toInput() = JSONWebKeyInput(
        kty = Optional.present(kty),
        n = Optional.present(n),
        e = Optional.present(e),
        use = Optional.presentIfNotNull(use),
        alg = Optional.presentIfNotNull(alg)
    )

    /**
     * The cash desk number is an Optional so it can be omitted. Both callers in this class pass
     * Optional.Absent, so no number is sent.
     */
    private suspend fun register(token: String, publicKey: JSONWebKey, cashdesknumber: Optional<String?>): RegisterDeviceResponse {
        val response = mutate(RegisterDeviceMutation(token, publicKey.toInput(), cashdesknumber))
        val device = response.data?.auth?.device?.addByToken
        return RegisterDeviceResponse(device?.id, device?.customer?.id, response.wicloudError())
    }

    @Deprecated("Wurde durch Schnittstelle ohne cashdeskSerial ersetzt")
    override suspend fun registerDevice(token: String, publicKey: JSONWebKey, cashDeskSerial: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // cashDeskSerial is not used. onSuccess is called without the response that the newer
        // overload provides.
        registerDevice(token, publicKey, { onSuccess() }, onError)
    }

    /**
     * Calls exactly one callback per call, unless a callback itself throws. A thrown exception
     * goes to onError and the method returns. A server-side error becomes an IllegalStateException
     * carrying errMsg. Otherwise onSuccess receives the mapped response.
     */
    override suspend fun registerDevice(token: String, publicKey: JSONWebKey, onSuccess: (RegisterDeviceResponse) -> Unit, onError: (Throwable) -> Unit) {
        val result = try {
            register(token, publicKey, Optional.Absent)
        } catch (e: Exception) {
            onError(e)
            return
        }
        if (result.error.hasError) onError(IllegalStateException(result.error.errMsg)) else onSuccess(result)
    }

    /**
     * Same as the deprecated suspend overload, run blocking. The serial is ignored.
     */
    @Deprecated("Wurde durch Schnittstelle ohne cashdeskSerial ersetzt")
    override fun registerDeviceJava(token: String, publicKey: JSONWebKey, cashDeskSerial: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        runBlocking { registerDevice(token, publicKey, { onSuccess() }, onError) }

    /**
     * Blocking twin. The callbacks run on the thread that called this method, before it returns.
     */
    override fun registerDeviceJava(token: String, publicKey: JSONWebKey, onSuccess: (RegisterDeviceResponse) -> Unit, onError: (Throwable) -> Unit) =
        runBlocking { registerDevice(token, publicKey, onSuccess, onError) }

    /**
     * A cold Flow: each collector opens its own subscription on the client without signing. The
     * callback URL is always sent as present, so an empty string goes out as "" rather than being
     * omitted.
     */
    override fun authenticateDeviceFlow(app: String, key: JSONWebKey, callbackUrl: String): Flow<AuthenticateDeviceResponse> =
        factory.clientWithoutSigning.subscription(AutenticateDeviceSubscription(app, key.toInput(), Optional.present(callbackUrl)))
            .toFlow()
            .map { response ->
                val event = response.data?.authenticateDevice
                // A response without an authenticateDevice payload still becomes an event, with
                // status UNKNOWN and the error taken from wicloudError(). The flow does not end on
                // such a response.
                if (event == null) {
                    AuthenticateDeviceResponse(AuthenticationDeviceStatus.UNKNOWN, error = response.wicloudError())
                } else {
                    // The status is matched by enum constant name against the server's raw value.
                    // A raw value with no matching constant gives UNKNOWN instead of throwing.
                    // Events with a payload always carry no error, even if the response also held
                    // GraphQL errors.
                    AuthenticateDeviceResponse(
                        status = AuthenticationDeviceStatus.entries.firstOrNull { it.name == event.status.rawValue } ?: AuthenticationDeviceStatus.UNKNOWN,
                        token = event.token,
                        authURL = event.authURL,
                        deviceID = event.device?.id,
                        callbackURL = event.callbackURL,
                        error = WicloudError(false, null)
                    )
                }
            }

    /**
     * Returns immediately. The subscription lives until the flow ends, an exception occurs or the
     * scope is cancelled. Exceptions thrown by the flow go to onError and end collection, while
     * error events produced by the mapping above still arrive through onEvent.
     */
    override fun authenticateDeviceWithCallback(scope: CoroutineScope, app: String, publicKey: JSONWebKey, callbackUrl: String, onEvent: (AuthenticateDeviceResponse) -> Unit, onError: (Throwable) -> Unit) {
        scope.launch {
            authenticateDeviceFlow(app, publicKey, callbackUrl)
                .catch { onError(it) }
                .collect { onEvent(it) }
        }
    }

    // ----- cashdesk -----

    override suspend fun registerCashdesk(customerId: String, serialNumber: String, cashdeskNumber: String): RegisterCashdeskResponse {
        // The mutation takes its arguments in the order customerId, cashdeskNumber, serialNumber,
        // which differs from this method's parameter order.
        val response = mutate(RegisterCashdeskMutation(customerId, cashdeskNumber, serialNumber))
        val error = response.wicloudError()
        val data = response.data
        // On an error or missing data, only the error is filled in. Otherwise the mapped data is
        // returned with the (non-error) wicloudError copied in.
        return if (data == null || error.hasError) RegisterCashdeskResponse(wicloudError = error)
        else mapToRegisterCashdeskResponse(data).copy(wicloudError = error)
    }

    override fun registerCashdeskJava(customerId: String, serialNumber: String, cashdeskNumber: String): RegisterCashdeskResponse =
        runBlocking { registerCashdesk(customerId, serialNumber, cashdeskNumber) }

    // ----- coupon -----

    override suspend fun getCouponsByCustomerCard(cardId: String): CouponResponse {
        // The data may be null. The mapper receives it together with the computed error.
        val response = query(CouponsByCustomerCardQuery(cardId))
        return response.data.mapToCouponResponse(response.wicloudError())
    }

    override fun getCouponsByCustomerCardJava(cardId: String): CouponResponse = runBlocking { getCouponsByCustomerCard(cardId) }

    override suspend fun getCouponTemplates(customerId: String): CouponTemplateResponse {
        // Same pattern: nullable data plus error go to the mapper.
        val response = query(CouponTemplatesQuery(customerId))
        return response.data.mapToCouponTemplateResponse(response.wicloudError())
    }

    override fun getCouponTemplatesJava(customerId: String): CouponTemplateResponse = runBlocking { getCouponTemplates(customerId) }

    override suspend fun getAssignedCurrencies(customerID: String): CurrencyResponse {
        // Mapping is a top-level function here, not an extension on the data.
        val response = query(GetAssignedCurrenciesQuery(customerID))
        return mapToCurrencyResponse(response.data, response.wicloudError())
    }

    override fun getAssignedCurrenciesJava(customerId: String): CurrencyResponse = runBlocking { getAssignedCurrencies(customerId) }

    override suspend fun useCoupon(useCouponInput: List<UseCouponMutationInput>): UseCouponResponse {
        // Required fields are passed as they are. Each nullable optional field is omitted from the
        // input when null instead of being sent as null.
        val inputs = useCouponInput.map {
            UseCouponInput(
                couponID = it.couponID,
                locationID = it.locationID,
                salesPersonID = Optional.presentIfNotNull(it.salesPersonID),
                clientID = Optional.presentIfNotNull(it.clientID),
                clientSerial = Optional.presentIfNotNull(it.clientSerial),
                receiptNumber = it.receiptNumber,
                namespaceID = Optional.presentIfNotNull(it.namespaceID),
                usedCouponItems = mapToUsedCouponItemInput(it.usedCouponItems)
            )
        }
        // All coupons go out in one mutation, so the result reports successes and failures per
        // coupon.
        val response = mutate(UseCouponsMutation(inputs))
        // A missing result becomes two empty lists. Callers tell a server failure from an empty
        // request only by the error.
        val result = response.data?.coupon?.useCoupons
        return UseCouponResponse(
            UseCouponData(
                failed = ArrayList(result?.failed.orEmpty().map { FailedUseCoupon(it.reason, UseCoupon(it.coupon.id, it.coupon.couponNumber)) }),
                succeeded = ArrayList(result?.succeeded.orEmpty().map { UseCoupon(it.coupon.id, it.coupon.couponNumber) })
            ),
            response.wicloudError()
        )
    }

    override fun useCouponsJava(useCouponInput: List<UseCouponMutationInput>): UseCouponResponse = runBlocking { useCoupon(useCouponInput) }

    override suspend fun unuseCoupon(unuseCouponInput: List<UnuseCouponMutationInput>): UnuseCouponResponse {
        // Input conversion and result mapping are both delegated to the mapping functions.
        val response = mutate(UnuseCouponsMutation(mapToUnuseCouponInput(unuseCouponInput)))
        return mapToUnuseCouponResponse(response.data, response.wicloudError())
    }

    override fun unuseCouponsJava(unuseCouponInput: List<UnuseCouponMutationInput>): UnuseCouponResponse = runBlocking { unuseCoupon(unuseCouponInput) }

    override suspend fun reserveCoupons(couponIds: List<String>): ReserveCouponsResponse {
        // The coupon ids are sent as given, duplicates included.
        val response = mutate(ReserveCouponsMutation(couponIds))
        return mapToReserveCouponResponse(response.data, response.wicloudError())
    }

    override fun reserveCouponsJava(couponIds: List<String>): ReserveCouponsResponse = runBlocking { reserveCoupons(couponIds) }

    override suspend fun createCoupon(locationId: Int, couponTemplateID: String, customerCard: String, paymentCurrencyId: String): CreateCouponResponse {
        // The customer card is always sent as present, so an empty string is sent rather than
        // omitted.
        val response = mutate(CreateCouponMutation(locationId, couponTemplateID, Optional.present(customerCard), paymentCurrencyId))
        return mapToCreateCouponResponse(response.data, response.wicloudError())
    }

    override fun createCouponJava(locationId: Int, couponTemplateID: String, customerCard: String, paymentCurrencyId: String): CreateCouponResponse =
        runBlocking { createCoupon(locationId, couponTemplateID, customerCard, paymentCurrencyId) }

    // ----- customer cards -----

    override suspend fun getCollectedCoins(cardId: String): CollectedCoinsResponse {
        val response = query(GetCollectedCoinsQuery(cardId))
        // Missing data gives an empty list. Each coin is built positionally, and its calculation
        // type is read from the nested coinCalculation.
        val coins = response.data?.customercard?.getCollectedCoins.orEmpty().map {
            CollectedCoin(it.receiptDate, it.cashdeskNumber, it.receiptNumber, it.onlineReceiptRef, it.locationID,
                it.receiptItemNumber, it.receiptItemText, it.coin, it.coinCalculation.calculationType)
        }
        return CollectedCoinsResponse(coins, response.wicloudError())
    }

    override fun getCollectedCoinsJava(cardId: String): CollectedCoinsResponse = runBlocking { getCollectedCoins(cardId) }

    override suspend fun getUsedCoins(cardId: String): GetUsedCoinsResponse {
        val response = query(GetUsedCoinsQuery(cardId))
        // Mapping takes nullable data plus the error.
        return mapToGetUsedCoinsResponse(response.data, response.wicloudError())
    }

    override fun getUsedCoinsJava(cardId: String): GetUsedCoinsResponse = runBlocking { getUsedCoins(cardId) }

    override suspend fun getProvider(customerId: String): ProviderResponse {
        val response = query(GetProviderQuery(customerId))
        // Same mapping pattern for the provider.
        return mapToProviderResponse(response.data, response.wicloudError())
    }

    override fun getProviderJava(customerId: String): ProviderResponse = runBlocking { getProvider(customerId) }

    override suspend fun getCustomerCard(customerId: String, cardId: String): GetCustomerCardResponse {
        val response = query(GetCustomerCardQuery(customerId, cardId))
        // No card in the data gives null card data, with the error telling whether the server
        // reported a failure.
        val card = response.data?.customercard?.getCustomerCard
        val data = card?.let {
            // The card type raw value must match a CustomerCardTypeExternal constant name, and a
            // non-null gender must match a GenderExternal name. valueOf throws otherwise, and the
            // exception propagates from this method. Provider customers keep their coupon template
            // ids, or null when absent.
            CardData(
                id = it.id,
                cardType = CustomerCardTypeExternal.valueOf(it.cardType.rawValue),
                cardID = it.cardID,
                yearOfBirth = it.yearOfBirth,
                gender = it.gender?.let { gender -> GenderExternal.valueOf(gender.rawValue) },
                zip = it.zip,
                practisemode = it.practisemode,
                availableCoins = it.availableCoins,
                provider = ProviderExternal(it.provider.cardProviderCustomers.map { customer ->
                    CardProviderCustomerExternal(
                        customer.customerID,
                        customer.customerCardTypeCouponTemplate?.let { t -> CustomerCardTypeCouponTemplateExternal(t.couponTemplateID) },
                        customer.employeeCardTypeCouponTemplate?.let { t -> EmployeeCardTypeCouponTemplateExternal(t.couponTemplateID) }
                    )
                })
            )
        }
        return GetCustomerCardResponse(data, response.wicloudError())
    }

    override fun getCustomerCardJava(customerId: String, cardId: String): GetCustomerCardResponse = runBlocking { getCustomerCard(customerId, cardId) }

    /**
     * businessCaseType and couponOrigin are unwrapped from their Optionals and mapped by constant
     * name with safeValueOf, which does not throw on an unmatched name. Absent or null values are
     * omitted from the input. All other fields are copied as they are.
     */
    private fun List<TransactionQueryInput>.toInputs() = map {
        TransactionInput(
            externalID = it.externalID,
            receiptItemNumber = it.receiptItemNumber,
            receiptItemText = it.receiptItemText,
            currencyAmount = it.currencyAmount,
            amount = it.amount,
            businessCaseType = Optional.presentIfNotNull(it.businessCaseType.getOrNull()?.let { type -> BusinessCaseType.safeValueOf(type.name) }),
            couponOrigin = Optional.presentIfNotNull(it.couponOrigin.getOrNull()?.let { origin -> CouponOrigin.safeValueOf(origin.name) }),
            voucherID = it.voucherID,
            voucherCode = it.voucherCode
        )
    }

    override suspend fun collectCoins(
        customerCardId: String,
        customerId: String,
        receiptDate: String,
        cashdeskNumber: Int,
        receiptNumber: Int,
        locationId: Optional<Int?>,
        onlineReceiptRef: Optional<String?>,
        buys: List<TransactionQueryInput>,
    ): CollectCoinsResponse {
        // Arguments follow the parameter order. locationId and onlineReceiptRef pass through as
        // the caller's Optionals.
        val response = mutate(CollectCoinsMutation(customerCardId, customerId, receiptDate, cashdeskNumber, receiptNumber, locationId, onlineReceiptRef, buys.toInputs()))
        // Null entries and null coins are dropped, and missing data yields an empty list.
        val coins = response.data?.customercard?.collectCoins.orEmpty().mapNotNull { it?.coin }
        return CollectCoinsResponse(coins, response.wicloudError())
    }

    override fun collectCoinsJava(
        customerCardId: String,
        customerId: String,
        receiptDate: String,
        cashdeskNumber: Int,
        receiptNumber: Int,
        locationId: Optional<Int?>,
        onlineReceiptRef: Optional<String?>,
        buys: List<TransactionQueryInput>,
    ): CollectCoinsResponse = runBlocking {
        collectCoins(customerCardId, customerId, receiptDate, cashdeskNumber, receiptNumber, locationId, onlineReceiptRef, buys)
    }

    override suspend fun cancelCoins(customerCardId: String, customerId: String, cashdeskNumber: Int, receiptNumber: Int): CancelCoinsResponse {
        // Cancels by card, customer, cash desk number and receipt number.
        val response = mutate(CancelCoinsMutation(customerCardId, customerId, cashdeskNumber, receiptNumber))
        // Missing data reads as false, the same as a refused cancellation. The error distinguishes
        // the two.
        return CancelCoinsResponse(response.data?.customercard?.cancelCoins ?: false, response.wicloudError())
    }

    override fun cancelCoinsJava(customerCardId: String, customerId: String, cashdeskNumber: Int, receiptNumber: Int): CancelCoinsResponse =
        runBlocking { cancelCoins(customerCardId, customerId, cashdeskNumber, receiptNumber) }

    override suspend fun useCoins(customerCardId: String, customerId: String, amount: Int): UseCoinsResponse {
        // The mutation takes customerId before customerCardId, the reverse of this method's
        // parameters.
        val response = mutate(UseCoinsMutation(customerId, customerCardId, amount))
        return mapToUseCoinsResponse(response.data, response.wicloudError())
    }

    override fun useCoinsJava(customerCardId: String, customerId: String, amount: Int): UseCoinsResponse =
        runBlocking { useCoins(customerCardId, customerId, amount) }

    override suspend fun coinCalculation(customerId: String, buys: List<TransactionQueryInput>): CoinCalculationResponse {
        val response = query(CoinCalculationQuery(customerId, buys.toInputs()))
        // Missing data yields 0 coins, which looks like a real result of zero. Only the error
        // tells them apart.
        return CoinCalculationResponse(response.data?.customercard?.coinCalculation ?: 0, response.wicloudError())
    }

    override fun coinCalculationJava(customerId: String, buys: List<TransactionQueryInput>): CoinCalculationResponse =
        runBlocking { coinCalculation(customerId, buys) }

    override suspend fun createCustomerCard(
        customerId: String,
        cardType: CustomerCardTypeExternal,
        cardId: String,
        yearOfBirth: Optional<Int?>,
        gender: Optional<GenderExternal>,
        zip: Optional<Int?>,
        practiceMode: Boolean,
    ): CustomerCardResponse {
        // Card type and gender are mapped by constant name with safeValueOf. An absent or null
        // gender is omitted. yearOfBirth and zip keep the caller's Optionals, so Absent and
        // present(null) stay different.
        val mutation = CreateCustomerCardMutation(
            customerId,
            CustomerCardType.safeValueOf(cardType.name),
            cardId,
            yearOfBirth,
            Optional.presentIfNotNull(gender.getOrNull()?.let { Gender.safeValueOf(it.name) }),
            zip,
            practiceMode
        )
        val response = mutate(mutation)
        // No created card gives null data. A returned gender must match a GenderExternal name, or
        // valueOf throws.
        val card = response.data?.customercard?.createCustomerCard?.let {
            CreateCustomerCardData(it.id, it.cardID, it.yearOfBirth, it.gender?.let { g -> GenderExternal.valueOf(g.rawValue) },
                it.zip, it.availableCoins, it.practisemode)
        }
        return CustomerCardResponse(card, response.wicloudError())
    }

    override fun createCustomerCardJava(
        customerId: String,
        cardType: CustomerCardTypeExternal,
        cardId: String,
        yearOfBirth: Optional<Int?>,
        gender: Optional<GenderExternal>,
        zip: Optional<Int?>,
        practiceMode: Boolean,
    ): CustomerCardResponse = runBlocking {
        createCustomerCard(customerId, cardType, cardId, yearOfBirth, gender, zip, practiceMode)
    }

    // ----- fiskaly -----

    override suspend fun getTSEConfig(cashDeskSerial: String, locationId: String, forceRefresh: Boolean): TSEResponse {
        // forceRefresh is passed to the server as is.
        val response = query(GetTseConfigQuery(cashDeskSerial, locationId, forceRefresh))
        val config = response.data?.fiskaly?.tse?.tseConfig
        val tse = config?.tse
        // tseConfig is always a non-null object, possibly with every field null. serviceAuth is
        // null when the server sent none.
        return TSEResponse(
            tseConfig = FiskalyTSE(tse?.manufacturer, tse?.certificate, tse?.serialNumber, tse?.sigAlgo, tse?.sigTimestampFormat,
                tse?.publicKey, tse?.tssID, config?.clientID),
            serviceAuth = config?.serviceAuth?.let { ServiceAuth(it.serviceEndpoint, ServiceAuth1(it.serviceAuth.accessToken, it.serviceAuth.refreshToken)) },
            hasError = response.wicloudError().hasError || config == null
        )
    }

    override fun getTSEConfigJava(cashDeskSerial: String, locationId: String, forceRefresh: Boolean): TSEResponse =
        runBlocking { getTSEConfig(cashDeskSerial, locationId, forceRefresh) }

    override suspend fun getSCUConfig(cashDeskSerial: String, locationId: String, wiuuid: String, forceRefresh: Boolean): SCUResponse {
        // Same shape as getTSEConfig, with the extra wiuuid argument.
        val response = query(GetScuConfigQuery(cashDeskSerial, locationId, wiuuid, forceRefresh))
        val config = response.data?.fiskaly?.scu?.scuConfig
        // Each part is null when its source is missing, but the FiskalySCU wrapper itself is
        // always built.
        return SCUResponse(
            scuConfig = FiskalySCU(
                config?.cashRegister?.let { CashRegisterExternal(it.id) },
                config?.scu?.let { Scu1External(it.scuID) },
                config?.serviceAuth?.let { ServiceAuthExternal(it.serviceEndpoint, ServiceAuth1External(it.serviceAuth.accessToken, it.serviceAuth.refreshToken)) }
            ),
            hasError = response.wicloudError().hasError || config == null
        )
    }

    override fun getSCUConfigJava(cashDeskSerial: String, locationId: String, wiuuid: String, forceRefresh: Boolean): SCUResponse =
        runBlocking { getSCUConfig(cashDeskSerial, locationId, wiuuid, forceRefresh) }

    override suspend fun getServiceAuth(cashDeskSerial: String): ServiceAuthResult {
        // Reads the service auth from the TSE config path of the response.
        val response = query(GetServiceAuthQuery(cashDeskSerial))
        val auth = response.data?.fiskaly?.tse?.tseConfig?.serviceAuth
        // A null auth with no error means the server returned nothing for this serial. The wrapper
        // does not flag that case.
        return ServiceAuthResult(
            auth?.let { ServiceAuth(it.serviceEndpoint, ServiceAuth1(it.serviceAuth.accessToken, it.serviceAuth.refreshToken)) },
            response.wicloudError()
        )
    }

    override fun getServiceAuthJava(cashDeskSerial: String): ServiceAuthResult = runBlocking { getServiceAuth(cashDeskSerial) }

    override suspend fun addTSEUsing(tssInput: ExternalTSSInput, externalSubmissionClientInput: ExternalSubmissionClientInput): AddTSEUsingResponse {
        // bsiID and metaData are omitted when null. The other fields are required and copied as
        // they are.
        val tss = FiskalyExternalTSSInput(
            bsiID = Optional.presentIfNotNull(tssInput.bsiID),
            metaData = Optional.presentIfNotNull(tssInput.metaData),
            dateCommissioning = tssInput.dateCommissioning,
            serialNumber = tssInput.serialNumber,
            type = tssInput.type
        )
        val client = with(externalSubmissionClientInput) {
            // Every nullable field of the submission client is omitted when null, and serialNumber
            // and type are always sent.
            FiskalySubmissionClientInput(
                firstTransaction = Optional.presentIfNotNull(firstTransaction),
                serialNumber = serialNumber,
                metaData = Optional.presentIfNotNull(metaData),
                softwareVersion = Optional.presentIfNotNull(softwareVersion),
                type = type,
                model = Optional.presentIfNotNull(model),
                software = Optional.presentIfNotNull(software),
                establishmentID = Optional.presentIfNotNull(establishmentID),
                dateDecommissioning = Optional.presentIfNotNull(dateDecommissioning),
                decommissioningReason = Optional.presentIfNotNull(decommissioningReason)
            )
        }
        val response = mutate(AddTSEUsingMutation(tss, client))
        // Missing data reads as false, so callers need the error to tell a refusal from a failure.
        return AddTSEUsingResponse(response.data?.fiskaly?.fiskalySubmission?.addTSEUsing ?: false, response.wicloudError())
    }

    override fun addTSEUsingJava(tssInput: ExternalTSSInput, externalSubmissionClientInput: ExternalSubmissionClientInput): AddTSEUsingResponse =
        runBlocking { addTSEUsing(tssInput, externalSubmissionClientInput) }

    // ----- mail -----

    override suspend fun getMailAuths(customerID: String): MailAuthResponse {
        val response = query(GetMailAuthsQuery(customerID))
        // The mapper's result is kept unless the response has GraphQL errors, in which case its
        // error is replaced. A transport exception or missing data without GraphQL errors leaves
        // whatever error the mapper set. The same rule applies to the other mail reads below.
        return mapToMailAuthResponse(response.data).let { if (response.hasErrors()) it.copy(error = response.wicloudError()) else it }
    }

    override fun getMailAuthsJava(customerID: String): MailAuthResponse = runBlocking { getMailAuths(customerID) }

    override suspend fun getBasicMailAuth(mailAuthId: String): BasicMailAuthResponse {
        val response = query(GetBasicMailAuthQuery(mailAuthId))
        // Same error rule as getMailAuths.
        return mapToBasicMailAuthResponse(response.data).let { if (response.hasErrors()) it.copy(error = response.wicloudError()) else it }
    }

    override fun getBasicMailAuthJava(mailAuthId: String): BasicMailAuthResponse = runBlocking { getBasicMailAuth(mailAuthId) }

    override suspend fun getMsOAuth2Code(mailAuthId: String): MSOAuth2CodeMailAuthResponse {
        val response = query(GetMsOAuth2CodeQuery(mailAuthId))
        // Same error rule as getMailAuths.
        return mapToMSOAuth2CodeMailResponse(response.data).let { if (response.hasErrors()) it.copy(error = response.wicloudError()) else it }
    }

    override fun getMsOAuth2CodeJava(mailAuthId: String): MSOAuth2CodeMailAuthResponse = runBlocking { getMsOAuth2Code(mailAuthId) }

    override suspend fun getAppAssignments(customerID: String, appname: String): AppAssignmentsResponse {
        val response = query(GetAppAssignmentsQuery(customerID, appname))
        // Same error rule as getMailAuths.
        return mapToAppAssignmentsResponse(response.data).let { if (response.hasErrors()) it.copy(error = response.wicloudError()) else it }
    }

    override fun getAppAssignmentsJava(customerID: String, appname: String): AppAssignmentsResponse = runBlocking { getAppAssignments(customerID, appname) }

    override suspend fun authBasicMail(
        customerId: String,
        profileName: String,
        profileDesc: String,
        host: String,
        port: Int,
        protocol: MailProtocolExternal,
        tls: Boolean,
        username: String,
        pwd: String,
        fromEmail: String,
        fromAlias: String,
    ): BasicMailAuthResponse {
        // profileDesc is always sent as present, so an empty description goes out as "". The
        // protocol is converted by mapToMailProtocol.
        val response = mutate(AuthBasicMailMutation(customerId, profileName, Optional.present(profileDesc), host, port,
            mapToMailProtocol(protocol), tls, username, pwd, fromEmail, fromAlias))
        // Only GraphQL errors replace the mapped error here, as in the mail reads.
        return mapToBasicMailAuthResponse(response.data).let { if (response.hasErrors()) it.copy(error = response.wicloudError()) else it }
    }

    override fun authBasicMailJava(
        customerId: String,
        profileName: String,
        profileDesc: String,
        host: String,
        port: Int,
        protocol: MailProtocolExternal,
        tls: Boolean,
        username: String,
        pwd: String,
        fromEmail: String,
        fromAlias: String,
    ): BasicMailAuthResponse = runBlocking {
        authBasicMail(customerId, profileName, profileDesc, host, port, protocol, tls, username, pwd, fromEmail, fromAlias)
    }

    override suspend fun sendMail(mailAuthId: String, mail: ExternalMailInput): SendMailResponse {
        // The mail input is converted by mapToMail before sending.
        val response = mutate(SendMailMutation(mailAuthId, mapToMail(mail)))
        // Missing data reads as not sent. The error carries the cause.
        return SendMailResponse(response.data?.mail?.send ?: false, response.wicloudError())
    }

    override fun sendMailJava(mailAuthId: String, mail: ExternalMailInput): SendMailResponse = runBlocking { sendMail(mailAuthId, mail) }

    override suspend fun assignApp(mailAuthId: String, appname: String, appscope: String): AssignAppResponse {
        val response = mutate(AssignAppMutation(mailAuthId, appname, appscope))
        // Only GraphQL errors replace the mapper's error.
        return mapToAssignAppResponse(response.data).let { if (response.hasErrors()) it.copy(error = response.wicloudError()) else it }
    }

    override fun assignAppJava(mailAuthId: String, appname: String, appscope: String): AssignAppResponse = runBlocking { assignApp(mailAuthId, appname, appscope) }

    override suspend fun unassignApp(mailAuthId: String, appname: String, appscope: String): UnassignAppResponse {
        val response = mutate(UnassignAppMutation(mailAuthId, appname, appscope))
        // Unlike assignApp, the error here always comes from wicloudError(), and missing data
        // reads as false.
        return UnassignAppResponse(response.data?.mail?.unassignApp ?: false, response.wicloudError())
    }

    override fun unassignAppJava(mailAuthId: String, appname: String, appscope: String): UnassignAppResponse = runBlocking { unassignApp(mailAuthId, appname, appscope) }
}

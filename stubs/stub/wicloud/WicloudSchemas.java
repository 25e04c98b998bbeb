/*
 * Holds three GraphQL schema documents in SDL as string constants, and its private constructor
 * keeps the class from being instantiated.
 */
package stub.wicloud;

/**
 * Stand-in for the wicloud GraphQL server (not served): the schemas it answers, as the app's
 * generated Apollo types and operation documents show them. V1 has two endpoints (auth, fiscal),
 * V2 one merged schema for all its services.
 */
final class WicloudSchemas {

    private WicloudSchemas() {
    }

    static final String V1_AUTH = """
            type Query { deviceSession(timestamp: Int!): Device! }
            type Mutation {
              addDeviceByToken(token: String!, app: String!, publicKey: JsonWebKeyInput!): Boolean!
              addDeviceRemotely(email: String!, app: String!, customer: ID!, publicKey: JsonWebKeyInput!): String!
              login(email: String!, password: String!): Session!
              logout: Boolean!
            }
            type Device { customer: String! app: String! id: ID! }
            type Session { user: User }
            type User { id: ID! }
            input RsaOtherPrimesInfoInput { d: String r: String t: String }
            input JsonWebKeyInput {
              alg: String crv: String d: String dp: String dq: String e: String ext: Boolean k: String
              key_ops: [String!] kty: String n: String oth: [RsaOtherPrimesInfoInput!] p: String q: String
              qi: String use: String x: String y: String
            }
            """;

    static final String V1_FISCAL = """
            type Query {
              getTSEConfig(location: String, organisationId: String!, cashdeskserial: String!): TSEConfigResponse!
              getServiceAuth(organisationId: String!, service: ServiceName!): ServiceAuthResponse!
            }
            enum AuthType { BEARER JWT }
            enum ServiceName { FISKALY_SIGN_API }
            enum TSEManufacturer { FISKALY }
            interface Error { message: String! }
            interface DefaultTSE { manufacturer: TSEManufacturer! }
            type InternalServerError implements Error { message: String! }
            type NoClientFoundError implements Error { message: String! }
            type UnauthorizedError implements Error { message: String! }
            type FiskalyTSE implements DefaultTSE {
              manufacturer: TSEManufacturer! certificate: String! serialNumber: String! sigAlgo: String!
              sigTimestampFormat: String! publicKey: String! tssId: String clientId: String
            }
            type BearerServiceAuth { accessToken: String! refreshToken: String! }
            union TSE = FiskalyTSE
            union ServiceAuth = BearerServiceAuth
            type ServiceAuthResponse { name: ServiceName! serviceendpoint: String! authType: AuthType! serviceAuth: ServiceAuth! }
            type TSEConfig { tse: TSE serviceAuth: ServiceAuthResponse }
            union TSEConfigResponse = InternalServerError | NoClientFoundError | TSEConfig | UnauthorizedError
            """;

    static final String V2 = """
            scalar DateTime
            scalar Time
            scalar Any
            type Query {
              auth: AuthQuery
              coupon: CouponQuery
              customercard: CustomercardQuery
              fiskaly: FiskalyQuery
              mail: MailQuery!
            }
            type Mutation {
              auth: AuthMutation
              cashdesk: CashdeskMutation!
              coupon: CouponMutation
              customercard: CustomercardMutation
              fiskaly: FiskalyMutation
              mail: MailMutation!
            }
            type Subscription {
              authenticateDevice(app: String!, publicKey: JSONWebKeyInput!, callbackURL: String): DeviceAuthProcess!
            }

            type AuthQuery { device: DeviceQuery! }
            type DeviceQuery { deviceSession: Device! }
            type AuthMutation { device: DeviceMutation! }
            type DeviceMutation {
              addByToken(app: String!, token: String!, publicKey: JSONWebKeyInput!, cashdeskNumber: String): Device!
            }
            type Device {
              id: ID! authorized: Boolean! app: String! cashdeskNumber: String customer: Customer!
              activeModules: [CustomerProductModule!]!
            }
            type Customer { id: ID! name: String! principalID: String tag: String addresses: [Address!]! }
            type Address { id: ID! countryCode: String! }
            type CustomerProductModule {
              id: ID! usableFrom: DateTime! usableTill: DateTime customer: Customer! productModule: ProductModule!
              settings: [LicenceSetting!]!
            }
            type ProductModule { id: ID! name: String! }
            type LicenceSetting { value: Any! updatedAt: DateTime! optionDefinition: OptionDefinition! }
            type OptionDefinition { id: ID! name: String! description: String }
            type DeviceAuthProcess {
              device: Device grantedBy: User status: DeviceAuthStatus! token: String! callbackURL: String authURL: String!
            }
            type User { id: ID! }
            enum DeviceAuthStatus { REQUESTED AUTHORIZED }
            input RsaOtherPrimesInfoInput { d: String r: String t: String }
            input JSONWebKeyInput {
              alg: String crv: String d: String dp: String dq: String e: String ext: Boolean k: String
              key_ops: [String!] kty: String n: String oth: [RsaOtherPrimesInfoInput!] p: String q: String
              qi: String use: String x: String y: String
            }

            type CashdeskMutation {
              addCashdesk(customerID: ID!, cashdeskNumber: String!, serialNumber: String!): CashdeskCustomerSettings!
            }
            type CashdeskCustomerSettings {
              customerID: ID! createdAt: DateTime! updatedAt: DateTime! deletedAt: DateTime
              customerTSEType: CashdeskCustomerTSEType!
            }
            enum CashdeskCustomerTSEType { FISKALYClOUD HARDWARE HYBRID }

            type CouponQuery {
              couponTemplates(customerID: ID!, pointsOnly: Boolean, validOnly: Boolean): [CouponTemplate!]!
              couponsByCustomerCard(customerCardID: ID!, validOnly: Boolean, unusedOnly: Boolean): [Coupon]!
              getAssignedCurrencies(customerID: ID!): [Currency!]!
            }
            type CouponMutation {
              createCoupon(locationID: Int!, couponTemplateID: ID!, customerCard: ID, paymentCurrencyID: ID!): Coupon!
              reserveCoupons(couponIDs: [ID!]!): ReserveCouponsResult!
              useCoupons(useCouponInputs: [UseCouponInput!]!): UseCouponsResult!
              unuseCoupons(unuseCouponInputs: [UnuseCouponInput!]!): UnuseCouponsResult!
            }
            enum CouponType { SINGLE_PURPOSE MULTI_PURPOSE DISCOUNT }
            enum DiscountType { PERCENTAGE ABSOLUTE PRODUCT }
            enum VatType {
              DE_1_DEFAULT DE_2_REDUCED DE_3_MEAN DE_4_MEAN DE_5_NONE DE_6_FREE DE_7_UNKNOWN DE_8_REDUCED
              DE_11_HIST_DEFAULT DE_12_HIST_REDUCED DE_13_HIST_MEAN DE_21_HIST_DEFAULT DE_22_HIST_REDUCED DE_23_HIST_MEAN
            }
            type CouponTemplate {
              id: ID! label: String! couponType: CouponType! discountType: DiscountType! validFrom: Time! validTo: Time
              salesUnit: SalesUnit! purposeSalesUnits: [SalesUnit!] redeeming: Redeeming!
            }
            type Coupon {
              id: ID! label: String! couponNumber: Int! couponType: CouponType! discountType: DiscountType! value: Float
              validFrom: Time! validTo: Time customerCardID: ID salesUnit: SalesUnit! purposeSalesUnits: [SalesUnit!]
              redeeming: Redeeming!
            }
            type SalesUnit {
              id: ID! label: String! description: String! vatType: VatType! externalID: String! prices: [Price!]!
            }
            type Price { unitPrice: Float! currency: Currency! }
            type Currency { id: ID! label: String! isoCode: String internalCode: String! abbreviation: String! }
            type Redeeming { externalID: String! label: String! }
            type ReserveCouponsResult { succeeded: [Coupon!] failed: [FailedCoupon!] }
            type UnuseCouponsResult { succeeded: [Coupon!] failed: [FailedCoupon!] }
            type UseCouponsResult { succeeded: [UsedCoupon!] failed: [FailedCoupon!] }
            type UsedCoupon { coupon: Coupon! }
            type FailedCoupon { coupon: Coupon! reason: String! }
            input UsedCouponItemInput {
              receiptItemNumber: Int! receiptItemText: String! total: Float! currencyISO: String! vatAmount: Float
              vatValue: Float vatType: VatType externalID: String!
            }
            input UseCouponInput {
              couponID: ID! locationID: Int! salesPersonID: Int clientID: Int clientSerial: String receiptNumber: Int!
              namespaceID: Int usedCouponItems: [UsedCouponItemInput]!
            }
            input UnuseCouponInput {
              couponID: ID! locationID: Int! salesPersonID: Int usedCouponItems: [UsedCouponItemInput]!
            }

            type CustomercardQuery {
              getCollectedCoins(id: ID!): [CollectedCoin!]!
              getUsedCoins(id: ID!): [UsedCoin!]!
              getProvider(customerID: ID!): CardProvider!
              getCustomerCard(customerID: ID!, cardID: ID!): CustomerCard
              coinCalculation(customerID: ID!, customerCardType: CustomerCardType!, buys: [TransactionInput!]!): Int!
            }
            type CustomercardMutation {
              createCustomerCard(customerID: ID!, customerCardType: CustomerCardType!, cardID: String!, yearOfBirth: Int,
                gender: Gender, zip: Int, practisemode: Boolean!): CustomerCard!
              collectCoins(customerCardID: ID!, customerID: ID!, cashdeskNumber: Int!, receiptNumber: Int!,
                receiptDate: Time!, onlineReceiptRef: String, locationID: Int, buys: [TransactionInput!]!): [CollectedCoin!]!
              useCoins(customerCardID: ID!, customerID: ID!, amount: Int!): UsedCoin!
              cancelCoins(customerCardID: ID!, customerID: ID!, cashdeskNumber: Int!, receiptNumber: Int!): Boolean!
            }
            enum CustomerCardType { CUSTOMER EMPLOYEE }
            enum Gender { MALE FEMALE DIVERSE }
            enum CalculationType { PER_ITEM PER_TOTAL }
            enum CouponOrigin { COUPON_SERVICE WICASH_MANUAL }
            enum BusinessCaseType {
              UMSATZ PFAND PFANDRUECKZAHLUNG RABATT AUFSCHLAG ZUSCHUSSECHT ZUSCHUSSUNECHT TRINKGELDAG
              EINZWECKGUTSCHEINKAUF EINZWECKGUTSCHEINEINLOESUNG MEHRZWECKGUTSCHEINKAUF MEHRZWECKGUTSCHEINEINLOESUNG
              FORDERUNGSENTSTEHUNG FORDERUNGSAUFLOESUNG ANZAHLUNGSEINSTELLUNG ANZAHLUNGSAUFLOESUNG PRIVATEINLAGE
              GELDTRANSIT LOHNZAHLUNG EINZAHLUNG AUSZAHLUNG DIFFERENZSOLLIST ANFANGSBESTAND PRIVATENTNAHME TRINKGELDAN
            }
            type CustomerCard {
              id: ID! cardID: String! cardType: CustomerCardType! yearOfBirth: Int gender: Gender zip: Int
              practisemode: Boolean! availableCoins: Int! provider: CardProvider!
            }
            type CardProvider { id: ID! name: String! cardProviderCustomers: [CardProviderCustomer!]! }
            type CardProviderCustomer {
              customerID: ID! settings: Settings! customerCardTypeCouponTemplate: CustomerCardTypeCoupon
              employeeCardTypeCouponTemplate: CustomerCardTypeCoupon
            }
            type CustomerCardTypeCoupon { couponTemplateID: String! }
            type Settings { cardTypeCustomer: CardTypeOptions! cardTypeEmployee: CardTypeOptions! }
            type CardTypeOptions { supported: Boolean! selectable: Boolean! }
            type CollectedCoin {
              receiptDate: Time! cashdeskNumber: Int! receiptNumber: Int onlineReceiptRef: String locationID: Int
              receiptItemNumber: Int receiptItemText: String coin: Int coinCalculation: CoinCalculation!
            }
            type CoinCalculation { calculationType: CalculationType! }
            type UsedCoin { id: ID! coin: Int! usedAt: Time! }
            input TransactionInput {
              externalID: String receiptItemNumber: Int receiptItemText: String currencyAmount: Float! amount: Float!
              businessCaseType: BusinessCaseType couponOrigin: CouponOrigin voucherID: String voucherCode: String
            }

            type FiskalyQuery { tse: FiskalyTSEQuery scu: FiskalySCUQuery }
            type FiskalyTSEQuery { tseConfig(cashdeskserial: String!, locationID: String): TSEConfig! }
            type TSEConfig { clientID: String! tse: FiskalyTSE! serviceAuth: ServiceAuthResponse }
            type FiskalyTSE {
              manufacturer: String! certificate: String! serialNumber: String! sigAlgo: String!
              sigTimestampFormat: String! publicKey: String! tssID: String!
            }
            type ServiceAuthResponse { serviceEndpoint: String! serviceAuth(forceRefresh: Boolean): BearerServiceAuth! }
            type BearerServiceAuth { accessToken: String! refreshToken: String! }
            type FiskalySCUQuery {
              scuConfig(cashdeskserial: String!, locationID: String!, organisationID: String!): SCUConfig!
            }
            type SCUConfig { cashRegister: FiskalyCashRegister! scu: FiskalySCU! serviceAuth: ServiceAuthResponse }
            type FiskalyCashRegister { id: String! }
            type FiskalySCU { scuID: String! }
            type FiskalyMutation { fiskalySubmission: FiskalySubmissionMutation! }
            type FiskalySubmissionMutation {
              addTSEUsing(externalTSS: FiskalyExternalTSSInput!, client: FiskalySubmissionClientInput!): Boolean!
            }
            enum FiskalySubmissionTssType { sdCard usbStick cloud other }
            enum FiskalySubmissionClientType { cashRegister tablet other }
            input FiskalyExternalTSSInput {
              bsiID: String metaData: Any dateCommissioning: Time! serialNumber: String! type: FiskalySubmissionTssType!
            }
            input FiskalySubmissionClientInput {
              firstTransaction: Time serialNumber: String! metaData: Any softwareVersion: String
              type: FiskalySubmissionClientType! model: String software: String establishmentID: String
              dateDecommissioning: Time decommissioningReason: String
            }

            type MailQuery {
              auths(customerID: ID!): [MailAuth!]!
              basic(mailauthID: ID!): BasicMailAuth!
              msoauth2code(mailauthID: ID!): MSOAuth2CodeMailAuth!
              appAssignments(customerID: ID!, appname: String!): [MailAuthApp!]!
            }
            type MailMutation {
              authBasic(customerID: ID!, profileName: String!, profileDescription: String, host: String!, port: Int!,
                protocol: MailProtocol!, tls: Boolean!, username: String!, pwd: String!, fromEmail: String!,
                fromAlias: String!): BasicMailAuth!
              send(mailauthID: ID!, mail: Mail!): Boolean!
              assignApp(mailauthID: ID!, appname: String!, appscope: String!): MailAuthApp!
              unassignApp(mailauthID: ID!, appname: String!, appscope: String!): Boolean!
            }
            enum MailAuthType { BASIC MSOAUTH2CODE }
            enum MailContentType { TEXT HTML }
            enum MailProtocol { SMTP SMTPS }
            type MailAuth { id: ID! customerID: ID! profileName: String! profileDescription: String type: MailAuthType! }
            type BasicMailAuth {
              mailauth: MailAuth! host: String! port: Int! protocol: MailProtocol! tls: Boolean! username: String!
              pwd: String! fromEmail: String! fromAlias: String! createdAt: Time! updatedAt: Time! deletedAt: Time
            }
            type MSOAuth2CodeMailAuth {
              mailauth: MailAuth! tenantID: String! clientID: String! clientSecret: String! redirectURI: String!
              createdAt: Time! updatedAt: Time! deletedAt: Time
            }
            type MailAuthApp { mailauth: MailAuth! appname: String! appscope: String! createdAt: Time! }
            input MailRecipient { address: String! name: String! }
            input Mail {
              subject: String! contentType: MailContentType! content: String! toRecipients: [MailRecipient]!
              ccRecipients: [MailRecipient] bccRecipients: [MailRecipient]
            }
            """;
}

/*
 * Holds the string constants used to build requests to the server: full URL templates, relative
 * API paths, placeholder names, field keys, and fixed values such as sort orders, payment contexts
 * and resource ids. Path strings mark each variable segment with a name in braces. PathParams
 * holds those names bare and PathParamsWBrackets holds them with braces, so a caller either binds
 * a value by name or replaces the bracketed token in the string. Nothing here holds state or runs
 * code. Every member is a const val, so the compiler inlines each value where it is used, and a
 * change takes effect only after those sites are recompiled.
 */
package com.solveren.tise.commons

/**
 * Serves only as a namespace. It declares no properties or functions of its own, so the nested
 * objects are reached through the class name with no instance, e.g. ApiConstants.Apis.User.USER.
 */
class ApiConstants {
    /**
     * Full URLs with scheme and host, for call sites that need no base URL. Several are the host
     * plus a path that also appears in Apis, e.g. GET_ADVERTS here is the host followed by
     * Apis.Advert.GET_ADVERTS. Changing the path in one place leaves the other as it was.
     */
    object Endpoints {
        const val GET_FEATURED_TISERS =
            "https://shop.example/api/featured"
        /**
         * The exclude_unowned, exclude_archived and exclude_expired flags carry no value; only the
         * key is in the query. Because the string already contains ?, any extra parameter must be
         * joined with &.
         */
        const val GET_CASH_SHOP_PRODUCTS_EXCLUDE_UNOWNED =
            "https://shop.example/api/cashstore/products?exclude_unowned"
        const val GET_CASH_SHOP_PRODUCTS_EXCLUDE_ARCHIVED_AND_EXPIRED =
            "https://shop.example/api/cashstore/products?exclude_archived&exclude_expired"

        /**
         * firstIndex is fixed at 0 inside the string. Appending another firstIndex adds a second
         * value next to that 0 rather than replacing it.
         */
        const val GET_USER_LIKED_ADS = "https://shop.example/api/user/likes?firstIndex=0"

        const val GET_LIKES_FOR_ADVERT = "https://shop.example/api/adverts/a/{advertShortId}/likes"

        const val GET_ADVERTS = "https://shop.example/api/adverts"

        /**
         * Unlike its neighbours, this path starts with /t/ rather than /api/, the same as
         * Apis.GET_PROMO_PACKAGE.
         */
        const val GET_PROMO_PACKAGE = "https://shop.example/t/{advertShortId}/promote"

        const val GET_ADVERT_BY_SHORT_ID = "https://shop.example/api/adverts/a/{advertShortId}"

        /**
         * Chat threads are served from a host separate from the main API. WEB_CHAT_BASE_URL below
         * has the same path on yet another host, so the two URLs are not interchangeable.
         */
        const val GET_CHAT_THREADS = "https://chat.shop.example/chat/threads"

        const val WEB_CHAT_BASE_URL = "https://web-chat.shop.example/chat/threads"

        const val GET_ADVERTS_IN_LIST ="https://shop.example/api/list/{listId}/adverts"

        /**
         * The list id sits between two users segments, unlike GET_ADVERTS_IN_LIST, where it
         * directly follows list. Both match their Apis.List counterparts.
         */
        const val GET_USERS_IN_LIST ="https://shop.example/api/list/users/{listId}/users"

        const val GET_LISTS_SELF ="https://shop.example/api/list"

        const val GET_USER_ADVERTS = "https://shop.example/api/user/{userId}/adverts"

        const val GET_USER_PUBLIC_LISTS = "https://shop.example/api/user/{userId}/lists"
        const val GET_SEARCH_FILTERS = "https://shop.example/api/filters"
        const val GET_PAYMENTS = "https://shop.example/api/payments"
    }

    /**
     * The {id} token in this URL is filled the same way as the path placeholders. The platform
     * query value is already fixed in the string, so only the id changes from one use to the next.
     */
    object Links {
        const val TISE_EDITORIAL = "https://editorials.shop.example/article/{id}?platform=android"
    }

    /**
     * Query-string keys and a few fixed values. Some share their spelling with API_PARAMS and some
     * do not: here COUNTRY_CODE is countryCode, while API_PARAMS.COUNTRY_CODE is country_code.
     * Pick the constant by the spelling the endpoint expects, not by its name.
     */
    object QueryParams {
        const val AD_ID = "ad_id"
        const val CODE = "code"
        const val COUNTRY_CODE = "countryCode"
        const val GENDER = "gender"
        /**
         * Sort values here and in API_PARAMS take the form field.direction, e.g. similarity.desc
         * or sold.asc. The part after the dot is asc or desc.
         */
        const val SIMILARITY_DESC = "similarity.desc"
        const val CONTEXT = "context"
        const val ANDROID = "android"
        const val TYPE = "type"
        const val PREFERENCE = "preference"
        const val SEARCH = "search"
        const val GENDER_PREFERENCE = "gender_preference"
        const val PLACEMENT = "placement"
        const val ADVERT = "advert"
        const val UNSET = "unset"
        const val NOTIFICATION_PERMISSION_STATUS = "notification_permission_status"
        const val LOCATION_PERMISSION_STATUS = "location_permission_status"
        const val LOCATION_MIN = "location_min"
        const val LOCATION_MAX = "location_max"
        const val LOCATION = "location"
        const val CATEGORY = "category"
        const val LEVELS = "levels"
        const val MESSAGE_ID = "messageId"
        const val ADDRESS_ID = "address_id"
        const val PURPOSE = "purpose"
        const val ACTION = "action"
        const val ARCHIVED = "archived"
        const val SHOW_TISE_DEV = "show_tise_dev"
        const val ACCESS_TOKEN = "access_token"


    }

    /**
     * Placeholder names without braces. Each equals the text inside a {…} token in Endpoints,
     * Links or Apis, and every such token has an entry here. The entry and the token are linked
     * only by equal text, so renaming one without the other breaks the match.
     */
    object PathParams {
        const val USER_ID = "userId"
        const val ADVERT_ID = "advertId"
        const val ADVERT_SHORT_ID = "advertShortId"
        const val LIST_ID = "listId"
        const val CHAT_THREAD_ID = "threadId"
        const val COUNTRY_CODE = "countryCode"
        const val TYPE = "type"
        const val PUBLISHER_ID = "publisherId"
        const val USERNAME = "username"
        const val EMAIL = "email"
        const val CARD_ID = "cardId"
        const val ADDRESS_ID = "addressId"
        const val PROMPT_ID = "promptId"
        const val PRODUCT_ID = "productId"
        const val ID = "id"

    }

    /**
     * The same fifteen names as PathParams, wrapped in braces, so each is the exact token as it
     * appears in a path. Example: replacing ADVERT_SHORT_ID with the id abc12 in
     * Apis.Advert.GET_ADVERT_BY_SHORT_ID gives /api/adverts/a/abc12. The two objects hold the same
     * names and must stay in step.
     */
    object PathParamsWBrackets {
        const val USER_ID = "{userId}"
        const val ADVERT_ID = "{advertId}"
        const val ADVERT_SHORT_ID = "{advertShortId}"
        const val LIST_ID = "{listId}"
        /**
         * The constant is named after chat threads, but the token text is {threadId}, which is the
         * form Apis.Chat uses.
         */
        const val CHAT_THREAD_ID = "{threadId}"
        const val COUNTRY_CODE = "{countryCode}"
        const val TYPE = "{type}"

        const val PUBLISHER_ID = "{publisherId}"
        const val USERNAME = "{username}"
        const val EMAIL = "{email}"
        const val CARD_ID = "{cardId}"
        const val ADDRESS_ID = "{addressId}"
        const val PROMPT_ID = "{promptId}"
        const val PRODUCT_ID = "{productId}"
        const val ID="{id}"

    }


    /**
     * Field keys and fixed values, plus nested groups of allowed values for particular fields.
     * Several constants share one string: GENDER and PROFILE_GENDER are both gender. COUNTRYCODE
     * and COUNTRY_CODE differ in case style, so a constant's name does not tell which spelling a
     * payload uses.
     */
    object API_PARAMS {
        const val ACTION_CONTEXT = "actionContext"
        const val MATERIAL = "material"
        const val CASH_STORE = "cashstore"
        const val REPORTING = "reporting"
        const val MEMBERSHIP = "membership"
        const val ANDROID = "android"
        const val TISE_APP_VERSION = "tiseAppVersion"
        const val TISE_APP_PLATFORM = "tiseAppPlatform"
        /**
         * The square brackets are part of the key text and must be kept. Brackets are reserved
         * characters in URLs, so an encoder may send them percent-encoded.
         */
        const val INCLUDE_SQUARE_BRACKETS = "include[]"
        const val INTEGRATED_SHIPPING = "integratedShipping"
        const val GENDER = "gender"
        const val DATE_OF_BIRTH = "dateOfBirth"
        const val EVENT_NAME = "eventName"
        const val VALUE = "value"
        const val COUNTRYCODE = "countryCode"
        const val ARCHIVED = "archived"
        const val SIZE = "size"
        const val CATEGORY = "category"
        const val COLOR = "color"
        const val BRAND = "brand"
        const val CONDITION = "condition"
        const val POINTS = "points"
        const val AMOUNT = "amount"
        const val IN_CONTEXT_OF_USER = "inContextOfUser"
        const val ADCOUNT = "adCount"
        const val SOURCE = "source"
        const val COUNTRY_CODE = "country_code"
        const val COLORS = "colors"
        const val REASONS = "reasons"
        const val TITLE = "title"
        const val MESSAGES = "messages"
        const val IMAGESETS = "imageSets"
        const val OVERLAY_OPTIONS = "overlayOptions"
        const val POSITIONS = "positions"
        const val DECORATION_OBJECTS = "decorationObjects"
        const val LEGACY_OVERLAYS = "legacyOverlays"
        const val PICTURE = "picture"
        const val PICTURE_SET = "pictureSet"
        const val LAT = "lat"
        const val LONG = "long"
        const val EXTRASMALL = "extraSmall"
        /**
         * The names describe the order that results, while the values give a field and a
         * direction, e.g. ADDED_FIRST is added.desc and SOLD_FIRST is sold.desc.
         */
        const val LATEST_FIRST = "date.desc"
        const val UNSOLD_FIRST = "sold.asc"
        const val SOLD_FIRST = "sold.desc"
        const val ADDED_FIRST = "added.desc"
        const val TOKEN = "token"
        const val CONTEXT = "context"
        const val CONTEXT_PREVIEW = "preview"
        const val TYPE = "type"
        const val CREATED_AT = "createdAt"
        const val USER = "user"
        const val BUYER = "buyer"
        const val SELLER = "seller"
        const val PAYMENT_ITEM = "paymentItem"
        const val ADVERT = "advert"
        const val USERNAME = "username"
        /**
         * userID ends in a capital ID, unlike the userId token in PathParams. Keys are matched by
         * exact text, so the two cannot stand in for each other.
         */
        const val USERID = "userID"
        const val PROFILE_NAME = "name"
        /**
         * Keys in this block mix snake_case (first_name, last_name) and camelCase
         * (profilePictureUrl). Each must match the payload exactly, so do not normalise them.
         */
        const val PROFILE_FIRST_NAME = "first_name"
        const val PROFILE_LAST_NAME = "last_name"
        const val PROFILE_PIC_URL = "profilePictureUrl"
        const val PROFILE_BIO = "bio"
        const val PROFILE_GENDER = "gender"
        const val OVERLAYS = "overlays"
        const val RESULTS = "results"
        const val NEXT = "next"
        const val SAVED_SEARCHES = "saved_searches"
        const val PRICE = "price"
        const val PRICE_MIN = "price_min"
        const val PRICE_MAX = "price_max"
        const val SAVED_SEARCH_ID = "saved_search_id"
        const val A = "a"
        const val CHAT = "chat"
        const val SEARCH = "search"
        const val CHAT_THREAD = "chatThread"
        /**
         * The four report_reasons keys differ only in their suffix: advert, chat thread, user and
         * payment item.
         */
        const val REPORT_REASONS_ADVERT = "report_reasons_advert"
        const val REPORT_REASONS_CHAT_THREAD = "report_reasons_chat_thread"
        const val REPORT_REASONS_USER = "report_reasons_user"
        const val REPORT_REASONS_PAYMENT_ITEM = "report_reasons_payment_item"
        const val CONSTANTS ="constants"
        const val PRODUCT_ID ="productId"
        /**
         * Hyphenated values such as this one and SECOND_CHANCE cannot be Kotlin identifiers. The
         * names therefore use underscores while the text keeps the hyphen.
         */
        const val RECOMMENDED_PUBLISHERS="recommended-publishers"
        /**
         * These two match the status strings Stripe uses for payment intents.
         */
        const val REQUIRES_CAPTURE = "requires_capture"
        const val REQUIRES_ACTION = "requires_action"
        const val PAYMENT_INTENT_ID = "paymentIntentId"
        const val PAYMENT_METHOD_ID = "paymentMethodId"
        const val ID = "id"
        const val PHONE = "phone"
        const val PHONE_COUNTRY_CODE = "phoneCountryCode"
        const val FOLLOWING_COUNT = "followingCount"
        const val CURRENCY = "currency"
        const val EMAIL = "email"
        const val PRODUCTSIZE = "productSize"
        const val SPRIG_SAMPLING_RATES = "sprigSamplingRates"
        const val INTERCOM_HASH_ID = "intercomHashId"
        const val FRONTEND_PERMISSIONS = "frontendPermissions"
        const val ADVERT_ID = "advertId"
        const val SPEC_1 = "spec1"
        const val SORT = "sort"
        const val PRODUCT_SIZE = "product_size"
        const val STREAK = "streak"
        const val TISE_CASH = "tiseCash"
        const val NOTIFICATIONS = "notifications"
        const val SECOND_CHANCE = "second-chance"
        const val SHIPPING = "shipping"

        /**
         * Values naming the action a payment is for: creating a bid, a counter offer or an instant
         * payment, or accepting a counter offer or a bid.
         */
        object PaymentContext {
            const val CREATE_BID = "create_bid"
            const val CREATE_COUNTER_OFFER = "create_counter_offer"
            const val CREATE_INSTANT_PAYMENT = "create_instant_payment"
            const val ACCEPT_COUNTER_OFFER = "accept_counter_offer"
            const val ACCEPT_BID = "accept_bid"
        }

        /**
         * Five snake_case reasons an advert is hidden: the viewer is blocked by the owner, the
         * owner is banned, the advert is unpublished or archived, or it is not visible from the
         * profile.
         */
        object AdvertHiddenReason {
            const val USER_BLOCKED_BY_OWNER = "user_blocked_by_owner"
            const val OWNER_BANNED = "owner_banned"
            const val ADVERT_UNPUBLISHED = "advert_unpublished"
            const val ADVERT_NOT_VISIBLE_FROM_PROFILE = "advert_not_visible_from_profile"
            const val ADVERT_ARCHIVED = "advert_archived"
        }

        /**
         * Two preference values for a brand, hidden and highlighted. No value for a neutral state
         * is defined here.
         */
        object BrandsPreference {
            const val HIDDEN = "hidden"
            const val HIGHLIGHTED = "highlighted"

        }

        /**
         * Tells whether an icon is a still image (static) or an animation.
         */
        object IconType {
            const val STATIC = "static"
            const val ANIMATION = "animation"
        }

        object ButtonStyle {
            const val PRIMARY = "primary"
            const val SECONDARY = "secondary"
        }

        /**
         * These ids are PascalCase, unlike the snake_case values above. Keep the case exactly as
         * written.
         */
        object AnimationIds {
            const val NO_RESULTS = "NoResults"
            const val NO_RESULTS_LOCATION = "NoResultsLocation"
        }

        /**
         * Resource ids as exact, case-sensitive strings. Most end in _sq or _full, optionally
         * followed by _light, and the rest end in _24.
         */
        object ResourceIds {
            const val INSTABOX_SQ = "Instabox_sq"
            const val INSTABOX_FULL = "Instabox_full"
            const val POSTEN_SQ_LIGHT = "Posten_sq_light"
            const val POSTEN_FULL_LIGHT = "Posten_full_light"
            const val POSTNORD_FULL_LIGHT = "PostNord_full_light"
            const val POSTNORD_SQ_LIGHT = "PostNord_sq_light"
            const val HELTHJEM_SQ_LIGHT = "HeltHjem_sq_light"
            const val HELTHJEM_FULL_LIGHT = "HeltHjem_full_light"
            const val MEET_24 = "Meet_24"
            const val DAO_FULL_LIGHT = "Dao_full_light"
            const val DAO_SQ_LIGHT = "Dao_sq_light"
            const val CALENDAR_24="Calendar_24"
            const val MATKAHUOLTO_FULL_LIGHT="Matkahuolto_full_light"
            const val MATKAHUOLTO_SQ_LIGHT="Matkahuolto_sq_light"
            const val PICK_UP_24 = "PickUp_24"
            const val PIN_24 = "Pin_24"
            const val SHIPPING_24 = "Shipping_24"

        }
    }

    /**
     * Paths relative to a host, each starting with a slash, grouped by area. Names begin with the
     * HTTP verb they are meant for, and several pairs share one path, e.g.
     * DELETE_STRIPE_PAYMENT_METHOD and PUT_STRIPE_PAYMENT_METHOD. The string alone therefore does
     * not fix the method; the caller must choose it.
     */
    object Apis{
        /**
         * The {id} in the payment-method paths and the {countryCode} in the document-list path
         * match PathParamsWBrackets.ID and COUNTRY_CODE.
         */
        object Stripe {
            const val POST_STRIPE_IN_APP_PURCHASE = "/api/stripe/charge/in-app-purchase"
            const val POST_CREATE_CLIENT_SECRET_FOR_PAYMENT_METHOD = "/api/stripe/payment-methods"
            const val GET_STRIPE_PAYMENT_METHODS = "/api/stripe/payment-methods"
            const val DELETE_STRIPE_PAYMENT_METHOD = "/api/stripe/payment-methods/{id}"
            const val PUT_STRIPE_PAYMENT_METHOD = "/api/stripe/payment-methods/{id}"
            const val GET_STRIPE_ACCOUNT = "/api/stripe/account"
            const val PUT_STRIPE_ACCOUNT = "/api/stripe/account"
            const val POST_STRIPE_MANAGED_RESOURCE = "/api/stripe/account/source"
            const val GET_STRIPE_BALANCES = "/api/stripe/balances"
            const val GET_STRIPE_PAYOUTS = "/api/stripe/payouts"
            const val POST_STRIPE_CHARGE_AUTH = "/api/stripe/charge/auth"
            const val GET_STRIPE_ACCEPTABLE_DOC_LIST = "/api/stripe/constants/verification-documents/{countryCode}"
        }

        /**
         * Two of these paths carry their query flags inline, the same text that Endpoints prefixes
         * with the host. Extra parameters on them must start with &.
         */
        object CashStore {
            const val GET_CASH_SHOP_PRODUCTS_EXCLUDE_ARCHIVED_AND_EXPIRED = "/api/cashstore/products?exclude_archived&exclude_expired"
            const val GET_CASH_STORE_PRODUCT = "/api/cashstore/products/{productId}"
            const val GET_TISE_CASH = "/api/user/tisecash"
            const val PUT_PRODUCT_AS_SEEN = "/api/cashstore/products/{productId}/seen"
            const val POST_PURCHASE_CASH_STORE_PRODUCT = "/api/cashstore/purchases"
            const val GET_CASH_SHOP_PRODUCTS_EXCLUDE_UNOWNED = "/api/cashstore/products?exclude_unowned"
        }

        object Address {
            const val POST_USER_ADDRESS = "/api/user/addresses"
            const val PUT_USER_ADDRESS = "/api/user/addresses/{addressId}"
            const val DELETE_USER_ADDRESS = "/api/user/addresses/{addressId}"
            const val PUT_UPDATE_USER_PRIMARY_SHIPPING_ADDRESS = "/api/user/addresses/{addressId}/primary-shipping"
            const val GET_USER_ADDRESSES = "/api/user/addresses"
            const val GET_ADDRESS_TYPES = "/api/addresses/types"
        }

        /**
         * Adverts are addressed in two ways: by advertId, or by advertShortId under an extra /a/
         * segment. For example, GET_ADVERT_BY_ID is /api/adverts/{advertId}, while
         * GET_ADVERT_BY_SHORT_ID is /api/adverts/a/{advertShortId}. Pass the kind of id that the
         * path's token names.
         */
        object Advert {
            const val GET_ADVERT_EDIT_OVERRIDES = "/api/adverts/{advertId}/edit-overrides"
            const val GET_EDITING_UI_CONSTANTS = "/api/adverts/constants/editing-ui"
            const val POST_ADVERT_PREFLIGHT = "/api/adverts/preflight"
            const val POST_ADVERT = "/api/adverts"
            const val GET_TISES = "/api/tises"
            const val GET_ADVERTS = "/api/adverts"
            const val GET_ADVERT_BY_ID =  "/api/adverts/{advertId}"
            const val GET_TRANSLATIONS = "/api/adverts/{advertId}/translations"
            /**
             * These two search paths have no /api prefix, unlike the rest of this object.
             */
            const val GET_SEARCH_TISE = "/search/tise"
            const val GET_SEARCH_ADVERT = "/search/advert"
            const val DELETE_ADVERT_BY_SHORT_ID = "/api/adverts/a/{advertShortId}"
            const val GET_ADVERT_BY_SHORT_ID = "/api/adverts/a/{advertShortId}"
            const val GET_LIKES_FOR_ADVERT = "/api/adverts/a/{advertShortId}/likes"
            /**
             * Liking puts no id in the path, while removing a like puts the advertId in it.
             */
            const val POST_LIKE_ADVERT = "/api/like"
            const val DELETE_LIKE_ADVERT = "/api/like/{advertId}"
            /**
             * Marking an advert for sale uses the unsold segment. These two paths take a short id,
             * but PUT_ADVERT_AS_SOLD_OUTSIDE below takes an advertId.
             */
            const val PUT_ADVERT_AS_SALE =  "/api/adverts/a/{advertShortId}/unsold"
            const val PUT_ADVERT_AS_SOLD =  "/api/adverts/a/{advertShortId}/sold"
            const val PUT_ADVERT_AS_SOLD_OUTSIDE =  "/api/adverts/{advertId}/sold-outside-tise"
            const val PUT_ADVERT_BY_SHORT_ID = "/api/adverts/a/{advertShortId}"
        }

        /**
         * POST_PASSWORD_LOGIN and POST_VERIFY_PASSWORD hold the same path, as do
         * GET_LIST_MULTI_ACCOUNT_USERS and POST_MULTI_ACCOUNT_PASSWORD_LOGIN. Only the constant
         * name and the method the caller picks set each pair apart.
         */
        object Auth {
            const val POST_EMAIL_CODE_REQUEST = "/api/auth/email-code/request"
            const val POST_VERIFY_EMAIL_CODE =  "/api/auth/email-code/verify"
            const val POST_PASSWORD_SIGN_UP = "/api/auth/signup"
            const val POST_PASSWORD_LOGIN = "/api/auth/password/login"
            const val POST_VERIFY_PASSWORD = "/api/auth/password/login"
            const val POST_AUTH_SMS_REQUEST = "/api/auth/sms/request"
            /**
             * This path puts verify before sms, the reverse of the request path above, so the two
             * do not share a prefix.
             */
            const val POST_VERIFY_SMS = "/api/auth/verify/sms"
            const val POST_FACEBOOK_LOGIN = "/api/auth/facebook"
            const val POST_AUTH_SMS_CREATE_USER = "/api/auth/sms/user"
            const val GET_LIST_MULTI_ACCOUNT_USERS = "/api/auth/multi-account/users"
            const val POST_MULTI_ACCOUNT_PASSWORD_LOGIN = "/api/auth/multi-account/users"
            const val PUT_SWITCH_MULTI_ACCOUNT_USER = "/api/auth/multi-account/users/{userId}/switch-user"
            const val DELETE_MULTI_ACCOUNT_USER = "/api/auth/multi-account/users/{userId}"
        }

        /**
         * Chat paths have no /api prefix and pair with the chat host, as
         * Endpoints.GET_CHAT_THREADS shows. Several end in a slash while GET_CHAT_THREAD and
         * CHAT_BASE_URL do not. The slash is part of the path sent, so keep each string as
         * written.
         */
        object Chat {
            const val GET_CHAT_THREADS = "/chat/threads"
            const val GET_CHAT_THREAD = "/chat/threads/{threadId}"
            const val POST_CHAT_MESSAGE = "/chat/messages/"
            const val POST_CHAT_THREADS = "/chat/threads/"
            const val PUT_CHAT_THREAD_AS_READ = "/chat/threads/{threadId}/mark_as_read/"
            const val PUT_ARCHIVE_CHAT_THREAD = "/chat/threads/{threadId}/archive/"
            const val PUT_UNARCHIVE_CHAT_THREAD = "/chat/threads/{threadId}/unarchive/"
            const val PUT_PARTICIPANT_TO_CHAT_THREAD = "/chat/threads/{threadId}/participant/"
            const val PUT_LEAVE_CHAT_THREAD = "/chat/threads/{threadId}/leave/"
            const val PUT_UPDATE_CHAT_THREAD_NAME = "/chat/threads/{threadId}/name/"
            const val CHAT_BASE_URL = "/chat/threads"
        }

        /**
         * Inside Apis, the simple name List refers to this object rather than Kotlin's collection
         * type. Code placed in Apis that needs the collection must write kotlin.collections.List.
         */
        object List {
            const val GET_LISTS_SELF = "/api/list"
            const val GET_ADVERTS_IN_LIST = "/api/list/{listId}/adverts"
            const val DELETE_LIST_BY_ID = "/api/list/{listId}"
            const val PUT_UPDATE_LIST_BY_ID = "/api/list/{listId}"
            const val GET_LIST_BY_ID = "/api/list/{listId}"
            const val POST_LIST = "/api/list"
            /**
             * This path takes two tokens, listId and userId. PUT_USER_TO_LIST_AS_CONTRIBUTOR and
             * DELETE_USER_FROM_LIST_AS_CONTRIBUTOR share it and differ only in method.
             */
            const val PUT_USER_TO_LIST_AS_CONTRIBUTOR = "/api/list/{listId}/members/{userId}"
            const val GET_USERS_IN_LIST = "/api/list/users/{listId}/users"
            const val DELETE_USER_FROM_LIST_AS_CONTRIBUTOR = "/api/list/{listId}/members/{userId}"
        }

        /**
         * Most paths here sit under /api/user (singular), while the lookups by id and by username
         * use /api/users. Those two lookups differ only in the token name, so the id or username
         * goes into the same segment.
         */
        object User {
            const val USER = "/api/user"
            const val GET_USER_PUBLIC_LISTS = "/api/user/{userId}/lists"
            const val GET_USER_BY_ID = "/api/users/{userId}"
            const val GET_USER_BY_USERNAME = "/api/users/{username}"
            /**
             * This path carries the same fixed firstIndex=0 as Endpoints.GET_USER_LIKED_ADS.
             */
            const val GET_USER_LIKED_ADS = "/api/user/likes?firstIndex=0"
            const val GET_BLOCKED_USERS = "/api/user/blocks"
            const val PUT_BLOCK_USER = "/api/user/blocks/{userId}"
            const val DELETE_BLOCK_USER = "/api/user/blocks/{userId}"
            /**
             * The ban path sits under /api/manage rather than /api/user.
             */
            const val PUT_BAN_USER = "/api/manage/users/{userId}/ban"
            const val POST_CHANGE_USER_FEATURED_STATE = "/api/featured"
            const val GET_USER_ADVERTS = "/api/user/{userId}/adverts"
            const val GET_IS_EMAIL_AVAILABLE = "/api/is-email-available/{email}"
            const val GET_IS_USERNAME_AVAILABLE = "/api/is-username-available/{username}"
            const val PUT_USER_EMAIL = "/api/user/email"
            const val PUT_USERNAME = "/api/user/username"
            const val PUT_PASSWORD = "/api/user/password"
            const val PUT_VACATION_MODE = "/api/user/vacation"
            const val GET_VACATION_MODE = "/api/user/vacation"
            const val GET_FOLLOWERS_OF_USER = "/api/user/{userId}/followers"
            const val GET_FOLLOWING_OF_USER = "/api/user/{userId}/following"
            /**
             * {type} is the same token that Subscription uses, matching PathParamsWBrackets.TYPE.
             */
            const val PUT_NOTIFICATION_SETTINGS = "/api/user/notification-settings/{type}"
            const val POST_NOTIFICATIONS_AS_SEEN = "/api/notifications/seen"
            const val GET_NOTIFICATIONS = "/api/notifications"
            const val PUT_USER_PUSH_TOKEN = "/api/user/push-notification-tokens"
            const val GET_USER_STREAK = "/api/user/streak"
            const val GET_UNSEEN_COUNT = "/api/user/unseen/count"
            const val POST_LOGOUT = "/api/logout"
            const val POST_USER_SIGNAL = "/api/user/signals"
        }

        /**
         * Available products are listed under /api/membership, while the user's own membership is
         * read and changed under /api/user/membership.
         */
        object Membership {
            const val GET_MEMBERSHIP_PRODUCTS = "/api/membership/products"
            const val GET_USER_MEMBERSHIP = "/api/user/membership"
            const val PUT_CANCEL_MEMBERSHIP = "/api/user/membership/cancel"
            const val PUT_ABORT_MEMBERSHIP_CANCELLATION = "/api/user/membership/abort-cancellation"
        }

        /**
         * The {id} paths act on one payment. The three PUT paths differ only in their last
         * segment: reject-item, reject-bid and accept-or-counter-bid.
         */
        object Payment {
            const val GET_PAYMENTS = "/api/payments"

            const val POST_PAYMENT_PREFLIGHT = "/api/payments/preflight"

            const val POST_CREATE_VIPPS_PAYMENT = "/api/vipps/initiate"
            const val POST_CONFIRM_VIPPS_PAYMENT = "/api/vipps/confirm"
            const val GET_GIFT_CARD_VALUE = "/api/giftcards/balances/value-code"
            const val PUT_MEMBERSHIP_PAYMENT_SOURCE = "/api/user/membership/payment-source"
            const val PUT_REJECT_PAYMENT = "/api/payments/{id}/reject-item"
            const val PUT_REJECT_BID = "/api/payments/{id}/reject-bid"
            const val PUT_ACCEPT_COUNTER_PAYMENT = "/api/payments/{id}/accept-or-counter-bid"
            const val GET_PAYMENT = "/api/payments/{id}"
        }

        /**
         * The searches themselves live under /api/search and its sub-paths. POST_SEARCH_RESULT and
         * DELETE_SEARCH use the separate /api/search-result path, the delete adding the result's
         * {id}.
         */
        object Search {
            const val GET_TOP_SEARCH_RESULTS = "/api/search"
            const val GET_BRAND_SEARCH_RESULTS = "/api/search/brands"
            const val GET_USER_SEARCH_RESULTS = "/api/search/users"
            const val GET_LIST_SEARCH_RESULTS = "/api/search/lists"
            const val POST_SEARCH_RESULT = "/api/search-result"
            const val DELETE_SEARCH = "/api/search-result/{id}"

        }

        /**
         * Read and create share one path, and update and delete share the path with {id} appended.
         */
        object SavedSearch {
            const val GET_SAVED_SEARCHES = "/api/user/saved-searches"
            const val POST_SAVED_SEARCH = "/api/user/saved-searches"
            const val PUT_SAVED_SEARCH = "/api/user/saved-searches/{id}"
            const val DELETE_SAVED_SEARCH = "/api/user/saved-searches/{id}"
        }

        /**
         * The segment before {id} is shipping-types, so the id here identifies a shipping type.
         */
        object Shipping {
            const val GET_AVAILABLE_SHIPPING_LOCATIONS = "/api/shipping-types/{id}/locations"
            const val GET_SHIPPING_OPTIONS = "/api/delivery-options"
        }

        /**
         * PUT and DELETE need both type and publisherId filled, while POST takes only type.
         */
        object Subscription {
            const val POST_SUBSCRIPTION = "/api/subscriptions/{type}"
            const val PUT_SUBSCRIPTION = "/api/subscriptions/{type}/{publisherId}"
            const val DELETE_SUBSCRIPTION = "/api/subscriptions/{type}/{publisherId}"
        }

        /**
         * Consents are sent to /api/consents/{id} rather than under /api/terms. The approval
         * check, GET_TERMS_APPROVAL, is declared at the bottom of Apis.
         */
        object Terms {
            const val PUT_TNC_APPROVAL = "/api/terms/approval"
            const val PUT_TNC_CONSENT = "/api/consents/{id}"
            const val GET_TERMS = "/api/terms"
        }

        object Prompts {
            const val GET_PROMPTS = "/api/prompts"
            const val PUT_DISMISS_PROMPT = "/api/prompts/{promptId}/dismiss"
        }

        /**
         * The paths below sit directly in Apis rather than in a group. Some repeat a grouped path:
         * GET_LISTS equals List.GET_LISTS_SELF, and GET_FEATURED_TISERS and GET_SEARCH_FILTERS
         * match Endpoints apart from the host.
         */
        const val GET_SIZE_SETS = "/api/size-sets"
        const val GET_CONSTANTS = "/api/constants"
        const val GET_MATERIALS = "/api/materials"
        const val GET_CATEGORIES = "/api/categories"
        const val GET_SIZES = "/api/sizes"
        const val GET_BRANDS = "/api/brands"
        const val GET_RANDOM_IMAGES = "/api/random-images/any"
        const val GET_IDENTITY_VERIFICATION_METHODS = "/api/identity-verification/methods/{countryCode}"
        const val GET_CARD = "/api/card/{cardId}"
        const val POST_FILE = "/api/files"
        const val GET_PROMO_PACKAGE = "/t/{advertShortId}/promote"
        const val POST_REVIEW_IN_TRADE = "/api/adverts/a/{advertShortId}/rating"
        const val POST_NEGOTIATE_FEATURE_TOGGLES = "/api/feature-toggles/check"
        const val POST_SHARE_GIFT_CARD_BY_EMAIL = "/api/giftcards/{id}/share/email"
        const val POST_START_IDENTITY_VERIFICATION = "/api/identity-verification"
        const val GET_FEATURED_TISERS ="/api/featured"
        const val GET_LISTS="/api/list"
        const val GET_SEARCH_FILTERS = "/api/filters"
        /**
         * This reads from /api/terms/requires-approval, a different path from
         * Terms.PUT_TNC_APPROVAL.
         */
        const val GET_TERMS_APPROVAL = "/api/terms/requires-approval"
        /**
         * Unlike its neighbours, this name has no verb prefix, so it gives no hint of the method.
         */
        const val REPORT_SPAM = "/api/report"

    }
}

package com.solveren.tise.commons

/**
 * Constants keys used in events and properties tracked in MixPanel
 */
object MixpanelConstants {

    /**
     * Class that contains different names of MixPanel's tracking [Events]
     */
    object Events {
        /** An ad has been clicked. */
        const val CLICKED_ADVERT = "Clicked Advert"

        /** Clicked on Brand Shortcut. */
        const val CLICKED_BRAND_SHORTCUT = "Clicked Brand Shortcut"

        /** Clicked on the Buy button in the Advert Info */
        const val CLICKED_BUY_BUTTON = "Clicked Buy Button"

        /** Clicked on a Discover card. */
        const val CLICKED_DISCOVER_CARD = "Clicked Discover Card"

        /** Clicked to edit an ad. */
        const val CLICKED_EDIT_AD = "Clicked Edit Ad"

        /** Clicked on a Homepage Tab. */
        const val CLICKED_HOME_PAGE_TAB = "Clicked Home Page Tab"

        /** Clicked on the info button to see the advert info. */
        const val CLICKED_INFO_BUTTON = "Clicked Info Button"

        /** Clicked on the more info link on a coupon. */
        const val CLICKED_MORE_INFO_LINK_ON_COUPON = "Clicked More Info Link on Coupon"

        /** Clicked on a recent search. */
        const val CLICKED_ON_RECENT_SEARCH = "Clicked On Recent Search"

        /** Clicked on the "Add payout information" button from a bid. */
        const val CLICKED_PAYOUT_INFO_FROM_BID = "Clicked On Add Payout Information From Bid"

        /** Clicked on the Promote Ad button. */
        const val CLICKED_PROMOTE_AD = "Clicked Promote Ad"

        /** Clicked to share a coupon. */
        const val CLICKED_SHARE_ON_COUPON = "Clicked Share on Coupon"

        /** Clicked to show the original text. */
        const val CLICKED_SHOW_ORIGINAL = "Clicked Show Original"

        /** Clicked to translate. */
        const val CLICKED_TRANSLATE = "Clicked Translate"

        /** Clicked on the use link on a coupon. */
        const val CLICKED_USE_LINK_ON_COUPON = "Clicked Use Link on Coupon"

        /** Deleted the drafted ad. */
        const val DELETED_AD_DRAFT = "Deleted Ad Draft"

        /** Marked an item as delivered outside SP. */
        const val DELIVERED_ITEM_OUTSIDE_SP = "Delivered Item outside SP"

        /** Followed A User. */
        const val FOLLOWED_USER = "Followed User"

        /** Liked an ad. */
        const val LIKED_ADVERT = "Liked Advert"

        /** Opened the Cash Store. */
        const val OPENED_CASH_STORE = "Opened Cash Store"

        /** Opened the photo tips info page. */
        const val OPENED_PHOTO_TIPS = "Opened Photo Tips"

        /** Saved a drafted ad. */
        const val SAVED_AD_DRAFT = "Saved Ad Draft"

        /** Scrolled the Homepage. */
        const val SCROLLED_HOME_PAGE = "Scrolled Home Page"

        /** When a search is performed. */
        const val SEARCHED_FOR = "Searched For"

        /** Shares an ad with someone. */
        const val SHARED_ADVERT = "Shared Advert"

        /** Shown a tip when creating an advert. */
        const val SHOWN_CREATE_ADVERT_TIP = "Shown Create Advert Tip"

        /** Mark an ad as sold outside Tise. */
        const val SOLD_ITEM_OUTSIDE_TISE = "Sold Item Outside Tise"

        /** Started Publishing ad. */
        const val STARTED_PUBLISHING_AD = "Started Publishing Ad"

        /** Toggled My favourite brands On or Off. */
        const val TOGGLED_MY_FAVOURITE_BRANDS = "Toggled My Favourite Brands"

        /** Toggled My favourite sizes On or Off. */
        const val TOGGLED_MY_FAVOURITE_SIZES = "Toggled My Favourite Sizes"

        /** Tried saving or publishing an ad */
        const val TRIED_CREATING_ADVERT = "Tried Creating Advert"

        /** Unfollowed a user */
        const val UNFOLLOWED_USER = "Unfollowed User"

        /** Removed a like on an ad. */
        const val UNLIKED_ADVERT = "Unliked Advert"

        /** Views advert preview. */
        const val VIEWED_ADVERT_PREVIEW = "Viewed Advert Preview"

        /** Viewed a discover banner. */
        const val VIEWED_DISCOVER_BANNER = "Viewed Discover Banner"

        /** Viewed the full-size coupon. */
        const val VIEWED_FULL_COUPON = "Viewed Full Coupon"

        /** Viewed Full Screen Prompt. */
        const val VIEWED_FULL_SCREEN_PROMPT = "Viewed Full Screen Prompt"

        /** Views all liked ads. */
        const val VIEWED_LIKED_ADS = "Viewed Liked Ads"

        /** Viewed another user's profile. */
        const val VIEWED_OTHER_PROFILE = "Viewed Other Users Profile"

        /** Viewed the similar ads section. */
        const val VIEWED_SIMILAR_ADS_SECTION = "Viewed Similar Ads Section"

        /** Viewed Similar Sold Items. */
        const val VIEWED_SIMILAR_SOLD_ITEMS = "Viewed Similar Sold Items"

        /** Viewed the small coupon. */
        const val VIEWED_SMALL_COUPON = "Viewed Small Coupon"

        /** Viewed the video on the coupon. */
        const val VIEWED_VIDEO_ON_COUPON = "Viewed Video on Coupon"

        /** Bought a coupon. */
        const val BOUGHT_COUPON = "Bought Coupon"
    }

    /**
     * Class that contains different names of MixPanel's tracking [Props]
     */
    object Props {
        /**
         * Class that contains different names of MixPanel's tracking [Values]
         */
        object Values {
            /** Close button of an entity. */
            const val CLOSE_BUTTON = "Close Button"

            /** Skip button of an entity. */
            const val SKIP_BUTTON = "Skip Button"

            /** User posted a photo. */
            const val PHOTO = "Photo"

            /** User posted photos. */
            const val PHOTOS = "Photos"

            /** Female. */
            const val FEMALE = "Female"

            /** Male. */
            const val MALE = "Male"

            /** Title of something. */
            const val TITLE = "Title"

            /** Description of something. */
            const val DESCRIPTION = "Description"

            /** Price */
            const val PRICE = "Price"

            /** Brand and colour group. */
            const val BRAND_COLOR = "Brand and Color"

            /** Category of an item. */
            const val CATEGORY = "Category"

            /** Location. */
            const val LOCATION = "Location"

            /** Data is not set. */
            const val NOT_SET = "Not set"

            /** User meets the seller. */
            const val MEET = "Meet"

            /** Item has been shipped. */
            const val SHIPPED = "Shipped"

            /** Condition of an item. */
            const val CONDITION = "Condition"

            /** On. */
            const val ON = "On"

            /** Off. */
            const val OFF = "Off"

            /**For You Feed **/
            const val FOR_YOU = "for_you"

            /**Following Feed **/
            const val FOLLOWING = "following"

            /** Advert(s) came from an external platform. */
            const val EXTERNAL = "external"

            /**Search Main Screen **/
            const val MAIN_SCREEN = "Main Screen"

            /** MixPanel tracks booleans as literal strings "TRUE" or "FALSE". */
            const val TRUE = "TRUE"
            /**
             * Sent as text, so compare against these strings rather than Kotlin booleans.
             */
            const val FALSE = "FALSE"

            /** Tise DM. */
            const val TISE_DM = "Tise DM"
            const val ACTION = "Action"

            /**
             * Lower snake case like FOR_YOU and FOLLOWING, unlike the title-case values around it;
             * the exact string is what gets recorded.
             */
            const val TISE_PICKS = "tise_picks"

            /** From the Filter Panel **/
            const val INSIDE_FILTER = "Inside Filter"

            /** Create. */
            const val CREATE = "Create"
        }

        /**
         * Class that contains different names of MixPanel's tracking [Names]
         */
        object Names {
            /** The advert's ID. */
            const val ADVERT_ID = "Advert ID"

            /** ID of an ad. */
            const val AD_ID = "Ad ID"

            /** Price of an ad. */
            const val AD_PRICE = "Ad Price"

            /** Name of an advert. */
            const val ADVERT_NAME = "Advert Name"

            /** What number the advert is on the page. */
            const val INDEX = "Index"

            /** Asking price of advert. */
            const val ADVERT_PRICE = "Advert Price"

            /** ID of the user. */
            const val USER_ID = "User ID"

            /** Gender of a user. */
            const val GENDER = "Gender"

            /** Date of birth. */
            const val DATE_OF_BIRTH = "Date of birth"

            /** Currency. */
            const val CURRENCY = "Currency"

            /** Country Code. */
            object CountryCode {
                /**
                 * ORIGINAL and ALTERNATE differ only in letter case, so as string keys they are
                 * distinct property names. Moving an event from one to the other changes which
                 * property it is recorded under. ORIGINAL has the same value as
                 * Names.COUNTRY_CODE.
                 */
                const val ORIGINAL = "Country Code"
                /**
                 * Lower-case "code"; not interchangeable with ORIGINAL.
                 */
                const val ALTERNATE = "Country code"
            }

            /** Country. */
            const val COUNTRY = "Country"

            /** Tab. */
            const val TAB = "Tab"

            /** Source of the event. */
            const val SOURCE = "Source"
            /**
             * PAGE_COUNT is a total and PAGE_NUMBER a position; they are separate properties.
             */
            const val PAGE_COUNT = "Page Count"
            const val PAGE_NUMBER = "Page Number"

            /** The title of something. */
            const val TITLE = "Title"
            /**
             * Pairs with TITLE. Note that TITLE, PRICE, DESCRIPTION and CATEGORY here hold the
             * same strings as the matching entries in Values.
             */
            const val SUBTITLE = "Subtitle"

            /** Created date of the ad draft. */
            const val CREATED = "Created"

            /** Indicates if there is a video. */
            const val HAS_VIDEO = "Has video"

            /** Number of images. */
            object ImageCount {
                /**
                 * Same case-only split as CountryCode, e.g. "Image Count" versus "Image count".
                 */
                const val ORIGINAL = "Image Count"
                /**
                 * Lower-case "count"; a different key from ORIGINAL.
                 */
                const val ALTERNATE = "Image count"
            }

            /** Username. */
            const val USERNAME = "Username"

            /** Number of Shared Adverts. */
            const val NUMBER_OF_SHARED_ADVERTS = "Number of shared adverts"

            /** Previous page. */
            const val PREVIOUS_PAGE = "Previous page"

            /** price asked. */
            object AskingPrice {
                /**
                 * Same case-only split as CountryCode; the two names are recorded separately.
                 */
                const val ORIGINAL = "Asking Price"
                /**
                 * Lower-case "price"; a different key from ORIGINAL.
                 */
                const val ALTERNATE = "Asking price"
            }

            /** Name of adverts. */
            object AdName {
                /**
                 * Same case-only split as CountryCode; the two names are recorded separately.
                 */
                const val ORIGINAL = "Ad Name"
                /**
                 * Lower-case "name"; a different key from ORIGINAL.
                 */
                const val ALTERNATE = "Ad name"
            }

            /** MissingRequiredFields */
            const val MISSING_REQUIRED_FIELDS = "Missing Required Field"

            /** Country code. */
            const val COUNTRY_CODE = "Country Code"

            /** Device Language. */
            const val DEVICE_LANGUAGE = "Device Language"

            /** UniversalLink */
            const val UNIVERSAL_LINK = "Universal Link"

            /** Number of consecutive Recent Searches by the user */
            const val STREAK = "Streak"

            /** Whether the event happened in the same page session */
            const val IN_SAME_PAGE_PROGRESSION = "In Same Page Session"

            /** Caption. */
            const val CAPTION = "Caption"

            /** User options to show the approximate address. */
            const val SHOW_APPROXIMATE_ADDRESS = "Show Approximate Address"

            /** Material of an item. */
            const val MATERIAL = "Material"
            /**
             * Title-case item attribute names, in the same style as MATERIAL.
             */
            const val SIZE = "Size"
            const val COLOR = "Color"

            /** Current ad price. */
            const val PRICE = "Price"

            /**
             * Kept as the single word "Spec"; the stored key is exactly this string.
             */
            const val SPEC = "Spec"

            /** Whether or not the user can *dismiss* the view (like a Tip, modal, toast). */
            const val CAN_DISMISS = "Can Dismiss"

            /** Track user's dismissals. */
            const val DISMISS_ACTION = "Dismiss Action"

            /** State of a toggle. */
            const val TOGGLED = "Toggled"

            /** Location. */
            const val LOCATION = "Location"

            /** Actions. */
            const val ACTIONS = "Actions"

            /** Allowed ship type of an advert. */
            const val ALLOWED_SHIPPING_TYPE = "Allowed Shipping Type"

            /** Condition of an item. */
            const val CONDITION = "Condition"

            /** ID of a card. */
            const val CARD_ID = "Card ID"

            /** Used for the email field */
            const val EMAIL = "Email"

            /** Used for the firstname field */
            const val FIRST_NAME = "First Name"

            /** The flow the user went through. */
            const val FLOW = "Flow"

            /** Location of an advert. */
            const val ADVERT_LOCATION = "Advert Location"
            /**
             * Lower-case "created", unlike CREATED ("Created") above; the two are separate
             * property names.
             */
            const val ADVERT_CREATED = "Advert created"

            /** Represents the id of the user who liked. */
            const val LIKER_ID = "Liker ID"

            /** Represents the user who liked the advert. */
            const val LIKER = "Liker"

            /** Represents the username of the user who liked the advert. */
            const val LIKED_BY = "Liked by"

            /** Represents the id of the user who liked the advert. */
            const val LIKED_BY_ID = "Liked by ID"

            /** Number of likes. */
            const val LIKES_COUNT = "Likes count"

            /** Indicates description field. */
            const val DESCRIPTION = "Description"

            /** Indicates the ID of a specific Bid. */
            const val OFFER_ID = "Offer ID"

            /** Whether or not the user is able to provide shipping details. */
            const val CAN_SHIP = "Can Ship"

            /** Whether or not the user is able to provide meeting details. */
            const val CAN_MEET = "Can Meet"

            /** Represents the id of the user being followed. */
            const val FOLLOWING_USER_ID = "Following User ID"

            /** Represents the username of the user being followed. */
            const val FOLLOWING_USERNAME = "Following Username"

            /** The ID of the viewed user. */
            const val VIEWED_USER_ID = "Viewed UserID"

            /** The username of the viewed user. */
            const val VIEWED_USERNAME = "Viewed Username"

            /** Indicates category field. */
            const val CATEGORY = "Category"

            /** Specific brand that a user is after. */
            const val BRAND = "Brand"

            /** Indicates a referral source. */
            const val REFERRER = "Referrer"

            /** The type of search performed. */
            const val SEARCH_TYPE = "Search Type"

            /** Whether the item was met for or shipped. */
            const val MET_OR_SHIPPED = "Met or Shipped"

            /** Where the event came from. */
            const val FROM = "From"

            /** Whether pickup is required. */
            const val PICKUP_REQUIRED = "Pickup Required"

            /**
             * Four separate property names, one per flag, rather than one property holding four
             * values.
             */
            const val IS_COMPETITION = "Is Competition"
            const val IS_POLL = "Is Poll"
            const val IS_QUIZ = "Is Quiz"
            const val IS_REWARD = "Is Reward"

            /**
             * SHARER, SHARED_VIA and SHARED_WITH are three distinct property names.
             */
            const val SHARER = "Sharer"

            /**
             * Stored under the exact text "Closed on Page".
             */
            const val CLOSED_ON_PAGE = "Closed on Page"

            const val SHARED_VIA = "Shared via"

            const val DISPLAY_STYLE = "Display Style"

            /**
             * Title-case key; compare it with FEED_VERSION's exact text when querying.
             */
            const val FEED_VERSION = "Feed Version"

            /**
             * SOLD and SOLD_THROUGH are separate keys; "Sold through" is not a suffix form of
             * "Sold".
             */
            const val SOLD = "Sold"

            const val SOLD_THROUGH = "Sold through"

            /**
             * ID-style keys end in "ID" in upper case, e.g. "Prompt ID".
             */
            const val PROMPT_ID = "Prompt ID"

            /**
             * Written "Buyer User ID", while VIEWED_USER_ID uses "Viewed UserID" with no space.
             */
            const val BUYER_USER_ID = "Buyer User ID"

            /** Text in TextField **/
            const val SEARCH_PHRASE = "Search Phrase"

            /** ID of Recent Search **/
            const val RECENT_SEARCH_ID = "Recent Search ID"

            /** Company or agency name **/
            const val COMPANY_NAME = "Company Name"

            /** Name of shared app. **/
            const val SHARED_WITH = "Shared with"

            /** Name of a tip. **/
            const val TIP_NAME = "Tip Name"

            /** Tracking name. **/
            const val TRACKING_NAME = "Tracking Name"
        }
    }
}

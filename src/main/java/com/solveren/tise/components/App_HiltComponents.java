/*
 * Declares the Dagger component tree that Hilt uses to inject the app: one root singleton
 * component and, below it, child components for retained activity state, activities, fragments,
 * views, view models and services. Each child is tied to its parent by a small module whose
 * subcomponents attribute names the child and whose @Binds method exposes the child's builder as
 * Hilt's common builder type for that level. Hilt's component managers get those builders through
 * the entry-point interfaces that each parent implements, so a child can only be built once its
 * parent instance exists. A child sees every binding of its ancestors, but a parent never sees a
 * child's bindings.
 */
package com.solveren.tise.components;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.solveren.tise.activities.CardActivity_GeneratedInjector;
import com.solveren.tise.activities.FeedUDLActivity_GeneratedInjector;
import com.solveren.tise.activities.LocationPromptActivity_GeneratedInjector;
import com.solveren.tise.activities.MediaPickerActivity_GeneratedInjector;
import com.solveren.tise.activities.MediaViewActivity_GeneratedInjector;
import com.solveren.tise.activities.MembershipCentreActivity_GeneratedInjector;
import com.solveren.tise.activities.PhotoEditorActivity_GeneratedInjector;
import com.solveren.tise.activities.ProfileUDLActivity_GeneratedInjector;
import com.solveren.tise.activities.PromoPackageActivity_GeneratedInjector;
import com.solveren.tise.address.view.AddressActivity_GeneratedInjector;
import com.solveren.tise.address.view.AddressInputFragment_GeneratedInjector;
import com.solveren.tise.address.view.AddressListFragment_GeneratedInjector;
import com.solveren.tise.address.view.AddressTypePickerFragment_GeneratedInjector;
import com.solveren.tise.address.view.CreateDIAddressActivity_GeneratedInjector;
import com.solveren.tise.address.view.DIAddressFieldFragment_GeneratedInjector;
import com.solveren.tise.address.view.FloatingAddressActivity_GeneratedInjector;
import com.solveren.tise.address.viewmodel.AddressInputViewModel_HiltModules;
import com.solveren.tise.address.viewmodel.AddressListViewModel_HiltModules;
import com.solveren.tise.address.viewmodel.AddressTypeViewModel_HiltModules;
import com.solveren.tise.address.viewmodel.DIAddressViewModel_HiltModules;
import com.solveren.tise.advert.view.AdvertDetailsActivity_GeneratedInjector;
import com.solveren.tise.advert.view.AdvertDetailsFragment_GeneratedInjector;
import com.solveren.tise.advert.viewmodel.AdvertDetailsViewModel_HiltModules;
import com.solveren.tise.auth.view.AuthActivity_GeneratedInjector;
import com.solveren.tise.auth.view.ChangePhoneNumberActivity_GeneratedInjector;
import com.solveren.tise.auth.view.fragments.AuthFragment_GeneratedInjector;
import com.solveren.tise.auth.view.fragments.AuthOptionPickerFragment_GeneratedInjector;
import com.solveren.tise.auth.view.fragments.PhoneNumberInputFragment_GeneratedInjector;
import com.solveren.tise.auth.view.fragments.SignInFragment_GeneratedInjector;
import com.solveren.tise.auth.view.fragments.VerifyPhoneFragment_GeneratedInjector;
import com.solveren.tise.auth.viewmodel.AuthViewModel_HiltModules;
import com.solveren.tise.auth.viewmodel.PhoneVerificationViewModel_HiltModules;
import com.solveren.tise.auth.viewmodel.SignInViewModel_HiltModules;
import com.solveren.tise.background.FileUploadWorker_HiltModule;
import com.solveren.tise.bid.BidTimelineFragment_GeneratedInjector;
import com.solveren.tise.bid.bid.view.BidActivity_GeneratedInjector;
import com.solveren.tise.bid.bid.view.SuggestBidActivity_GeneratedInjector;
import com.solveren.tise.bid.bid.viewmodel.BidViewModel_HiltModules;
import com.solveren.tise.bid.bid.viewmodel.TradeBuyerBagContainerViewModel_HiltModules;
import com.solveren.tise.bid.respond.view.RespondTradeFlowActivity_GeneratedInjector;
import com.solveren.tise.bid.respond.view.fragments.RespondTradeDeliveryFragment_GeneratedInjector;
import com.solveren.tise.bid.respond.view.fragments.RespondTradePayoutInfoFragment_GeneratedInjector;
import com.solveren.tise.bid.respond.view.fragments.RespondTradePriceDetailsFragment_GeneratedInjector;
import com.solveren.tise.bid.respond.viewmodel.RespondTradeDeliveryViewModel_HiltModules;
import com.solveren.tise.bid.respond.viewmodel.RespondTradeFlowViewModel_HiltModules;
import com.solveren.tise.bid.respond.viewmodel.RespondTradePriceDetailsViewModel_HiltModules;
import com.solveren.tise.blockuser.view.BlockedUsersActivity_GeneratedInjector;
import com.solveren.tise.blockuser.viewmodel.BlockedUsersViewModel_HiltModules;
import com.solveren.tise.card.view.CardFragment_GeneratedInjector;
import com.solveren.tise.card.viewmodel.CardViewModel_HiltModules;
import com.solveren.tise.cashstore.view.CashStoreActivity_GeneratedInjector;
import com.solveren.tise.cashstore.view.QuestionFragment_GeneratedInjector;
import com.solveren.tise.cashstore.view.QuizActivity_GeneratedInjector;
import com.solveren.tise.cashstore.view.StorePagerItemFragment_GeneratedInjector;
import com.solveren.tise.cashstore.view.StoreReceiptsFragment_GeneratedInjector;
import com.solveren.tise.cashstore.viewmodel.CashStoreViewModel_HiltModules;
import com.solveren.tise.cashstore.viewmodel.QuizViewModel_HiltModules;
import com.solveren.tise.cashstore.viewmodel.ReceiptsViewModel_HiltModules;
import com.solveren.tise.cashstore.viewmodel.StorePagerItemViewModel_HiltModules;
import com.solveren.tise.chat.view.ArchivedChatThreadsActivity_GeneratedInjector;
import com.solveren.tise.chat.view.ChatActivity_GeneratedInjector;
import com.solveren.tise.chat.view.ChatGroupInfoActivity_GeneratedInjector;
import com.solveren.tise.chat.view.ChatNewMessageActivity_GeneratedInjector;
import com.solveren.tise.chat.view.ChatThreadsActivity_GeneratedInjector;
import com.solveren.tise.chat.view.fragments.ArchivedChatThreadsFragment_GeneratedInjector;
import com.solveren.tise.chat.view.fragments.ChatFragment_GeneratedInjector;
import com.solveren.tise.chat.view.fragments.ChatParticipantsListFragment_GeneratedInjector;
import com.solveren.tise.chat.view.fragments.ChatThreadFragment_GeneratedInjector;
import com.solveren.tise.chat.view.fragments.ChatThreadsListFragment_GeneratedInjector;
import com.solveren.tise.chat.view.fragments.ChatThreadsTabbedFragment_GeneratedInjector;
import com.solveren.tise.chat.view.fragments.NewChatFragment_GeneratedInjector;
import com.solveren.tise.chat.viewmodel.ChatGroupInfoViewModel_HiltModules;
import com.solveren.tise.chat.viewmodel.ChatThreadViewModel_HiltModules;
import com.solveren.tise.chat.viewmodel.ChatViewModel_HiltModules;
import com.solveren.tise.components.notification.DirectReplyBroadcastReceiver_GeneratedInjector;
import com.solveren.tise.components.notification.NotificationTrampolineActivity_GeneratedInjector;
import com.solveren.tise.components.notification.TiseGmsMessageService_GeneratedInjector;
import com.solveren.tise.components.sectionslist.SectionsListFragment_GeneratedInjector;
import com.solveren.tise.components.sectionslist.di.SectionsListFragmentModule;
import com.solveren.tise.components.sectionslist.viewmodel.SectionsListViewModel_HiltModules;
import com.solveren.tise.contributors.add.view.AddContributorToUDLActivity_GeneratedInjector;
import com.solveren.tise.contributors.add.viewmodel.AddContributorToUDLViewModel_HiltModules;
import com.solveren.tise.contributors.list.view.UDLContributorListActivity_GeneratedInjector;
import com.solveren.tise.contributors.list.viewmodel.UDLContributorListViewModel_HiltModules;
import com.solveren.tise.create.view.AdAttributesPickerActivity_GeneratedInjector;
import com.solveren.tise.create.view.AdColorPickerActivity_GeneratedInjector;
import com.solveren.tise.create.view.AdMaterialPickerActivity_GeneratedInjector;
import com.solveren.tise.create.view.AttributeValuesListFragment_GeneratedInjector;
import com.solveren.tise.create.view.BrandPickerActivity_GeneratedInjector;
import com.solveren.tise.create.view.QuickAdDialogFragment_GeneratedInjector;
import com.solveren.tise.create.view.locationshipping.CreateEditLocationShippingActivity_GeneratedInjector;
import com.solveren.tise.create.view.mediapicker.CreateEditCameraActivity_GeneratedInjector;
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity_GeneratedInjector;
import com.solveren.tise.create.viewmodel.AdAttributesPickerViewModel_HiltModules;
import com.solveren.tise.create.viewmodel.AdColorPickerViewModel_HiltModules;
import com.solveren.tise.create.viewmodel.AdCreateViewModel_HiltModules;
import com.solveren.tise.create.viewmodel.AdMaterialPickerViewModel_HiltModules;
import com.solveren.tise.create.viewmodel.BrandPickerViewModel_HiltModules;
import com.solveren.tise.create.viewmodel.CreateEditCameraViewModel_HiltModules;
import com.solveren.tise.create.viewmodel.CreateEditLocationShippingViewModel_HiltModules;
import com.solveren.tise.create.viewmodel.CreateEditMediaPickerViewModel_HiltModules;
import com.solveren.tise.createedit.view.AdvertPublishedActivity_GeneratedInjector;
import com.solveren.tise.createedit.view.CreateEditPreviewTiseActivity_GeneratedInjector;
import com.solveren.tise.createedit.view.CreateEditTiseActivity_GeneratedInjector;
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel_HiltModules;
import com.solveren.tise.createedit.viewmodel.PreviewTiseViewModel_HiltModules;
import com.solveren.tise.di.modules.AnalyticsModule;
import com.solveren.tise.di.modules.ApiServiceModule;
import com.solveren.tise.di.modules.AppModule;
import com.solveren.tise.di.modules.DataManagerModule;
import com.solveren.tise.di.modules.DispatcherModule;
import com.solveren.tise.di.modules.NetworkModule;
import com.solveren.tise.di.modules.RepositoryModule;
import com.solveren.tise.di.modules.appNavigator.AppNavigatorProviderAppModule;
import com.solveren.tise.directshare.view.DirectShareActivity_GeneratedInjector;
import com.solveren.tise.directshare.viewmodel.DirectShareViewModel_HiltModules;
import com.solveren.tise.discover.view.DiscoverActivity_GeneratedInjector;
import com.solveren.tise.discover.view.DiscoverFragment_GeneratedInjector;
import com.solveren.tise.discover.viewmodel.DiscoverViewModel_HiltModules;
import com.solveren.tise.fragments.BottomBarFragment_GeneratedInjector;
import com.solveren.tise.fragments.MembershipPurchaseFragment_GeneratedInjector;
import com.solveren.tise.fragments.MembershipPurchaseSuccessFragment_GeneratedInjector;
import com.solveren.tise.fragments.ProfilePubSubFragment_GeneratedInjector;
import com.solveren.tise.fragments.RateAppDialog_GeneratedInjector;
import com.solveren.tise.fragments.ShareDialogFragment_GeneratedInjector;
import com.solveren.tise.fragments.payment.SourceInputFragment_GeneratedInjector;
import com.solveren.tise.fragments.payment.StripeSourceFragment_GeneratedInjector;
import com.solveren.tise.fragments.udl.AddToUDLFragment_GeneratedInjector;
import com.solveren.tise.fragments.udl.CreateNewUDLFragment_GeneratedInjector;
import com.solveren.tise.giftcard.view.GiftCardPurchaseActivity_GeneratedInjector;
import com.solveren.tise.giftcard.view.fragment.PurchaseGiftCardFragment_GeneratedInjector;
import com.solveren.tise.giftcard.view.fragment.ShareGiftCardFragment_GeneratedInjector;
import com.solveren.tise.giftcard.viewmodel.PurchaseGiftCardViewModel_HiltModules;
import com.solveren.tise.giftcard.viewmodel.ShareGiftCardViewModel_HiltModules;
import com.solveren.tise.homefeed.view.HomeActivity_GeneratedInjector;
import com.solveren.tise.homefeed.view.HomeFragment_GeneratedInjector;
import com.solveren.tise.homefeed.viewmodel.HomeViewModel_HiltModules;
import com.solveren.tise.map.BottomSheetMapActivity_GeneratedInjector;
import com.solveren.tise.map.MapActivity_GeneratedInjector;
import com.solveren.tise.membership.viewmodel.MembershipViewModel_HiltModules;
import com.solveren.tise.notifications.view.NotificationsActivity_GeneratedInjector;
import com.solveren.tise.notifications.view.NotificationsFragment_GeneratedInjector;
import com.solveren.tise.notifications.viewmodel.NotificationsViewModel_HiltModules;
import com.solveren.tise.onboard.view.OnboardActivity_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.BrandPreferenceFragment_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.BrandPreferenceTabbedFragment_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.CategoryPreferenceFragment_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.DobFragment_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.GenderPreferenceFragment_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.ProfileInfoFragment_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.ProfilePictureUploadFragment_GeneratedInjector;
import com.solveren.tise.onboard.view.fragments.SizePreferenceFragment_GeneratedInjector;
import com.solveren.tise.onboard.viewmodel.OnboardViewModel_HiltModules;
import com.solveren.tise.payment.helpers.payment.StripePaymentIntentHelperModule;
import com.solveren.tise.payment.view.BankAccountActivity_GeneratedInjector;
import com.solveren.tise.payment.view.MakePaymentActivity_GeneratedInjector;
import com.solveren.tise.payment.view.PayoutInfoActivity_GeneratedInjector;
import com.solveren.tise.payment.view.PayoutStatusInfoActivity_GeneratedInjector;
import com.solveren.tise.payment.view.payment_cards.PaymentCardsActivity_GeneratedInjector;
import com.solveren.tise.payment.view.payment_chat.PaymentsListFragment_GeneratedInjector;
import com.solveren.tise.payment.view.payouts.PayoutsActivity_GeneratedInjector;
import com.solveren.tise.payment.view.uploadDocument.CaptureDocumentFragment_GeneratedInjector;
import com.solveren.tise.payment.view.uploadDocument.DocumentListFragment_GeneratedInjector;
import com.solveren.tise.payment.view.uploadDocument.DocumentUploadFlowActivity_GeneratedInjector;
import com.solveren.tise.payment.view.uploadDocument.UploadDocumentFragment_GeneratedInjector;
import com.solveren.tise.payment.view.uploadDocument.UploadSuccessFragment_GeneratedInjector;
import com.solveren.tise.payment.viewmodel.BankAccountViewModel_HiltModules;
import com.solveren.tise.payment.viewmodel.MakePaymentViewModel_HiltModules;
import com.solveren.tise.payment.viewmodel.PaymentCardsViewModel_HiltModules;
import com.solveren.tise.payment.viewmodel.PaymentViewModel_HiltModules;
import com.solveren.tise.payment.viewmodel.PayoutInfoViewModel_HiltModules;
import com.solveren.tise.payment.viewmodel.PayoutsViewModel_HiltModules;
import com.solveren.tise.payment.viewmodel.UploadDocumentViewModel_HiltModules;
import com.solveren.tise.player.VideoPlayerActivity_GeneratedInjector;
import com.solveren.tise.profile.email.view.UpdateEmailActivity_GeneratedInjector;
import com.solveren.tise.profile.email.view.UpdateEmailFragment_GeneratedInjector;
import com.solveren.tise.profile.email.viewmodel.UpdateEmailViewModel_HiltModules;
import com.solveren.tise.profile.main.view.OtherProfileActivity_GeneratedInjector;
import com.solveren.tise.profile.main.view.ProfileTabActivity_GeneratedInjector;
import com.solveren.tise.profile.main.view.fragments.OwnProfileFragment_GeneratedInjector;
import com.solveren.tise.profile.main.view.fragments.UserProfileFragment_GeneratedInjector;
import com.solveren.tise.profile.main.viewmodel.OwnProfileViewModel_HiltModules;
import com.solveren.tise.profile.main.viewmodel.UserProfileViewModel_HiltModules;
import com.solveren.tise.profile.viewmodel.SecondChanceDialogViewModel_HiltModules;
import com.solveren.tise.profile.viewmodel.SocialShareViewModel_HiltModules;
import com.solveren.tise.profile.viewmodel.UpdateBioViewModel_HiltModules;
import com.solveren.tise.profile.viewmodel.UpdateNameViewModel_HiltModules;
import com.solveren.tise.profile.viewmodel.UpdatePasswordViewModel_HiltModules;
import com.solveren.tise.profile.viewmodel.UpdateUsernameViewModel_HiltModules;
import com.solveren.tise.profile.viewmodel.VacationModeViewModel_HiltModules;
import com.solveren.tise.profile.views.SecondChanceDialogFragment_GeneratedInjector;
import com.solveren.tise.profile.views.SocialPlatformShareActivity_GeneratedInjector;
import com.solveren.tise.profile.views.UpdateBioActivity_GeneratedInjector;
import com.solveren.tise.profile.views.UpdateNameActivity_GeneratedInjector;
import com.solveren.tise.profile.views.UpdatePasswordActivity_GeneratedInjector;
import com.solveren.tise.profile.views.UpdateUsernameActivity_GeneratedInjector;
import com.solveren.tise.profile.views.VacationModeActivity_GeneratedInjector;
import com.solveren.tise.prompts.view.FullScreenPromptActivity_GeneratedInjector;
import com.solveren.tise.prompts.viewmodel.PromptsViewModel_HiltModules;
import com.solveren.tise.reauth.view.ReAuthActivity_GeneratedInjector;
import com.solveren.tise.reauth.view.fragment.ReAuthFacebookVerificationFragment_GeneratedInjector;
import com.solveren.tise.reauth.view.fragment.ReAuthPasswordVerificationFragment_GeneratedInjector;
import com.solveren.tise.reauth.view.fragment.code.ReAuthEmailVerificationFragment_GeneratedInjector;
import com.solveren.tise.reauth.view.fragment.code.ReAuthSmsVerificationFragment_GeneratedInjector;
import com.solveren.tise.reauth.viewmodel.ReAuthFacebookVerificationViewModel_HiltModules;
import com.solveren.tise.reauth.viewmodel.ReAuthPasswordVerificationViewModel_HiltModules;
import com.solveren.tise.reauth.viewmodel.code.ReAuthEmailVerificationViewModel_HiltModules;
import com.solveren.tise.reauth.viewmodel.code.ReAuthSmsVerificationViewModel_HiltModules;
import com.solveren.tise.report.view.ReportActivity_GeneratedInjector;
import com.solveren.tise.report.view.ReportCommentInputFragment_GeneratedInjector;
import com.solveren.tise.report.view.ReportResourceFragment_GeneratedInjector;
import com.solveren.tise.report.viewmodel.ReportInputViewModel_HiltModules;
import com.solveren.tise.report.viewmodel.ReportViewModel_HiltModules;
import com.solveren.tise.review.view.OtherTradePlatformsListFragment_GeneratedInjector;
import com.solveren.tise.review.view.ReviewUserFlowActivity_GeneratedInjector;
import com.solveren.tise.review.view.ReviewUserFragment_GeneratedInjector;
import com.solveren.tise.review.view.RevieweeListFragment_GeneratedInjector;
import com.solveren.tise.review.view.ShippingSelectionFragment_GeneratedInjector;
import com.solveren.tise.review.view.TradePlatformInputFragment_GeneratedInjector;
import com.solveren.tise.review.viewmodel.ReviewUserFlowViewModel_HiltModules;
import com.solveren.tise.savedsearches.view.SaveSearchDialogFragment_GeneratedInjector;
import com.solveren.tise.savedsearches.view.SavedSearchesActivity_GeneratedInjector;
import com.solveren.tise.savedsearches.viewmodel.SaveSearchViewModel_HiltModules;
import com.solveren.tise.savedsearches.viewmodel.SavedSearchesViewModel_HiltModules;
import com.solveren.tise.search.advertsearch.view.AdvertSearchActivity_GeneratedInjector;
import com.solveren.tise.search.advertsearch.view.AdvertSearchFragment_GeneratedInjector;
import com.solveren.tise.search.advertsearch.viewmodel.AdvertSearchViewModel_HiltModules;
import com.solveren.tise.search.filters.view.AdvertSearchFiltersActivity_GeneratedInjector;
import com.solveren.tise.search.filters.view.fragments.SearchFiltersBrandFragment_GeneratedInjector;
import com.solveren.tise.search.filters.view.fragments.SearchFiltersCategoryFilterFragment_GeneratedInjector;
import com.solveren.tise.search.filters.view.fragments.SearchFiltersListFilterFragment_GeneratedInjector;
import com.solveren.tise.search.filters.view.fragments.SearchFiltersMainFragment_GeneratedInjector;
import com.solveren.tise.search.filters.view.fragments.SearchFiltersSizeFragment_GeneratedInjector;
import com.solveren.tise.search.filters.view.fragments.SortingOptionsFragment_GeneratedInjector;
import com.solveren.tise.search.filters.viewmodel.AdvertSearchFiltersViewModel_HiltModules;
import com.solveren.tise.search.filters.viewmodel.SearchFiltersBrandViewModel_HiltModules;
import com.solveren.tise.search.filters.viewmodel.SearchFiltersCategoryViewModel_HiltModules;
import com.solveren.tise.search.filters.viewmodel.SearchFiltersListFilterViewModel_HiltModules;
import com.solveren.tise.search.filters.viewmodel.SearchFiltersMainViewModel_HiltModules;
import com.solveren.tise.search.filters.viewmodel.SearchFiltersSizeViewModel_HiltModules;
import com.solveren.tise.search.topsearch.view.SearchActivity_GeneratedInjector;
import com.solveren.tise.search.topsearch.view.SearchFragment_GeneratedInjector;
import com.solveren.tise.search.topsearch.view.SearchResultFragment_GeneratedInjector;
import com.solveren.tise.search.topsearch.viewmodel.SearchResultViewModel_HiltModules;
import com.solveren.tise.search.topsearch.viewmodel.SearchViewModel_HiltModules;
import com.solveren.tise.settings.view.PreferencesActivity_GeneratedInjector;
import com.solveren.tise.settings.view.SettingsActivity_GeneratedInjector;
import com.solveren.tise.settings.view.fragments.SettingsFragment_GeneratedInjector;
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsFragment_GeneratedInjector;
import com.solveren.tise.settings.view.helper.profilephoto.di.ProfilePhotoUpdaterModule;
import com.solveren.tise.settings.viewmodel.SettingsViewModel_HiltModules;
import com.solveren.tise.settings.viewmodel.SubSettingsViewModel_HiltModules;
import com.solveren.tise.shipping.view.DeliveryLocationViewerFragment_GeneratedInjector;
import com.solveren.tise.shipping.view.ShippingLocationPickerActivity_GeneratedInjector;
import com.solveren.tise.shipping.view.ShippingProviderPickerActivity_GeneratedInjector;
import com.solveren.tise.shipping.view.TimeslotPickerActivity_GeneratedInjector;
import com.solveren.tise.shipping.viewmodel.ShippingLocationViewModel_HiltModules;
import com.solveren.tise.shipping.viewmodel.ShippingProviderPickerViewModel_HiltModules;
import com.solveren.tise.similarsoldads.view.SimilarSoldAdsActivity_GeneratedInjector;
import com.solveren.tise.similarsoldads.viewmodel.SimilarSoldAdsViewModel_HiltModules;
import com.solveren.tise.subscription.view.UserSubscriptionActivity_GeneratedInjector;
import com.solveren.tise.subscription.viewmodel.SubscriptionViewModel_HiltModules;
import com.solveren.tise.tnc.view.TnCActivity_GeneratedInjector;
import com.solveren.tise.tnc.viewmodel.TnCViewModel_HiltModules;
import com.solveren.tise.userswitcher.view.MultiAccountPasswordLoginFragment_GeneratedInjector;
import com.solveren.tise.userswitcher.view.MultiAccountUsersListFragment_GeneratedInjector;
import com.solveren.tise.userswitcher.view.SwitchUserActivity_GeneratedInjector;
import com.solveren.tise.userswitcher.viewmodel.MultiAccountPasswordLoginViewModel_HiltModules;
import com.solveren.tise.userswitcher.viewmodel.MultiAccountUsersViewModel_HiltModules;
import com.solveren.tise.verification.IdentityVerificationActivity_GeneratedInjector;
import com.solveren.tise.verification.digital.view.IdentityVerificationDigitalErrorFragment_GeneratedInjector;
import com.solveren.tise.verification.digital.view.IdentityVerificationDigitalFragment_GeneratedInjector;
import com.solveren.tise.verification.digital.view.IdentityVerificationDigitalSuccessFragment_GeneratedInjector;
import com.solveren.tise.verification.manual.view.IdentityVerificationManualFragment_GeneratedInjector;
import com.solveren.tise.verification.manual.view.IdentityVerificationManualSuccessFragment_GeneratedInjector;
import com.solveren.tise.verification.manual.viewmodel.IdentityVerificationManualViewModel_HiltModules;
import com.solveren.tise.verification.methods.view.IdentityVerificationMethodsFragment_GeneratedInjector;
import com.solveren.tise.verification.methods.viewmodel.IdentityVerificationMethodsViewModel_HiltModules;
import com.solveren.tise.webview.WebViewActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the component declarations as nested types and has no state or behaviour of its own.
 * Dagger and Hilt read everything from the annotations on the nested types. Other code refers to
 * each component by its nested name, such as App_HiltComponents.ActivityC, and the builder modules
 * at the end refer to them the same way. Renaming or moving a nested type therefore changes each
 * place that names it.
 */
public final class App_HiltComponents {
  /**
   * Private and empty so the holder cannot be instantiated; it exists only to group the nested
   * declarations.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AppNavigatorProviderAppModule.class,
          AnalyticsModule.class,
          AppModule.class,
          RepositoryModule.class,
          NetworkModule.class,
          ApiServiceModule.class,
          DataManagerModule.class,
          DispatcherModule.class,
          FileUploadWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      DirectReplyBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC whose ActivityRetainedScoped bindings survive an activity's configuration
   * changes and are shared by every ActivityC and ViewModelC created under one instance. It
   * carries each view model's KeyModule, while the same view model's BindsModule goes in
   * ViewModelC; the two lists name the same view models, so a view model added to one list belongs
   * in the other as well. ActivityCBuilderModule and ViewModelCBuilderModule make ActivityC and
   * ViewModelC its children, so activities and view models share retained and singleton bindings
   * but not each other's. The lifecycle and SavedStateHandle wrapper modules supply what Hilt's
   * view-model creation needs at this level.
   */
  @Subcomponent(
      modules = {
          AdAttributesPickerViewModel_HiltModules.KeyModule.class,
          AdColorPickerViewModel_HiltModules.KeyModule.class,
          AdCreateViewModel_HiltModules.KeyModule.class,
          AdMaterialPickerViewModel_HiltModules.KeyModule.class,
          AddContributorToUDLViewModel_HiltModules.KeyModule.class,
          AddressInputViewModel_HiltModules.KeyModule.class,
          AddressListViewModel_HiltModules.KeyModule.class,
          AddressTypeViewModel_HiltModules.KeyModule.class,
          AdvertDetailsViewModel_HiltModules.KeyModule.class,
          AdvertSearchFiltersViewModel_HiltModules.KeyModule.class,
          AdvertSearchViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          BankAccountViewModel_HiltModules.KeyModule.class,
          BidViewModel_HiltModules.KeyModule.class,
          BlockedUsersViewModel_HiltModules.KeyModule.class,
          BrandPickerViewModel_HiltModules.KeyModule.class,
          CardViewModel_HiltModules.KeyModule.class,
          CashStoreViewModel_HiltModules.KeyModule.class,
          ChatGroupInfoViewModel_HiltModules.KeyModule.class,
          ChatThreadViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          CreateEditCameraViewModel_HiltModules.KeyModule.class,
          CreateEditLocationShippingViewModel_HiltModules.KeyModule.class,
          CreateEditMediaPickerViewModel_HiltModules.KeyModule.class,
          CreateEditTiseViewModel_HiltModules.KeyModule.class,
          DIAddressViewModel_HiltModules.KeyModule.class,
          DirectShareViewModel_HiltModules.KeyModule.class,
          DiscoverViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IdentityVerificationManualViewModel_HiltModules.KeyModule.class,
          IdentityVerificationMethodsViewModel_HiltModules.KeyModule.class,
          MakePaymentViewModel_HiltModules.KeyModule.class,
          MembershipViewModel_HiltModules.KeyModule.class,
          MultiAccountPasswordLoginViewModel_HiltModules.KeyModule.class,
          MultiAccountUsersViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OnboardViewModel_HiltModules.KeyModule.class,
          OwnProfileViewModel_HiltModules.KeyModule.class,
          PaymentCardsViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          PayoutInfoViewModel_HiltModules.KeyModule.class,
          PayoutsViewModel_HiltModules.KeyModule.class,
          PhoneVerificationViewModel_HiltModules.KeyModule.class,
          PreviewTiseViewModel_HiltModules.KeyModule.class,
          PromptsViewModel_HiltModules.KeyModule.class,
          PurchaseGiftCardViewModel_HiltModules.KeyModule.class,
          QuizViewModel_HiltModules.KeyModule.class,
          ReAuthEmailVerificationViewModel_HiltModules.KeyModule.class,
          ReAuthFacebookVerificationViewModel_HiltModules.KeyModule.class,
          ReAuthPasswordVerificationViewModel_HiltModules.KeyModule.class,
          ReAuthSmsVerificationViewModel_HiltModules.KeyModule.class,
          ReceiptsViewModel_HiltModules.KeyModule.class,
          ReportInputViewModel_HiltModules.KeyModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          RespondTradeDeliveryViewModel_HiltModules.KeyModule.class,
          RespondTradeFlowViewModel_HiltModules.KeyModule.class,
          RespondTradePriceDetailsViewModel_HiltModules.KeyModule.class,
          ReviewUserFlowViewModel_HiltModules.KeyModule.class,
          SaveSearchViewModel_HiltModules.KeyModule.class,
          SavedSearchesViewModel_HiltModules.KeyModule.class,
          SearchFiltersBrandViewModel_HiltModules.KeyModule.class,
          SearchFiltersCategoryViewModel_HiltModules.KeyModule.class,
          SearchFiltersListFilterViewModel_HiltModules.KeyModule.class,
          SearchFiltersMainViewModel_HiltModules.KeyModule.class,
          SearchFiltersSizeViewModel_HiltModules.KeyModule.class,
          SearchResultViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SecondChanceDialogViewModel_HiltModules.KeyModule.class,
          SectionsListViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShareGiftCardViewModel_HiltModules.KeyModule.class,
          ShippingLocationViewModel_HiltModules.KeyModule.class,
          ShippingProviderPickerViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SimilarSoldAdsViewModel_HiltModules.KeyModule.class,
          SocialShareViewModel_HiltModules.KeyModule.class,
          StorePagerItemViewModel_HiltModules.KeyModule.class,
          SubSettingsViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          TnCViewModel_HiltModules.KeyModule.class,
          TradeBuyerBagContainerViewModel_HiltModules.KeyModule.class,
          UDLContributorListViewModel_HiltModules.KeyModule.class,
          UpdateBioViewModel_HiltModules.KeyModule.class,
          UpdateEmailViewModel_HiltModules.KeyModule.class,
          UpdateNameViewModel_HiltModules.KeyModule.class,
          UpdatePasswordViewModel_HiltModules.KeyModule.class,
          UpdateUsernameViewModel_HiltModules.KeyModule.class,
          UploadDocumentViewModel_HiltModules.KeyModule.class,
          UserProfileViewModel_HiltModules.KeyModule.class,
          VacationModeViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder from the @Subcomponent.Builder annotation. Because it extends
    // ActivityRetainedComponentBuilder, Hilt's ActivityRetainedComponentManager can build the
    // component without knowing ActivityRetainedC. The manager obtains the builder from SingletonC
    // through the entry point SingletonC implements, and ActivityRetainedCBuilderModule binds it
    // to that type.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per activity instance, scoped with ActivityScoped. Each activity whose injector
   * interface is listed gets its inject method here, and an activity that is not listed has no
   * inject method on this component. FragmentCBuilderModule and ViewCBuilderModule make FragmentC
   * and ViewC its children. ProfilePhotoUpdaterModule and StripePaymentIntentHelperModule are
   * installed here, so their bindings reach activities, fragments and views but not ViewModelC,
   * which hangs off ActivityRetainedC instead. For example, a view model that asks for a binding
   * from StripePaymentIntentHelperModule fails Dagger's graph check at build time.
   * HiltWrapper_ActivityModule supplies activity-level bindings such as the activity instance.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ProfilePhotoUpdaterModule.class,
          StripePaymentIntentHelperModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements CardActivity_GeneratedInjector,
      FeedUDLActivity_GeneratedInjector,
      LocationPromptActivity_GeneratedInjector,
      MediaPickerActivity_GeneratedInjector,
      MediaViewActivity_GeneratedInjector,
      MembershipCentreActivity_GeneratedInjector,
      PhotoEditorActivity_GeneratedInjector,
      ProfileUDLActivity_GeneratedInjector,
      PromoPackageActivity_GeneratedInjector,
      AddressActivity_GeneratedInjector,
      CreateDIAddressActivity_GeneratedInjector,
      FloatingAddressActivity_GeneratedInjector,
      AdvertDetailsActivity_GeneratedInjector,
      AuthActivity_GeneratedInjector,
      ChangePhoneNumberActivity_GeneratedInjector,
      BidActivity_GeneratedInjector,
      SuggestBidActivity_GeneratedInjector,
      RespondTradeFlowActivity_GeneratedInjector,
      BlockedUsersActivity_GeneratedInjector,
      CashStoreActivity_GeneratedInjector,
      QuizActivity_GeneratedInjector,
      ArchivedChatThreadsActivity_GeneratedInjector,
      ChatActivity_GeneratedInjector,
      ChatGroupInfoActivity_GeneratedInjector,
      ChatNewMessageActivity_GeneratedInjector,
      ChatThreadsActivity_GeneratedInjector,
      NotificationTrampolineActivity_GeneratedInjector,
      AddContributorToUDLActivity_GeneratedInjector,
      UDLContributorListActivity_GeneratedInjector,
      AdAttributesPickerActivity_GeneratedInjector,
      AdColorPickerActivity_GeneratedInjector,
      AdMaterialPickerActivity_GeneratedInjector,
      BrandPickerActivity_GeneratedInjector,
      CreateEditLocationShippingActivity_GeneratedInjector,
      CreateEditCameraActivity_GeneratedInjector,
      CreateEditMediaPickerActivity_GeneratedInjector,
      AdvertPublishedActivity_GeneratedInjector,
      CreateEditPreviewTiseActivity_GeneratedInjector,
      CreateEditTiseActivity_GeneratedInjector,
      DirectShareActivity_GeneratedInjector,
      DiscoverActivity_GeneratedInjector,
      GiftCardPurchaseActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      BottomSheetMapActivity_GeneratedInjector,
      MapActivity_GeneratedInjector,
      NotificationsActivity_GeneratedInjector,
      OnboardActivity_GeneratedInjector,
      BankAccountActivity_GeneratedInjector,
      MakePaymentActivity_GeneratedInjector,
      PayoutInfoActivity_GeneratedInjector,
      PayoutStatusInfoActivity_GeneratedInjector,
      PaymentCardsActivity_GeneratedInjector,
      PayoutsActivity_GeneratedInjector,
      DocumentUploadFlowActivity_GeneratedInjector,
      VideoPlayerActivity_GeneratedInjector,
      UpdateEmailActivity_GeneratedInjector,
      OtherProfileActivity_GeneratedInjector,
      ProfileTabActivity_GeneratedInjector,
      SocialPlatformShareActivity_GeneratedInjector,
      UpdateBioActivity_GeneratedInjector,
      UpdateNameActivity_GeneratedInjector,
      UpdatePasswordActivity_GeneratedInjector,
      UpdateUsernameActivity_GeneratedInjector,
      VacationModeActivity_GeneratedInjector,
      FullScreenPromptActivity_GeneratedInjector,
      ReAuthActivity_GeneratedInjector,
      ReportActivity_GeneratedInjector,
      ReviewUserFlowActivity_GeneratedInjector,
      SavedSearchesActivity_GeneratedInjector,
      AdvertSearchActivity_GeneratedInjector,
      AdvertSearchFiltersActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      PreferencesActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      ShippingLocationPickerActivity_GeneratedInjector,
      ShippingProviderPickerActivity_GeneratedInjector,
      TimeslotPickerActivity_GeneratedInjector,
      SimilarSoldAdsActivity_GeneratedInjector,
      UserSubscriptionActivity_GeneratedInjector,
      TnCActivity_GeneratedInjector,
      SwitchUserActivity_GeneratedInjector,
      IdentityVerificationActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained from ActivityRetainedC through ActivityComponentManager's builder entry point, and
    // the activity instance is passed in before build, as ActivityComponentBuilder requires. A new
    // ActivityC is therefore built for each activity instance, including the one recreated after a
    // rotation, while the ActivityRetainedC above it is kept.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with one instance per fragment, scoped with FragmentScoped. It resolves
   * bindings from ActivityC, ActivityRetainedC and SingletonC as well as its own.
   * SectionsListFragmentModule is installed only here, so its bindings reach fragments and the
   * ViewWithFragmentC below but not activities, services or view models.
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   * DefaultViewModelFactories.FragmentEntryPoint lets a fragment's default view-model factory be
   * looked up from this component. A fragment whose injector interface is not listed here has no
   * inject method.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          SectionsListFragmentModule.class
      }
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements AddressInputFragment_GeneratedInjector,
      AddressListFragment_GeneratedInjector,
      AddressTypePickerFragment_GeneratedInjector,
      DIAddressFieldFragment_GeneratedInjector,
      AdvertDetailsFragment_GeneratedInjector,
      AuthFragment_GeneratedInjector,
      AuthOptionPickerFragment_GeneratedInjector,
      PhoneNumberInputFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      VerifyPhoneFragment_GeneratedInjector,
      BidTimelineFragment_GeneratedInjector,
      RespondTradeDeliveryFragment_GeneratedInjector,
      RespondTradePayoutInfoFragment_GeneratedInjector,
      RespondTradePriceDetailsFragment_GeneratedInjector,
      CardFragment_GeneratedInjector,
      QuestionFragment_GeneratedInjector,
      StorePagerItemFragment_GeneratedInjector,
      StoreReceiptsFragment_GeneratedInjector,
      ArchivedChatThreadsFragment_GeneratedInjector,
      ChatFragment_GeneratedInjector,
      ChatParticipantsListFragment_GeneratedInjector,
      ChatThreadFragment_GeneratedInjector,
      ChatThreadsListFragment_GeneratedInjector,
      ChatThreadsTabbedFragment_GeneratedInjector,
      NewChatFragment_GeneratedInjector,
      SectionsListFragment_GeneratedInjector,
      AttributeValuesListFragment_GeneratedInjector,
      QuickAdDialogFragment_GeneratedInjector,
      DiscoverFragment_GeneratedInjector,
      BottomBarFragment_GeneratedInjector,
      MembershipPurchaseFragment_GeneratedInjector,
      MembershipPurchaseSuccessFragment_GeneratedInjector,
      ProfilePubSubFragment_GeneratedInjector,
      RateAppDialog_GeneratedInjector,
      ShareDialogFragment_GeneratedInjector,
      SourceInputFragment_GeneratedInjector,
      StripeSourceFragment_GeneratedInjector,
      AddToUDLFragment_GeneratedInjector,
      CreateNewUDLFragment_GeneratedInjector,
      PurchaseGiftCardFragment_GeneratedInjector,
      ShareGiftCardFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector,
      BrandPreferenceFragment_GeneratedInjector,
      BrandPreferenceTabbedFragment_GeneratedInjector,
      CategoryPreferenceFragment_GeneratedInjector,
      DobFragment_GeneratedInjector,
      GenderPreferenceFragment_GeneratedInjector,
      ProfileInfoFragment_GeneratedInjector,
      ProfilePictureUploadFragment_GeneratedInjector,
      SizePreferenceFragment_GeneratedInjector,
      PaymentsListFragment_GeneratedInjector,
      CaptureDocumentFragment_GeneratedInjector,
      DocumentListFragment_GeneratedInjector,
      UploadDocumentFragment_GeneratedInjector,
      UploadSuccessFragment_GeneratedInjector,
      UpdateEmailFragment_GeneratedInjector,
      OwnProfileFragment_GeneratedInjector,
      UserProfileFragment_GeneratedInjector,
      SecondChanceDialogFragment_GeneratedInjector,
      ReAuthFacebookVerificationFragment_GeneratedInjector,
      ReAuthPasswordVerificationFragment_GeneratedInjector,
      ReAuthEmailVerificationFragment_GeneratedInjector,
      ReAuthSmsVerificationFragment_GeneratedInjector,
      ReportCommentInputFragment_GeneratedInjector,
      ReportResourceFragment_GeneratedInjector,
      OtherTradePlatformsListFragment_GeneratedInjector,
      ReviewUserFragment_GeneratedInjector,
      RevieweeListFragment_GeneratedInjector,
      ShippingSelectionFragment_GeneratedInjector,
      TradePlatformInputFragment_GeneratedInjector,
      SaveSearchDialogFragment_GeneratedInjector,
      AdvertSearchFragment_GeneratedInjector,
      SearchFiltersBrandFragment_GeneratedInjector,
      SearchFiltersCategoryFilterFragment_GeneratedInjector,
      SearchFiltersListFilterFragment_GeneratedInjector,
      SearchFiltersMainFragment_GeneratedInjector,
      SearchFiltersSizeFragment_GeneratedInjector,
      SortingOptionsFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SearchResultFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SubSettingsFragment_GeneratedInjector,
      DeliveryLocationViewerFragment_GeneratedInjector,
      MultiAccountPasswordLoginFragment_GeneratedInjector,
      MultiAccountUsersListFragment_GeneratedInjector,
      IdentityVerificationDigitalErrorFragment_GeneratedInjector,
      IdentityVerificationDigitalFragment_GeneratedInjector,
      IdentityVerificationDigitalSuccessFragment_GeneratedInjector,
      IdentityVerificationManualFragment_GeneratedInjector,
      IdentityVerificationManualSuccessFragment_GeneratedInjector,
      IdentityVerificationMethodsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through FragmentComponentBuilderEntryPoint on ActivityC, so a fragment can only be
    // injected after its host activity's ActivityC exists. FragmentComponentBuilder takes the
    // fragment instance before build, which binds that fragment for every binding in this
    // component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC for views that are injected in the context of a fragment; its scope is
   * ViewScoped, the same annotation ViewC uses, but it is a separate component. It installs no
   * modules and lists no injector interfaces beyond the component interface. It therefore offers
   * only what its ancestors bind, which includes the SectionsListFragmentModule bindings and the
   * fragment.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Reached through ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     * ViewWithFragmentComponentBuilder takes the view before build, and one component is built per
     * view.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, scoped with ViewModelScoped, so ViewModelScoped bindings get one
   * instance per view model rather than per screen. It holds each view model's BindsModule,
   * matching the KeyModule lists in ActivityRetainedC, and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule. ViewModelFactoriesEntryPoint lets
   * HiltViewModelFactory read from a fresh ViewModelC the view-model providers these modules bind.
   * Because the parent is ActivityRetainedC and not ActivityC, a view model can use singleton and
   * retained bindings but nothing from ActivityC, FragmentC or their modules.
   */
  @Subcomponent(
      modules = {
          AdAttributesPickerViewModel_HiltModules.BindsModule.class,
          AdColorPickerViewModel_HiltModules.BindsModule.class,
          AdCreateViewModel_HiltModules.BindsModule.class,
          AdMaterialPickerViewModel_HiltModules.BindsModule.class,
          AddContributorToUDLViewModel_HiltModules.BindsModule.class,
          AddressInputViewModel_HiltModules.BindsModule.class,
          AddressListViewModel_HiltModules.BindsModule.class,
          AddressTypeViewModel_HiltModules.BindsModule.class,
          AdvertDetailsViewModel_HiltModules.BindsModule.class,
          AdvertSearchFiltersViewModel_HiltModules.BindsModule.class,
          AdvertSearchViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          BankAccountViewModel_HiltModules.BindsModule.class,
          BidViewModel_HiltModules.BindsModule.class,
          BlockedUsersViewModel_HiltModules.BindsModule.class,
          BrandPickerViewModel_HiltModules.BindsModule.class,
          CardViewModel_HiltModules.BindsModule.class,
          CashStoreViewModel_HiltModules.BindsModule.class,
          ChatGroupInfoViewModel_HiltModules.BindsModule.class,
          ChatThreadViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          CreateEditCameraViewModel_HiltModules.BindsModule.class,
          CreateEditLocationShippingViewModel_HiltModules.BindsModule.class,
          CreateEditMediaPickerViewModel_HiltModules.BindsModule.class,
          CreateEditTiseViewModel_HiltModules.BindsModule.class,
          DIAddressViewModel_HiltModules.BindsModule.class,
          DirectShareViewModel_HiltModules.BindsModule.class,
          DiscoverViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IdentityVerificationManualViewModel_HiltModules.BindsModule.class,
          IdentityVerificationMethodsViewModel_HiltModules.BindsModule.class,
          MakePaymentViewModel_HiltModules.BindsModule.class,
          MembershipViewModel_HiltModules.BindsModule.class,
          MultiAccountPasswordLoginViewModel_HiltModules.BindsModule.class,
          MultiAccountUsersViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OnboardViewModel_HiltModules.BindsModule.class,
          OwnProfileViewModel_HiltModules.BindsModule.class,
          PaymentCardsViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          PayoutInfoViewModel_HiltModules.BindsModule.class,
          PayoutsViewModel_HiltModules.BindsModule.class,
          PhoneVerificationViewModel_HiltModules.BindsModule.class,
          PreviewTiseViewModel_HiltModules.BindsModule.class,
          PromptsViewModel_HiltModules.BindsModule.class,
          PurchaseGiftCardViewModel_HiltModules.BindsModule.class,
          QuizViewModel_HiltModules.BindsModule.class,
          ReAuthEmailVerificationViewModel_HiltModules.BindsModule.class,
          ReAuthFacebookVerificationViewModel_HiltModules.BindsModule.class,
          ReAuthPasswordVerificationViewModel_HiltModules.BindsModule.class,
          ReAuthSmsVerificationViewModel_HiltModules.BindsModule.class,
          ReceiptsViewModel_HiltModules.BindsModule.class,
          ReportInputViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          RespondTradeDeliveryViewModel_HiltModules.BindsModule.class,
          RespondTradeFlowViewModel_HiltModules.BindsModule.class,
          RespondTradePriceDetailsViewModel_HiltModules.BindsModule.class,
          ReviewUserFlowViewModel_HiltModules.BindsModule.class,
          SaveSearchViewModel_HiltModules.BindsModule.class,
          SavedSearchesViewModel_HiltModules.BindsModule.class,
          SearchFiltersBrandViewModel_HiltModules.BindsModule.class,
          SearchFiltersCategoryViewModel_HiltModules.BindsModule.class,
          SearchFiltersListFilterViewModel_HiltModules.BindsModule.class,
          SearchFiltersMainViewModel_HiltModules.BindsModule.class,
          SearchFiltersSizeViewModel_HiltModules.BindsModule.class,
          SearchResultViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SecondChanceDialogViewModel_HiltModules.BindsModule.class,
          SectionsListViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShareGiftCardViewModel_HiltModules.BindsModule.class,
          ShippingLocationViewModel_HiltModules.BindsModule.class,
          ShippingProviderPickerViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SimilarSoldAdsViewModel_HiltModules.BindsModule.class,
          SocialShareViewModel_HiltModules.BindsModule.class,
          StorePagerItemViewModel_HiltModules.BindsModule.class,
          SubSettingsViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          TnCViewModel_HiltModules.BindsModule.class,
          TradeBuyerBagContainerViewModel_HiltModules.BindsModule.class,
          UDLContributorListViewModel_HiltModules.BindsModule.class,
          UpdateBioViewModel_HiltModules.BindsModule.class,
          UpdateEmailViewModel_HiltModules.BindsModule.class,
          UpdateNameViewModel_HiltModules.BindsModule.class,
          UpdatePasswordViewModel_HiltModules.BindsModule.class,
          UpdateUsernameViewModel_HiltModules.BindsModule.class,
          UploadDocumentViewModel_HiltModules.BindsModule.class,
          UserProfileViewModel_HiltModules.BindsModule.class,
          VacationModeViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Built through ViewModelCBuilderModule in ActivityRetainedC. ViewModelComponentBuilder takes
    // the SavedStateHandle before build, so each ViewModelC serves one view model with its own
    // saved state.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views injected with only an activity context. It installs no modules
   * and lists no injector interfaces beyond the component interface, so it resolves only what
   * ActivityC and its ancestors bind. It sees ProfilePhotoUpdaterModule and
   * StripePaymentIntentHelperModule, but not SectionsListFragmentModule, which lives in FragmentC.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ViewComponentBuilderEntryPoint on ActivityC. ViewComponentBuilder takes the
     * view before build, and one component is built per view.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Direct child of SingletonC, not of any activity component, so a service sees only singleton
   * bindings and nothing scoped to activities, fragments or view models. It is scoped with
   * ServiceScoped and has one instance per service. TiseGmsMessageService is the only service
   * whose injector interface is listed, and it installs no modules of its own.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements TiseGmsMessageService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through ServiceComponentBuilderEntryPoint on SingletonC. ServiceComponentBuilder
     * takes the service instance before build.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The subcomponents attribute makes ActivityC a child of whichever component installs this
   * module, which is ActivityRetainedC. Removing the module from that list would leave
   * ActivityComponentBuilder unbound, and activity injection would fail Dagger's build-time graph
   * check.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ActivityRetainedC sits directly under the root and each retained
   * component shares the same singleton bindings.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder as ActivityRetainedComponentBuilder, the type that
     * SingletonC's retained-builder entry point returns to Hilt's manager.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC next to ActivityRetainedCBuilderModule, which makes ServiceC a sibling
   * of ActivityRetainedC rather than a descendant. This placement is why services cannot reach
   * retained or activity bindings.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder as ServiceComponentBuilder, the type that ServiceComponentManager's
     * entry point on SingletonC returns.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC sits under an activity and inherits that activity's bindings
   * and scope.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Exposes ViewC.Builder as ViewComponentBuilder, the type returned by ViewComponentManager's
     * entry point that ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC is built under the ActivityC of its host activity,
   * and ActivityScoped bindings are shared by all fragments of that activity.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC.Builder as FragmentComponentBuilder, the type returned by
     * FragmentComponentManager's entry point on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC is built under one fragment's component and
   * shares its FragmentScoped bindings.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder, the type returned by
     * the entry point FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC and not in ActivityC, which is what keeps view models outside
   * the activity subtree. They share retained and singleton bindings but cannot reach activity or
   * fragment bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder as ViewModelComponentBuilder, so Hilt's view-model factory can
     * build a ViewModelC for each view model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }
}

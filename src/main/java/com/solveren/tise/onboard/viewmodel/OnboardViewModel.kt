/*
 * Drives a multi-step onboarding and preference-settings flow: it keeps the ordered `steps` list
 * and a cursor into it, holds the user's choices for each step in in-memory sets and fields, and
 * reports progress to the UI through LiveData. Navigation goes through onNext, onSkip, proceed and
 * onPrevious; each move re-runs the current step's validator to decide whether "next" is enabled.
 * On the personal-info step, onNext may start an account creation instead of advancing. Advancing
 * past the last step calls updateUserPreferences, which may upload the profile picture first and
 * then sends one update request. That request is built only from steps that are configured and not
 * skipped. In settings mode, call setAsSettingsPreferences and setPreferenceStep before init so
 * that init can seed the selections from the stored preferences.
 */
package com.solveren.tise.onboard.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.otaliastudios.cameraview.CameraUtils
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.ad.CategoryLevel
import com.solveren.tise.domain.model.auth.FbAuthResponse
import com.solveren.tise.domain.model.auth.NewRegUser
import com.solveren.tise.domain.model.auth.SMSCodeData
import com.solveren.tise.domain.model.auth.SignUpRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.onboard.Sizes
import com.solveren.tise.domain.model.user.UpdateUserRequest
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.repo.AuthRepository
import com.solveren.tise.domain.repo.CommonsRepository
import com.solveren.tise.domain.repo.FileUploadRepository
import com.solveren.tise.domain.repo.OnboardRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.kotlinext.delayOnViewModel
import com.solveren.tise.network.datamanagers.DataManagerCallback
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager
import com.solveren.tise.onboard.data.model.ProfileInfo
import com.solveren.tise.onboard.data.model.SizeBundle
import com.solveren.tise.onboard.data.model.SizeFor
import com.solveren.tise.onboard.data.model.SizeItem
import com.solveren.tise.onboard.viewmodel.OnboardViewModel.OnboardStep.*
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.ReadFileBytesTask
import com.solveren.tise.utils.TaskRunner
import com.solveren.tise.utils.validator.AuthValidatorUtil
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction0
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardViewModel @Inject constructor(
    private val onboardRepository: OnboardRepository,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val commonsRepository: CommonsRepository,
    internal val stringResourceProvider: StringResourceProvider,
    private val cacheDir: File,
    private val fileUploadRepository: FileUploadRepository,
    internal val draftHelper: DraftHelper,
    private val userPrefHelper: UserPrefHelper,
    private val appsFlyerEventTracker: AppsFlyerEventTracker,
    private val brandsDataManager: BrandsDataManager,
    val mainDispatcher: CoroutineDispatcher,
    private val authValidatorUtil: AuthValidatorUtil,
    private val dateFormatter: DateFormatter
) : ViewModel() {

    companion object {
        /**
         * Birth dates must fall strictly before "now minus MIN_AGE years"; see getMaxDate and
         * onDobPicked.
         */
        private const val MIN_AGE = 13
        /**
         * searchBrand uses this delay. Each call cancels the job still pending from the previous
         * call before creating a new one.
         */
        private const val DEBOUNCE_MS = 1000L
    }
    
    /**
     * The enum order is not the navigation order; only the `steps` list decides which step comes
     * next.
     */
    enum class OnboardStep {
        PERSONAL_INFO, PROFILE_PICTURE, GENDER, BIRTHDAY, CATEGORY, BRAND, SIZE
    }

    /**
     * Describes a UI change of selection state: every item in `sizes` for `sizeFor` should be
     * shown as selected or unselected according to `selected`.
     */
    data class ToggleSizeSelectionEvent(val sizes: List<SizeItem>, val sizeFor: SizeFor, val selected: Boolean)

    /**
     * Source image awaiting cropping: either set by setCapturedImageUri for camera shots or passed
     * to onImagePicked. selectedImageUri holds the cropped result.
     */
    private var capturedImageUri: Uri? = null
    private var selectedImageUri: Uri? = null
    /**
     * Set through setSMSCodeData. When present and fbSignUp has no token, onNext on PERSONAL_INFO
     * creates the account through the phone path.
     */
    private var smsCodeData: SMSCodeData? = null
    private var fbSignUp: FbAuthResponse.AuthSignUp? = null
    private var selectedGender: String? = null
    private var selectedDob: Date? = null
    /**
     * Mirrors canSkipCurrentStep so that onSkip can check it synchronously without reading
     * LiveData.
     */
    private var _canSkipCurrentStep = false
    /**
     * Index into `steps` for the step on screen. proceed and onPrevious keep it within
     * 0..steps.lastIndex.
     */
    private var currentStepPosition = 0

    /**
     * Direction flags are set by proceed (forward) and onPrevious (backward), so exactly one is
     * true after any move. Both start false.
     */
    private var forwardDirection = false
    private var backwardDirection = false
    private var brandSearchJob : Job? = null
    var isUserInfoUpdated = false
    /**
     * When true, getSizes rebuilds the bundle from the cached sizeBundle instead of fetching it
     * again.
     */
    var sizesFetched = false

    /**
     * Sentinel entry for "all sizes" at position 0. prepareSizes gives the real sizes positions
     * starting at 1, so the two never share a position.
     */
    private val allSizeItem by lazy {  SizeItem(stringResourceProvider.getString(R.string.onboarding_sizes__selection_all), 0, false) }
    internal val userInfo : ProfileInfo by lazy { ProfileInfo() }
    /**
     * Default navigation order: personal info first, profile picture last. setPreferenceStep and
     * debugSkipProfileInfo change this list in place.
     */
    internal val steps : ArrayList<OnboardStep> = arrayListOf(PERSONAL_INFO, GENDER, BIRTHDAY, CATEGORY, BRAND, SIZE, PROFILE_PICTURE)

    // Validator deciding whether the "next" button is enabled for each step
    private val stepToNextButtonValidatorMap : Map<OnboardStep, KFunction<Boolean>> by lazy { 
        // Every OnboardStep has an entry. updateCanProceedToNext casts the looked-up reference to
        // a zero-argument function and invokes it, so each entry must stay a no-argument Boolean
        // member.
        mapOf(
            SIZE to ::isSizeSelected,
            BRAND to ::isBrandSelected,
            BIRTHDAY to ::isBirthdaySelected,
            CATEGORY to ::isCategorySelected,
            GENDER to ::isGenderSelected,
            PERSONAL_INFO to ::isPersonalInfoCollected,
            PROFILE_PICTURE to ::isProfilePictureUploaded
        ) 
    }

    /**
     * One set per SizeFor key, all created up front, so the `?.` lookups elsewhere always find a
     * set for these three keys. A set that contains allSizeItem means "all sizes" for that
     * category.
     */
    private val selectedSizes: HashMap<SizeFor, HashSet<SizeItem>> by lazy {
        hashMapOf(
            SizeFor.TOPS to hashSetOf<SizeItem>(),
            SizeFor.BOTTOMS to hashSetOf<SizeItem>(),
            SizeFor.SHOES to hashSetOf<SizeItem>()
        )
    }
    /**
     * Brand ids chosen as highlighted. It is compared against the stored preferences in
     * hasPendingBrandUpdates and sent as "highlighted" entries by update.
     */
    private val selectedHighlightedBrandIdsSet: HashSet<String> by lazy { HashSet<String>() }
    private val selectedHiddenBrandIdsSet: HashSet<String> by lazy { HashSet<String>() }
    internal val selectedCategoryIdsSet: HashSet<String> by lazy { HashSet<String>() }
    /**
     * Steps the user skipped. shouldUpdatePreference leaves them out of the update request.
     * Returning to a step through proceed or onPrevious removes it again.
     */
    private val skippedSteps: HashSet<OnboardStep> by lazy { HashSet<OnboardStep>() }
    val onStepChanged: MutableLiveData<OnboardStep> by lazy { MutableLiveData<OnboardStep>() }
    val canSkipCurrentStep: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val canProceedToNextStep: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val isFinishedWithSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val isSizeFetchInProgress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val isCategoryFetchInProgress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val isImageProcessingInProgress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val isApiCallInProgress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val sizeBundle: MutableLiveData<SizeBundle> by lazy { MutableLiveData<SizeBundle>() }
    val highlightedBrands: MutableLiveData<List<Brand>> by lazy { MutableLiveData<List<Brand>>() }
    val hiddenBrands: MutableLiveData<List<Brand>> by lazy { MutableLiveData<List<Brand>>() }
    val categories: MutableLiveData<List<Category>> by lazy { MutableLiveData<List<Category>>() }
    val error: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val dob: MutableLiveData<Date> by lazy { MutableLiveData<Date>() }
    val cropImageEvent: MutableLiveData<Uri> by lazy { MutableLiveData<Uri>() }
    val uploadProfilePictureEvent: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val toggleSizeSelectionEvent: MutableLiveData<ToggleSizeSelectionEvent> by lazy { MutableLiveData<ToggleSizeSelectionEvent>() }
    val deleteImageEvent: MutableLiveData<Uri> by lazy { MutableLiveData<Uri>() }
    val isDobValid: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val usernameStatus: MutableLiveData<FieldStatus> by lazy { MutableLiveData<FieldStatus>() }
    val firstNameStatus: MutableLiveData<FieldStatus> by lazy { MutableLiveData<FieldStatus>() }
    val lastNameStatus: MutableLiveData<FieldStatus> by lazy { MutableLiveData<FieldStatus>() }
    val emailStatus: MutableLiveData<FieldStatus> by lazy { MutableLiveData<FieldStatus>() }
    val passwordStatus: MutableLiveData<FieldStatus> by lazy { MutableLiveData<FieldStatus>() }

    /**
     * Only setAsSettingsPreferences can set this to true. In settings mode every step can proceed
     * (see updateCanProceedToNext), and init seeds the selections from stored preferences.
     */
    var isSettingsPreferences = false
        private set

    /**
     * One-off UI messages: UnselectItem tells the UI to unmark a brand in the other preference
     * list, ShowProgress toggles a brand-loading indicator, and Warning carries the text of the
     * unsaved-changes dialog.
     */
    sealed class Event{
        data class UnselectItem(val brand: Brand, val preference: String) : Event()
        data class ShowProgress(val show: Boolean, val preference: String, val inSearch: Boolean) : Event()
        data class Warning(val message: String): Event()
    }

    /**
     * Written only through updateEvent, which switches to mainDispatcher before setting the value.
     * Observers read it through `event`.
     */
    internal val _event : MutableLiveData<Event> by lazy { MutableLiveData<Event>() }
    val event : LiveData<Event>
        get() = _event

    /**
     * State of one personal-info input. While an availability check is running, the email and
     * username handlers report valid=false with inProgress=true.
     */
    data class FieldStatus(
        val valid: Boolean,
        val error: String?,
        val inProgress: Boolean = false
    )


    fun setFbSignUp(signUp: FbAuthResponse.AuthSignUp){
        fbSignUp = signUp
    }

    fun setSMSCodeData(smsCodeData: SMSCodeData){
        this.smsCodeData = smsCodeData
    }

    /**
     * fbSignUp is checked first, so "facebook" wins when both sign-up sources are set. Returns
     * null when neither is set.
     */
    fun getLoginType() : String?{
        return when{
            fbSignUp != null -> "facebook"
            smsCodeData != null -> "phone"
            else -> null
        }
    }

    /**
     * Replaces the contents of the existing list rather than the reference, so the lazy validator
     * map and the other readers keep seeing the same list. Call this before init.
     */
    fun setPreferenceStep(steps : List<OnboardStep>){
        this.steps.clear()
        this.steps.addAll(steps)
    }

    /**
     * Must run before init, because init emits steps.first() as the opening step.
     */
    fun debugSkipProfileInfo(){
        steps.remove(PERSONAL_INFO)
    }

    /**
     * In settings mode, each configured step is seeded from stored preferences. CATEGORY also
     * loads the gender because fetchCategories filters by it. The flow then restarts at index 0.
     * An empty `steps` list makes steps.first() throw.
     */
    fun init(){
        if(isSettingsPreferences){
            steps.forEach {
                when(it){
                    SIZE ->{
                        initSize()
                    }
                    BRAND -> {
                        initBrand()
                    }
                    CATEGORY ->{
                        initCategories()
                        initGender()
                    }
                    PROFILE_PICTURE -> {
                        initProfilePicture()
                    }
                    GENDER -> {
                        initGender()
                    }
                    else ->{

                    }
                }
            }
        }
        currentStepPosition = 0
        onStepChanged.value = steps.first()
        checkCanSkipCurrentStep()
    }

    fun setAsSettingsPreferences(){
        isSettingsPreferences = true
    }

    fun getStepCount() = steps.size

    fun getCurrentStepPosition() = currentStepPosition

    fun isCurrentStepProfileInfo() = steps[currentStepPosition] == PERSONAL_INFO

    /**
     * Uses the field list from fbSignUp when one is set. Otherwise it falls back to the five
     * standard fields, and only email carries a description text. isPersonalInfoCollected checks
     * exactly the fields this returns.
     */
    fun getUserInfoFieldsNeeded(): List<FbAuthResponse.AuthSignUp.RequiredField>{
        return fbSignUp?.fieldsNeeded ?: listOf(FbAuthResponse.AuthSignUp.RequiredField(
            "username", ""
        ), FbAuthResponse.AuthSignUp.RequiredField("password", ""),
        FbAuthResponse.AuthSignUp.RequiredField("email", stringResourceProvider.getString(R.string.onboarding__userinfo__input__email_desc)),
            FbAuthResponse.AuthSignUp.RequiredField("firstName", ""),
            FbAuthResponse.AuthSignUp.RequiredField("lastName", ""))
    }

    /**
     * A step's data is sent only if the step is in the configured list and the user did not skip
     * it. Example: with steps [BRAND, SIZE] and SIZE skipped, only brands are sent.
     */
    private fun shouldUpdatePreference(step: OnboardStep) = steps.contains(step) && !skippedSteps.contains(step)

    fun isForwardDirection() = forwardDirection

    fun isBackwardDirection() = backwardDirection

    fun getCroppedImageUri() = selectedImageUri

    fun getSelectedGender() = selectedGender

    fun getSelectedDob() = selectedDob

    fun trackSignedUp(signupType: String) {
        appsFlyerEventTracker.trackSignedUp(signupType)
    }

    /**
     * A null username becomes an empty string. The other fields are passed through as they are, so
     * absent fields stay null in the request.
     */
    private fun createUserWithFacebook(token: String){
        val signUpRequest = SignUpRequest(
            username = userInfo.username ?: "",
            token = token,
            email = userInfo.email,
            password = userInfo.password,
            firstName = userInfo.firstName,
            lastName = userInfo.lastName
        )
        viewModelScope.launch {
            authRepository.postAuthSignUp(signUpRequest).collect(OnboardViewModelFacebookSignUpCollector(this@OnboardViewModel))
        }
    }

    private fun createUserWithPhone(data: SMSCodeData){
        val newUser =  NewRegUser(
            SMSCodeID = data.id,
            SMSCodeSecret = data.secret,
            username = userInfo.username.toString(),
            email = userInfo.email.toString(),
            firstName = userInfo.firstName.toString(),
            lastName = userInfo.lastName.toString(),
            password = userInfo.password.toString()
            )
        viewModelScope.launch {
            authRepository.postAuthSMSCreateUser(newUser).collect(OnboardViewModelPhoneSignUpCollector(this@OnboardViewModel))
        }
    }

    /**
     * Missing stored preferences count as empty sets. Any difference in either the highlighted set
     * or the hidden set counts as a pending change.
     */
    private fun hasPendingBrandUpdates() = selectedHighlightedBrandIdsSet != (userPrefHelper.getUserPreferences()?.highlightedBrandIds ?: hashSetOf()).toHashSet() ||
            selectedHiddenBrandIdsSet != (userPrefHelper.getUserPreferences()?.hiddenBrandIds ?: hashSetOf()).toHashSet()

    // Only the first configured step is checked for unsaved changes
    private fun hasPendingUpdates() : Boolean{
        // Example: for a settings screen whose steps list starts with BRAND, pending brand edits
        // block leaving from the first step (see onPrevious). Any other first step never reports
        // pending changes.
        return when(steps.firstOrNull()){
            BRAND ->{
                hasPendingBrandUpdates()
            }
            else -> {
                false
            }
        }
    }

    /**
     * Collects every non-skipped configured step into one UpdateUserRequest and sends it in a
     * single call. The profile picture is sent as the uploaded id that draftHelper has recorded
     * for the cropped image path, so it is null when no upload was recorded.
     */
    fun update(){
        val userUpdateRequest = UpdateUserRequest()

        if(shouldUpdatePreference(GENDER)){
            userUpdateRequest.gender = this.selectedGender
        }

        if(shouldUpdatePreference(BIRTHDAY)){
            this.selectedDob?.let {
                // The server-bound text uses the year-month-day pattern given here, independent of
                // the display format.
                userUpdateRequest.dob = dateFormatter.format(it, "yyyy-MM-dd")
            }
        }

        if(shouldUpdatePreference(CATEGORY)){
            userUpdateRequest.preferredCategories = selectedCategoryIdsSet.toList()
        }

        if(shouldUpdatePreference(BRAND)){
            val preferredBrands = mutableListOf<MeUser.Settings.Preferences.PreferredBrand>()
            // Highlighted entries are added before hidden ones. A brand id present in both sets
            // would appear twice with different preference strings.
            selectedHighlightedBrandIdsSet.toList().map {
                preferredBrands.add(MeUser.Settings.Preferences.PreferredBrand(it, "highlighted"))
            }
            selectedHiddenBrandIdsSet.toList().map{
                preferredBrands.add(MeUser.Settings.Preferences.PreferredBrand(it, "hidden"))
            }
            userUpdateRequest.preferredBrands = preferredBrands
        }

        if(shouldUpdatePreference(SIZE)){
            userUpdateRequest.preferredSizes = buildSizes()
        }

        if(shouldUpdatePreference(PROFILE_PICTURE)){
            userUpdateRequest.profilePicture = selectedImageUri?.encodedPath?.let { draftHelper.getUploadedIdFor(
                it
            ) }
        }

        viewModelScope.launch {
            userRepository.updateUser(userUpdateRequest)
                .collect(UpdateStateCollector(this@OnboardViewModel))
        }
    }

    /**
     * Uses LiveData.value, so it must run on the main thread. Both Error and Success end with
     * isFinishedWithSuccess = true; only Success also saves the fetched profile. Loading and other
     * states change nothing.
     */
    suspend fun syncUserData(){
        isApiCallInProgress.value = true
        userRepository.getSelfProfile().collect {
                when(it){
                    is CallState.Error -> {
                        isApiCallInProgress.value = false
                        isFinishedWithSuccess.value = true
                    }
                    is CallState.Success -> {
                        it.data?.let { meUser ->
                            userPrefHelper.save(meUser)
                        }
                        isApiCallInProgress.value = false
                        isFinishedWithSuccess.value = true
                    }
                    else -> {}
                }
        }
    }

    // Uploads the profile picture first when it has no uploaded id yet
    private fun updateUserPreferences(){
        // When the cropped image has no uploaded id yet, the file is uploaded first and update()
        // is not called from here; otherwise update() runs directly.
        if(shouldUpdatePreference(PROFILE_PICTURE)){
            selectedImageUri?.encodedPath?.let {
                if(draftHelper.getUploadedIdFor(it) == null){
                    viewModelScope.launch {
                        fileUploadRepository.uploadFileUsingFlow(File(it), "profilePicture")
                            .collect(UploadStateCollector(this@OnboardViewModel, it))
                    }
                }else{
                    update()
                }
            }
        }else{
            update()
        }
    }

    private fun checkCanSkipCurrentStep(){
        // Every step except PERSONAL_INFO can be skipped.
        _canSkipCurrentStep = steps[currentStepPosition] != PERSONAL_INFO
        canSkipCurrentStep.value = _canSkipCurrentStep
    }

    /**
     * The validator result is ORed with isSettingsPreferences, so settings mode always enables
     * "next". Because postValue is used, observers see the new value asynchronously. Example: on
     * BIRTHDAY in onboarding with selectedDob null, this posts false; the same state in settings
     * mode posts true.
     */
    fun updateCanProceedToNext(){
        val validator = stepToNextButtonValidatorMap[steps[currentStepPosition]]
        canProceedToNextStep.postValue((validator as KFunction0<Boolean>?)?.invoke()?.let{ it || isSettingsPreferences } ?: isSettingsPreferences)
    }

    /**
     * On the last step, proceeding saves instead of moving: the cursor stays where it is and
     * updateUserPreferences runs. Otherwise the cursor advances, and un-skipping the new step lets
     * its edits be saved if the user fills it in this time.
     */
    fun proceed(){
        if(currentStepPosition == steps.lastIndex){
            updateUserPreferences()
        }else{
            currentStepPosition++
            forwardDirection = true
            backwardDirection = false
            onStepChanged.value = steps[currentStepPosition]
            skippedSteps.remove(steps[currentStepPosition])
            checkCanSkipCurrentStep()
        }
        updateCanProceedToNext()
    }

    /**
     * PROFILE_PICTURE announces its image path before moving on, unless it is the last step, where
     * proceed saves instead. On PERSONAL_INFO, a token from fbSignUp takes priority over
     * smsCodeData; only when neither exists does the flow advance directly.
     */
    fun onNext(){
        if(steps[currentStepPosition] == PROFILE_PICTURE && currentStepPosition != steps.lastIndex){
            uploadProfilePictureEvent.value = selectedImageUri?.encodedPath
            proceed()
        }else if(steps[currentStepPosition] == PERSONAL_INFO){
            fbSignUp?.token?.let { 
                createUserWithFacebook(it) 
            } ?: run {
                smsCodeData?.let { 
                    createUserWithPhone(it) 
                } ?: run { 
                    proceed() 
                }
            }
        }else{
            proceed()
        }
    }

    /**
     * Has no effect on PERSONAL_INFO, because checkCanSkipCurrentStep never allows skipping it. A
     * skipped step is then treated like "next", so skipping the last step also triggers saving.
     */
    fun onSkip(){
        if (_canSkipCurrentStep) {
            skippedSteps.add(steps[currentStepPosition])
            onNext()
        }
    }

    /**
     * Going back never returns to PERSONAL_INFO: if the previous step is PERSONAL_INFO, the cursor
     * stays put. Only at index 0 can the flow end, and then isFinishedWithSuccess=false signals a
     * cancelled exit.
     */
    fun onPrevious(finish: Boolean = false){
        if(currentStepPosition > 0){
            if(steps[currentStepPosition - 1] != PERSONAL_INFO){
                currentStepPosition--
                forwardDirection = false
                backwardDirection = true
                onStepChanged.value = steps[currentStepPosition]
                skippedSteps.remove(steps[currentStepPosition])
                checkCanSkipCurrentStep()
            }
        }else{
            // Passing finish=true bypasses the unsaved-changes warning. The early return also
            // skips updateCanProceedToNext.
            if(isSettingsPreferences && !finish && hasPendingUpdates()){
                updateEvent(Event.Warning(stringResourceProvider.getString(R.string.settings_preferences__dialougemessage)))
                return
            }else if(steps[currentStepPosition] != PERSONAL_INFO){
                isFinishedWithSuccess.value = false
            }
        }
        updateCanProceedToNext()
    }

    /**
     * True as soon as any of the three categories has any entry, including the "all" sentinel.
     */
    fun isSizeSelected() = listOf(
        SizeFor.SHOES, SizeFor.TOPS, SizeFor.BOTTOMS
    ).any { selectedSizes[it]?.size ?: 0 > 0 }

    /**
     * Onboarding requires at least one highlighted brand. In settings mode, a hidden brand alone
     * is also enough.
     */
    fun isBrandSelected() = if(isSettingsPreferences){
        !(selectedHighlightedBrandIdsSet.isEmpty() && selectedHiddenBrandIdsSet.isEmpty())
    }else{
        !selectedHighlightedBrandIdsSet.isEmpty()
    }

    /**
     * Checks only the fields listed by getUserInfoFieldsNeeded, and ignores unknown field names.
     * An empty list therefore counts as complete.
     */
    fun isPersonalInfoCollected(): Boolean{
        getUserInfoFieldsNeeded().forEach {
            when (it.field) {
                "username" -> if(userInfo.username.isNullOrEmpty()) return false
                "email" -> if(userInfo.email.isNullOrEmpty()) return false
                "password" -> if(userInfo.password.isNullOrEmpty()) return false
                "firstName" -> if(userInfo.firstName.isNullOrEmpty()) return false
                "lastName" -> if(userInfo.lastName.isNullOrEmpty()) return false
            }
        }
        return true
    }

    fun isProfilePictureUploaded() = selectedImageUri != null

    fun isCategorySelected() = !selectedCategoryIdsSet.isEmpty()

    fun isBirthdaySelected() = selectedDob != null

    fun isGenderSelected() = selectedGender != null

    /**
     * Stored sizes get 0-based positions here, while prepareSizes numbers the fetched sizes from
     * 1.
     */
    private fun initSize(){
        userPrefHelper.getUserPreferences()?.sizes?.bottoms?.forEachIndexed { index, s ->
            selectedSizes[SizeFor.BOTTOMS]?.add(SizeItem(s, index))
        }

        userPrefHelper.getUserPreferences()?.sizes?.tops?.forEachIndexed { index, s ->
            selectedSizes[SizeFor.TOPS]?.add(SizeItem(s, index))
        }

        userPrefHelper.getUserPreferences()?.sizes?.shoes?.forEachIndexed { index, s ->
            selectedSizes[SizeFor.SHOES]?.add(SizeItem(s, index))
        }
    }

    /**
     * With a cached bundle, each item is rebuilt with its selected flag taken from selectedSizes,
     * and no request is made. Without sizesFetched or a cached bundle, the sizes are fetched again
     * through the collector.
     */
    fun getSizes(){
        if (sizesFetched) {
            sizeBundle.value?.let {
                val topsSizes = arrayListOf<SizeItem>()
                it.topsSizes.forEach { sizeItem ->
                    topsSizes.add(SizeItem(sizeItem.size, sizeItem.position, selectedSizes[SizeFor.TOPS]?.contains(sizeItem) == true))
                }
                val bottomsSizes = arrayListOf<SizeItem>()
                it.bottomsSizes.forEach { sizeItem ->
                    bottomsSizes.add(SizeItem(sizeItem.size, sizeItem.position, selectedSizes[SizeFor.BOTTOMS]?.contains(sizeItem) == true))
                }
                val shoesSizes = arrayListOf<SizeItem>()
                it.shoesSizes.forEach { sizeItem ->
                    shoesSizes.add(SizeItem(sizeItem.size, sizeItem.position, selectedSizes[SizeFor.SHOES]?.contains(sizeItem) == true))
                }
                sizeBundle.value = SizeBundle(topsSizes, bottomsSizes, shoesSizes)
                return
            }
        }
        viewModelScope.launch {
            onboardRepository.getSizes().collect(OnboardViewModelSizesCollector(this@OnboardViewModel))
        }
    }

    /**
     * Each list starts with the "all" entry, followed by the sizes at positions 1..n. Example:
     * tops [S, M] gives [all@0, S@1, M@2]. Settings mode marks items that are already selected.
     * Onboarding instead toggles "all" on for each category; that runs before sizeBundle is
     * assigned, so the toggle sees the previous bundle.
     */
    fun prepareSizes(sizes: Sizes){
        val topsSizesList = arrayListOf<SizeItem>()
        val bottomsSizesList = arrayListOf<SizeItem>()
        val shoesSizesList = arrayListOf<SizeItem>()

        if(isSettingsPreferences){
            val modifiedSize = allSizeItem.copy(allSizeItem.size, allSizeItem.position, false)
            topsSizesList.add(modifiedSize)
            sizes.tops
                .forEachIndexed { index, s ->
                    topsSizesList.add(SizeItem(s, index + 1, selectedSizes[SizeFor.TOPS]?.contains(SizeItem(s, index + 1)) == true))
                }

            bottomsSizesList.add(modifiedSize)
            sizes.bottoms
                .forEachIndexed { index, s ->
                    bottomsSizesList.add(SizeItem(s, index + 1, selectedSizes[SizeFor.BOTTOMS]?.contains(SizeItem(s, index + 1)) == true))
                }

            shoesSizesList.add(modifiedSize)
            sizes.shoes
                .forEachIndexed { index, s ->
                    shoesSizesList.add(SizeItem(s, index + 1, selectedSizes[SizeFor.SHOES]?.contains(SizeItem(s, index + 1)) == true))

                }
        }else{
            topsSizesList.add(allSizeItem)
            sizes.tops
                .forEachIndexed { index, s ->
                    topsSizesList.add(SizeItem(s, index + 1))
                }

            bottomsSizesList.add(allSizeItem)
            sizes.bottoms
                .forEachIndexed { index, s ->
                    bottomsSizesList.add(SizeItem(s, index + 1))
                }

            shoesSizesList.add(allSizeItem)
            sizes.shoes
                .forEachIndexed { index, s ->
                    shoesSizesList.add(SizeItem(s, index + 1))
                }

            onToggleSizeSelection(SizeFor.BOTTOMS, allSizeItem)
            onToggleSizeSelection(SizeFor.TOPS, allSizeItem)
            onToggleSizeSelection(SizeFor.SHOES, allSizeItem)
        }



        sizeBundle.value = SizeBundle(topsSizesList, bottomsSizesList, shoesSizesList)
    }

    /**
     * The "all" entry cannot be deselected by the UI; onToggleSizeSelection would re-add it anyway
     * once the set is empty.
     */
    fun canDeselectSize(sizeItem: SizeItem) = sizeItem != allSizeItem

    /**
     * Events are set on mainDispatcher from a launched coroutine, so they are delivered after the
     * calling method returns, in launch order.
     */
    private fun updateSizeSelectionEvent(value: ToggleSizeSelectionEvent){
        viewModelScope.launch {
            withContext(mainDispatcher){
                toggleSizeSelectionEvent.value = value
            }
        }
    }

    // Selecting "all" clears the individual sizes; clearing the last size falls back to "all"
    fun onToggleSizeSelection(sizeFor: SizeFor, sizeItem : SizeItem){
        // Deselect path. Example: the set holds only {all}, and "all" is toggled. It is removed,
        // the set becomes empty, and "all" is added back with a selected event, so it stays on.
        if(selectedSizes[sizeFor]?.contains(sizeItem) == true){
            updateSizeSelectionEvent(ToggleSizeSelectionEvent(listOf(sizeItem), sizeFor, false))
            selectedSizes[sizeFor]?.remove(sizeItem)
            if(selectedSizes[sizeFor]?.isEmpty() == true){
                selectedSizes[sizeFor]?.add(allSizeItem)
                updateSizeSelectionEvent(ToggleSizeSelectionEvent(listOf(allSizeItem), sizeFor, true))
            }
        }else{
            // Choosing "all" unselects every individually selected size of that category in the
            // current bundle and clears the set. It is then added back as the only member.
            if(sizeItem == allSizeItem){
                val sizeItemsList = when(sizeFor){
                    SizeFor.TOPS -> sizeBundle.value?.topsSizes
                    SizeFor.BOTTOMS -> sizeBundle.value?.bottomsSizes
                    SizeFor.SHOES -> sizeBundle.value?.shoesSizes
                } ?: listOf()
                val sizesItemToUnSelect = arrayListOf<SizeItem>()
                sizeItemsList.forEach {
                    if(selectedSizes[sizeFor]?.contains(it) == true && it != allSizeItem){
                        sizesItemToUnSelect.add(it)
                    }
                }
                updateSizeSelectionEvent(ToggleSizeSelectionEvent(sizesItemToUnSelect, sizeFor, false))
                selectedSizes[sizeFor]?.clear()
            }else{
                // Picking a specific size drops "all" from the set if it was there, so "all" and
                // specific sizes are never selected together.
                if(selectedSizes[sizeFor]?.remove(allSizeItem) == true){
                    updateSizeSelectionEvent(ToggleSizeSelectionEvent(listOf(allSizeItem), sizeFor, false))
                }
            }
            updateSizeSelectionEvent(ToggleSizeSelectionEvent(listOf(sizeItem), sizeFor, true))
            selectedSizes[sizeFor]?.add(sizeItem)
        }
        updateCanProceedToNext()
    }

    /**
     * A category holding "all" sends every real size from the current bundle, matched by size
     * text. Otherwise it sends the chosen sizes. Example: bundle tops [all, S, M] with {all} sends
     * ["S", "M"]. With no bundle, the list is empty.
     */
    private fun buildSizes() = Sizes(
        tops = selectedSizes[SizeFor.TOPS]?.let {
            if(!it.contains(allSizeItem)){
                it.toList()
            }else{
                sizeBundle.value?.topsSizes?.filter { sizeItem ->
                    sizeItem.size != allSizeItem.size
                }
            }
        }?.map { it.size }.orEmpty(),
        bottoms = selectedSizes[SizeFor.BOTTOMS]?.let {
            if(!it.contains(allSizeItem)){
                it.toList()
            }else{
                sizeBundle.value?.bottomsSizes?.filter { sizeItem ->
                    sizeItem.size != allSizeItem.size
                }
            }
        }?.map { it.size }.orEmpty(),
        shoes = selectedSizes[SizeFor.SHOES]?.let {
            if(it.contains(allSizeItem)){
                sizeBundle.value?.shoesSizes?.filter { sizeItem ->
                    sizeItem.size != allSizeItem.size
                }
            }else{
                it.toList()
            }
        }?.map { it.size }.orEmpty()
    )

    private fun initBrand(){
        selectedHighlightedBrandIdsSet.addAll(userPrefHelper.getUserPreferences()?.highlightedBrandIds ?: listOf())
        selectedHiddenBrandIdsSet.addAll(userPrefHelper.getUserPreferences()?.hiddenBrandIds ?: listOf())
    }

    /**
     * Marks each brand in place from the matching id set and stamps its preference. Hidden brands
     * are re-sorted unless they are search results, so search results keep their returned order.
     */
    private fun updateBrands(brands: ArrayList<Brand>, preference: String, inSearch: Boolean){
        val selectedBrandSet = if(preference == "highlighted"){
            selectedHighlightedBrandIdsSet
        }else{
            selectedHiddenBrandIdsSet
        }
        for (i in 0 until brands.size){
            brands[i].selected = selectedBrandSet.contains(brands[i].id)
            brands[i].preference = preference
        }

        if(preference == "highlighted"){
            highlightedBrands.postValue(brands)
        }else{
            if(!inSearch) brands.sortWith { o1, o2 -> BrandSortComparator.compare(o1, o2) }
            hiddenBrands.postValue(brands)
        }
    }

    /**
     * On success, the progress indicator is hidden before the list is published. Errors fall back
     * to a generic message when the callback gives none.
     */
    fun getBrands(preference: String, isSearch: Boolean = false, searchKey: String? = null) {
        brandsDataManager.getBrands(searchKey, callback = object : DataManagerCallback<ArrayList<Brand>>{
                override fun startFetchingFromRemote() {
                    updateEvent(Event.ShowProgress(true, preference, isSearch))
                }

                override fun onResultWithError(error: String?) {
                    this@OnboardViewModel.error.postValue(
                        error
                            ?: stringResourceProvider.getString(R.string.something_went_wrong)
                    )
                }

                override fun onResult(response: ArrayList<Brand>) {
                    updateEvent(Event.ShowProgress(false, preference, isSearch))
                    updateBrands(response, preference, isSearch)
                }
            }
        )
    }

    // Debounces brand search input
    fun searchBrand(preference: String, searchKey: CharSequence?){
        brandSearchJob?.cancel()
        // The returned job is kept so the next keystroke can cancel it.
        brandSearchJob = delayOnViewModel(DEBOUNCE_MS, block = { SearchBrandAction(searchKey, this@OnboardViewModel, preference).invoke() })
    }

    /**
     * Only the set for `preference` changes here. Selecting a brand additionally asks the UI to
     * unmark a copy of it in the opposite list.
     */
    fun onBrandSelected(brand: Brand, selected: Boolean, preference: String){
        val brandIdSet = if(preference == "highlighted"){
            selectedHighlightedBrandIdsSet
        }else{
            selectedHiddenBrandIdsSet
        }
        if(selected){
            brandIdSet.add(brand.id)
            updateEvent(Event.UnselectItem(brand.clone(), if(preference == "highlighted") "hidden" else "highlighted"))
        }else{
            brandIdSet.remove(brand.id)
        }
        updateCanProceedToNext()
    }

    private fun initGender(){
        userPrefHelper.getGender()?.let {
            selectedGender = it
        }
    }

    private fun updateEvent(event : Event){
        viewModelScope.launch {
            withContext(mainDispatcher){
                _event.value = event
            }
        }
    }

    fun onGenderSelected(gender: String, selected: Boolean){
        // Deselecting clears the gender no matter which value was passed.
        selectedGender = if(!selected){
            null
        }else{
            gender
        }
        updateCanProceedToNext()
    }

    /**
     * The picked date is always echoed to `dob`, but it is kept only if it lies strictly before
     * getMaxDate. Example: a date on the calendar day MIN_AGE years ago, at a time earlier than
     * now's clock time, is accepted.
     */
    fun onDobPicked(dob: Date){
        this.dob.value = dob
        if(dob < getMaxDate()) {
            isDobValid.value = true
            this.selectedDob = dob
        }else{
            isDobValid.value = false
            this.selectedDob = null
        }
        updateCanProceedToNext()
    }

    /**
     * Recomputed from the current time on every call, so the cut-off moves forward as time passes.
     */
    private fun getMaxDate() : Date{
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -MIN_AGE)
        return Date(calendar.timeInMillis)
    }

    private fun initCategories(){
        userPrefHelper.getUserPreferences()?.categories?.forEach {
            this.selectedCategoryIdsSet.add(it)
        }
    }

    fun fetchCategories(){
        isCategoryFetchInProgress.value = true
        // Without a chosen gender, categories are requested for "any". Only the top and leaf
        // levels are requested.
        val gender = selectedGender ?: "any"
        viewModelScope.launch {
            commonsRepository.getCategories(levels = listOf(
                CategoryLevel.TOP.value,
                CategoryLevel.LEAF.value
            ), gender = gender).collect(OnboardViewModelCategoriesCollector(this@OnboardViewModel))
        }
    }

    fun onCategorySelected(category: Category, selected: Boolean){
        if(selected){
            this.selectedCategoryIdsSet.add(category.id)
        }else{
            this.selectedCategoryIdsSet.remove(category.id)
        }
        updateCanProceedToNext()
    }

    /**
     * Validation runs before the stored picture is assigned. init calls this only in settings
     * mode, where proceeding is always allowed anyway.
     */
    private fun initProfilePicture(){
        updateCanProceedToNext()
        this.selectedImageUri = Uri.parse(userPrefHelper.getProfilePicture())
    }

    /**
     * Returns null unless the stored preferences say a picture is set.
     */
    fun getOldProfilePicture() = if(userPrefHelper.isProfilePictureSet()){
        userPrefHelper.getProfilePicture()
    }else{
        null
    }

    @Throws(IOException::class)
    fun getImageFile(context: Context) = ImageUtils.createImageFile(context.getExternalFilesDir(
        Environment.DIRECTORY_PICTURES))

    // Picked images are first copied into the cache so the cropper can access them
    private fun startCroppingImage(context: Context, needAccessibleUri: Boolean){
        // Does nothing when no source image is set. A camera image is passed to the cropper
        // directly. A picked image is read as bytes, decoded, saved into cacheDir, and that saved
        // Uri is sent for cropping instead.
        capturedImageUri?.let { uri ->
            if (!needAccessibleUri) {
                cropImageEvent.value = uri
            } else {
                isImageProcessingInProgress.value = true
                TaskRunner().executeAsync(
                    ReadFileBytesTask(context.contentResolver, uri),
                    object : TaskRunner.Callback<ByteArray> {
                        override fun onSuccess(result: ByteArray?) {
                            try {
                                // Null bytes are turned into an IOException so that they reach the
                                // same failure handling as a read error.
                                if (result == null) {
                                    throw IOException(stringResourceProvider.getString(R.string.error_occurred_processing_image))
                                } else {
                                    CameraUtils.decodeBitmap(result) { bitmap ->
                                        if (bitmap == null) {
                                            onFailure(stringResourceProvider.getString(R.string.error_occurred_processing_image))
                                        } else {
                                            cropImageEvent.postValue(
                                                ImageUtils.savePicture(
                                                    context,
                                                    bitmap,
                                                    cacheDir
                                                )
                                            )
                                        }
                                    }
                                }
                            } catch (e: IOException) {
                                onFailure(stringResourceProvider.getString(R.string.error_occurred_processing_image))
                            }
                            isImageProcessingInProgress.postValue(false)
                        }

                        override fun onFailure(error: String?) {
                            isImageProcessingInProgress.postValue(false)
                            this@OnboardViewModel.error.postValue(error ?: stringResourceProvider.getString(R.string.error_occurred_processing_image))
                        }

                    }
                )
            }
        }
    }

    /**
     * Relies on setCapturedImageUri having been called first. Clearing selectedImageUri disables
     * proceeding on the picture step until a crop arrives.
     */
    fun onImageCaptured(context: Context){
        selectedImageUri = null
        startCroppingImage(context, false)
    }

    fun setCapturedImageUri(uri : Uri){
        capturedImageUri = uri
    }

    fun onImagePicked(context: Context, imageUri: Uri?){
        selectedImageUri = null
        capturedImageUri = imageUri
        startCroppingImage(context, true)
    }

    /**
     * The previous crop is announced for deletion before being replaced, so only the latest
     * cropped file stays referenced.
     */
    fun onImageCropped(croppedImageUri: Uri){
        selectedImageUri?.let {
            deleteImageEvent.value = it
        }
        selectedImageUri = croppedImageUri
        updateCanProceedToNext()
    }

    fun onFirstNameChanged(firstName: CharSequence?){
       // A valid name is stored as text. An invalid one clears the stored value, so
       // isPersonalInfoCollected fails until the user corrects it.
       if(authValidatorUtil.isNameValid(firstName)){
           firstNameStatus.value = FieldStatus(
               valid = true,
               error = null
           )
           userInfo.firstName = firstName.toString()
       }else{
           firstNameStatus.value = FieldStatus(
               valid = false,
               error = stringResourceProvider.getString(R.string.onboarding_userinfo_errors__first_name_empty)
           )
           userInfo.firstName = null
       }
        updateCanProceedToNext()
    }

    fun onLastNameChanged(lastName: CharSequence?){
        if(authValidatorUtil.isNameValid(lastName)){
            lastNameStatus.value = FieldStatus(
                valid = true,
                error = null
            )
            userInfo.lastName = lastName.toString()
        }else{
            lastNameStatus.value = FieldStatus(
                valid = false,
                error = stringResourceProvider.getString(R.string.onboarding_userinfo_errors__last_name_empty)
            )
            userInfo.lastName = null
        }
        updateCanProceedToNext()
    }

    fun onEmailChanged(email: CharSequence?){
        // A well-formed email only starts an availability check: the status stays invalid with
        // inProgress=true, and userInfo.email is not assigned here. A malformed email clears any
        // stored value.
        if(authValidatorUtil.isEmailValid(email)){
            emailStatus.value = FieldStatus(
                valid = false,
                error = null,
                inProgress = true
            )
            getEmailAvailable(email.toString())
        }else{
            emailStatus.value = FieldStatus(
                valid = false,
                error = stringResourceProvider.getString(R.string.onboarding__userinfo__input__email_error)
            )
            userInfo.email = null
        }
        updateCanProceedToNext()
    }

    fun onPasswordChanged(password: CharSequence?){
        // Same pattern as the name fields: a valid password is stored, an invalid one clears the
        // stored value.
        if(authValidatorUtil.isPasswordValid(password)){
            passwordStatus.value = FieldStatus(
                valid = true,
                error = null
            )
            userInfo.password = password.toString()
        }else{
            passwordStatus.value = FieldStatus(
                valid = false,
                error = stringResourceProvider.getString(R.string.onboarding__userinfo__input__password_error)
            )
            userInfo.password = null
        }
        updateCanProceedToNext()
    }

    private fun getUsernameAvailable(username : CharSequence){
        viewModelScope.launch {
            userRepository.getUsernameAvailable(username.toString()).collect(OnboardViewModelUsernameAvailableCollector(this@OnboardViewModel, username))
        }
    }

    private fun getEmailAvailable(email: CharSequence){
        viewModelScope.launch {
            userRepository.getEmailAvailable(email.toString()).collect(OnboardViewModelEmailAvailableCollector(this@OnboardViewModel, email))
        }
    }

    fun onUsernameChanged(username: CharSequence?){
        // As with email, a well-formed username only starts an availability check, and
        // userInfo.username is not assigned here. Each change sends its own request, because there
        // is no debounce on this path.
        if(authValidatorUtil.isUsernameValid(username)){
            usernameStatus.value = FieldStatus(
                valid = false,
                error = null,
                inProgress = true
            )
            getUsernameAvailable(username.toString())
        }else{
            usernameStatus.value = FieldStatus(
                valid = false,
                error = stringResourceProvider.getString(R.string.onboarding_userinfo_errors__invalid_username)
            )
            userInfo.username = null
        }
        updateCanProceedToNext()
    }
}

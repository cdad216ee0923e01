/*
 * Runs a step-by-step picker for an ad's category, gender, subcategory and size, and tells the UI
 * which selection screen to show through one-shot events. When the first finished preflight state
 * arrives, it builds the root category list and starts the chain. onAttributeSelected then moves
 * through gender, subcategory and size, keeping the user's choices in pickedValues and the current
 * category in selectedCategory. Preset values in selectValues are replayed automatically until one
 * no longer matches. initiate must be called to start observing preflight results, and onCleared
 * stops observing.
 */
package com.solveren.tise.create.viewmodel

import android.net.Uri
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.preflight.AdPreflightObserver
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.ad.CategoryLevel
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.CommonsRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdAttributesPickerViewModel @Inject constructor(
  private val mainDispatcher: CoroutineDispatcher,
  private val preflightApiManager: AdPreflightApiManager,
  private val categoriesDataManager: CategoriesDataManager,
  private val commonsRepository: CommonsRepository,
) : ViewModel(), AdPreflightObserver {

  // region  -------- Variables -------------

  var selectedCategory: Category? = null
  /**
   * Preset values keyed by attribute name ("category_id", "gender", "size"). They mark options as
   * selected and let the chain replay itself. They are cleared when a step has no selection, or
   * when a replay reaches the end.
   */
  private var selectValues: HashMap<String, String?> = HashMap()
  /**
   * Maps a gender id to its title and optional icon. setGenderValues must be called before the
   * chain reaches a gender step, or reading this lateinit property throws.
   */
  private lateinit var genderResources: Map<String, Pair<String, Uri?>>
  /**
   * Choices made in this session. A key holding null marks a step that was reset, and getGenders
   * and getSizeSetId treat that step as still open.
   */
  val pickedValues: HashMap<String, String?> by lazy { HashMap() }
  /**
   * Filled from preflight suggestions. Suggested ids that getCategoryById cannot resolve are left
   * out.
   */
  private val suggestedCategories = arrayListOf<Category>()
  private var searchJob: Job? = null
  private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
  val event: LiveData<Event>
    get() = _event

  private val _loadingState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
  val loadingState: LiveData<Boolean>
    get() = _loadingState

  fun setSelectedValues(values: HashMap<String, String?>) {
    this.selectValues = values
  }

  fun setGenderValues(values: Map<String, Pair<String, Uri?>>) {
    this.genderResources = values
  }

  /**
   * Guards the root picker so it is built only once, on the first preflight state that is not
   * loading.
   */
  private var isCategoriesGenerated: Boolean = false

  // endregion

  // region  -------- Methods -------------

  private fun updateEvent(value: Event) {
    // The event is set after the delay on mainDispatcher, so callers, including the recursive
    // onAttributeSelected, return before it is delivered.
    viewModelScope.launch {
      // Short delay before posting the event on the main dispatcher.
      delay(5)
      withContext(mainDispatcher) {
        _event.value = value
      }
    }
  }

  override fun preflightApiStateChanged(state: Resource<AdPreflightResponse?>) {
    _loadingState.value = state.loading

    if (!state.loading) {
      // Suggestions are replaced only when the response carries a category field. Otherwise the
      // previous list stays.
      state.data?.run {
        result?.fields?.category?.let {
          suggestedCategories.clear()
          it.suggestions.forEach { suggestion ->
            categoriesDataManager.getCategoryById(suggestion)?.let { category ->
              suggestedCategories.add(category)
            }
          }
        }
      }

      // This runs on the first finished state even if the data is null or failed. Feeding the root
      // attribute into onAttributeSelected replays a preset category_id if one exists; without
      // one, nothing is selected and the chain stops there.
      if (!isCategoriesGenerated) {
        isCategoriesGenerated = true
        val categoriesAttribute = generateMainCategoriesAttribute()
        updateEvent(Event.AddRootCategorySelectionFragment(title = R.string.create_main__selectcategory__title, attribute = categoriesAttribute))
        onAttributeSelected(category = null, attribute = categoriesAttribute)
      }
    }
  }
//endregion

  // region -------- Methods -------------
  fun initiate() {
    // Registering only inside the sync callback means category lookups run against synced data
    // when preflight states come in.
    categoriesDataManager.syncData {
      preflightApiManager.registerObserver(this)
    }
  }

  override fun onCleared() {
    super.onCleared()
    preflightApiManager.unregisterObserver(this)
  }

  /**
   * The in-session selection wins over the preset category_id. It returns null when neither
   * exists.
   */
  private fun getSelectedCategoryId(): String? {
    return if (selectedCategory != null) {
      selectedCategory?.id
    } else {
      if (selectValues.containsKey("category_id")) {
        selectValues["category_id"]
      } else {
        null
      }
    }
  }

  /**
   *  Builds the category picker attribute:
   *  if `searchResult` has content => the matching categories come first
   *  if `searchResult` empty => the suggested categories come first, if any
   *  all categories are listed after that
   */
  fun generateMainCategoriesAttribute(searchResult: List<Category> = arrayListOf()): Attribute {
    // Selection is a prefix match: if categoryId is "100200", entries with id "100" and "100200"
    // are both marked as selected.
    val categoryId: String? = getSelectedCategoryId()
    // The name "category_id" is what lets setSelectedCategoryIfPossible pick up a choice made from
    // this list.
    val attribute = Attribute("category_id", arrayListOf(), true)

    if (searchResult.isNotEmpty()) {
      attribute.values.add(Attribute.Header(R.string.create_category__title__searchresults))
      searchResult.forEach {
        attribute.values.add(
          Attribute.Value(
            selected = categoryId?.startsWith(it.id) ?: false,
            id = it.id, title = it.longTitle, icon = it.icons.unselected
          )
        )
      }
    } else {
      // Suggestions appear only when there is no search result, so search matches take their
      // place.
      if (suggestedCategories.isNotEmpty()) {
        attribute.values.add(Attribute.Header(title = R.string.create_category__title, subTitle = R.string.create_category__subtitle))
        suggestedCategories.forEach {
          attribute.values.add(
            Attribute.Value(
              selected = categoryId?.startsWith(it.id) ?: false,
              id = it.id, title = it.longTitle, icon = it.icons.unselected
            )
          )
        }
      }
    }
    // The full list is always appended, so a matched or suggested category also appears a second
    // time here.
    attribute.values.add(Attribute.Header(R.string.create_category___title__allcategories))
    categoriesDataManager.getAllCategories().forEach {
      attribute.values.add(
        Attribute.Value(
          selected = categoryId?.startsWith(it.id) ?: false,
          id = it.id, title = it.longTitle, icon = it.icons.unselected
        )
      )
    }
    return attribute
  }

  fun onNewSearchKey(searchKey: CharSequence?) {
    // An active earlier search is cancelled, so only the latest key updates the list and the
    // loading flag.
    searchJob?.let {
      if (it.isActive) {
        it.cancel()
        _loadingState.value = false
      }
    }
    if (searchKey.isNullOrEmpty()) {
      updateEvent(Event.AddRootCategorySelectionFragment(title = R.string.create_main__selectcategory__title, attribute = generateMainCategoriesAttribute()))
    } else {
      // The search is limited to leaf-level categories. Success with null data only clears
      // loading, and any other state is ignored.
      searchJob = viewModelScope.launch {
        commonsRepository.getCategories(search = searchKey.toString(), levels = listOf(CategoryLevel.LEAF.value)).collect { response ->
          if (isActive) {
            when (response) {
              is CallState.LoadingFromNetwork ->
                _loadingState.value = true
              is CallState.Success -> {
                response.data?.also {
                  updateEvent(
                    Event.AddRootCategorySelectionFragment(
                      R.string.create_main__selectcategory__title,
                      generateMainCategoriesAttribute(it)
                    )
                  )
                }

                _loadingState.value = false
              }
              is CallState.Error -> {
                _loadingState.value = false
              }
              else -> {}
            }
          }
        }
      }
    }
  }

  /**
   * Only "category_id" attributes update selectedCategory. An id that cannot be resolved sets it
   * to null.
   */
  private fun setSelectedCategoryIfPossible(attribute: Attribute) {
    if (attribute.name == "category_id") {
      attribute.selectedValue()?.id?.also {
        selectedCategory = categoriesDataManager.getCategoryById(it)
      }
    }
  }

  /**
   *  Stores the picked value and moves on to the next attribute that still needs a value
   *  (gender, subcategory, size); finishes when none is left
   */
  fun onAttributeSelected(category: Category?, attribute: Attribute) {
    // With no selection, preset values are dropped and the chain stops, so it waits for the user
    // to choose on the screen already shown.
    if (attribute.selectedValue() == null) {
      selectValues.clear()
      return
    } else {
      setSelectedCategoryIfPossible(attribute)
    }
    pickedValues[attribute.name] = (attribute.selectedValue()!!.id)
    if (attribute.name == "category_id") {
      // A null category means a fresh pick from the root list, which resets gender. Size is reset
      // after every category or gender pick, since it depends on both.
      if (category == null) {
        pickedValues["gender"] = null
      } // else don't reset, we are updating, not picking
      if (pickedValues["size"] != null) // previously selected size is not valid now
        pickedValues["size"] = null
    } else if (attribute.name == "gender") {
      // A null category here leaves both selectedCategory and the picked category_id null.
      selectedCategory = category?.id?.let { categoriesDataManager.getCategoryById(it) }
      pickedValues["category_id"] = selectedCategory?.id
      if (pickedValues["size"] != null) // previously selected size is not valid now
        pickedValues["size"] = null
    }
    // Steps are tried in this order: gender, then subcategories, then size. Each one emits a
    // screen, recurses with its new attribute, and returns, so a step advances only through a
    // matching preset or a later user pick.
    getGenders()?.let { values ->
      val hasValues = selectValues.containsKey("gender")
      val selectedValue = selectValues["gender"]
      // A gender missing from genderResources gets an empty title and no icon.
      val genderAttribute = Attribute("gender", arrayListOf(), false).apply {
        for (value in values) {
          this.values.add(
            Attribute.Value(
              hasValues && selectedValue == value,
              value, genderResources[value]?.first ?: "", genderResources[value]?.second
            )
          )
        }
      }
      // Animation is turned off when a preset exists, because the screen is only being passed
      // through during a replay.
      updateEvent(
        Event.AddSelectionFragment(
          R.string.Create_gender__topbar__title,
          selectedCategory,
          genderAttribute,
          enterExitAnimation = !hasValues
        )
      )
      onAttributeSelected(selectedCategory, genderAttribute)
      return
    }
    // The subcategory list is also named "category_id", so picking from it replaces
    // selectedCategory and the chain descends one level each time.
    if (selectedCategory?.subcategories?.isNotEmpty() == true) {
      val hasValues = selectValues.containsKey("category_id")
      val selectedValue = selectValues["category_id"] ?: ""

      val gender = pickedValues["gender"]
      val subcategoryAttribute = Attribute("category_id", arrayListOf(), false).apply {
        // When a gender is picked, subcategories whose genders list lacks it are dropped. For
        // gender "x", a subcategory with ["y"] is removed, while one with null genders stays.
        selectedCategory?.subcategories?.filter { cat ->
          gender == null || cat.genders?.contains(gender) != false
        }?.forEach { subCategory: Category ->
          this.values.add(
            Attribute.Value(
              selected = hasValues && selectedValue.startsWith(subCategory.id),
              id = subCategory.id, title = subCategory.longTitle, icon = subCategory.icons.unselected
            )
          )
        }
      }
      updateEvent(
        Event.AddSelectionFragment(
          R.string.Create_subcategory__topbar__title,
          selectedCategory,
          subcategoryAttribute,
          enterExitAnimation = !hasValues
        )
      )
      onAttributeSelected(selectedCategory, subcategoryAttribute)
      return
    }
    // Only a non-empty size list for the found size set and picked gender produces a size screen.
    // Otherwise the chain falls through to the end.
    getSizeSetId()?.let {
      val gender: String? = pickedValues["gender"]
      val sizes = categoriesDataManager.getSizes(it, gender)
      val hasValues = selectValues.containsKey("size")
      val selectedValue = selectValues["size"]
      val sizeAttribute = Attribute("size", arrayListOf(), false)
      if (!sizes.isNullOrEmpty()) {
        for (size in sizes) {
          sizeAttribute.values.add(
            Attribute.Value(
              selected = hasValues && selectedValue == size.sizeId,
              id = size.sizeId,
              title = size.printableLabel ?: "",
              icon = null
            )
          )
        }
        // The size table is added only when the selected category has its own sizeSet and a gender
        // is picked.
        getSizeTableImageUrl().let { url ->
          if (!url.isNullOrEmpty()) {
            sizeAttribute.values.add(Attribute.SizeTable(imageUrl = url))
          }
        }
        updateEvent(
          Event.AddSelectionFragment(
            R.string.Create_size__topbar__title,
            selectedCategory,
            sizeAttribute,
            enterExitAnimation = !hasValues
          )
        )
        onAttributeSelected(selectedCategory, sizeAttribute)
        return
      }
    }
    // With no presets, every needed step has a value, so the sheet closes with success. After a
    // full replay, the presets are only cleared and the sheet stays open.
    if (selectValues.isEmpty()) {
      updateEvent(Event.HideBottomSheetWithSuccess)
    } else {
      selectValues.clear()
    }
  }

  private fun getGenders(): Array<String>? {
    // This is null when there is no category, a gender is already picked, or the category lists no
    // genders.
    return if (selectedCategory == null || pickedValues["gender"] != null) {
      null
    } else {
      if (selectedCategory?.genders?.isNotEmpty() == true) {
        selectedCategory?.genders
      } else {
        null
      }
    }
  }

  private fun getSizeSetId(): String? {
    // This walks the ancestry list from its end and returns the first non-empty sizeSet. It is
    // null when a size is already picked.
    return if (selectedCategory == null || pickedValues["size"] != null) {
      null
    } else {
      val ancestry = categoriesDataManager.buildAncestryFor(selectedCategory!!)
      var sizesId: String? = null
      for (category: Category in ancestry.asReversed()) {
        if (!category.sizeSet.isNullOrEmpty()) {
          sizesId = category.sizeSet
          break
        }
      }
      sizesId
    }
  }

  /**
   * Unlike getSizeSetId, this looks only at the selected category's own sizeSet, not an inherited
   * one.
   */
  private fun getSizeTableImageUrl(): String? {
    selectedCategory?.sizeSet?.let { typeSet ->
      pickedValues["gender"]?.let { gender ->
        return categoriesDataManager.getSizeTableImageUrl(gender, typeSet)
      }
    }
    return null
  }
  // endregion

  // region -------- Models -------------
  sealed class Event {
    data class AddRootCategorySelectionFragment(val title: Int, val attribute: Attribute) : Event()
    data class AddSelectionFragment(val title: Int, val category: Category?, val attribute: Attribute, val enterExitAnimation: Boolean = true) : Event()
    data class Error(val errorRes: Int) : Event()
    /**
     * Emitted only at the end of a chain that started without preset values.
     */
    object HideBottomSheetWithSuccess : Event()
  }
  // endregion
}

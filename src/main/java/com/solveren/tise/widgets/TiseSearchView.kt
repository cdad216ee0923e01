/*
 * A search bar that switches between a collapsed layout and an expanded layout with an editable
 * field by entering Android transition scenes rooted at this view. Entering a scene replaces all
 * child views, so every enter is followed by initDefaultScene or initExpandedScene. These are the
 * only places that set mState, and they re-find the views and re-attach the listeners. Settings
 * such as hint, autoCap, filters, progress and the cancel button are kept in fields, so each
 * freshly inflated layout can pick them up. Text changes reach the owner through
 * Callbacks.onSearch, and the editor search action goes through a separate listener. State saving
 * stores the query and expand state and restores them while callbacks are held off.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.transition.Scene
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.kotlinext.decodeSafely
import com.solveren.tise.kotlinext.delayOnLifecycle

class TiseSearchView : FrameLayout {
    companion object {
        /**
         * These are the values of mState and of the public state property; setting state to any
         * other value changes nothing.
         */
        const val STATE_EXPANDED = 0
        const val STATE_COLLAPSED = 1
    }

    private val mSearchTransition: Transition
    private var mState = STATE_COLLAPSED
    private var mCallbacks: Callbacks? = null
    /**
     * This is the same object as mCallbacks, kept so onRestoreInstanceState can null mCallbacks
     * and later put it back.
     */
    private var mCallbacksCopy: Callbacks? = null
    private val mDefaultScene: Scene
    private val mExpandedScene: Scene
    /**
     * Remembered so each scene init can re-apply the progress bar visibility after the layout is
     * replaced.
     */
    private var mInProgress = false
    private var mOnEditorSearchActionListener: (() -> Unit)? = null
    private var mShowCancel = true

    /**
     * Copied into the field only when the expanded scene is initialised, so a change while
     * expanded takes effect on the next expand.
     */
    var filters: Array<InputFilter> = arrayOf()

    var autoCap = false
        set(value) {
            field = value

            // The input type is only applied to an EditText field; otherwise the value is just
            // stored, and initExpandedScene applies it, though only when it is true.
            findViewById<View>(R.id.searchField)?.let {
                if (it is EditText) {
                    if (value) {
                        it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    } else {
                        it.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
            }
        }

    var hint: CharSequence? = null
        set(value) {
            field = value
            // EditText is tested first because it is also a TextView; the collapsed field shows
            // the hint as its text, while the expanded field shows it as a real hint.
            findViewById<View>(R.id.searchField)?.apply {
                when (this) {
                    is EditText -> this.hint = value
                    is TextView -> this.text = value
                }
            }
        }

    var queryText: CharSequence?
        get() {
            // Returns null while the current field is not an EditText.
            val charSeq = findViewById<View>(R.id.searchField) as? EditText
            return charSeq?.text
        }
        set(queryTxt) {
            // When collapsed, this enters the expanded scene with no animation and no focus
            // request. When expanded, it replaces the text and puts the cursor at the end, so
            // "shoes" leaves the cursor at 5. In both cases the text watcher reports the new text
            // through onSearch.
            val decodedQuery = queryTxt?.toString()?.decodeSafely()
            if (STATE_COLLAPSED == mState) {
                mExpandedScene.enter()
                initExpandedScene(decodedQuery, false)
            } else {
                val queryField = findViewById<View>(R.id.searchField) as? EditText
                queryField?.apply {
                    setText(decodedQuery)
                    decodedQuery?.let {
                        setSelection(it.length)
                    }
                }
            }
        }

    var state: Int
        get() = mState
        set(state) {
            // Scenes are entered without the transition, and unlike expand and collapse, no expand
            // or collapse callback is invoked.
            if (state == mState) return

            when (state) {
                STATE_COLLAPSED -> {
                    mDefaultScene.enter()
                    initDefaultScene()
                }
                STATE_EXPANDED -> {
                    mExpandedScene.enter()
                    initExpandedScene(null, false)
                }
            }
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * No child views exist while the attributes are read, so the hint and autoCap setters only
     * store their values; initDefaultScene applies them afterwards.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // autoCap defaults to true when unset.
        context.obtainStyledAttributes(attrs, R.styleable.TiseSearchView).run {
            try {
                autoCap = getBoolean(R.styleable.TiseSearchView_searchAutoCap, true)
                getString(R.styleable.TiseSearchView_searchHint)?.let { hint = it }
                mShowCancel = getBoolean(R.styleable.TiseSearchView_searchShowCancel, true)
            } finally {
                recycle()
            }
        }

        mDefaultScene = Scene.getSceneForLayout(this, R.layout.layout_search_view, context)
        mExpandedScene = Scene.getSceneForLayout(this, R.layout.layout_search_view_expanded, context)
        mSearchTransition = TransitionInflater.from(context).inflateTransition(R.transition.search_view_transition)

        // Entered without the transition so the view starts out collapsed.
        mDefaultScene.enter()
        initDefaultScene()
    }

    /**
     * Clearing the text in the expanded field fires the text watcher, which reports an empty
     * onSearch and hides the clear button.
     */
    fun resetSearch(): Boolean {
        val queryField = findViewById<View>(R.id.searchField)
        return if (queryField is EditText) {
            queryField.text.clear()
            true
        } else {
            false
        }
    }

    /**
     * Both references are set so a later restore can bring these callbacks back.
     */
    fun setCallbacks(callbacks: Callbacks?) {
        mCallbacks = callbacks
        mCallbacksCopy = callbacks
    }

    fun setOnEditorSearchActionListener(action: () -> Unit) {
        mOnEditorSearchActionListener = action
    }

    /**
     * Clicking the cancel button runs the collapse listener set in initExpandedScene; returns
     * false when the current scene has no such button.
     */
    fun onBackPressed(): Boolean {
        return findViewById<View>(R.id.btn_cancel_search)?.run {
            performClick()
            true
        } ?: false
    }

    /**
     * The value is stored so the next scene init shows or hides the progress bar the same way.
     */
    fun showProgress(visible: Boolean) {
        mInProgress = visible
        findViewById<View>(R.id.searchProgress)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun initDefaultScene() {
        mState = STATE_COLLAPSED

        // The owner is told before the expand transition starts.
        val openClickListener = View.OnClickListener {
            mCallbacks?.onExpandSearchView()
            expand()
        }

        // Open on click
        findViewById<View>(R.id.searchView).setOnClickListener(openClickListener)

        // Open on icon click
        findViewById<View>(R.id.searchIcon).setOnClickListener(openClickListener)

        // Progress
        findViewById<View>(R.id.searchProgress).visibility = if (mInProgress) VISIBLE else GONE

        // Open on text click.
        val searchField = findViewById<TextView>(R.id.searchField)
        searchField.setOnClickListener(openClickListener)
        if (!hint.isNullOrEmpty()) {
            searchField.text = hint
        }
    }

    /**
     * The keyboard flag matters only when already expanded. From the collapsed state,
     * initExpandedScene focuses the field anyway, and the focus listener then shows the keyboard.
     */
    fun expand(keyboard: Boolean = false) {
        if (mState == STATE_EXPANDED) {
            if (keyboard) {
                val searchField = findViewById<EditText>(R.id.searchField)
                searchField?.requestFocus()
            }
            return
        }

        TransitionManager.go(mExpandedScene, mSearchTransition)
        initExpandedScene()
    }

    /**
     * Changes only happen on a switch between empty and non-empty text. Typing "a" into an empty
     * field shows the clear button and moves the progress bar from the parent's end to the start
     * of the clear button; deleting back to empty reverses both.
     */
    private fun setBtnVisibility(queryTxt: CharSequence, btnClearSearch: View, progressBar: View) {
        val queryLength = queryTxt.length
        if (queryLength > 0 && View.GONE == btnClearSearch.visibility) {
            btnClearSearch.visibility = View.VISIBLE
            // The cast requires the progress bar to sit in a RelativeLayout.
            val params = progressBar.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.START_OF, btnClearSearch.id)
            progressBar.layoutParams = params
        }
        if (queryTxt.isEmpty() && View.VISIBLE == btnClearSearch.visibility) {
            btnClearSearch.visibility = View.GONE
            val params = progressBar.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.START_OF)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            progressBar.layoutParams = params
        }
    }

    private fun initExpandedScene(query: CharSequence? = null, requestFocus: Boolean = true) {
        mState = STATE_EXPANDED
        val searchField = findViewById<EditText>(R.id.searchField)
        val progressBar = findViewById<View>(R.id.searchProgress)
        val btnClearSearch = findViewById<View>(R.id.btn_clear_search)
        val btnCancelSearch = findViewById<View>(R.id.btn_cancel_search)

        btnCancelSearch.visibility = if (mShowCancel) View.VISIBLE else View.GONE

        if (!hint.isNullOrEmpty()) {
            searchField.hint = hint
        }

        // Progress
        progressBar.visibility = if (mInProgress) VISIBLE else GONE

        // Added before the query is set below, so setting an initial query already reports it
        // through onSearch.
        val tw = object : TextWatcherAdapter() {
            override fun onTextChanged(queryTxt: CharSequence, start: Int, before: Int, count: Int) {
                setBtnVisibility(queryTxt, btnClearSearch, progressBar)
                mCallbacks?.onSearch(queryTxt)
            }
        }

        searchField.addTextChangedListener(tw)

        // Returning true consumes the matched action id; any other action falls through to default
        // handling.
        searchField.setOnEditorActionListener { v, actionId, _ ->
            if (3 == actionId) {
                val queryTxt = v.text
                setBtnVisibility(queryTxt, btnClearSearch, progressBar)
                mOnEditorSearchActionListener?.invoke()
                true
            } else {
                false
            }
        }

        // Gaining focus shows the keyboard and losing it hides it, and the search icon colour is
        // updated either way.
        searchField.setOnFocusChangeListener { view, flag ->
            showSoftKeyBoard(flag, view)
            updateSearchIconState(view, flag)
        }

        // When autoCap is false, the input type from the expanded layout is kept.
        if (autoCap) {
            searchField.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        searchField.filters = filters

        if (query != null) {
            searchField.setText(query)
            searchField.setSelection(query.length)
        }
        if (requestFocus) {
            searchField.requestFocus()
        }

        // Shown only when a query was passed in; after that, setBtnVisibility keeps it in step
        // with the text.
        btnClearSearch.visibility = if (query == null) View.GONE else View.VISIBLE
        btnClearSearch.setOnClickListener {
            searchField.text.clear()
            searchField.requestFocus()
            it.visibility = View.GONE
        }

        btnCancelSearch.setOnClickListener { collapse() }
    }

    /**
     * Focus is cleared first so the focus listener can hide the keyboard and reset the icon before
     * the scene replaces the field.
     */
    fun collapse() {
        if (state == STATE_COLLAPSED) return

        if (findViewById<EditText>(R.id.searchField) != null) {
            clearFocus()
            mCallbacks?.onCollapseSearchView()
            TransitionManager.go(mDefaultScene, mSearchTransition)
            initDefaultScene()
        }
    }

    /**
     * Does not call the superclass; in the collapsed state nothing is cleared, and otherwise only
     * the field's focus is dropped.
     */
    override fun clearFocus() {
        if (state == STATE_COLLAPSED) return

        findViewById<EditText>(R.id.searchField)?.run {
            clearFocus()
        }
    }

    /**
     * The icon is gray only when the field is unfocused and empty; for example, leaving a field
     * that holds "hat" keeps it black.
     */
    private fun updateSearchIconState(view: View, flag: Boolean) {
        val editText = view as? EditText
        var icon: Drawable?
        editText?.let {
            icon = when {
                !flag && it.text.toString().isEmpty() -> ContextCompat.getDrawable(context, R.drawable.ic_search_24_gray)
                else -> ContextCompat.getDrawable(context, R.drawable.ic_search_24_black)
            }
            findViewById<ImageView>(R.id.searchIcon)?.let { it.setImageDrawable(icon) }
        }
    }

    private fun showSoftKeyBoard(show: Boolean, view: View) {
        val imm = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?
        if (show) {
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Hiding uses this view's window token rather than the field's.
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // queryText is null when saved from a layout whose field is not an EditText, so a restore
        // then falls back to the saved expand state.
        return SavedState(queryText, mState, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // Restoring the query or state below would otherwise report through callbacks as if the
        // user had acted.
        mCallbacks = null
        val queryText = state.queryText

        // The saved expand state is applied only when the saved query is empty. Otherwise the
        // saved query is set, which also expands.
        if (queryText.isNullOrEmpty()) {
            this.state = state.expandState
        } else {
            this.queryText = state.queryText
        }
        // Restore the callbacks only after the restored state has settled, so it doesn't trigger them
        delayOnLifecycle(100) { mCallbacks = mCallbacksCopy }
    }

    /**
     * Carries the query, expand state and superclass state across recreation.
     */
    data class SavedState(val queryText: CharSequence?, val expandState: Int, val superState: Parcelable?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order (text, then int, then parcelable) must match the read order in CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(queryText, parcel, flags)
            parcel.writeInt(expandState)
            parcel.writeParcelable(superState, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readParcelable(SavedState::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * onSearch is called on every text change in the expanded field, including changes made by
     * code.
     */
    interface Callbacks {
        fun onCollapseSearchView()
        fun onExpandSearchView()
        fun onSearch(query: CharSequence)
    }

    /**
     * Empty implementations let a caller override only the events it needs.
     */
    abstract class CallbacksAdapter : Callbacks {
        override fun onCollapseSearchView() {}
        override fun onExpandSearchView() {}
        override fun onSearch(query: CharSequence) {}
    }
}

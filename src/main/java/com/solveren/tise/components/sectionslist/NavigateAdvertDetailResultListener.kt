package com.solveren.tise.components.sectionslist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solveren.tise.utils.ActivityResult

class NavigateAdvertDetailResultListener(
    private val fragment: SectionsListFragment,
) : (String, Bundle) -> Unit {

    /**
     * The result key is ignored, the whole bundle becomes the intent extras, and the result is
     * always reported as OK.
     */
    override fun invoke(key: String, bundle: Bundle) {
        // Forward the fragment result as an activity result with the advert detail request code
        val activityResult = ActivityResult(
            30583,
            Activity.RESULT_OK,
            Intent().apply {
                putExtras(bundle)
            }
        )

        fragment.onActivityResult(activityResult)
    }
}

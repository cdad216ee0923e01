/*
 * Wraps the view model's profile-picture upload check as a no-argument Boolean function, checked
 * per call.
 */
package com.solveren.tise.onboard.viewmodel

internal class IsProfilePictureUploadedValidator(
    private val viewModel: OnboardViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isProfilePictureUploaded()
    }
}

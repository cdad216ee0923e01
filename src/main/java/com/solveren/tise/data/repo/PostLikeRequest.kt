/*
 * Defers a like on one advert until invoked and returns the reward response from the service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.Reward
import retrofit2.Response

internal class PostLikeRequest(
    private val repository: AdvertRepositoryImpl,
    private val adId: String,
) : suspend () -> Response<Reward> {
    override suspend operator fun invoke(): Response<Reward> {
        // The id goes to postLike as a one-entry map under the key advertID, which is the only
        // entry sent.
        return repository.advertService.postLike(
            hashMapOf(
                Pair(
                    "advertID",
                    adId
                )
            )
        )
    }
}

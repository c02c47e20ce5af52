/*
 * Component contract that Hilt_RatingFragment casts to before injecting a RatingsProfileFragment.
 */
package com.dalnolix.account.presentation.profile.rating;

public interface RatingFragmentInjector {
    void inject(RatingsProfileFragment fragment);
}

/*
 * Static setters that assign the injected image URL builders and the alpha fader straight into
 * fields of an EntityPageFragment, one field per method, without checking for null.
 */
package com.dalnolix.opinion.details.presentation;

import dagger.MembersInjector;

import com.dalnolix.app.ImageUrlBuilder;
import com.dalnolix.app.ImageUrlBuilder2;

public abstract class EntityPageMembersInjector implements MembersInjector {
    /**
     * The avatar field takes an ImageUrlBuilder, while the other two take ImageUrlBuilder2.
     */
    public static void injectAvatarImageUrlTransformer(EntityPageFragment entityPageFragment, ImageUrlBuilder imageUrlBuilder) {
        entityPageFragment.avatarImageUrlTransformer = imageUrlBuilder;
    }

    public static void injectCalculateAlphaUseCase(EntityPageFragment entityPageFragment, AlphaFader alphaFader) {
        // AlphaFader caches its range on the first computeAlpha call, so whatever range this
        // fragment passes first stays fixed for this instance.
        entityPageFragment.calculateAlphaUseCase = alphaFader;
    }

    public static void injectEntityImageUrlTransformer(EntityPageFragment entityPageFragment, ImageUrlBuilder2 imageUrlTransformer) {
        entityPageFragment.entityImageUrlTransformer = imageUrlTransformer;
    }

    public static void injectImageUrlTransformer(EntityPageFragment entityPageFragment, ImageUrlBuilder2 imageUrlTransformer) {
        entityPageFragment.imageUrlTransformer = imageUrlTransformer;
    }
}

/*
 * Resolves data-binding objects for seventeen list-item layouts. getDataBinder looks the layout id
 * up in layoutCodes, checks the root view's tag against the expected "layout/<name>_0" string and
 * constructs the matching binding class. getLayoutId runs the reverse path, turning such a tag
 * back into a layout id through InnerLayoutIdLookup, and convertBrIdToString turns a numeric
 * variable id into its name through InnerBrLookup. layoutCodes, the switch and InnerLayoutIdLookup
 * must list the same layouts with matching codes and tags; a layout missing from one of them is
 * either not resolved or rejected. Layouts not registered here yield null, and collectDependencies
 * supplies one further mapper from the androidx base adapters.
 */
package com.dalnolix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.databinding.ProfileAttitudeBinding;
import com.dalnolix.databinding.ShimmerListBinding;
import com.dalnolix.databinding.SearchItemImplBinding;
import com.dalnolix.databinding.ShimmerOnlyBinding;
import com.dalnolix.databinding.OpinionAgreeItemDataBinding;
import com.dalnolix.databinding.ImageCardDataBinding;
import com.dalnolix.databinding.RatingItemBindingImpl;
import com.dalnolix.databinding.TextLabelBindingImpl;
import com.dalnolix.databinding.RatingItemBindingImpl2;
import com.dalnolix.databinding.ShimmerBindingImpl;
import com.dalnolix.databinding.RatingDetailBindingImpl;
import com.dalnolix.databinding.AnswerCardBinding;
import com.dalnolix.databinding.SingleTextBinding;
import com.dalnolix.databinding.RatingEntityBindingImpl;
import com.dalnolix.databinding.ShimmerBindingImpl2;
import com.dalnolix.databinding.ProfileRatingBindingImpl;
import com.dalnolix.databinding.PageNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	// Maps layout resource ids to the local index switched on in getDataBinder
	private static final SparseIntArray layoutCodes = new SparseIntArray(17);

	static {
		// Each layout gets a distinct code from 1 to 17. Code 0 stays free because
		// SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as not
		// handled here. If two LayoutIds constants were equal, the later put would overwrite the
		// earlier code.
		layoutCodes.put(LayoutIds.itemAttitudeProfile, 1);
		layoutCodes.put(LayoutIds.itemAttitudeProfilePlaceholder, 2);
		layoutCodes.put(LayoutIds.itemDescriptorSearch, 3);
		layoutCodes.put(LayoutIds.itemEntityInGridPlaceholder, 4);
		layoutCodes.put(LayoutIds.itemFeedSearchRating, 5);
		layoutCodes.put(LayoutIds.itemImageSearch, 6);
		layoutCodes.put(LayoutIds.itemListbuilderEntityInGrid, 7);
		layoutCodes.put(LayoutIds.itemLoaderPlaceholder, 8);
		layoutCodes.put(LayoutIds.itemOpinionCard, 9);
		layoutCodes.put(LayoutIds.itemOpinionPlaceholder, 10);
		layoutCodes.put(LayoutIds.itemOpinionPreviewCard, 11);
		layoutCodes.put(LayoutIds.itemOpinionSearch, 12);
		layoutCodes.put(LayoutIds.itemOpinionSearchHeader, 13);
		layoutCodes.put(LayoutIds.itemRatingEntityInGrid, 14);
		layoutCodes.put(LayoutIds.itemRatingInGridPlaceholder, 15);
		layoutCodes.put(LayoutIds.itemRatingProfile, 16);
		layoutCodes.put(LayoutIds.itemSearchSection, 17);
	}

	@Override
	public ViewDataBinding getDataBinder(
			DataBindingComponent bindingComponent, View view, int layoutId) {
		// For example, a view inflated from LayoutIds.itemOpinionCard gives code 9, so the switch
		// checks for the tag "layout/item_opinion_card_0" and returns a RatingItemBindingImpl2. An
		// unregistered id gives 0 and goes straight to return null.
		int localizedLayoutId = layoutCodes.get(layoutId);
		if(localizedLayoutId > 0) {
			// The tag is read only after the layout is known to be handled here, so untagged views
			// of other layouts do not throw.
			Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Every case follows one rule: an exact tag match builds the binding, and anything
			// else throws IllegalArgumentException naming the layout and the tag received. Codes 1
			// to 17 each have a case, so a registered layout never reaches the final return null.
			switch(localizedLayoutId) {
				case  1:
					// The comparison is on the whole tag string, so a tag with any suffix other
					// than _0 is rejected here instead of being bound.
					if ("layout/item_attitude_profile_0".equals(tag)) {
						return new ProfileAttitudeBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_attitude_profile is invalid. Received: " + tag);
				case  2:
					if ("layout/item_attitude_profile_placeholder_0".equals(tag)) {
						return new ShimmerListBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_attitude_profile_placeholder is invalid. Received: " + tag);
				case  3:
					if ("layout/item_descriptor_search_0".equals(tag)) {
						return new SearchItemImplBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_descriptor_search is invalid. Received: " + tag);
				case  4:
					if ("layout/item_entity_in_grid_placeholder_0".equals(tag)) {
						return new ShimmerOnlyBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_entity_in_grid_placeholder is invalid. Received: " + tag);
				case  5:
					if ("layout/item_feed_search_rating_0".equals(tag)) {
						return new OpinionAgreeItemDataBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_feed_search_rating is invalid. Received: " + tag);
				case  6:
					if ("layout/item_image_search_0".equals(tag)) {
						return new ImageCardDataBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_image_search is invalid. Received: " + tag);
				case  7:
					if ("layout/item_listbuilder_entity_in_grid_0".equals(tag)) {
						return new RatingItemBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_listbuilder_entity_in_grid is invalid. Received: " + tag);
				case  8:
					if ("layout/item_loader_placeholder_0".equals(tag)) {
						return new TextLabelBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_loader_placeholder is invalid. Received: " + tag);
				case  9:
					if ("layout/item_opinion_card_0".equals(tag)) {
						return new RatingItemBindingImpl2(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_opinion_card is invalid. Received: " + tag);
				case  10:
					if ("layout/item_opinion_placeholder_0".equals(tag)) {
						return new ShimmerBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_opinion_placeholder is invalid. Received: " + tag);
				case  11:
					if ("layout/item_opinion_preview_card_0".equals(tag)) {
						return new RatingDetailBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_opinion_preview_card is invalid. Received: " + tag);
				case  12:
					if ("layout/item_opinion_search_0".equals(tag)) {
						return new AnswerCardBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_opinion_search is invalid. Received: " + tag);
				case  13:
					if ("layout/item_opinion_search_header_0".equals(tag)) {
						return new SingleTextBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_opinion_search_header is invalid. Received: " + tag);
				case  14:
					if ("layout/item_rating_entity_in_grid_0".equals(tag)) {
						return new RatingEntityBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_rating_entity_in_grid is invalid. Received: " + tag);
				case  15:
					if ("layout/item_rating_in_grid_placeholder_0".equals(tag)) {
						return new ShimmerBindingImpl2(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_rating_in_grid_placeholder is invalid. Received: " + tag);
				case  16:
					if ("layout/item_rating_profile_0".equals(tag)) {
						return new ProfileRatingBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_rating_profile is invalid. Received: " + tag);
				case  17:
					if ("layout/item_search_section_0".equals(tag)) {
						return new PageNumberBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for item_search_section is invalid. Received: " + tag);
			}
		}
		// Reached only when layoutId is not in layoutCodes, because every registered code either
		// returns or throws above.
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(
			DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// A null or empty array returns null before any lookup, so views[0] below is never read
		// out of range.
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutCodes.get(layoutId);
		if(localizedLayoutId > 0) {
			// Only the first view's tag is checked, and only for registered layouts. After that
			// check the method returns null in every case, because no branch here constructs a
			// binding from several views.
			Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Capacity 1 matches the single dependency added. A new list is built on each call, so a
		// caller that changes it does not affect later calls.
		ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
		mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return mappers;
	}

	@Override
	public int getLayoutId(String tag) {
		// Both a null tag and an unknown tag map to 0, so 0 is the one value that means no layout.
		// For example, "layout/item_search_section_0" returns LayoutIds.itemSearchSection.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	@Override
	public String convertBrIdToString(int localId) {
		// SparseArray.get returns null for a missing key, so ids 0 to 25 give names and anything
		// else, such as 26 or -1, gives null. For example, 15 gives "opinion".
		String tmpVal = InnerBrLookup.sKeys.get(localId);
		return tmpVal;
	}

	/**
	 * Keeping the table in a nested class means its static block runs only when sKeys is first
	 * used, under Java class initialisation, not when the outer mapper loads. The class is private
	 * and abstract and is never instantiated.
	 */
	private abstract static class InnerBrLookup {
		static final SparseArray<String> sKeys = new SparseArray<String>(26);

		static {
			// Key 0 maps to "_all", and keys 1 to 25 follow the alphabetical order of the names.
			// For example, attitude is second in that order and gets 2.
			sKeys.put(0, "_all");
			sKeys.put(1, "alphaShimmerConfig");
			sKeys.put(2, "attitude");
			sKeys.put(3, "avatarImageUrlTransformer");
			sKeys.put(4, "colorShimmerConfig");
			sKeys.put(5, "entity");
			sKeys.put(6, "entityClickListener");
			sKeys.put(7, "entityImageUrlTransformer");
			sKeys.put(8, "imageUrlTransformer");
			sKeys.put(9, "interactionListener");
			sKeys.put(10, "isMasked");
			sKeys.put(11, "listener");
			sKeys.put(12, "onAvatarImageUrlTransformed");
			sKeys.put(13, "onEntityImageUrlTransformed");
			sKeys.put(14, "onImageUrlTransformed");
			sKeys.put(15, "opinion");
			sKeys.put(16, "opinionClickListener");
			sKeys.put(17, "position");
			sKeys.put(18, "query");
			sKeys.put(19, "queryChanged");
			sKeys.put(20, "rated");
			sKeys.put(21, "respondClickListener");
			sKeys.put(22, "searchResult");
			sKeys.put(23, "sectionNameResId");
			sKeys.put(24, "shimmerDrawable");
			sKeys.put(25, "stringResId");
		}
	}

	private abstract static class InnerLayoutIdLookup {
		/**
		 * Capacity 17 is requested for exactly 17 entries. HashMap rounds this up to a table of 32
		 * with a resize threshold of 24 at the default load factor, so filling it never triggers a
		 * resize.
		 */
		static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

		static {
			// These keys are the same tag strings that getDataBinder compares against. A view
			// carrying one of these tags therefore passes getDataBinder for the id that
			// getLayoutId returns for it.
			sKeys.put("layout/item_attitude_profile_0", LayoutIds.itemAttitudeProfile);
			sKeys.put("layout/item_attitude_profile_placeholder_0", LayoutIds.itemAttitudeProfilePlaceholder);
			sKeys.put("layout/item_descriptor_search_0", LayoutIds.itemDescriptorSearch);
			sKeys.put("layout/item_entity_in_grid_placeholder_0", LayoutIds.itemEntityInGridPlaceholder);
			sKeys.put("layout/item_feed_search_rating_0", LayoutIds.itemFeedSearchRating);
			sKeys.put("layout/item_image_search_0", LayoutIds.itemImageSearch);
			sKeys.put("layout/item_listbuilder_entity_in_grid_0", LayoutIds.itemListbuilderEntityInGrid);
			sKeys.put("layout/item_loader_placeholder_0", LayoutIds.itemLoaderPlaceholder);
			sKeys.put("layout/item_opinion_card_0", LayoutIds.itemOpinionCard);
			sKeys.put("layout/item_opinion_placeholder_0", LayoutIds.itemOpinionPlaceholder);
			sKeys.put("layout/item_opinion_preview_card_0", LayoutIds.itemOpinionPreviewCard);
			sKeys.put("layout/item_opinion_search_0", LayoutIds.itemOpinionSearch);
			sKeys.put("layout/item_opinion_search_header_0", LayoutIds.itemOpinionSearchHeader);
			sKeys.put("layout/item_rating_entity_in_grid_0", LayoutIds.itemRatingEntityInGrid);
			sKeys.put("layout/item_rating_in_grid_placeholder_0", LayoutIds.itemRatingInGridPlaceholder);
			sKeys.put("layout/item_rating_profile_0", LayoutIds.itemRatingProfile);
			sKeys.put("layout/item_search_section_0", LayoutIds.itemSearchSection);
		}
	}
}

/*
 * Remote entity operations written as suspend-style calls: each method takes a Continuation as its
 * last argument and returns Object.
 */
package com.dalnolix.entity.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EntityApi2 {
	Object rateEntity(
			String entityUuid,
			EntityRateByIdRequest body,
			Continuation continuation
	);

	Object fetchAll(
			Continuation continuation
	);

	Object saveAll(
			List data,
			Continuation continuation
	);

	Object queryPage(
			int type,
			int itemsPerPage,
			String page,
			Continuation continuation
	);
}

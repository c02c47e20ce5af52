package com.dalnolix.getstarted.data;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style methods may return COROUTINE_SUSPENDED and resume through the continuation.
 */
public interface GetStartedRepository {
  Object loadData(Continuation continuation);

  Object refreshData(Continuation continuation);
}

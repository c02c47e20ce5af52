package com.dalnolix.onboarding.data.repository;

import kotlin.coroutines.Continuation;

public interface RefreshableRepository {
    Object refresh(String id, Continuation continuation);

    y0.f_2 observeErrors();

    y0.f_2 observeLoading();

    abstract class DefaultImpls {
        // Applies the default argument (null id) when bit 0 of the mask is set.
        public static Object refresh$default(RefreshableRepository repository, String id, Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call, which this default-argument bridge rejects
            // outright.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refresh");
            }
            // Example: a mask of 1 passes null whatever id is given, and a mask of 0 passes id
            // unchanged.
            return repository.refresh((mask & 1) != 0 ? null : id, continuation);
        }
    }
}

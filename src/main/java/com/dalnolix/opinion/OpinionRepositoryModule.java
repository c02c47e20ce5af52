package com.dalnolix.opinion;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import com.dalnolix.opinion.db.OpinionDao;
import com.dalnolix.user.domain.CurrentUserRepository;

public abstract class OpinionRepositoryModule implements G.b_2 {
    /**
     * All four arguments pass unchanged to OpinionModule. The result goes through Preconditions.f before
     * the cast.
     */
    public static OpinionRepository provideOpinionRepository(OpinionDao opinionDao, CurrentUserRepository currentUserRepository, IsMyOpinionUseCase isMyOpinionUseCase, Scheduler scheduler) {
        return (OpinionRepository) Preconditions.f(OpinionModule.INSTANCE.provideOpinionRepository(opinionDao, currentUserRepository, isMyOpinionUseCase, scheduler));
    }
}

package com.dalnolix.opinion;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import com.dalnolix.opinion.db.OpinionDao;
import com.dalnolix.user.domain.CurrentUserRepository;

public abstract class OpinionRepositoryModule {
    /**
     * All four arguments pass unchanged to OpinionModule. The result goes through Preconditions.f before
     * the cast.
     */
    public static com.dalnolix.opinion.OpinionDao provideOpinionRepository(OpinionDao opinionDao, CurrentUserRepository currentUserRepository, IsMyOpinionUseCase isMyOpinionUseCase, Scheduler scheduler) {
        return (com.dalnolix.opinion.OpinionDao) Preconditions.checkNotNullFromProvides(OpinionModule.INSTANCE.provideOpinionRepository(opinionDao, currentUserRepository, isMyOpinionUseCase, scheduler));
    }
}

package com.dalnolix.opinion;

import com.dalnolix.opinion.db.OpinionDao;
import com.dalnolix.user.domain.CurrentUserRepository;

public abstract class OpinionRepositoryModule implements G.b_2 {
    /**
     * All four arguments pass unchanged to OpinionModule. The result goes through G.e_2.f before
     * the cast.
     */
    public static OpinionRepository provideOpinionRepository(OpinionDao opinionDao, CurrentUserRepository currentUserRepository, IsMyOpinionUseCase isMyOpinionUseCase, Q.x_2 scheduler) {
        return (OpinionRepository) G.e_2.f(OpinionModule.INSTANCE.provideOpinionRepository(opinionDao, currentUserRepository, isMyOpinionUseCase, scheduler));
    }
}

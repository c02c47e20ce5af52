/*
 * Contract for a question that holds a settable RateType and reports its rating type as a string.
 */
package com.dalnolix.survey.question;

import com.dalnolix.user.presentation.RateType;

public interface RatingQuestion {
    RateType getUser();

    void setUser(RateType rateType);

    String getRatingType();
}

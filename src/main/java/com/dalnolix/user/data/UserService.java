package com.dalnolix.user.data;

import Q.y_2;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface UserService {
    /**
     * The page, limit and offset values are boxed Integers, so null is a legal value for each.
     */
    Object getAccountHistory(Integer page, Integer limit, Integer offset, Continuation continuation);

    Object getOnboardingStatus(Continuation continuation);

    Object getPreferences(Continuation continuation);

    Object getProfile(Continuation continuation);

    Object getRewardsBalance(Continuation continuation);

    Object getSettings(Continuation continuation);

    Object getSubscription(Continuation continuation);

    Object getUserPoints(Long userId, Continuation continuation);

    /**
     * This takes no Continuation, so unlike the other calls it returns directly without
     * suspending.
     */
    y_2 observeUser(Long userId);

    Object updateAdvertisingId(AdvertisingIdBody advertisingIdBody, Continuation continuation);

    Object updateNickname(String nickname, Continuation continuation);

    Object updatePreferences(Map<String, String> preferences, Continuation continuation);

    abstract class DefaultImpls {
        /**
         * Bridges default arguments. Each set bit in mask swaps its argument for null: 1 is page,
         * 2 is limit and 4 is offset. For example, mask 5 nulls page and offset but keeps limit.
         */
        public static Object getAccountHistory$default(UserService userService, Integer page, Integer limit, Integer offset, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call, which this path does not support.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAccountHistory");
            }
            return userService.getAccountHistory((mask & 1) != 0 ? null : page, (mask & 2) != 0 ? null : limit, (mask & 4) != 0 ? null : offset, continuation);
        }
    }
}

/*
 * Models each card the home screen can show as an immutable state value, grouped into families
 * under the sealed HomeCard root. Each family interface sets one id string in a default getter
 * that all its variants inherit. Swapping FeedLoading for FeedState.Available therefore keeps the
 * id "Feed" while the content changes. Variants that can refresh implement ItemCheck and expose a
 * private constructor flag through isRefreshing. Promo entries are not HomeCards themselves; they
 * travel inside the TaskCarousel and DalnolixPlusTasks cards as a HasTasks list.
 */
package com.dalnolix.home.presentation

import com.dalnolix.app.ButtonState
import com.dalnolix.chat.data.ChatConvo

sealed interface HomeCard {

    /**
     * The stable key for a card. No variant in this hierarchy overrides its family's getter, so
     * the value names the slot, not the current state.
     */
    val id: String

    /**
     * Does not extend HomeCard, so these entries have no card id and appear only nested in a
     * HasTasks list.
     */
    sealed interface PromoCard {

        data class ReferFriend(
            val link: String,
            val points: String,
            val surveysCount: String
        ) : PromoCard

        data class PaidSurvey(
            val url: String,
            val visa: String?
        ) : PromoCard

        /**
         * This private id overrides nothing and can only be read inside the class, though it still
         * takes part in equals, hashCode and copy.
         */
        data class FlashSurvey(
            private val id: String,
            val duration: String?,
            val endsIn: String,
            val points: String,
            val url: String,
            val visaId: String
        ) : PromoCard

        data class WhatMatters(
            val chatUrl: String
        ) : PromoCard

        /**
         * Unlike FlashSurvey's, this id is public. PromoCard declares no id, so it is not an
         * override.
         */
        data class DalnoLixPlus(
            val id: String,
            val category: String,
            val title: String,
            val description: String,
            val points: String,
            val ratings: List<GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask.Rating>,
            val duration: Int,
            val action: String,
            val url: String,
            val state: DalnoLixPlusState,
            val isRefreshing: Boolean
        ) : PromoCard {
            /**
             * Both states are singletons, so compare them with is or ==.
             */
            sealed interface DalnoLixPlusState {

                object UnlockedDalnoLixPlusState : DalnoLixPlusState
                object LockedDalnoLixPlusState : DalnoLixPlusState
            }
        }
    }

    /**
     * FeedCard is sealed, so a when over it covers FeedState, FeedLoading and FeedError without an
     * else branch.
     */
    sealed interface FeedCard : HomeCard {

        override val id: String
            get() = "Feed"

        /**
         * Only the two loaded outcomes implement ItemCheck; FeedLoading and FeedError carry no
         * refresh flag.
         */
        sealed class FeedState :
            FeedCard,
            ItemCheck {

            data class Available(
                val surveys: List<SurveyItem>,
                private val refreshing: Boolean
            ) : FeedState() {
                // ItemCheck reports the refreshing flag
                override val isRefreshing: Boolean
                    get() = refreshing
            }

            /**
             * Holds only the refresh flag, so two NotAvailable values are equal exactly when that
             * flag matches.
             */
            data class NotAvailable(
                private val refreshing: Boolean
            ) : FeedState(), ItemCheck {
                override val isRefreshing: Boolean
                    get() = refreshing
            }
        }

        object FeedLoading : FeedCard

        /**
         * FeedError is the only feed state that is also a HomeEntryPoint.
         */
        object FeedError : FeedCard, HomeEntryPoint
    }

    /**
     * ChatCard is a plain interface rather than sealed, so a when over ChatCard needs an else
     * branch. Every ChatCard is also an ItemCheck.
     */
    interface ChatCard : HomeCard, ItemCheck {

        override val id: String
            get() = "Chat"

        /**
         * As in the feed, isRefreshing here reports the refreshing flag, not whether any
         * conversations exist.
         */
        data class Available(
            val convos: List<ChatConvo>,
            var refreshed: Boolean,
            val type: Type,
            private val refreshing: Boolean
        ) : ChatCard {
            override val isRefreshing: Boolean
                get() = refreshing

            /**
             * Type is not sealed, so a when over it needs an else even though only Private and
             * Public are declared here.
             */
            interface Type {
                object Private : Type
                object Public : Type
            }
        }

        /**
         * Has no convos list, only the refresh flag.
         */
        data class Empty(
            private val refreshing: Boolean
        ) : ChatCard {
            override val isRefreshing: Boolean
                get() = refreshing
        }
    }

    /**
     * Both variants expose text, so callers can read it without checking which state they hold.
     */
    interface NicknameCard : HomeCard {
        val text: String
        override val id: String
            get() = "Nickname"

        data class Success(
            override val text: String
        ) : NicknameCard

        /**
         * Keeps text non-null for the no-nickname state.
         */
        object EmptyNickname : NicknameCard {
            override val text = ""
        }
    }

    interface DailySurveyCard : HomeCard {

        override val id: String
            get() = "DailySurvey"

        /**
         * DailySurveyPrompt is a HomeEntryPoint and DailySurveyIntro is a HomeBindings; the other
         * daily survey states are neither.
         */
        object DailySurveyPrompt : DailySurveyCard, HomeEntryPoint

        object DailySurveyIntro : DailySurveyCard, HomeBindings

        /**
         * This is the only refreshable daily survey state. imageDrawable is nullable, so the card
         * can be built without an image.
         */
        data class Success(
            private val refreshing: Boolean,
            val isLive: Boolean,
            val isCompleted: Boolean,
            val results: SurveyResult,
            val name: String,
            val surveyId: String,
            val imageDrawable: Int?
        ) : DailySurveyCard,
            ItemCheck {
            override val isRefreshing: Boolean
                get() = refreshing
        }

        object DailySurveyDismissed : DailySurveyCard

        /**
         * Sealed, with three leaf results. TimedOut and Cancelled are grouped under
         * FailedSurveyResult, so one is-check covers both failures.
         */
        sealed class SurveyResult {
            object EmptySurveyResult : SurveyResult()
            sealed class FailedSurveyResult : SurveyResult() {
                object TimedOutSurveyResult : FailedSurveyResult()
                object CancelledSurveyResult : FailedSurveyResult()
            }
        }
    }

    /**
     * No variant of this family implements ItemCheck, so passive tracking cards expose no refresh
     * flag.
     */
    interface PassiveTrackingCard : HomeCard {

        override val id: String
            get() = "PassiveTracking"

        object PassiveTrackingIdle : PassiveTrackingCard, HomeBindings

        /**
         * Separates ongoing states from final ones. Only Paused carries data: its remaining time
         * as a ready-made String.
         */
        sealed class PassiveTrackingState : PassiveTrackingCard {

            sealed class PassiveTrackingStatus : PassiveTrackingState() {
                data class Paused(val timeLeft: String) : PassiveTrackingStatus()
                object PassiveTrackingRunning : PassiveTrackingStatus()
            }

            sealed class PassiveTrackingEnded : PassiveTrackingState() {
                object PassiveTrackingCompleted : PassiveTrackingEnded()
                object PassiveTrackingCancelled : PassiveTrackingEnded()
            }
        }
    }

    interface Rewards :
        HomeCard {

        override val id: String
            get() = "Rewards"

        object RewardsIdle : Rewards

        /**
         * The loaded state is the only one with points, typed as PointsDisplay.Available.
         */
        data class Success(
            val availablePoints: PointsDisplay.Available
        ) : Rewards
    }

    /**
     * The id is "GetStarted", not the interface name. Every PointsCard variant, including
     * ClaimPoints, shares it.
     */
    interface PointsCard : HomeCard {

        override val id: String
            get() = "GetStarted"

        /**
         * The private constructor limits direct subclasses to those nested here. LiveTask and
         * ExpiredTask pass their own values up, and callers read the abstract properties below.
         */
        sealed class TaskState private constructor(
            private val initialPoints: Int,
            private val initialTaskSteps: List<HomeCard.PointsCard.TaskState.PointsSurvey>,
            private val initialPercentage: String,
            private val initialDuration: String
        ) :
            PointsCard,
            ItemCheck {

            abstract val duration: String
            abstract val percentage: String
            abstract val points: Int
            abstract val taskSteps: List<HomeCard.PointsCard.TaskState.PointsSurvey>

            /**
             * Adds timeLeft to the shared task fields; here duration comes before timeLeft, last
             * among the shared ones.
             */
            data class LiveTask(
                private val refreshing: Boolean,
                override val points: Int,
                override val taskSteps: List<HomeCard.PointsCard.TaskState.PointsSurvey>,
                override val percentage: String,
                override val duration: String,
                val timeLeft: TimeLeft
            ) : TaskState(points, taskSteps, percentage, duration) {

                override val isRefreshing: Boolean
                    get() = refreshing

                // The unit is carried by the subclass and data class equality compares the type,
                // so SecondsTimeLeft(60) and MinutesTimeLeft(1) are not equal.
                sealed class TimeLeft private constructor(private val value: Int) {
                    data class SecondsTimeLeft(val value: Int) : TimeLeft(value)
                    data class MinutesTimeLeft(val value: Int) : TimeLeft(value)
                    data class HoursTimeLeft(val value: Int) : TimeLeft(value)
                    data class DaysTimeLeft(val value: Int) : TimeLeft(value)
                }
            }

            /**
             * ExpiredTask takes duration before points, while LiveTask takes it last. Use named arguments
             * when building either one so values don't land in the wrong field.
             */
            data class ExpiredTask(
                private val refreshing: Boolean,
                override val duration: String,
                override val points: Int,
                override val taskSteps: List<HomeCard.PointsCard.TaskState.PointsSurvey>,
                override val percentage: String
            ) : TaskState(points, taskSteps, percentage, duration) {

                override val isRefreshing: Boolean
                    get() = refreshing
            }

            /**
             * One step of a task. id is nullable, so a step can exist without one.
             */
            sealed interface PointsSurvey {

                val name: String
                val id: String?
                val duration: Int

                data class CurrentActiveSurvey(
                    override val name: String,
                    override val id: String?,
                    private val isLoading: Boolean,
                    override val duration: Int
                ) : PointsSurvey,
                    Refreshing {
                    /**
                     * Returns the isLoading constructor flag, so CurrentActiveSurvey(isLoading =
                     * true, ...) reports isAvailable == true.
                     */
                    override val isAvailable: Boolean
                        get() = isLoading
                }

                /**
                 * Sealed, so a when over CompletableSurvey needs only PendingSurvey and
                 * CompletedSurvey, with no else.
                 */
                sealed interface CompletableSurvey : PointsSurvey {
                    data class PendingSurvey(
                        override val name: String,
                        override val id: String?,
                        private val isLoading: Boolean,
                        override val duration: Int
                    ) : CompletableSurvey,
                        Refreshing {
                        override val isAvailable: Boolean
                            get() = isLoading
                    }

                    /**
                     * Does not implement Refreshing, so a completed step has no isAvailable flag.
                     */
                    data class CompletedSurvey(
                        override val name: String,
                        override val id: String?,
                        override val duration: Int
                    ) : CompletableSurvey
                }
            }

            /**
             * Implemented here by CurrentActiveSurvey and PendingSurvey, and each maps isAvailable
             * to its isLoading flag.
             */
            interface Refreshing {
                val isAvailable: Boolean
            }
        }

        object GetStarted : PointsCard, HomeBindings

        /**
         * points arrives as display text here, unlike the Int points of TaskState.
         */
        data class ClaimPoints(
            val points: String,
            val buttonState: ButtonState
        ) : PointsCard
    }

    interface TaskCarousel : HomeCard {

        override val id: String
            get() = "TaskCarousel"

        /**
         * refreshing is public and this type is not an ItemCheck, so code that reads refresh state
         * through ItemCheck will not see it.
         */
        data class Available(
            override val tasks: List<PromoCard>,
            val refreshing: Boolean
        ) : TaskCarousel, HasTasks

        object TaskCarouselLoading : TaskCarousel
    }

    /**
     * The id is spelled "DalnolixPlus", while the promo type is DalnoLixPlus; match the string
     * exactly when keying by id.
     */
    interface DalnolixPlusTasks : HomeCard {

        override val id: String
            get() = "DalnolixPlus"

        /**
         * Mirrors TaskCarousel.Available: a public refreshing flag outside ItemCheck and a promo
         * list through HasTasks.
         */
        data class AvailableDalnolixPlusTasks(
            override val tasks: List<PromoCard>,
            val refreshing: Boolean
        ) : DalnolixPlusTasks, HasTasks

        object DalnolixPlusTasksEmpty : DalnolixPlusTasks

        object DalnolixPlusTasksLoading : DalnolixPlusTasks
    }

    /**
     * Sealed, so only types in this package and module can implement it. Here the two available
     * task cards do, so code can read tasks from either one without knowing which it holds.
     */
    sealed interface HasTasks {
        val tasks: List<PromoCard>
    }
}

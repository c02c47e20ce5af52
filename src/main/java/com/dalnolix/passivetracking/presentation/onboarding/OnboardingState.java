/*
 * Four screen states, each a singleton with a private constructor, so INSTANCE is the only value
 * of its class and states compare with == or equals.
 */
package com.dalnolix.passivetracking.presentation.onboarding;

public interface OnboardingState {
  final class ErrorState implements OnboardingState {
    public static final ErrorState INSTANCE = new ErrorState();

    private ErrorState() {
    }

    /**
     * Equality is by type: only another ErrorState is equal, and null or the other states are not.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      return other instanceof ErrorState;
    }

    /**
     * A fixed constant keeps the hash the same for equal values on every call.
     */
    @Override
    public int hashCode() {
      return 357443482;
    }

    /**
     * The label drops the State suffix of the class name, so ErrorState prints as Error,
     * SuccessState as Success, and so on.
     */
    @Override
    public String toString() {
      return "Error";
    }
  }

  final class SuccessState implements OnboardingState {
    public static final SuccessState INSTANCE = new SuccessState();

    private SuccessState() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      return other instanceof SuccessState;
    }

    @Override
    public int hashCode() {
      return -482379499;
    }

    @Override
    public String toString() {
      return "Success";
    }
  }

  final class LoadingState implements OnboardingState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      return other instanceof LoadingState;
    }

    @Override
    public int hashCode() {
      return 1721440846;
    }

    @Override
    public String toString() {
      return "Loading";
    }
  }

  final class IdleState implements OnboardingState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      return other instanceof IdleState;
    }

    @Override
    public int hashCode() {
      return 842919938;
    }

    @Override
    public String toString() {
      return "Idle";
    }
  }
}

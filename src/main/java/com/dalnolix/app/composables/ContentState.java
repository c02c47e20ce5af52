package com.dalnolix.app.composables;

/**
 * Each state is a singleton with a private constructor, so only INSTANCE exists and states compare
 * by identity or instanceof.
 */
public interface ContentState {

    public static final class EmptyState implements ContentState {
        public static final EmptyState INSTANCE = new EmptyState();

        private EmptyState() {
        }
    }

    public static final class ErrorState implements ContentState {
        public static final ErrorState INSTANCE = new ErrorState();

        private ErrorState() {
        }
    }

    public static final class LoadingState implements ContentState {
        public static final LoadingState INSTANCE = new LoadingState();

        private LoadingState() {
        }
    }

    public static final class SuccessState implements ContentState {
        public static final SuccessState INSTANCE = new SuccessState();

        private SuccessState() {
        }
    }
}

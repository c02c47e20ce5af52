/*
 * Holds a mutable ShimmerState that setState replaces; each getConfig call wraps the current state
 * in a new SnackBarStyle, and that state is null until setState has run.
 */
package com.dalnolix.app.extensions;

public final class ShimmerStateHolder {
    private ShimmerState state;

    public final SnackBarStyle getConfig() {
        return new SnackBarStyle(this.state);
    }

    public final void setState(ShimmerState state) {
        this.state = state;
    }

    public interface ShimmerState {

        public static final class Idle implements ShimmerState {
            public static final ShimmerState.Idle INSTANCE = new ShimmerState.Idle();

            private Idle() {
            }
        }
    }
}

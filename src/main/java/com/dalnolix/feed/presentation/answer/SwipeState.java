/*
 * Two independent mutable flags for a swipe: whether a move is in progress, and whether scrolling
 * is locked. Both start false.
 */
package com.dalnolix.feed.presentation.answer;

public final class SwipeState {
    private boolean moving;
    private boolean scrollLocked;
    public SwipeState() {
        super();
    }

    /**
     * clearMoving, resetMoving and stopMoving all set moving to false, so any of them ends a move
     * begun by startMoving.
     */
    public final void clearMoving() {
        this.moving = false;
    }

    public final boolean isMoving() {
        return this.moving;
    }

    public final boolean isScrollLocked() {
        return this.scrollLocked;
    }

    public final void resetMoving() {
        this.moving = false;
    }

    /**
     * scrollLocked changes only here, and none of the moving methods touch it.
     */
    public final void setScrollLocked(boolean locked) {
        this.scrollLocked = locked;
    }

    public final void startMoving() {
        this.moving = true;
    }

    public final void stopMoving() {
        this.moving = false;
    }
}

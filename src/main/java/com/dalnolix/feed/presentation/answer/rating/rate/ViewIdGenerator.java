/*
 * Each nextId call delegates to View.generateViewId, which returns a fresh id suitable for
 * View.setId.
 */
package com.dalnolix.feed.presentation.answer.rating.rate;

public final class ViewIdGenerator {
    public ViewIdGenerator() {
        super();
    }

    public final int nextId() {
        return android.view.View.generateViewId();
    }
}

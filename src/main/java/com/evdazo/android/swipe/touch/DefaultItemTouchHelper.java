/*
 * Wraps the support-library touch helper around one DefaultItemTouchHelperCallback so callers
 * configure drag, swipe and listeners through a single object. The no-argument constructor builds
 * the callback and passes it to the superclass, and each setter and getter here forwards to the
 * instance kept from getCallback, which the helper consults during gestures.
 */
package com.evdazo.android.swipe.touch;

import android.support.v7.widget.helper.CompatItemTouchHelper;

public class DefaultItemTouchHelper extends CompatItemTouchHelper {

    private DefaultItemTouchHelperCallback callback;

    public DefaultItemTouchHelper() {
        this(new DefaultItemTouchHelperCallback());
    }

    private DefaultItemTouchHelper(DefaultItemTouchHelperCallback callback) {
        super(callback);
        // The cast relies on getCallback returning the callback handed to super just above.
        this.callback = (DefaultItemTouchHelperCallback) getCallback();
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.callback.setMoveListener(listener);
    }

    public void setOnItemMovementListener(OnItemMovementListener listener) {
        this.callback.setMovementListener(listener);
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        this.callback.setStateChangedListener(listener);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.callback.setLongPressDragEnabled(enabled);
    }

    public OnItemStateChangedListener getOnItemStateChangedListener() {
        return this.callback.getStateChangedListener();
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        this.callback.setItemViewSwipeEnabled(enabled);
    }
}

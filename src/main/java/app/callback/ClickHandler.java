/*
 * Adapts View clicks to one callback interface, tagging each click with a fixed integer so that
 * one callback can serve many views.
 */
package app.callback;

import android.view.View;

/**
 * The click listener that a binding hands to a view: each click is passed back to the binding
 * together with the source id that the binding chose when it made this listener.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ClickCallback listener;
    public final int sourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored id together with the clicked view; a null listener fails here, on the
        // click, not at construction.
        listener._internalCallbackOnClick(sourceId, view);
    }

    /**
     * Implemented by the binding that owns the click expression.
     */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}

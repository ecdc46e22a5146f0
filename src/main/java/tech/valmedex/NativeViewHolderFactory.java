package tech.valmedex;

import android.view.ViewGroup;

/**
 * Makes the view of a native ad, with its parts looked up, inside the given parent.
 */
public interface NativeViewHolderFactory {
    /**
     * The parent gives layout params; whether the view is attached is up to the implementation.
     */
    NativeViewHolder createViewHolder(ViewGroup parent);
}

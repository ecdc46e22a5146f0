package tech.valmedex;

import com.taurusx.ads.core.api.listener.AdError;

/**
 * How a mediator gets the adapter of a line item from its loader: the adapter, or the reason there
 * is none.
 */
public interface MediatorCallback<T extends AdAdapter> {
    AdapterResult<T> createAdapter(LineItem lineItem);

    class AdapterResult<T extends AdAdapter> {
        /**
         * Both fields are public and stay null unless the loader sets them.
         */
        public T adapter;
        public AdError error;
    }
}

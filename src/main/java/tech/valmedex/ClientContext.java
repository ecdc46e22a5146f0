package tech.valmedex;

import android.content.Context;

/**
 * The app's side of an ACCS connection, handed to the remote service when it is made.
 */
class ClientContext {
    final Context context;

    /**
     * Private: of() is the only way to make one.
     */
    private ClientContext(Context context) {
        this.context = context;
    }

    static ClientContext of(Context context) {
        return new ClientContext(context);
    }
}

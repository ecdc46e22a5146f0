package tech.valmedex;

/**
 * The ACCS connection that runs in the channel process; ARanger makes it from the app's ClientContext.
 */
class AccsRemoteService extends com.taobao.accs.internal.a {
    /**
     * Only the ClientContext's context reaches the superclass; nothing else of it is kept.
     */
    AccsRemoteService(ClientContext clientContext) {
        super(clientContext.context);
    }
}

/*
 * Runnable that runs an HTTP connect attempt for a session with no callback and reports the
 * outcome to that session.
 */
package tech.jg;

class HttpConnectTask implements Runnable {
    final HttpSession session;
    final HttpRequest request;

    HttpConnectTask(HttpSession session, HttpRequest request) {
        this.session = session;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        HttpConnector.Response response = HttpConnector.connect(this.request, null);
        // A positive HTTP code counts as connected and dispatches event 4; zero or a negative code
        // notifies status 256 with that code and a failure message.
        if (response.httpCode > 0) {
            this.session.dispatchEvent(4, new SessionEvent(1));
        } else {
            this.session.notifyStatus(256, new SessionEvent(256, response.httpCode, "Http connect fail"));
        }
    }
}

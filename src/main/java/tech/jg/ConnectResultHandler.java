package tech.jg;

/**
 * Hands the result of a request's connection to the callback of its RequestTimeTask.
 */
class ConnectResultHandler {
    final RequestTimeTask task;

    ConnectResultHandler(RequestTimeTask task) {
        this.task = task;
    }

    void onFinish(HttpConnector.Response response) {
        // The timestamp is refreshed before the callback, so the callback already sees the
        // connection as just active.
        this.task.session.timestamp = System.currentTimeMillis();
        this.task.callback.onFinish(response.httpCode, response.body, this.task.statistic);
    }
}

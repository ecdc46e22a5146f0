/*
 * Marks one load as finished for its round when no callback has arrived in time; AdLoadCallback
 * cancels it on any callback.
 */
package tech.valmedex;

class RoundTimeoutRunnable implements Runnable {
    final WaterfallRunnable owner;
    final int round;
    final String unitKey;

    RoundTimeoutRunnable(WaterfallRunnable owner, int round, String unitKey) {
        this.owner = owner;
        this.round = round;
        this.unitKey = unitKey;
    }

    @Override
    public void run() {
        owner.onAdFinished(round, unitKey);
    }
}

/*
 * Receives the result of one ad load that WaterfallRunnable started and cancels that load's
 * pending timeout. It then reports the unit as finished so the waterfall can move on to the next
 * round. An ad that opens is stored in the shared cache before that report.
 */
package tech.valmedex;

class AdLoadCallback extends AdListener2<Ad> {
    final WaterfallRunnable owner;
    final Runnable timeoutRunnable;
    final int round;
    final String unitKey;
    final long cacheDuration;


    /**
     * Set by the first callback, so a second callback for the same load is ignored.
     */
    boolean filled = false;

    AdLoadCallback(WaterfallRunnable owner, Runnable timeoutRunnable, int round, String unitKey, long cacheDuration) {
        this.owner = owner;
        this.timeoutRunnable = timeoutRunnable;
        this.round = round;
        this.unitKey = unitKey;
        this.cacheDuration = cacheDuration;
    }

    @Override
    public void onAdLoadFailed(Ad ad, int errorCode) {
        AdWaterfall.mainHandler.removeCallbacks(timeoutRunnable);
        if (this.filled) {
            return;
        }
        this.filled = true;

        // Native ads were already cached before loading, so they are kept rather than released.
        if (!(ad instanceof NativeAdMarker)) {
            ad.release();
        }

        this.owner.onAdFinished(round, unitKey);
    }

    @Override
    public void onAdOpened(Ad ad) {
        AdWaterfall.mainHandler.removeCallbacks(this.timeoutRunnable);
        if (this.filled) {
            return;
        }
        this.filled = true;
        owner.waterfall.cache.add(unitKey, ad, cacheDuration);

        this.owner.onAdFinished(round, unitKey);
    }
}

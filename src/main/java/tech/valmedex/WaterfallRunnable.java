/*
 * Drives one cache fill through the waterfall levels, one level per round, with each step posted
 * on AdWaterfall.mainHandler. Each run picks units from the current level, checks cache-count
 * caps, starts loads and records them in LoadState. AdLoadCallback and RoundTimeoutRunnable report
 * each load back through onAdFinished. When the round's last outstanding load ends, the runnable
 * posts itself again for the next level, and once past the last level it runs onComplete.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class WaterfallRunnable implements Runnable {
    final AdWaterfall.LoadState state;
    final AdWaterfall waterfall;
    final Vector levels;
    final Runnable onComplete;
    final List candidates;
    final String key;
    final AdConfig2 source;
    final Context context;
    final AdRequest3 request;

    WaterfallRunnable(AdWaterfall waterfall, AdWaterfall.LoadState state, Vector levels, Runnable onComplete, List candidates, String key, AdConfig2 source, Context context, AdRequest3 request) {
        this.waterfall = waterfall;
        this.state = state;
        this.levels = levels;
        this.onComplete  = onComplete;
        this.candidates = candidates;
        this.key = key;
        this.source = source;
        this.context = context;
        this.request = request;
    }

    /**
     * Clears the per-round tracking and posts again rather than recursing, so the next level
     * starts on a fresh main-thread turn.
     */
    private void nextRound() {
        state.round++;
        state.pending = 0;
        state.loadedKeys.clear();
        AdWaterfall.mainHandler.post(this);
    }

    /**
     * The key is removed first; reports from an earlier round stop there. The round advances only
     * when something was started and no key is still outstanding.
     */
    final void onAdFinished(int currentRound, String cacheKey) {
        AdWaterfall.LoadState loadState = this.state;
        loadState.loadedKeys.remove(cacheKey);
        if (loadState.round != currentRound) {
            return;
        }
        if (loadState.pending > 0 && loadState.loadedKeys.size() <= 0) {
            this.nextRound();
        }
    }

    @Override
    public void run() {
        int currentRound = state.round;
        if (currentRound >= levels.size()) {
            if(onComplete != null) {
                onComplete.run();
            }

            return;
        }

        // units is the unfiltered level, so indexOf below yields the same position that
        // collectCandidates used.
        List units = (List)this.levels.get(state.round);
        List activeUnits = AdWaterfall.filterActive(units);
        if (activeUnits.size() <= 0) {
            this.nextRound();
            return;
        }
        // Selection takes every fallback unit that passes its chance roll, plus at most one
        // weighted pick.
        List selectedUnits = new ArrayList<>();
        AdWaterfall.addFallbackUnits(activeUnits, selectedUnits, AdWaterfall.random);
        AdWaterfall.pickWeightedUnit(activeUnits, selectedUnits, AdWaterfall.random);
        if (selectedUnits.size() <= 0) {
            this.nextRound();
            return;
        }
        // Counts are taken once per round, so ads loaded during this pass do not raise the counts
        // seen by later units in the same pass.
        waterfall.refreshWeights(candidates);
        int totalCached = waterfall.sumWeights(candidates);
        int currentLevelCached = waterfall.sumWeightsForLevel(candidates, currentRound);
        int previousCached = waterfall.sumWeightsBelowLevel(candidates, currentRound);
        Iterator iterator = selectedUnits.iterator();

        while(iterator.hasNext()) {
            SyncSettings selectedUnit;
            selectedUnit = (SyncSettings)iterator.next();
            int index = units.indexOf(selectedUnit);

            Map<String, Integer> mapWithThreshold;
            Integer distributionBySource;
            Ad next;

            String cacheKey = AdWaterfall.buildCacheKey(waterfall.placement, currentRound, index, selectedUnit);
            int cachedBySource = waterfall.sumWeightsForUnit(candidates, selectedUnit);
            int cachedBySizeOrAbove = waterfall.sumWeightsAtOrAboveLevel(candidates, selectedUnit.getPageSize());
            int cachedBySize = waterfall.sumWeightsAboveLevel(candidates, selectedUnit.getPageSize());

            // When the twelfth text is present but lacks this key, the unit is skipped. A
            // non-negative value caps this unit's cached count: 2 stops loading once two of its
            // ads are cached.
            mapWithThreshold = !TextUtils.isEmpty(selectedUnit.getTwelfthText()) ? StringUtils.parseIntMap(selectedUnit.getTwelfthText()) : null;
            if (mapWithThreshold != null && !mapWithThreshold.containsKey(key)) {
                continue;
            }

            distributionBySource = null;
            if (mapWithThreshold != null) {
                distributionBySource = mapWithThreshold.get(key);
            }

            if (distributionBySource != null && distributionBySource >= 0 && cachedBySource >= distributionBySource)  {
                continue;
            }

            // An empty ninth text falls back to a total cap of source.getVersion(). Loading goes
            // ahead when one special key is present or when any listed cap is still above its
            // count: total, current level, earlier levels, this unit (default its priority), page
            // size at or above, and strictly above. A total cap of 3 with 2 ads cached loads; with
            // 3 cached it skips.
            Map<String, Integer> mapWithCounts = StringUtils.parseIntMap(selectedUnit.getNinthText());
            if (mapWithCounts.size() <= 0) {
                mapWithCounts.put(EncryptedStrings.encryptedString251, source.getVersion());
            }

            boolean belowRate = mapWithCounts.containsKey(EncryptedStrings.encryptedString257);
            belowRate = belowRate || AdWaterfall.isBelowCap(mapWithCounts, EncryptedStrings.encryptedString251, source.getVersion(), totalCached);
            belowRate = belowRate || AdWaterfall.isBelowCap(mapWithCounts, EncryptedStrings.encryptedString252, 1, currentLevelCached);
            belowRate = belowRate || AdWaterfall.isBelowCap(mapWithCounts, EncryptedStrings.encryptedString254, 1, previousCached);
            belowRate = belowRate || AdWaterfall.isBelowCap(mapWithCounts, EncryptedStrings.encryptedString253, selectedUnit.getPriority(), cachedBySource);
            belowRate = belowRate || AdWaterfall.isBelowCap(mapWithCounts, EncryptedStrings.encryptedString255, 1, cachedBySizeOrAbove);
            belowRate = belowRate || AdWaterfall.isBelowCap(mapWithCounts, EncryptedStrings.encryptedString256, 1, cachedBySize);

            if (!belowRate) {
                continue;
            }
            next = waterfall.provider.getAd(
                    selectedUnit.getFirstText(),
                    selectedUnit.getSecondText(),
                    selectedUnit.getThirdText(),
                    selectedUnit.getFourthText());

            if (next == null) {
                continue;
            }

            long cacheDuration = waterfall.getCacheDuration(selectedUnit.getFirstText());
            // Native ads are cached as soon as they are created, before they load.
            if (next instanceof NativeAdMarker) {
                waterfall.cache.add(cacheKey, next, cacheDuration);
            }
            // The load is recorded before load() is called, so a callback that arrives
            // synchronously still finds its key.
            this.state.pending++;
            this.state.loadedKeys.put(cacheKey, 1);
            RoundTimeoutRunnable timeoutRunnable = new RoundTimeoutRunnable(this, currentRound, cacheKey);
            // Each load gets a new request that carries the placement as its unit id and only the
            // caller's primary container.
            next.load(
                        this.context,
                        new AdRequest3.Builder(this.context, waterfall.placement)
                                .setPrimaryContainer(request != null ? request.getPrimaryContainer() : null)
                                .build(),
                        this.waterfall.buildRequestParams(key, selectedUnit, currentRound, index),
                        new AdLoadCallback(this, timeoutRunnable, currentRound, cacheKey, cacheDuration));

            // The timeout is at least 1000 ms; whichever comes first, the timeout or the callback,
            // ends this load for the round.
            AdWaterfall.mainHandler.postDelayed(timeoutRunnable, Math.max(1000, selectedUnit.getTimeoutMillis()));
        }
        // If no unit started a load, this level is skipped at once.
        if(state.pending <= 0) {
            this.nextRound();
        }

    }
}

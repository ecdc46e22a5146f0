/*
 * Runs a tiered ad waterfall for one placement in two halves that meet in a shared ExpiringCache.
 * loadAdsForKeyWithCallback starts a WaterfallRunnable that walks the configured levels one at a
 * time, picks units and loads ads into the cache under keys from buildCacheKey. loadAds triggers
 * such a fill and then polls the cache on the main thread, highest page size first. It stops when
 * it can take an entry or when its wait runs out, and reports the outcome to the listener. The
 * weight helpers count the valid cached entries for each candidate, and both halves use those
 * counts to decide whether more loading is needed.
 */
package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import org.json.JSONObject;

public class AdWaterfall {
    private final AdConfig3 settings;
    private final Context context;
    final AdProviderRegistry provider;
    /**
     * Shared with WaterfallRunnable and AdLoadCallback; loads fill it and take in loadAds drains
     * it.
     */
    final ExpiringCache<String> cache;
    final String placement;
    private final AdConfig2 sources;
    private final Map<String, Object> extras;
    /**
     * Filled once from settings in the constructor; if that write fails it stays empty and
     * getCacheDuration uses its defaults.
     */
    private final JSONObject config = new JSONObject();

    /**
     * Polling steps, waterfall rounds and load timeouts are all posted through this main-looper
     * handler, so they run on the main thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by polling and unit selection, for percentage rolls in 0..99 and for weighted draws.
     */
    static final Random random = new Random();
    /**
     * Set once per process from the first install time and passed to isWithinFrequencyCap as the
     * baseline for its install-age rule.
     */
    private static Long deviceSeed;

    private static final String[] defaultKeys = { EncryptedStrings.encryptedString92 };
    private static final String[] fallbackKeys = { EncryptedStrings.encryptedString251 };
    private static final String cacheKeyPrefix = EncryptedStrings.encryptedString145;
    private static final String statsKeyPrefix = EncryptedStrings.encryptedString146;

    public AdWaterfall(Context context, AdProviderRegistry provider, ExpiringCache cache, String placement, AdConfig3 settings, AdConfig2 sources, Map<String, Object> extras) {
        this.context = context;
        this.provider = provider;
        this.cache = cache;
        this.placement = placement;
        this.settings = settings;
        this.sources = sources;
        this.extras = extras;
        if (deviceSeed == null) deviceSeed = DeviceInfo.getFirstInstallTime(context);

        try {
            this.settings.writeJson(config);
        }
        catch (Exception ignored) {
        }
    }

    void loadAds(Context context, AdRequest3 request, AdListener2<Ad> listener) {
        // Starts a cache fill for the default key with an empty completion before polling, so the
        // poll below can find ads that load during its wait.
        loadAdsForKeyWithCallback(context, request, EncryptedStrings.encryptedString92, new Runnable() {
            @Override
            public void run() {

            }
        });
        final String placement = this.placement;
        final AdConfig2 sources = this.sources;
        final Vector<Vector<SyncSettings>> levels = sources.getItems();

        AdEventLogger.recordEvent(placement);

        // The listener is sent onAdClosed with a null ad before any search begins, even when no
        // units are configured.
        if (listener != null) {
            listener.onAdClosed(null);
        }

        long timeStart = SystemClock.elapsedRealtime();
        final List<Candidate> candidates = collectCandidates(levels);
        if (candidates.size() <= 0) {
            // no usable ad units configured
            AdEventLogger.recordCountEvent(placement, 100001, SystemClock.elapsedRealtime() - timeStart);
            if (listener != null) {
                listener.onAdLoadFailed(null, 100001);
            }
            return;
        }

        // Shuffling first and then applying the stable sort makes the order random only among
        // units of equal page size; for page sizes 1, 3, 3 the two 3s come first in random order,
        // then the 1.
        Collections.shuffle(candidates);
        Collections.sort(candidates, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                Candidate item1 = (Candidate)object1;
                Candidate item2 = (Candidate)object2;

                return this.compareByPageSize(item1, item2);
            }

            public int compareByPageSize(Candidate item1, Candidate item2) {
                return item2.unit.getPageSize() - item1.unit.getPageSize();
            }
        });

        final SharedPreferences prefs = this.context.getSharedPreferences(EncryptedStrings.encryptedString142, Context.MODE_PRIVATE);
        final long startMillis = System.currentTimeMillis();
        // Both limits are clamped to zero or more and measured from startMillis: timeoutMs ends
        // the high-priority-only phase and waitMs ends the whole poll.
        final long timeoutMs = Math.max(0, request.getTimeoutMs() != null
                ? request.getTimeoutMs()
                : sources.getTimeout());
        final long waitMs = Math.max(0, request.getRefreshIntervalMs() != null
                ? request.getRefreshIntervalMs()
                : sources.getExpiry() >= 0
                    ? sources.getExpiry()
                    : 20000);
        final int priority = sources.getPriority();

        // polling cache to get ads
        Runnable runnable = new Runnable() {
            // Set on the first success or on the final failure so that a stray repost cannot
            // report twice.
            boolean done = false;

            @Override
            public void run() {
                if (done) {
                    return;
                }

                // The first pass applies each unit's percentage sampling and the second pass skips
                // it, so a sampled-out unit can still be served when nothing else is cached.
                boolean[] rounds = { true, false };
                // Before the timeout only units whose page size reaches the configured priority
                // qualify; afterwards -1 lets in any page size of -1 or more.
                int priorityLevel = (System.currentTimeMillis() - startMillis) > timeoutMs
                        ? -1 // timeout
                        : priority; // not timeout, only retrieve high priority items

                for (boolean round : rounds) {

                    for (Candidate candidate : candidates) {
                        if (!isWithinFrequencyCap(prefs, candidate.unit, deviceSeed, System.currentTimeMillis())) {
                            continue;
                        }
                        if (candidate.unit.getPageSize() < priorityLevel) {
                            continue;
                        }
                        FrequencyCap cap = AdWaterfall.createFrequencyCap(AdWaterfall.this.context, candidate.unit);
                        if (cap != null && !cap.isAvailable()) {
                            continue;
                        }
                        // slotIndex acts as a percentage: with 30, rolls 0..29 pass and 30..99
                        // skip, about 30% of tries; a negative value turns the check off.
                        if (round && candidate.unit.getSlotIndex() >= 0 && random.nextInt(100) >= candidate.unit.getSlotIndex()) {
                            continue;
                        }
                        String adKey = buildCacheKey(placement, candidate.level, candidate.index, candidate.unit);
                        // take removes the entry, so each cached ad is handed out only once.
                        ExpiringCache.CacheEntry entry = AdWaterfall.this.cache.take(adKey);
                        if (entry == null) {
                            continue;
                        }

                        done = true;
                        AdEventLogger.recordAdEvent(placement, candidate.unit, SystemClock.elapsedRealtime() - timeStart);

                        if (listener != null) {
                            listener.onAdOpened(entry.value);
                        }
                        return;
                    }
                }

                // Polls again at most every 250 ms and never past waitMs: with 600 ms left the
                // next try comes in 250 ms, and with 100 ms left it comes in 100 ms.
                long elapsedMs = System.currentTimeMillis() - startMillis;
                long remainingMs = waitMs - elapsedMs;
                if (remainingMs <= 0) {
                    done = true;
                    // waited too long without a cached ad
                    AdEventLogger.recordCountEvent(placement, ErrorCodes.NO_PROPER_AD, SystemClock.elapsedRealtime() - timeStart);
                    if (listener != null) {
                        listener.onAdLoadFailed(null, ErrorCodes.NO_PROPER_AD);
                    }
                    return;
                }
                mainHandler.postDelayed(this, Math.min(250, remainingMs));
            }
        };
        mainHandler.post(runnable);
    }

    /**
     * Counts valid cached ads across all enabled units; returns 0 when no sources are configured.
     */
    int getTotalWeight() {
        AdConfig2 sources = this.sources;
        if (sources == null) {
            return 0;
        }
        List<Candidate> candidates = collectCandidates(sources.getItems());
        refreshWeights(candidates);
        return sumWeights(candidates);
    }

    /**
     * Debug listing of the units that have cached ads, one line each in the form cacheKey$pageSize
     * -> count; with none it yields [].
     */
    String describe() {
        AdConfig2 sources = this.sources;
        if (sources == null) {
            return "null";
        }
        List<Candidate> candidates = collectCandidates(sources.getItems());
        refreshWeights(candidates);

        StringBuilder builder = new StringBuilder();
        builder.append("[");

        for (Candidate candidate : candidates) {
            if (candidate == null || candidate.weight <= 0) {
                continue;
            }
            builder.append("\n");
            builder.append(AdWaterfall.buildCacheKey(placement, candidate.level, candidate.index, candidate.unit) + "$" + candidate.unit.getPageSize() + " -> " + candidate.weight);
        }

        if (builder.length() > 1) {
            builder.append("\n");
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Counts the cached ads of units whose page size is at least pageSize; the argument is a page
     * size, not a level index.
     */
    int getWeightFromLevel(int pageSize) {
        AdConfig2 sources = this.sources;
        if (sources == null) {
            return 0;
        }
        List<Candidate> candidates = collectCandidates(sources.getItems());
        refreshWeights(candidates);
        return sumWeightsAtOrAboveLevel(candidates, pageSize);
    }

    /**
     * Uses the sources limit as the page-size threshold for getWeightFromLevel.
     */
    int getAvailableWeight() {
        AdConfig2 sources = this.sources;
        if (sources == null) {
            return 0;
        }
        return getWeightFromLevel(sources.getLimit());
    }

    void loadAdsForKey(Context context, AdRequest3 request, String key) {
        loadAdsForKeyWithCallback(context, request, key, null);
    }

    /**
     * Returns without loading when the sources are missing, disabled or empty, when the key is not
     * listed in the label, or when the cache already holds the key's target count.
     * runnableAfterOneComplete runs only when a started fill passes the last level, never on these
     * early returns.
     */
    void loadAdsForKeyWithCallback(Context context, final AdRequest3 request, final String key, final Runnable runnableAfterOneComplete) {
        final AdConfig2 sources = this.sources;

        if (sources == null || !sources.isEnabled() || sources.getItemCount() <= 0) {
            return;
        }

        // The label maps load keys to target cache counts; an empty label enables only the default
        // key, with -1 meaning no target.
        Map<String, Integer> mapWithCounts = StringUtils.parseIntMap(sources.getLabel());
        if (mapWithCounts.size() <= 0) {
            mapWithCounts.put(EncryptedStrings.encryptedString92, -1);
        }

        if (!mapWithCounts.containsKey(key)) {
            return;
        }

        final Vector<Vector<SyncSettings>> levels = sources.getItems();
        List<Candidate> candidates = collectCandidates(levels);
        Integer optimal = mapWithCounts.get(key);
        // Example: if the label gives this key 3 and three valid entries are cached, the fill is
        // skipped; with a target of -1 the fill always runs.
        if (optimal != null && optimal >= 0) {
            refreshWeights(candidates);
            if (sumWeights(candidates) >= optimal) {
                return;
            }
        }
        final Context finalContext = context;
        final AdWaterfall waterfall = this;

        LoadState state = new LoadState();
        WaterfallRunnable runnable = new WaterfallRunnable(waterfall, state, levels, runnableAfterOneComplete, candidates, key, sources, finalContext, request);
        AdWaterfall.mainHandler.post(runnable);

    }

    /**
     * placement here is the load key that WaterfallRunnable passes in and is stored as the load
     * key; the waterfall's own placement is stored separately.
     */
    Map<String, Object> buildRequestParams(String placement, SyncSettings settings, int level, int index) {
        // don't modify extras
        Map<String, Object> map = new HashMap<>(extras);
        AdUtils.putSettings(map, this.settings);
        AdUtils.putPlacement(map, this.placement);
        AdUtils.putSources(map, this.sources);
        AdUtils.putLoadKey(map, placement);
        AdUtils.putUnit(map, settings);
        AdUtils.putLevel(map, level);
        AdUtils.putIndex(map, index);
        return map;
    }

    /**
     * A per-source value stored under the source name plus a suffix overrides the default, and one
     * source name is looked up under another source's key. The default is clamped to at least
     * 300000 ms, so a configured 60000 becomes 300000, while a per-source value is used as it
     * stands.
     */
    long getCacheDuration(String source) {
        String key = EncryptedStrings.encryptedString3.equals(source)
                ? EncryptedStrings.encryptedString2
                : source;
        // default is 30 mins
        long defaultValue = Math.max(300000, config.optLong(EncryptedStrings.encryptedString181, 1800000));
        return config.optLong(key + EncryptedStrings.encryptedString180, defaultValue);
    }

    /**
     * The key depends only on the unit's text fields joined by #, using global when the thirteenth
     * is null, so units with identical fields share cache entries.
     */
    static String buildCacheKey(String placement, int level, int index, SyncSettings settings) {
        return (settings.getThirteenthText() == null ? "global" : settings.getThirteenthText())
                + "#"
                + settings.getFirstText()
                + "#"
                + settings.getSecondText()
                + "#"
                + settings.getThirdText()
                + "#"
                + settings.getFourthText()
                + "#"
                + settings.getFifthText()
                + "#"
                + settings.getSixthText();
    }


    /**
     * Flattens the enabled units into candidates that remember their level and their position in
     * the unfiltered level list; each weight starts at 0 until refreshWeights runs.
     */
    private static List<Candidate> collectCandidates(Vector<Vector<SyncSettings>> levels) {
        List<Candidate> candidates = new ArrayList<>();
        if (levels == null || levels.size() <= 0) {
            return candidates;
        }

        for (int level = 0; level < levels.size(); level++) {
            Vector<SyncSettings> units = levels.get(level);
            if (units == null || units.size() <= 0) {
                continue;
            }
            for (int index = 0; index < units.size(); index++) {
                SyncSettings unit = units.get(index);
                if (unit == null || !unit.getEnabled()) {
                    continue;
                }
                candidates.add(new Candidate(unit, level, index));
            }
        }
        return candidates;
    }

    /**
     * Sets each weight to the count that cache.countValid reports for the candidate's key; the sum
     * helpers read these weights, so this must run first or they see old counts.
     */
    final void refreshWeights(List<Candidate> candidates) {
        if (candidates == null) {
            return;
        }
        for (Candidate candidate : candidates) {
            String key = AdWaterfall.buildCacheKey(placement, candidate.level, candidate.index, candidate.unit);
            candidate.weight = cache.countValid(key);
        }
    }

    final int sumWeights(List<Candidate> candidates) {
        if (candidates == null) {
            return 0;
        }
        int total = 0;
        for (Candidate candidate : candidates) {
            total += candidate.weight;
        }
        return total;
    }

    int sumWeightsForLevel(List<Candidate> candidates, int level) {
        if (candidates == null) {
            return 0;
        }
        int total = 0;
        for (Candidate candidate : candidates) {
            if (candidate.level == level) {
                total += candidate.weight;
            }
        }
        return total;
    }

    /**
     * Counts only candidates in levels before the given index, which are the earlier waterfall
     * rounds.
     */
    final int sumWeightsBelowLevel(List<Candidate> candidates, int level) {
        if (candidates == null) {
            return 0;
        }
        int total = 0;
        for (Candidate candidate : candidates) {
            if (candidate.level < level) {
                total += candidate.weight;
            }
        }
        return total;
    }

    /**
     * Matches by identity, so only candidates built from this exact settings object are counted.
     */
    int sumWeightsForUnit(List<Candidate> candidates, SyncSettings unit) {
        if (candidates == null) {
            return 0;
        }
        int total = 0;
        for (Candidate candidate : candidates) {
            if (candidate.unit == unit) {
                total += candidate.weight;
            }
        }
        return total;
    }

    /**
     * This method and sumWeightsAtOrAboveLevel compare page size rather than the level index,
     * strictly greater here and greater-or-equal there.
     */
    final int sumWeightsAboveLevel(List<Candidate> candidates, int level) {
        if (candidates == null) {
            return 0;
        }
        int total = 0;
        for (Candidate candidate : candidates) {
            if (candidate.unit.getPageSize() > level) {
                total += candidate.weight;
            }
        }
        return total;
    }

    final int sumWeightsAtOrAboveLevel(List<Candidate> candidates, int level) {
        if (candidates == null) {
            return 0;
        }
        int total = 0;
        for (Candidate candidate : candidates) {
            if (candidate.unit.getPageSize() >= level) {
                total += candidate.weight;
            }
        }
        return total;
    }

    /**
     * Returns a new list and leaves the input untouched; a null input gives an empty list.
     */
    static List<SyncSettings> filterActive(List<SyncSettings> allUnits) {
        List<SyncSettings> activeUnits = new ArrayList<SyncSettings>();
        if (allUnits == null) {
            return activeUnits;
        }
        for (SyncSettings unit : allUnits) {
            if (unit == null || !unit.getEnabled()) {
                continue;
            }
            activeUnits.add(unit);
        }
        return activeUnits;
    }

    /**
     * Only positive retry counts contribute, because those are the units pickWeightedUnit can
     * draw.
     */
    private static int sumPriority(List<SyncSettings> units) {
        if (units == null) {
            return 0;
        }
        int total = 0;
        for (SyncSettings unit : units) {
            if (unit == null || unit.getRetryCount() <= 0) {
                continue;
            }
            total += unit.getRetryCount();
        }
        return total;
    }

    /**
     * Units with a negative retry count are chosen independently of the weighted draw, each with a
     * batchSize percent chance: batchSize 40 adds the unit for rolls 0..39, and a negative
     * batchSize always adds it. Expects no null units, which filterActive ensures.
     */
    static void addFallbackUnits(List<SyncSettings> units, List<SyncSettings> target, Random random) {
        for (SyncSettings unit : units) {
            if (unit.getRetryCount() >= 0) {
                continue;
            }
            int probability = unit.getBatchSize();
            int roll = random.nextInt(100);
            if (probability < 0 || probability > roll) {
                target.add(unit);
            }
        }
    }

    /**
     * Adds at most one unit with a positive retry count, chosen by weight over a range of at least
     * 100. With weights 30 and 50 the draw falls in 0..99: a draw of 45 skips the first unit,
     * leaving 15, and picks the second because 50 > 15. A draw of 90 leaves 60 and picks nothing,
     * so about 20% of draws add no unit. A unit that wins the draw but fails its batchSize roll is
     * skipped and the draw continues.
     */
    static void pickWeightedUnit(List<SyncSettings> units, List<SyncSettings> target, Random random) {
        int remaining = random.nextInt(Math.max(100, sumPriority(units)));
        for (SyncSettings unit : units) {
            int weight = unit.getRetryCount();
            if (weight <= 0) {
                continue;
            }
            int probability = unit.getBatchSize();
            int roll = random.nextInt(100);
            if (weight > remaining && (probability < 0 || probability > roll)) {
                target.add(unit);
                break;
            }
            remaining -= weight;
        }
    }

    /**
     * True only when the key is listed and the value is below its threshold; a missing key gives
     * false, and a null or negative threshold is replaced by defaultValue. With threshold -1 and
     * default 2, a value of 1 gives true and a value of 2 gives false.
     */
    static boolean isBelowCap(Map<String, Integer> mapWithCounts, String key, int defaultValue, int valueToTest) {
        if (mapWithCounts != null && mapWithCounts.containsKey(key)) {
            Integer threshold = mapWithCounts.get(key);
            if (threshold == null || threshold < 0) {
                threshold = defaultValue;
            }
            if (valueToTest < threshold) {
                return true;
            }
        }
        return false;
    }

    /**
     * One special key compares the time since lastPriority, which is the install time at the call
     * site, against its value. Any other key reads a stored timestamp of that name, defaulting to
     * 0, and requires at least the value to have passed. Values are ints compared directly with
     * millisecond differences, so they top out near 24.8 days.
     */
    private static boolean isWithinFrequencyCap(SharedPreferences prefs, SyncSettings item, long lastPriority, long currentPriority) {
        if (TextUtils.isEmpty(item.getTenthText())) {
            return true;
        }
        Map<String, Integer> mapWithTimeUnit = StringUtils.parseTimeMap(item.getTenthText());
        if (mapWithTimeUnit == null || mapWithTimeUnit.size() <= 0) {
            return true;
        }

        Set<String> keys = mapWithTimeUnit.keySet();
        for (String key : keys) {
            if (EncryptedStrings.encryptedString261.equals(key)) {
                long deltaScheduled = currentPriority - lastPriority;
                if (deltaScheduled < mapWithTimeUnit.get(key)) {
                    return false;
                }
            }
            else {
                long lastUsed = prefs.getLong(key, 0);
                long deltaLastUsed = currentPriority - lastUsed;
                if (deltaLastUsed < mapWithTimeUnit.get(key)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns null when the unit has no eleventh text, which means no cap applies. Both preference
     * keys are prefixed forms of that text, and a negative window size becomes Integer.MAX_VALUE.
     */
    public static FrequencyCap createFrequencyCap(Context context, SyncSettings settings) {
        if (settings == null || TextUtils.isEmpty(settings.getEleventhText())) {
            return null;
        }
        FrequencyCap cap = new FrequencyCap(
                context.getSharedPreferences(EncryptedStrings.encryptedString142, Context.MODE_PRIVATE),
                cacheKeyPrefix + settings.getEleventhText(),
                settings.getCursorId(),
                statsKeyPrefix + settings.getEleventhText(),
                settings.getWindowSize() < 0 ? Integer.MAX_VALUE : settings.getWindowSize(),
                false);
        return cap;
    }

    /**
     * Progress of one WaterfallRunnable fill: round is the level being loaded, pending counts the
     * loads started in it, and loadedKeys holds the cache keys still waiting for a callback or a
     * timeout.
     */
    static class LoadState {
        int round = 0;
        int pending = 0;
        final Map<String, Integer> loadedKeys = new HashMap<>();

        private LoadState() {
        }
    }

    static class Candidate {
        final SyncSettings unit;
        final int level;
        final int index;
        /**
         * Count of cached ads for this unit, set by refreshWeights.
         */
        int weight;

        private Candidate(SyncSettings unit, int level, int index) {
            this.unit = unit;
            this.level = level;
            this.index = index;
        }
    }
}

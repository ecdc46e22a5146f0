package tech.valmedex;

import com.taurusx.ads.core.api.ad.CLConfig;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.model.BannerAdSize;
import com.taurusx.ads.core.api.model.IAdUnit;
import com.taurusx.ads.core.api.requestfilter.LineItemFilter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad unit of the ad-unit file: how its line items are ordered and loaded, and the line items.
 */
public class AdUnit implements IAdUnit {
    private final String id;
    private final String name;
    private final String typeName;
    private final LineItemOrder.Order order;
    private final LineItemOrder.SortType sortType;
    private final int maxConcurrentLoads;
    private final int headerBiddingRequestTimeOut;
    private final boolean useCacheFirst;
    private final boolean normalMode;
    private final CLConfig clConfig;
    private final RewardedVideoAd.RewardItem serverRewardItem;
    private final List<LineItem> lineItems = new ArrayList<>();
    private BannerAdSize adSize;
    private boolean reuseAdapter;

    AdUnit(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name", id);
        typeName = json.optString("type");
        // valueOf throws IllegalArgumentException on an unknown order or sort name, so one bad
        // entry stops the whole unit from being built.
        order = LineItemOrder.Order.valueOf(json.optString("order", "WATERFALL"));
        sortType = LineItemOrder.SortType.valueOf(json.optString("sort", "ECPM"));
        // Defaults: one load at a time and a 3000 ms header-bidding timeout.
        maxConcurrentLoads = json.optInt("max_concurrent_loads", 1);
        headerBiddingRequestTimeOut = json.optInt("header_bidding_timeout", 3000);
        useCacheFirst = json.optBoolean("use_cache_first", true);
        normalMode = json.optBoolean("normal_mode", true);
        // A cl_count that is zero, negative or absent leaves clConfig null.
        if (json.optInt("cl_count") > 0) {
            clConfig = new CLConfig();
            clConfig.setCacheCount(json.optInt("cl_count"));
        } else {
            clConfig = null;
        }
        JSONObject reward = json.optJSONObject("server_reward");
        // A server_reward object without type or amount gives "" and 0.
        serverRewardItem = reward != null ? new RewardedVideoAd.RewardItem(reward.optString("type"), reward.optInt("amount")) : null;
        // A banner_size that is present but unknown throws, like a bad order does.
        adSize = json.has("banner_size") ? BannerAdSize.valueOf(json.optString("banner_size")) : null;
        JSONArray items = json.optJSONArray("line_items");
        // Each line item is built with a reference back to this unit.
        for (int i = 0; items != null && i < items.length(); i++) {
            lineItems.add(new LineItem(this, items.optJSONObject(i)));
        }
    }

    /**
     * An ad unit known only by its id (its config could not be had).
     */
    public static AdUnit fromId(String adUnitId) {
        // Every other field takes its default: WATERFALL, ECPM, no line items.
        try {
            return new AdUnit(new JSONObject().put("id", adUnitId));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The id as log tags show it: its first 8 characters.
     */
    public static String formatId(String adUnitId) {
        // For example, "abcdef1234" gives "abcdef12"; null gives "".
        if (adUnitId == null) {
            return "";
        }
        return adUnitId.length() > 8 ? adUnitId.substring(0, 8) : adUnitId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public LineItemOrder.Order getOrder() {
        return order;
    }

    public LineItemOrder.SortType getSortType() {
        return sortType;
    }

    public int getMaxConcurrentLoads() {
        return maxConcurrentLoads;
    }

    public int getHeaderBiddingRequestTimeOut() {
        return headerBiddingRequestTimeOut;
    }

    public boolean isUseCacheFirst() {
        return useCacheFirst;
    }

    public boolean isNormalMode() {
        return normalMode;
    }

    public CLConfig getClConfig() {
        return clConfig;
    }

    public boolean isServerReward() {
        return serverRewardItem != null;
    }

    public RewardedVideoAd.RewardItem getServerRewardItem() {
        return serverRewardItem;
    }

    public BannerAdSize getAdSize() {
        return adSize;
    }

    public void setBannerAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public boolean isReuseAdapter() {
        return reuseAdapter;
    }

    public void setReuseAdapter(boolean reuseAdapter) {
        this.reuseAdapter = reuseAdapter;
    }

    /**
     * A new list each call, holding the line items the filter lets through (all without a filter).
     */
    public List<LineItem> getLineItems(LineItemFilter filter) {
        // The result is a copy, so changing it leaves the unit's own list alone.
        List<LineItem> result = new ArrayList<>();
        for (LineItem lineItem : lineItems) {
            if (filter == null || filter.accept(lineItem)) {
                result.add(lineItem);
            }
        }
        return result;
    }

    /**
     * Builds the filtered list only to test it for emptiness.
     */
    public boolean hasValidLineItem(LineItemFilter filter) {
        return !getLineItems(filter).isEmpty();
    }
}

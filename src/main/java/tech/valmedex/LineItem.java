package tech.valmedex;

import com.taurusx.ads.core.api.model.AdType;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.model.Network;

import org.json.JSONObject;

/**
 * One network placement of an ad unit, read from the ad-unit file. Line items sort by eCPM,
 * highest first; a header-bidding item takes its eCPM from its bid.
 */
public class LineItem implements ILineItem, Comparable<LineItem> {
    private final AdUnit adUnit;
    private final String id;
    private final String name;
    private final Network network;
    private final String className;
    private final AdType adType;
    private final String networkAdUnitId;
    private final boolean headerBidding;
    private final int weight;
    private final Integer impCap;
    private final Integer impPace;
    private final int requestTimeOut;
    private final int headerBiddingTimeOut;
    private final int readyTimeOut;
    private final int noFillInterval;
    private final int errorInterval;
    private float ecpm;
    private boolean ecpmUpdated;
    private boolean consumed;

    LineItem(AdUnit adUnit, JSONObject json) {
        this.adUnit = adUnit;
        id = json.optString("id");
        // The name falls back to the id when the file leaves it out.
        name = json.optString("name", id);
        // An unknown or missing network name makes valueOf throw IllegalArgumentException, so no
        // item is built.
        network = Network.valueOf(json.optString("network"));
        className = json.optString("class");
        // The type falls back to the ad unit's type name, and follows the same throw rule.
        adType = AdType.valueOf(json.optString("type", adUnit.getTypeName()));
        networkAdUnitId = json.optString("network_ad_unit_id");
        // eCPM is 0 when absent; a bid may replace it later through updateEcpm.
        ecpm = (float) json.optDouble("ecpm", 0);
        headerBidding = json.optBoolean("header_bidding");
        // Weight is 1 when absent, for the weighted shuffle.
        weight = json.optInt("weight", 1);
        // optInt gives 0 for a missing key, so a missing cap or pace reads as none.
        impCap = json.optInt("imp_cap_per_day");
        impPace = json.optInt("imp_pace_seconds");
        // Timeouts default to 10000, 3000 and 3600000 when the file leaves them out.
        requestTimeOut = json.optInt("request_timeout", 10000);
        headerBiddingTimeOut = json.optInt("header_bidding_timeout", 3000);
        readyTimeOut = json.optInt("ready_timeout", 3600000);
        // Both intervals are 0 when absent.
        noFillInterval = json.optInt("no_fill_interval");
        errorInterval = json.optInt("error_interval");
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    @Override
    public String getNetworkAdUnitId() {
        return networkAdUnitId;
    }

    @Override
    public AdType getAdType() {
        return adType;
    }

    @Override
    public AdUnit getAdUnit() {
        return adUnit;
    }

    public String getAdUnitId() {
        return adUnit.getId();
    }

    public boolean isHeaderBidding() {
        return headerBidding;
    }

    @Override
    public float getEcpm() {
        return ecpm;
    }

    /**
     * Once set, ecpmUpdated stays true for the life of the item and shows in the log text.
     */
    public void updateEcpm(float ecpm) {
        this.ecpm = ecpm;
        ecpmUpdated = true;
    }

    public boolean isEcpmUpdated() {
        return ecpmUpdated;
    }

    public String getEcpmInfo() {
        // Example: "eCPM 1.5 (updated)".
        return "eCPM " + ecpm + (ecpmUpdated ? " (updated)" : "");
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Impressions allowed per day; 0 means no cap.
     */
    public Integer getImpCap() {
        return impCap;
    }

    /**
     * Seconds that must pass between two impressions; 0 means no pace.
     */
    public Integer getImpPace() {
        return impPace;
    }

    public int getRequestTimeOut() {
        return requestTimeOut;
    }

    public int getHeaderBiddingTimeOut() {
        return headerBiddingTimeOut;
    }

    public int getReadyTimeOut() {
        return readyTimeOut;
    }

    public int getNoFillInterval() {
        return noFillInterval;
    }

    public int getErrorInterval() {
        return errorInterval;
    }

    public void setMediationVersion(String mediationVersion) {
    }

    public void markConsumed() {
        consumed = true;
    }

    public String getLogInfo() {
        // Example: "[7] Banner A, Facebook, eCPM 1.5, HeaderBidding, consumed".
        return "[" + id + "] " + name + ", " + network.getNetworkName() + ", " + getEcpmInfo()
                + (headerBidding ? ", HeaderBidding" : "") + (consumed ? ", consumed" : "");
    }

    public String getLogDescription() {
        return name + "(" + id + ")";
    }

    @Override
    public int compareTo(LineItem another) {
        // The arguments are swapped so that a higher eCPM sorts first: 2.5 comes before 1.0. Equal
        // eCPMs compare as 0, so a stable sort keeps their file order.
        return Float.compare(another.ecpm, ecpm);
    }
}

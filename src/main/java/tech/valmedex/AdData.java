package tech.valmedex;

import java.util.ArrayList;

/**
 * A bid's creative as AdDataParser reads it: the video, its cover, the click routing and the
 * tracking URLs of each playback stage.
 */
public class AdData {
    /** 1 sends a click to ClickHandler, 2 opens the deep link or the landing page. */
    public int adType;
    /**
     * The first MediaFile URL. AdDataParser returns no AdData when this is empty.
     */
    public String videoKey;
    public String coverUrl;
    public String deepLink;
    public String fallbackUrl;
    /**
     * Every list starts empty, never null, so callers may iterate without checks.
     */
    public ArrayList<String> impressionUrls = new ArrayList<>();
    public ArrayList<String> clickTrackUrls = new ArrayList<>();
    public ArrayList<String> startTrackUrls = new ArrayList<>();
    public ArrayList<String> firstQuartileUrls = new ArrayList<>();
    public ArrayList<String> midPointUrls = new ArrayList<>();
    public ArrayList<String> thirdQuartileUrls = new ArrayList<>();
    public ArrayList<String> completeUrls = new ArrayList<>();
}

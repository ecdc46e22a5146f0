package tech.valmedex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One house-ad bid: what to show (an image, HTML, or a VAST video in adm), the click action and the
 * tracking URLs. It travels to WebViewActivity as the intent extra "bid_info".
 */
public class AdRequest2 implements Serializable {
    /** 0 opens landingUrl in WebViewActivity, 1 launches or downloads the app, 2 opens a deep link or the browser. */
    public int actionType;
    public int clickType;
    public String landingUrl;
    public String marketUrl;
    public String title;
    public String description;
    public String html;
    public String adm;
    /**
     * Every nested type must stay Serializable, or putting the bid into the "bid_info" extra
     * fails.
     */
    public AdBrand brand;
    public AdSubject subject;
    public DeepLink deepLink;
    /**
     * Starts as an empty AppInfo, unlike the other nested parts, which start null.
     */
    public AppInfo appInfo = new AppInfo();
    public Image image;
    public NativeAsset nativeAsset;
    /**
     * The bid carries two pairs of impression and click URL lists, and all of them start empty.
     */
    public ArrayList<String> impressionTrackers = new ArrayList<>();
    public ArrayList<String> clickTrackers = new ArrayList<>();
    public ArrayList<String> impressionUrls = new ArrayList<>();
    public ArrayList<String> clickUrls = new ArrayList<>();

    public static class DeepLink implements Serializable {
        public String url;
        public List<String> openTracks = new ArrayList<>();
        public List<String> successTracks = new ArrayList<>();
        public List<String> failTracks = new ArrayList<>();
    }

    public static class AppInfo implements Serializable {
        public String packageName;
        public String appName;
    }

    public static class Image implements Serializable {
        public String url;
        public int width;
        public int height;
    }

    public static class NativeAsset implements Serializable {
        public List<Image> images = new ArrayList<>();
    }
}

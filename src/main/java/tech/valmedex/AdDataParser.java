package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the VAST video creative of a bid (its adm): media file, companion cover image, click
 * target and the Impression, ClickTracking and progress Tracking URLs.
 */
public final class AdDataParser {

    /** Null when the bid has no creative, the creative is not VAST, or it names no media file. */
    public static AdData parse(Context context, AdRequest2 bid) {
        if (bid == null || TextUtils.isEmpty(bid.adm)) {
            return null;
        }
        AdData data = new AdData();
        // Any action type other than 2 becomes 1, so a bid's 0 is also sent to ClickHandler.
        data.adType = bid.actionType == 2 ? 2 : 1;
        data.deepLink = bid.deepLink == null ? null : bid.deepLink.url;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(bid.adm));
            String clickThrough = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("Tracking".equals(name)) {
                    // A Tracking event outside the five progress stages gets a null list. addText
                    // still reads its text, so the parser moves past it, but the URL is dropped.
                    ArrayList<String> list = trackingList(data, parser.getAttributeValue(null, "event"));
                    addText(parser, list);
                } else if ("Impression".equals(name)) {
                    addText(parser, data.impressionUrls);
                } else if ("ClickTracking".equals(name)) {
                    addText(parser, data.clickTrackUrls);
                } else if ("ClickThrough".equals(name)) {
                    // A later ClickThrough replaces an earlier one.
                    clickThrough = parser.nextText().trim();
                } else if ("MediaFile".equals(name) && data.videoKey == null) {
                    data.videoKey = parser.nextText().trim();
                } else if ("StaticResource".equals(name) && data.coverUrl == null) {
                    data.coverUrl = parser.nextText().trim();
                }
            }
            // An empty or missing ClickThrough falls back to the bid's landing URL.
            data.fallbackUrl = TextUtils.isEmpty(clickThrough) ? bid.landingUrl : clickThrough;
        } catch (Exception e) {
            DebugLog.error("AdDataParser", e);
            return null;
        }
        return TextUtils.isEmpty(data.videoKey) ? null : data;
    }

    private static ArrayList<String> trackingList(AdData data, String event) {
        if ("start".equals(event)) return data.startTrackUrls;
        if ("firstQuartile".equals(event)) return data.firstQuartileUrls;
        if ("midpoint".equals(event)) return data.midPointUrls;
        if ("thirdQuartile".equals(event)) return data.thirdQuartileUrls;
        if ("complete".equals(event)) return data.completeUrls;
        return null;
    }

    private static void addText(XmlPullParser parser, ArrayList<String> list) throws Exception {
        String text = parser.nextText().trim();
        if (list != null && !text.isEmpty()) {
            list.add(text);
        }
    }
}

package tech.valmedex;

import org.json.JSONObject;

/**
 * The MRAID ad server's answer to a device registration: a status token and, when an ad is
 * served, its profile (the creative's base URL, its HTML and the impression URL).
 */
public class SessionInfo {
    private final String token;
    private final Profile profile;

    public SessionInfo(String token, Profile profile) {
        this.token = token;
        this.profile = profile;
    }

    /**
     * Absent keys give null rather than an error or an empty string, because null is the optString
     * fallback.
     */
    public static SessionInfo fromJson(JSONObject json) {
        // A missing or non-object profile leaves the profile null.
        JSONObject profile = json.optJSONObject("profile");
        return new SessionInfo(json.optString("token", null), profile == null ? null
                : new Profile(profile.optString("base_url", null), profile.optString("html", null),
                        profile.optString("impression_url", null)));
    }

    public String getToken() {
        return token;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Any of its three strings is null when its key was absent.
     */
    public static class Profile {
        private final String baseUrl;
        private final String htmlContent;
        private final String impressionUrl;

        public Profile(String baseUrl, String htmlContent, String impressionUrl) {
            this.baseUrl = baseUrl;
            this.htmlContent = htmlContent;
            this.impressionUrl = impressionUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getHtmlContent() {
            return htmlContent;
        }

        public String getImpressionUrl() {
            return impressionUrl;
        }
    }
}

/*
 * Stand-in for the TaurusX SDK's user segment (the channel the app was installed from).
 */
package com.taurusx.ads.core.api.segment;

public class Segment {
    private final String channel;

    private Segment(String channel) {
        this.channel = channel;
    }

    public static SegmentBuilder Builder() {
        return new SegmentBuilder();
    }

    @Override
    public String toString() {
        return "Segment{channel=" + channel + "}";
    }

    public static class SegmentBuilder {
        private String channel;

        public SegmentBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Segment build() {
            return new Segment(channel);
        }
    }
}

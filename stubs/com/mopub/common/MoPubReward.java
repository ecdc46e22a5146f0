/*
 * Stand-in for MoPub's reward (outside SDK): the label and amount a rewarded video grants.
 */
package com.mopub.common;

public class MoPubReward {
    private final String label;
    private final int amount;

    public MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}

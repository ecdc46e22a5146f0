/*
 * Stand-in for the TaurusX SDK's ad error: a code, a message, and where the failure happened
 * (ad unit or line item, time spent, the line items' own errors).
 */
package com.taurusx.ads.core.api.listener;

import com.taurusx.ads.core.api.model.IAdUnit;
import com.taurusx.ads.core.api.model.ILineItem;

import java.util.List;

public class AdError {
    public static final int CODE_INTERNAL_ERROR = 0;
    public static final int CODE_NO_FILL = 1;
    public static final int CODE_NETWORK_ERROR = 2;
    public static final int CODE_TIMEOUT = 3;
    public static final int CODE_INVALID_REQUEST = 4;
    public static final int CODE_OVER_IMP_CAP = 5;
    public static final int CODE_IN_IMP_PACE = 6;

    private final int code;
    private String message;
    private IAdUnit adUnit;
    private ILineItem lineItem;
    private long spentTime;
    private List<AdError> lineItemErrors;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError INTERNAL_ERROR() {
        return new AdError(CODE_INTERNAL_ERROR, "Internal Error");
    }

    public static AdError NO_FILL() {
        return new AdError(CODE_NO_FILL, "No Fill");
    }

    public static AdError NETWORK_ERROR() {
        return new AdError(CODE_NETWORK_ERROR, "Network Error");
    }

    public static AdError TIMEOUT() {
        return new AdError(CODE_TIMEOUT, "TimeOut");
    }

    public static AdError INVALID_REQUEST() {
        return new AdError(CODE_INVALID_REQUEST, "Invalid Request");
    }

    public static AdError OVER_IMP_CAP() {
        return new AdError(CODE_OVER_IMP_CAP, "Over Impression Cap");
    }

    public static AdError IN_IMP_PACE() {
        return new AdError(CODE_IN_IMP_PACE, "In Impression Pace");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AdError appendError(String error) {
        message = message + ": " + error;
        return this;
    }

    public AdError innerMessage(String inner) {
        message = message + " (" + inner + ")";
        return this;
    }

    public AdError setIsAdUnitLevelError(boolean adUnitLevel, IAdUnit adUnit) {
        this.adUnit = adUnit;
        return this;
    }

    public AdError setAdUnitFailedSpentTime(long spentTime) {
        this.spentTime = spentTime;
        return this;
    }

    public AdError setLineItemFailedSpentTime(long spentTime) {
        this.spentTime = spentTime;
        return this;
    }

    public AdError setLineItem(ILineItem lineItem) {
        this.lineItem = lineItem;
        return this;
    }

    public AdError setLineItemErrorList(List<AdError> errors) {
        this.lineItemErrors = errors;
        return this;
    }

    public List<AdError> getLineItemErrorList() {
        return lineItemErrors;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", adUnit=" + (adUnit != null ? adUnit.getId() : "")
                + ", lineItem=" + (lineItem != null ? lineItem.getName() : "") + ", spentTime=" + spentTime
                + (lineItemErrors != null ? ", lineItemErrors=" + lineItemErrors : "") + "}";
    }
}

/*
 * Holds a settings record of thirteen primitive values and thirteen optional strings, and converts
 * it to and from a field-tagged binary protocol and a JSON object. A string counts as present when
 * it is non-null. Each primitive has its own slot in a boolean array, which its setter, read and
 * readJson switch on. read loops over tagged fields until the type-0 stop marker and dispatches on
 * field id and wire type. write emits every primitive and each non-null string in ascending id
 * order, then a stop marker. The JSON methods use each descriptor's name as the key.
 */
package tech.valmedex;

import org.json.JSONObject;

/** Settings struct; primitive fields track whether they were explicitly set. */
public class SyncSettings implements StructCodec {
    /**
     * Passed only to writeStructBegin in write; read calls readStructBegin with no argument, so
     * this descriptor affects the writing side alone.
     */
    private static final StructDescriptor ROOT_STRUCT =
        new StructDescriptor("");

    /**
     * Each descriptor pairs a wire type with a field id: 2 for bool, 8 for 32-bit int, 10 for
     * 64-bit long, 11 for string. The ids and types must match the cases in read, and the name
     * string is the key used by writeJson and readJson.
     */
    public static final FieldDescriptor ENABLED_FIELD =
        new FieldDescriptor("B75E4F054584B3F11B82902A1326756E", (byte) 2,
                            (short) 1, SchemaRegistry.getInstance());
    /**
     * Ids 2 to 7 are all type 11 and belong, in order, to firstText through sixthText; read's
     * cases 2 to 7 must keep the same pairing, or a value would load into the wrong field without
     * any error.
     */
    public static final FieldDescriptor FIRST_TEXT_FIELD =
        new FieldDescriptor("886AF6D643308668E7295C1A7D703FA9", (byte) 11,
                            (short) 2, SchemaRegistry.getInstance());
    /**
     * Its name string is the JSON key for secondText; readJson and writeJson look it up only
     * through getName on this descriptor.
     */
    public static final FieldDescriptor SECOND_TEXT_FIELD =
        new FieldDescriptor("60D9E371330FA69D03ECB87D4D4D699C", (byte) 11,
                            (short) 3, SchemaRegistry.getInstance());
    public static final FieldDescriptor THIRD_TEXT_FIELD =
        new FieldDescriptor("03A92DE76E84C754E1861C3391DF253C", (byte) 11,
                            (short) 4, SchemaRegistry.getInstance());
    public static final FieldDescriptor FOURTH_TEXT_FIELD =
        new FieldDescriptor("EE74A01F7EA1A58431D06502C3A12AF5", (byte) 11,
                            (short) 5, SchemaRegistry.getInstance());
    public static final FieldDescriptor FIFTH_TEXT_FIELD =
        new FieldDescriptor("4320A08DB1F230C3AD6B4078235171DF", (byte) 11,
                            (short) 6, SchemaRegistry.getInstance());
    public static final FieldDescriptor SIXTH_TEXT_FIELD =
        new FieldDescriptor("E89F5624671E4CC2A4BEBC330E88101F", (byte) 11,
                            (short) 7, SchemaRegistry.getInstance());
    /**
     * Type 8 means read accepts the value only through readI32 and write sends it with writeI32;
     * changing the type byte here without changing both would make read skip the field as a
     * mismatch and keep level at its default.
     */
    public static final FieldDescriptor LEVEL_FIELD =
        new FieldDescriptor("113AE580A8CED55C9E2FC888759489CE", (byte) 8,
                            (short) 8, SchemaRegistry.getInstance());
    public static final FieldDescriptor SEVENTH_TEXT_FIELD =
        new FieldDescriptor("660FCFE99989C6AC644DB1E5D56FA306", (byte) 11,
                            (short) 9, SchemaRegistry.getInstance());
    /**
     * Ids 10 and 11 are both booleans, and read checks type 2 for each; the two fields differ only
     * by id, so swapping the ids would exchange flagged and active on every round trip.
     */
    public static final FieldDescriptor FLAGGED_FIELD =
        new FieldDescriptor("0A99BFA6893EBACABA7D3B563432AD61", (byte) 2,
                            (short) 10, SchemaRegistry.getInstance());
    public static final FieldDescriptor ACTIVE_FIELD =
        new FieldDescriptor("6F2AD43C61D2533B3E2D7418CD3B74AE", (byte) 2,
                            (short) 11, SchemaRegistry.getInstance());
    public static final FieldDescriptor EIGHTH_TEXT_FIELD =
        new FieldDescriptor("11470E7EC6325C616084B33C5860CF24", (byte) 11,
                            (short) 12, SchemaRegistry.getInstance());
    /**
     * The id numbering restarts at 20 after 12; read switches on the same ids.
     */
    public static final FieldDescriptor TIMEOUT_MILLIS_FIELD =
        new FieldDescriptor("7ED4B6DBC90C302A99153ECC8AF7F7C1", (byte) 10,
                            (short) 20, SchemaRegistry.getInstance());
    /**
     * Unlike timeoutMillis just above it, this is a 32-bit field, so read rejects it if it arrives
     * as type 10.
     */
    public static final FieldDescriptor RETRY_COUNT_FIELD =
        new FieldDescriptor("917C78D59C4729C08191CA6699CC2384", (byte) 8,
                            (short) 21, SchemaRegistry.getInstance());
    /**
     * Used the same way as the shorter-named descriptors: its name is only the JSON key, and the
     * wire carries type 8 and id 22.
     */
    public static final FieldDescriptor BATCH_SIZE_FIELD =
        new FieldDescriptor(
            "8FE2B397F35364B7234F22A91C4F2A30A7B2F69A46DFA01002E1895ACAAE5426",
            (byte) 8, (short) 22, SchemaRegistry.getInstance());
    public static final FieldDescriptor NINTH_TEXT_FIELD =
        new FieldDescriptor("9E45220EAEB19E43B79FA9A27CAF4E8B", (byte) 11,
                            (short) 23, SchemaRegistry.getInstance());
    public static final FieldDescriptor PAGE_SIZE_FIELD =
        new FieldDescriptor("B97998AE7EA8F0A9A1C37250B2690EC6", (byte) 8,
                            (short) 24, SchemaRegistry.getInstance());
    public static final FieldDescriptor DEADLINE_MILLIS_FIELD =
        new FieldDescriptor("94051E798F7883805E5126A6118087AF", (byte) 10,
                            (short) 25, SchemaRegistry.getInstance());
    public static final FieldDescriptor TENTH_TEXT_FIELD =
        new FieldDescriptor("DD4AC0093F53004095A82FC43FAEE746", (byte) 11,
                            (short) 26, SchemaRegistry.getInstance());
    public static final FieldDescriptor SLOT_INDEX_FIELD =
        new FieldDescriptor(
            "069065CBF6B0467CCCB7BD2259CA2814F586399E16B3D00FC38DDD54607044FE",
            (byte) 8, (short) 27, SchemaRegistry.getInstance());
    /**
     * Ids jump from 27 to 30 here and from 32 to 40 at PRIORITY_FIELD; ids 28, 29 and 33 to 39
     * have no case in read and go to the default skip.
     */
    public static final FieldDescriptor ELEVENTH_TEXT_FIELD =
        new FieldDescriptor("1D11F59F5B2993F18EDFCF6687AF2AEE", (byte) 11,
                            (short) 30, SchemaRegistry.getInstance());
    public static final FieldDescriptor WINDOW_SIZE_FIELD =
        new FieldDescriptor(
            "39DC84605076DCE1EB33EAE9A490A26084A6FE1E6B9E674C2B08BDDF6D8E73A3",
            (byte) 8, (short) 31, SchemaRegistry.getInstance());
    public static final FieldDescriptor CURSOR_ID_FIELD =
        new FieldDescriptor("688DC3E0956CEF798276C4D6753A0C03", (byte) 10,
                            (short) 32, SchemaRegistry.getInstance());
    /**
     * Id 40, the first of the last block of three ids that read handles.
     */
    public static final FieldDescriptor PRIORITY_FIELD =
        new FieldDescriptor("6635E6BCF524ACCC3E9FDB9191EBBFC1", (byte) 8,
                            (short) 40, SchemaRegistry.getInstance());
    public static final FieldDescriptor TWELFTH_TEXT_FIELD =
        new FieldDescriptor("421EBA0D306B2A18371CE808C096B729", (byte) 11,
                            (short) 41, SchemaRegistry.getInstance());
    public static final FieldDescriptor THIRTEENTH_TEXT_FIELD =
        new FieldDescriptor(
            "0F726476261F337075C3EEAB41A23A254BC48DBCFE055EF8056C6C91849DE83F",
            (byte) 11, (short) 42, SchemaRegistry.getInstance());

    /**
     * Null means absent: write and writeJson leave a null string out, hasFirstText reports false,
     * and isSameAs treats two nulls as equal.
     */
    private String firstText;

    private String secondText;

    private String thirdText;

    private String fourthText;

    private String fifthText;

    private String sixthText;

    private String seventhText;

    private String eighthText;

    /**
     * Carried on the wire as id 23, between the batchSize and pageSize ids.
     */
    private String ninthText;

    private String tenthText;

    /**
     * Wire id 30, the first id after the gap that follows slotIndex.
     */
    private String eleventhText;

    /**
     * Wire id 41; with thirteenthText it is one of the two strings written after priority.
     */
    private String twelfthText;

    private String thirteenthText;

    /**
     * One slot per primitive, in wire-id order: 0 enabled, 1 level, 2 flagged, 3 active, 4
     * timeoutMillis, 5 retryCount, 6 batchSize, 7 pageSize, 8 deadlineMillis, 9 slotIndex, 10
     * windowSize, 11 cursorId, 12 priority. Strings have no slot here.
     */
    private boolean[] presenceFlags = new boolean[13];
    /**
     * Defaults apply until a setter, read or readJson overwrites them. -1 is the starting
     * value for several numeric fields, and those fields are still written out even when they were
     * never set.
     */
    private boolean enabled = true;
    private int level = 1;
    private boolean flagged = false;
    private boolean active = true;
    /**
     * A long, so read accepts id 20 only as type 10 through readI64; a sender that uses a 32-bit
     * int for id 20 has the value skipped, and this 20000 stays with its flag clear.
     */
    private long timeoutMillis = 20000;
    /**
     * Starts at -1 with slot 5 clear; only isRetryCountSet tells this starting -1 apart from a -1
     * stored by a setter, read or readJson.
     */
    private int retryCount = -1;
    private int batchSize = -1;
    /**
     * Unlike most numeric fields the starting value is 10, not -1, so getPageSize returns 10 on a
     * new instance.
     */
    private int pageSize = 10;
    private long deadlineMillis = -1;
    private int slotIndex = -1;
    private int windowSize = -1;
    private long cursorId = -1;
    private int priority = 1;

    /**
     * All values come from the field initialisers, and every presence slot starts false because a
     * new boolean array is zero-filled.
     */
    public SyncSettings() {}

    /**
     * Returns the stored value whether or not it was set; only isEnabledSet tells the starting
     * true apart from an explicit true.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Each primitive setter stores the value and then marks its slot, so setting a field to its
     * starting value, here true, still shows as set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.setEnabledSet(true);
    }

    public boolean isEnabledSet() {
        // Reads slot 0 of presenceFlags.
        return presenceFlags[0];
    }

    /**
     * Clearing the flag leaves the stored value in place; it does not restore the starting value,
     * and write still emits whatever is stored.
     */
    public void setEnabledSet(boolean set) {
        this.presenceFlags[0] = set;
    }

    public String getFirstText() {
        return firstText;
    }

    /**
     * String setters have no separate flag; storing null is the only way to make the field absent
     * again.
     */
    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    /**
     * Presence follows only from non-null, so it reflects whatever the setter, read or readJson
     * last stored.
     */
    public boolean hasFirstText() {
        return firstText != null;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public boolean hasSecondText() {
        return secondText != null;
    }

    public String getThirdText() {
        return thirdText;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    public boolean hasThirdText() {
        return thirdText != null;
    }

    public String getFourthText() {
        return fourthText;
    }

    public void setFourthText(String fourthText) {
        this.fourthText = fourthText;
    }

    public boolean hasFourthText() {
        return fourthText != null;
    }

    public String getFifthText() {
        return fifthText;
    }

    public void setFifthText(String fifthText) {
        this.fifthText = fifthText;
    }

    public boolean hasFifthText() {
        return fifthText != null;
    }

    public String getSixthText() {
        return sixthText;
    }

    public void setSixthText(String sixthText) {
        this.sixthText = sixthText;
    }

    public boolean hasSixthText() {
        return sixthText != null;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Marks slot 1, which read and readJson also set when id 8 or the level key is loaded.
     */
    public void setLevel(int level) {
        this.level = level;
        this.setLevelSet(true);
    }

    public boolean isLevelSet() {
        return presenceFlags[1];
    }

    /**
     * Writes slot 1 directly and does not change level.
     */
    public void setLevelSet(boolean set) {
        this.presenceFlags[1] = set;
    }

    public String getSeventhText() {
        return seventhText;
    }

    /**
     * Plain assignment; a null argument removes the field from write and writeJson output.
     */
    public void setSeventhText(String seventhText) {
        this.seventhText = seventhText;
    }

    public boolean hasSeventhText() {
        return seventhText != null;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Marks slot 2; setting false still makes isFlaggedSet true, even though false is also the
     * starting value.
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
        this.setFlaggedSet(true);
    }

    public boolean isFlaggedSet() {
        return presenceFlags[2];
    }

    public void setFlaggedSet(boolean set) {
        this.presenceFlags[2] = set;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Marks slot 3.
     */
    public void setActive(boolean active) {
        this.active = active;
        this.setActiveSet(true);
    }

    public boolean isActiveSet() {
        return presenceFlags[3];
    }

    public void setActiveSet(boolean set) {
        this.presenceFlags[3] = set;
    }

    public String getEighthText() {
        return eighthText;
    }

    public void setEighthText(String eighthText) {
        this.eighthText = eighthText;
    }

    public boolean hasEighthText() {
        return eighthText != null;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * Marks slot 4, not 20: slots count primitives in id order, while wire ids have gaps.
     */
    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.setTimeoutMillisSet(true);
    }

    public boolean isTimeoutMillisSet() {
        return presenceFlags[4];
    }

    public void setTimeoutMillisSet(boolean set) {
        this.presenceFlags[4] = set;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        this.setRetryCountSet(true);
    }

    /**
     * Distinguishes an explicit -1 from the starting -1, which getRetryCount alone cannot do.
     */
    public boolean isRetryCountSet() {
        return presenceFlags[5];
    }

    public void setRetryCountSet(boolean set) {
        this.presenceFlags[5] = set;
    }

    public int getBatchSize() {
        return batchSize;
    }

    /**
     * Marks slot 6; the value is stored as given, with no range check.
     */
    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
        this.setBatchSizeSet(true);
    }

    public boolean isBatchSizeSet() {
        return presenceFlags[6];
    }

    public void setBatchSizeSet(boolean set) {
        this.presenceFlags[6] = set;
    }

    public String getNinthText() {
        return ninthText;
    }

    public void setNinthText(String ninthText) {
        this.ninthText = ninthText;
    }

    public boolean hasNinthText() {
        return ninthText != null;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Marks slot 7; a later setPageSizeSet(false) hides the setting but keeps this value.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.setPageSizeSet(true);
    }

    public boolean isPageSizeSet() {
        return presenceFlags[7];
    }

    public void setPageSizeSet(boolean set) {
        this.presenceFlags[7] = set;
    }

    public long getDeadlineMillis() {
        return deadlineMillis;
    }

    /**
     * Marks slot 8; like timeoutMillis this is a 64-bit field and goes out through writeI64.
     */
    public void setDeadlineMillis(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
        this.setDeadlineMillisSet(true);
    }

    public boolean isDeadlineMillisSet() {
        return presenceFlags[8];
    }

    public void setDeadlineMillisSet(boolean set) {
        this.presenceFlags[8] = set;
    }

    public String getTenthText() {
        return tenthText;
    }

    public void setTenthText(String tenthText) {
        this.tenthText = tenthText;
    }

    public boolean hasTenthText() {
        return tenthText != null;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    /**
     * Marks slot 9; wire id 27 is the last id before the gap that ends at 30.
     */
    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
        this.setSlotIndexSet(true);
    }

    public boolean isSlotIndexSet() {
        return presenceFlags[9];
    }

    public void setSlotIndexSet(boolean set) {
        this.presenceFlags[9] = set;
    }

    public String getEleventhText() {
        return eleventhText;
    }

    public void setEleventhText(String eleventhText) {
        this.eleventhText = eleventhText;
    }

    public boolean hasEleventhText() {
        return eleventhText != null;
    }

    public int getWindowSize() {
        return windowSize;
    }

    /**
     * Marks slot 10.
     */
    public void setWindowSize(int windowSize) {
        this.windowSize = windowSize;
        this.setWindowSizeSet(true);
    }

    public boolean isWindowSizeSet() {
        return presenceFlags[10];
    }

    public void setWindowSizeSet(boolean set) {
        this.presenceFlags[10] = set;
    }

    public long getCursorId() {
        return cursorId;
    }

    /**
     * Marks slot 11, the third 64-bit field after timeoutMillis and deadlineMillis.
     */
    public void setCursorId(long cursorId) {
        this.cursorId = cursorId;
        this.setCursorIdSet(true);
    }

    public boolean isCursorIdSet() {
        return presenceFlags[11];
    }

    public void setCursorIdSet(boolean set) {
        this.presenceFlags[11] = set;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        // Marks slot 12, the last index of the 13-element array; a new primitive field would need
        // the array grown as well as a fresh index.
        this.priority = priority;
        this.setPrioritySet(true);
    }

    public boolean isPrioritySet() {
        return presenceFlags[12];
    }

    public void setPrioritySet(boolean set) {
        this.presenceFlags[12] = set;
    }

    public String getTwelfthText() {
        return twelfthText;
    }

    public void setTwelfthText(String twelfthText) {
        this.twelfthText = twelfthText;
    }

    public boolean hasTwelfthText() {
        return twelfthText != null;
    }

    public String getThirteenthText() {
        return thirteenthText;
    }

    public void setThirteenthText(String thirteenthText) {
        this.thirteenthText = thirteenthText;
    }

    public boolean hasThirteenthText() {
        return thirteenthText != null;
    }

    /**
     * Returns the same constant for every instance, so any two objects that equals reports equal
     * also share a hash code, as the hashCode contract requires.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Uses instanceof, so an instance of a subclass can compare equal to a SyncSettings that
        // holds the same values.
        if (obj instanceof SyncSettings) {
            return this.isSameAs((SyncSettings) obj);
        }
        return false;
    }

    /**
     * Compares the 13 primitives by value and the 13 strings by presence and then content, and
     * returns false at the first difference in wire-id order. Presence slots are not compared: a
     * new instance and one that called setLevel(1) are equal, because both hold level 1.
     */
    public boolean isSameAs(SyncSettings other) {
        if (other == null) {
            return false;
        }
        if (this.enabled != other.enabled)
            return false;

        boolean bthis_has_firstText = this.hasFirstText();
        boolean bother_has_firstText = other.hasFirstText();
        // The block runs if either side has the string; when both are null the field is skipped,
        // so null matches null.
        if (bthis_has_firstText || bother_has_firstText) {
            // Exactly one side is null here, which counts as a difference.
            if (!bthis_has_firstText || !bother_has_firstText)
                return false;
            // Reached only when both strings are non-null, so equals is never called on null.
            if (!this.firstText.equals(other.firstText))
                return false;
        }

        boolean bthis_has_secondText = this.hasSecondText();
        boolean bother_has_secondText = other.hasSecondText();
        if (bthis_has_secondText || bother_has_secondText) {
            if (!bthis_has_secondText || !bother_has_secondText)
                return false;
            if (!this.secondText.equals(other.secondText))
                return false;
        }

        boolean bthis_has_thirdText = this.hasThirdText();
        boolean bother_has_thirdText = other.hasThirdText();
        if (bthis_has_thirdText || bother_has_thirdText) {
            if (!bthis_has_thirdText || !bother_has_thirdText)
                return false;
            if (!this.thirdText.equals(other.thirdText))
                return false;
        }

        boolean bthis_has_fourthText = this.hasFourthText();
        boolean bother_has_fourthText = other.hasFourthText();
        if (bthis_has_fourthText || bother_has_fourthText) {
            if (!bthis_has_fourthText || !bother_has_fourthText)
                return false;
            if (!this.fourthText.equals(other.fourthText))
                return false;
        }

        boolean bthis_has_fifthText = this.hasFifthText();
        boolean bother_has_fifthText = other.hasFifthText();
        if (bthis_has_fifthText || bother_has_fifthText) {
            if (!bthis_has_fifthText || !bother_has_fifthText)
                return false;
            if (!this.fifthText.equals(other.fifthText))
                return false;
        }

        boolean bthis_has_sixthText = this.hasSixthText();
        boolean bother_has_sixthText = other.hasSixthText();
        if (bthis_has_sixthText || bother_has_sixthText) {
            if (!bthis_has_sixthText || !bother_has_sixthText)
                return false;
            if (!this.sixthText.equals(other.sixthText))
                return false;
        }
        // A primitive compares by value alone; an unset level of 1 equals a level explicitly set
        // to 1.
        if (this.level != other.level)
            return false;

        boolean bthis_has_seventhText = this.hasSeventhText();
        boolean bother_has_seventhText = other.hasSeventhText();
        if (bthis_has_seventhText || bother_has_seventhText) {
            if (!bthis_has_seventhText || !bother_has_seventhText)
                return false;
            if (!this.seventhText.equals(other.seventhText))
                return false;
        }
        if (this.flagged != other.flagged)
            return false;
        if (this.active != other.active)
            return false;

        boolean bthis_has_eighthText = this.hasEighthText();
        boolean bother_has_eighthText = other.hasEighthText();
        if (bthis_has_eighthText || bother_has_eighthText) {
            if (!bthis_has_eighthText || !bother_has_eighthText)
                return false;
            if (!this.eighthText.equals(other.eighthText))
                return false;
        }
        // Compared as long values; deadlineMillis and cursorId below use the same != on 64-bit
        // values.
        if (this.timeoutMillis != other.timeoutMillis)
            return false;
        if (this.retryCount != other.retryCount)
            return false;
        if (this.batchSize != other.batchSize)
            return false;

        boolean bthis_has_ninthText = this.hasNinthText();
        boolean bother_has_ninthText = other.hasNinthText();
        if (bthis_has_ninthText || bother_has_ninthText) {
            if (!bthis_has_ninthText || !bother_has_ninthText)
                return false;
            if (!this.ninthText.equals(other.ninthText))
                return false;
        }
        if (this.pageSize != other.pageSize)
            return false;
        if (this.deadlineMillis != other.deadlineMillis)
            return false;

        boolean bthis_has_tenthText = this.hasTenthText();
        boolean bother_has_tenthText = other.hasTenthText();
        if (bthis_has_tenthText || bother_has_tenthText) {
            if (!bthis_has_tenthText || !bother_has_tenthText)
                return false;
            if (!this.tenthText.equals(other.tenthText))
                return false;
        }
        if (this.slotIndex != other.slotIndex)
            return false;

        boolean bthis_has_eleventhText = this.hasEleventhText();
        boolean bother_has_eleventhText = other.hasEleventhText();
        if (bthis_has_eleventhText || bother_has_eleventhText) {
            if (!bthis_has_eleventhText || !bother_has_eleventhText)
                return false;
            if (!this.eleventhText.equals(other.eleventhText))
                return false;
        }
        if (this.windowSize != other.windowSize)
            return false;
        if (this.cursorId != other.cursorId)
            return false;
        if (this.priority != other.priority)
            return false;

        boolean bthis_has_twelfthText = this.hasTwelfthText();
        boolean bother_has_twelfthText = other.hasTwelfthText();
        if (bthis_has_twelfthText || bother_has_twelfthText) {
            if (!bthis_has_twelfthText || !bother_has_twelfthText)
                return false;
            if (!this.twelfthText.equals(other.twelfthText))
                return false;
        }

        boolean bthis_has_thirteenthText = this.hasThirteenthText();
        boolean bother_has_thirteenthText = other.hasThirteenthText();
        if (bthis_has_thirteenthText || bother_has_thirteenthText) {
            if (!bthis_has_thirteenthText || !bother_has_thirteenthText)
                return false;
            if (!this.thirteenthText.equals(other.thirteenthText))
                return false;
        }

        // Every primitive matched and every string agreed in presence and content.
        return true;
    }

    /**
     * Fills this object from the reader in place. Fields missing from the stream keep their
     * current values, so reading into an instance that already holds data merges with it instead
     * of replacing it. Each primitive that is loaded also marks its slot; strings become present
     * just by being non-null.
     */
    @Override
    public void read(Protocol reader) throws ProtocolException {
        // Paired with readStructEnd after the loop, so the reader's begin and end calls bracket
        // the whole struct.
        reader.readStructBegin();

        for (;;) {
            // Each pass reads one field header; its type decides whether the loop stops, and its
            // type and id decide how the value is read.
            FieldDescriptor description = reader.readFieldBegin();
            // type 0 marks the end of the struct
            if (description.type == 0) {
                break;
            }

            // A known id that arrives with a different wire type is skipped, not read. For
            // example, id 8 arriving as type 11 skips the string and leaves level at its current
            // value with slot 1 unchanged.
            switch (description.id) {
            case 1:
                if (description.type == 2) {
                    this.enabled = reader.readBool();
                    this.setEnabledSet(true);
                } else {
                    // Skipping consumes the value's bytes, so the next readFieldBegin lands on the
                    // next header and not in the middle of this value.
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 2:
                if (description.type == 11) {
                    // If an id appears twice in the stream, the later value overwrites the earlier
                    // one, so the last occurrence wins.
                    this.firstText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 3:
                if (description.type == 11) {
                    this.secondText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 4:
                if (description.type == 11) {
                    this.thirdText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 5:
                if (description.type == 11) {
                    this.fourthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 6:
                if (description.type == 11) {
                    this.fifthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 7:
                if (description.type == 11) {
                    this.sixthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 8:
                if (description.type == 8) {
                    // Stores the 32-bit value and then marks slot 1, the same order the setter
                    // uses.
                    this.level = reader.readI32();
                    this.setLevelSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 9:
                if (description.type == 11) {
                    this.seventhText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 10:
                if (description.type == 2) {
                    this.flagged = reader.readBool();
                    this.setFlaggedSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 11:
                if (description.type == 2) {
                    this.active = reader.readBool();
                    this.setActiveSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 12:
                if (description.type == 11) {
                    this.eighthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 20:
                if (description.type == 10) {
                    // Read as 64 bits; a type 8 value for id 20 falls into the skip branch below.
                    this.timeoutMillis = reader.readI64();
                    this.setTimeoutMillisSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 21:
                if (description.type == 8) {
                    this.retryCount = reader.readI32();
                    this.setRetryCountSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 22:
                if (description.type == 8) {
                    this.batchSize = reader.readI32();
                    this.setBatchSizeSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 23:
                if (description.type == 11) {
                    this.ninthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 24:
                if (description.type == 8) {
                    this.pageSize = reader.readI32();
                    this.setPageSizeSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 25:
                if (description.type == 10) {
                    this.deadlineMillis = reader.readI64();
                    this.setDeadlineMillisSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 26:
                if (description.type == 11) {
                    this.tenthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 27:
                if (description.type == 8) {
                    this.slotIndex = reader.readI32();
                    this.setSlotIndexSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 30:
                if (description.type == 11) {
                    this.eleventhText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 31:
                if (description.type == 8) {
                    this.windowSize = reader.readI32();
                    this.setWindowSizeSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 32:
                if (description.type == 10) {
                    this.cursorId = reader.readI64();
                    this.setCursorIdSet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 40:
                if (description.type == 8) {
                    this.priority = reader.readI32();
                    this.setPrioritySet(true);
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 41:
                if (description.type == 11) {
                    this.twelfthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            case 42:
                if (description.type == 11) {
                    this.thirteenthText = reader.readString();
                } else {
                    ProtocolUtil.skip(reader, description.type);
                }
                break;
            default:
                // Ids with no case, such as 13 or 28, are read past and discarded, so data that
                // carries extra fields can still be loaded.
                ProtocolUtil.skip(reader, description.type);
            }

            // Called once per field, after the value is read or skipped and before the next
            // header.
            reader.readFieldEnd();
        }

        // Reached only through the break on the type-0 header.
        reader.readStructEnd();

        // Runs after every field is loaded, so it sees the final values and not the ones present
        // before the call.
        this.validate();
    }

    /**
     * Calls validate before any byte is written, so if it throws the writer has received nothing
     * for this struct.
     */
    @Override
    public void write(Protocol writer) throws ProtocolException {
        this.validate();

        // ROOT_STRUCT is the only struct descriptor used; the matching writeStructEnd comes after
        // the stop marker.
        writer.writeStructBegin(ROOT_STRUCT);
        // Primitive fields are always written, whatever their presence flag says; only null
        // strings are left out. A round trip through write and read therefore marks every
        // primitive field as set on the reading side.
        writer.writeFieldBegin(ENABLED_FIELD);
        writer.writeBool(this.enabled);
        writer.writeFieldEnd();

        // Tests the field directly, the same condition that hasFirstText uses.
        if (this.firstText != null) {
            writer.writeFieldBegin(FIRST_TEXT_FIELD);
            writer.writeString(this.firstText);
            writer.writeFieldEnd();
        }

        if (this.secondText != null) {
            writer.writeFieldBegin(SECOND_TEXT_FIELD);
            writer.writeString(this.secondText);
            writer.writeFieldEnd();
        }

        if (this.thirdText != null) {
            writer.writeFieldBegin(THIRD_TEXT_FIELD);
            writer.writeString(this.thirdText);
            writer.writeFieldEnd();
        }

        if (this.fourthText != null) {
            writer.writeFieldBegin(FOURTH_TEXT_FIELD);
            writer.writeString(this.fourthText);
            writer.writeFieldEnd();
        }

        if (this.fifthText != null) {
            writer.writeFieldBegin(FIFTH_TEXT_FIELD);
            writer.writeString(this.fifthText);
            writer.writeFieldEnd();
        }

        if (this.sixthText != null) {
            writer.writeFieldBegin(SIXTH_TEXT_FIELD);
            writer.writeString(this.sixthText);
            writer.writeFieldEnd();
        }

        // Each primitive's descriptor gives the type and id that read checks for; level goes out
        // as id 8 with writeI32.
        writer.writeFieldBegin(LEVEL_FIELD);
        writer.writeI32(this.level);
        writer.writeFieldEnd();

        if (this.seventhText != null) {
            writer.writeFieldBegin(SEVENTH_TEXT_FIELD);
            writer.writeString(this.seventhText);
            writer.writeFieldEnd();
        }

        writer.writeFieldBegin(FLAGGED_FIELD);
        writer.writeBool(this.flagged);
        writer.writeFieldEnd();

        writer.writeFieldBegin(ACTIVE_FIELD);
        writer.writeBool(this.active);
        writer.writeFieldEnd();

        if (this.eighthText != null) {
            writer.writeFieldBegin(EIGHTH_TEXT_FIELD);
            writer.writeString(this.eighthText);
            writer.writeFieldEnd();
        }

        // The first id after the jump to 20, written as a 64-bit value to match read's type 10
        // check for this id.
        writer.writeFieldBegin(TIMEOUT_MILLIS_FIELD);
        writer.writeI64(this.timeoutMillis);
        writer.writeFieldEnd();

        writer.writeFieldBegin(RETRY_COUNT_FIELD);
        writer.writeI32(this.retryCount);
        writer.writeFieldEnd();

        writer.writeFieldBegin(BATCH_SIZE_FIELD);
        writer.writeI32(this.batchSize);
        writer.writeFieldEnd();

        if (this.ninthText != null) {
            writer.writeFieldBegin(NINTH_TEXT_FIELD);
            writer.writeString(this.ninthText);
            writer.writeFieldEnd();
        }

        writer.writeFieldBegin(PAGE_SIZE_FIELD);
        writer.writeI32(this.pageSize);
        writer.writeFieldEnd();

        writer.writeFieldBegin(DEADLINE_MILLIS_FIELD);
        writer.writeI64(this.deadlineMillis);
        writer.writeFieldEnd();

        if (this.tenthText != null) {
            writer.writeFieldBegin(TENTH_TEXT_FIELD);
            writer.writeString(this.tenthText);
            writer.writeFieldEnd();
        }

        writer.writeFieldBegin(SLOT_INDEX_FIELD);
        writer.writeI32(this.slotIndex);
        writer.writeFieldEnd();

        if (this.eleventhText != null) {
            writer.writeFieldBegin(ELEVENTH_TEXT_FIELD);
            writer.writeString(this.eleventhText);
            writer.writeFieldEnd();
        }

        writer.writeFieldBegin(WINDOW_SIZE_FIELD);
        writer.writeI32(this.windowSize);
        writer.writeFieldEnd();

        // Written with writeI64 so that read's type 10 case for id 32 accepts it.
        writer.writeFieldBegin(CURSOR_ID_FIELD);
        writer.writeI64(this.cursorId);
        writer.writeFieldEnd();

        writer.writeFieldBegin(PRIORITY_FIELD);
        writer.writeI32(this.priority);
        writer.writeFieldEnd();

        if (this.twelfthText != null) {
            writer.writeFieldBegin(TWELFTH_TEXT_FIELD);
            writer.writeString(this.twelfthText);
            writer.writeFieldEnd();
        }

        if (this.thirteenthText != null) {
            writer.writeFieldBegin(THIRTEENTH_TEXT_FIELD);
            writer.writeString(this.thirteenthText);
            writer.writeFieldEnd();
        }

        // read's type-0 check breaks on this marker; without it a reader would keep taking field
        // headers past the end of the struct.
        writer.writeFieldStop();
        // Closes the struct opened by writeStructBegin with ROOT_STRUCT.
        writer.writeStructEnd();
    }

    /**
     * Loads only keys that exist in the object; missing keys keep their current values and keys
     * with no matching descriptor are ignored. Unlike read, this method calls validate before the
     * fields are loaded, not after.
     */
    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        this.validate();
        // Any exception in this block is rethrown wrapped in ProtocolException. That includes the
        // NullPointerException raised at the first has call when json is null.
        try {
            if (json.has(ENABLED_FIELD.getName())) {
                // optBoolean falls back to false when the value can't be read as a boolean, yet
                // slot 0 is still marked, because only the key's existence is checked.
                this.enabled = json.optBoolean(ENABLED_FIELD.getName());
                this.setEnabledSet(true);
            }
            if (json.has(FIRST_TEXT_FIELD.getName())) {
                // optString turns a non-string value into text, so a number 5 is stored as "5",
                // and a present key always leaves this field non-null.
                this.firstText = json.optString(FIRST_TEXT_FIELD.getName());
            }
            if (json.has(SECOND_TEXT_FIELD.getName())) {
                this.secondText = json.optString(SECOND_TEXT_FIELD.getName());
            }
            if (json.has(THIRD_TEXT_FIELD.getName())) {
                this.thirdText = json.optString(THIRD_TEXT_FIELD.getName());
            }
            if (json.has(FOURTH_TEXT_FIELD.getName())) {
                this.fourthText = json.optString(FOURTH_TEXT_FIELD.getName());
            }
            if (json.has(FIFTH_TEXT_FIELD.getName())) {
                this.fifthText = json.optString(FIFTH_TEXT_FIELD.getName());
            }
            if (json.has(SIXTH_TEXT_FIELD.getName())) {
                this.sixthText = json.optString(SIXTH_TEXT_FIELD.getName());
            }
            if (json.has(LEVEL_FIELD.getName())) {
                // optInt falls back to 0 for a value that is not numeric and truncates a
                // fractional number, so 2.7 stores level 2 and marks slot 1.
                this.level = json.optInt(LEVEL_FIELD.getName());
                this.setLevelSet(true);
            }
            if (json.has(SEVENTH_TEXT_FIELD.getName())) {
                this.seventhText = json.optString(SEVENTH_TEXT_FIELD.getName());
            }
            if (json.has(FLAGGED_FIELD.getName())) {
                this.flagged = json.optBoolean(FLAGGED_FIELD.getName());
                this.setFlaggedSet(true);
            }
            if (json.has(ACTIVE_FIELD.getName())) {
                this.active = json.optBoolean(ACTIVE_FIELD.getName());
                this.setActiveSet(true);
            }
            if (json.has(EIGHTH_TEXT_FIELD.getName())) {
                this.eighthText = json.optString(EIGHTH_TEXT_FIELD.getName());
            }
            if (json.has(TIMEOUT_MILLIS_FIELD.getName())) {
                // optLong accepts a number of any size that fits in a long, which lets the
                // starting value 20000 written by writeJson read back unchanged.
                this.timeoutMillis = json.optLong(TIMEOUT_MILLIS_FIELD.getName());
                this.setTimeoutMillisSet(true);
            }
            if (json.has(RETRY_COUNT_FIELD.getName())) {
                // A key holding the -1 written by writeJson for an unset field still marks slot 5,
                // so a JSON round trip marks it as set.
                this.retryCount = json.optInt(RETRY_COUNT_FIELD.getName());
                this.setRetryCountSet(true);
            }
            if (json.has(BATCH_SIZE_FIELD.getName())) {
                this.batchSize = json.optInt(BATCH_SIZE_FIELD.getName());
                this.setBatchSizeSet(true);
            }
            if (json.has(NINTH_TEXT_FIELD.getName())) {
                this.ninthText = json.optString(NINTH_TEXT_FIELD.getName());
            }
            if (json.has(PAGE_SIZE_FIELD.getName())) {
                this.pageSize = json.optInt(PAGE_SIZE_FIELD.getName());
                this.setPageSizeSet(true);
            }
            if (json.has(DEADLINE_MILLIS_FIELD.getName())) {
                this.deadlineMillis = json.optLong(DEADLINE_MILLIS_FIELD.getName());
                this.setDeadlineMillisSet(true);
            }
            if (json.has(TENTH_TEXT_FIELD.getName())) {
                this.tenthText = json.optString(TENTH_TEXT_FIELD.getName());
            }
            if (json.has(SLOT_INDEX_FIELD.getName())) {
                // Same optInt rule: a non-numeric value stores 0 and marks slot 9.
                this.slotIndex = json.optInt(SLOT_INDEX_FIELD.getName());
                this.setSlotIndexSet(true);
            }
            if (json.has(ELEVENTH_TEXT_FIELD.getName())) {
                this.eleventhText = json.optString(ELEVENTH_TEXT_FIELD.getName());
            }
            if (json.has(WINDOW_SIZE_FIELD.getName())) {
                this.windowSize = json.optInt(WINDOW_SIZE_FIELD.getName());
                this.setWindowSizeSet(true);
            }
            if (json.has(CURSOR_ID_FIELD.getName())) {
                // Stored as a long and marked in slot 11, matching the 64-bit type used on the
                // wire.
                this.cursorId = json.optLong(CURSOR_ID_FIELD.getName());
                this.setCursorIdSet(true);
            }
            if (json.has(PRIORITY_FIELD.getName())) {
                this.priority = json.optInt(PRIORITY_FIELD.getName());
                this.setPrioritySet(true);
            }
            if (json.has(TWELFTH_TEXT_FIELD.getName())) {
                this.twelfthText = json.optString(TWELFTH_TEXT_FIELD.getName());
            }
            if (json.has(THIRTEENTH_TEXT_FIELD.getName())) {
                // The last key checked; the order of these checks does not matter, because each
                // key maps to its own field.
                this.thirteenthText =
                    json.optString(THIRTEENTH_TEXT_FIELD.getName());
            }
        } catch (Exception e) {
            // Callers only ever see ProtocolException from this method, whatever the JSON library
            // raised.
            throw new ProtocolException(e);
        }
    }

    /**
     * Writes into the caller's object, replacing keys with the same names and leaving any other
     * keys in place. Primitives go in as boxed values, so readJson's optInt, optLong and
     * optBoolean read them back unchanged.
     */
    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        this.validate();
        // The same wrapping as readJson: a null json argument, or any exception from put, becomes
        // a ProtocolException.
        try {
            // auto boxing
            json.put(ENABLED_FIELD.getName(), (Boolean) this.enabled);

            // A null string is left out rather than written as a JSON null, which matches how
            // write drops it.
            if (this.firstText != null) {
                // The descriptor's name string is the key, the same one readJson looks up, so the
                // two methods stay in step only through these descriptors.
                json.put(FIRST_TEXT_FIELD.getName(), this.firstText);
            }

            if (this.secondText != null) {
                json.put(SECOND_TEXT_FIELD.getName(), this.secondText);
            }

            if (this.thirdText != null) {
                json.put(THIRD_TEXT_FIELD.getName(), this.thirdText);
            }

            if (this.fourthText != null) {
                json.put(FOURTH_TEXT_FIELD.getName(), this.fourthText);
            }

            if (this.fifthText != null) {
                json.put(FIFTH_TEXT_FIELD.getName(), this.fifthText);
            }

            if (this.sixthText != null) {
                json.put(SIXTH_TEXT_FIELD.getName(), this.sixthText);
            }

            // auto boxing
            json.put(LEVEL_FIELD.getName(), (Integer) this.level);

            // Skipped when null, so readJson on the result leaves seventhText at whatever the
            // receiving object held before.
            if (this.seventhText != null) {
                json.put(SEVENTH_TEXT_FIELD.getName(), this.seventhText);
            }

            // auto boxing
            json.put(FLAGGED_FIELD.getName(), (Boolean) this.flagged);

            // auto boxing
            json.put(ACTIVE_FIELD.getName(), (Boolean) this.active);

            // Same null rule as the other strings.
            if (this.eighthText != null) {
                json.put(EIGHTH_TEXT_FIELD.getName(), this.eighthText);
            }

            // auto boxing
            json.put(TIMEOUT_MILLIS_FIELD.getName(), (Long) this.timeoutMillis);

            // auto boxing
            json.put(RETRY_COUNT_FIELD.getName(), (Integer) this.retryCount);

            // auto boxing
            json.put(BATCH_SIZE_FIELD.getName(), (Integer) this.batchSize);

            // Present only when non-null, like every other string in this method.
            if (this.ninthText != null) {
                json.put(NINTH_TEXT_FIELD.getName(), this.ninthText);
            }

            // auto boxing
            json.put(PAGE_SIZE_FIELD.getName(), (Integer) this.pageSize);

            // auto boxing
            json.put(DEADLINE_MILLIS_FIELD.getName(), (Long) this.deadlineMillis);

            // Null check as for the other strings; the primitives around it are always put.
            if (this.tenthText != null) {
                json.put(TENTH_TEXT_FIELD.getName(), this.tenthText);
            }

            // auto boxing
            json.put(SLOT_INDEX_FIELD.getName(), (Integer) this.slotIndex);

            // Left out when null.
            if (this.eleventhText != null) {
                json.put(ELEVENTH_TEXT_FIELD.getName(), this.eleventhText);
            }

            // auto boxing
            json.put(WINDOW_SIZE_FIELD.getName(), (Integer) this.windowSize);

            // auto boxing
            json.put(CURSOR_ID_FIELD.getName(), (Long) this.cursorId);

            // auto boxing
            json.put(PRIORITY_FIELD.getName(), (Integer) this.priority);

            // The last two strings are put after priority, following the wire-id order used in
            // write.
            if (this.twelfthText != null) {
                json.put(TWELFTH_TEXT_FIELD.getName(), this.twelfthText);
            }

            // Final key; nothing is written to mark the end, since the JSON object needs no stop
            // marker.
            if (this.thirteenthText != null) {
                json.put(THIRTEENTH_TEXT_FIELD.getName(), this.thirteenthText);
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Every serialisation path calls this: at the start of write, readJson and writeJson and at
     * the end of read. Any check added here applies to all four, and its exception type matches
     * theirs.
     */
    public void validate() throws ProtocolException {
    }
}

package tech.valmedex;

/**
 * Hidden names of the Unity ad bridge (its log and GameObject name, the Unity methods, the payload and
 * analytics keys, the broadcast actions). Each holds an opaque value, its own name; jsonKey31 is the
 * cache broadcast that AdManager sends, so it shares that action's value.
 */
public final class FieldNames {
    /**
     * This class has no instances and holds only constants.
     */
    private FieldNames() {
    }

    /**
     * Each value is the constant's own name. Renaming a constant without keeping its string
     * changes the key or action that code matching the old text sees.
     */
    public static final String jsonKey1 = "jsonKey1";
    public static final String jsonKey2 = "jsonKey2";
    public static final String jsonKey3 = "jsonKey3";
    public static final String jsonKey4 = "jsonKey4";
    public static final String jsonKey5 = "jsonKey5";
    public static final String jsonKey6 = "jsonKey6";
    public static final String jsonKey7 = "jsonKey7";
    public static final String jsonKey8 = "jsonKey8";
    public static final String jsonKey9 = "jsonKey9";
    public static final String jsonKey10 = "jsonKey10";
    public static final String jsonKey11 = "jsonKey11";
    public static final String jsonKey12 = "jsonKey12";
    public static final String jsonKey13 = "jsonKey13";
    public static final String jsonKey14 = "jsonKey14";
    public static final String jsonKey15 = "jsonKey15";
    public static final String jsonKey16 = "jsonKey16";
    public static final String jsonKey17 = "jsonKey17";
    public static final String jsonKey18 = "jsonKey18";
    public static final String jsonKey19 = "jsonKey19";
    public static final String jsonKey20 = "jsonKey20";
    public static final String jsonKey22 = "jsonKey22";
    public static final String jsonKey23 = "jsonKey23";
    public static final String jsonKey24 = "jsonKey24";
    public static final String jsonKey25 = "jsonKey25";
    public static final String jsonKey26 = "jsonKey26";
    public static final String jsonKey27 = "jsonKey27";
    public static final String jsonKey28 = "jsonKey28";
    public static final String jsonKey30 = "jsonKey30";
    /**
     * This value must stay equal to the cache broadcast action AdManager sends. Changing either
     * one alone stops receivers from matching it.
     */
    public static final String jsonKey31 = EncryptedStrings.encryptedString117;
}

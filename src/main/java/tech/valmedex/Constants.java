/*
 * Each constant is computed once, at class initialization, by building a FieldDescriptor from a
 * hex string, type byte 11, id 0 and the shared CipherConfig, then taking its name. Fields
 * initialize top to bottom and each calls CipherConfig.getInstance, so the config is built for the
 * first field and reused by the rest.
 */
package tech.valmedex;

public class Constants {
    /**
     * LocalNotifications passes this to its logger factory, so it becomes the log tag there.
     */
    public static final String LOG_TAG = new FieldDescriptor("5D6826FD37023FD8619204CB750D3469153655269A8A0A420F481B7185FD6F0E",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();

    public static final String KEY_DATA = new FieldDescriptor("ACA85B030662096CAA298FA86426F8394028C39F2929BC33667E9C0C674DACA9",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    /**
     * These keys name intent extras in LocalNotifications. KEY_NOTIFICATION_ID is also the JSON
     * key read from received notification data.
     */
    public static final String KEY_NOTIFICATION_ID = new FieldDescriptor("FE8E121802A976416A8B5D8F2164476C",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_NOTIFICATION = new FieldDescriptor("A0197FF74144B6493B1BCD8EF1DA9665",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_ACTION = new FieldDescriptor("1E36E0CAECBD9ACF9DB164473E2C17BF",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_TITLE = new FieldDescriptor("834D2DB11946EBB9BED19C06874D870D",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_SUBTITLE = new FieldDescriptor("6E861D4FF1460975E84CD157D9C2B18A",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_DELAY = new FieldDescriptor("2D3B7FB22A60F7A3343231AA3DE9C260",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_CALLBACK = new FieldDescriptor("25CE3B37B5E6F84769638BF884D07F20",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_RESULT = new FieldDescriptor("BCCB855442FB0CEA1766CA3383492A83D45DFEDAFE9CC04E33FCA3D4279C3582",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_TOKEN = new FieldDescriptor("BCD1650A31FB96DE0EF09FEB5C2A6959",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_FLAG = new FieldDescriptor("FC2514CC3CA1AEB5FF7156A327DD9743",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();

    /**
     * Used both as an intent action and as the KEY_ACTION extra. Cancelling works only because
     * ACTION_SCHEDULE matches the action set when scheduling.
     */
    public static final String ACTION_DELETE = new FieldDescriptor("DCD188DBC15566059066415DE430C5B5",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String ACTION_SCHEDULE = new FieldDescriptor("45A579DE2ED8D75686826144F9AD8036",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();

    public static final String KEY_VALUE = new FieldDescriptor("A867034A3C3DCF2C72BAD3D9680C2765",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
    public static final String KEY_META = new FieldDescriptor("C33B2ECF17E0DFD0BD9CF85A17CE6D03",
            (byte) 11, (short) 0, CipherConfig.getInstance()).getName();
}

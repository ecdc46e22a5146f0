/*
 * Holds a record of twelve scalars plus three optional strings and a two-level list of
 * SyncSettings, and moves it to and from a tagged binary stream through Protocol and to and from a
 * JSONObject keyed by each descriptor's name. read loops over tagged fields until the stop marker,
 * dispatches on the wire id, stores a value only when its type code matches and skips it
 * otherwise. write emits fields in ascending id order and ends with writeFieldStop, which is what
 * ends read's loop. Scalars that are read also set a slot in presenceFlags, while the optionals
 * count as present exactly when non-null. Neither read nor readJson clears earlier state, so a
 * field missing from the input keeps whatever value the object already had.
 */
package tech.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Struct codec with a binary form (read/write) and a JSON form (readJson/writeJson). The twelve
 * scalar fields are always written. The four optional fields (label, extra, unit, items) are
 * written only when non-null.
 */
public class AdConfig2 implements StructCodec
{

    /**
     * Header handed to writeStructBegin; write uses this one shared descriptor for every instance.
     */
    private static final StructDescriptor EMPTY_STRUCT_NAME = new StructDescriptor("");
    /**
     * Each descriptor holds the JSON key, a type code and the wire id. read switches on the id
     * and checks the type, so both must stay stable for old data to be read back. The type codes
     * match the reads below: 2 is bool, 8 is int, 10 is long, 11 is string and 15 is list.
     */
    public static final FieldDescriptor ENABLED_FIELD = new FieldDescriptor("B75E4F054584B3F11B82902A1326756E", (byte) 2, (short) 1, SchemaRegistry.getInstance());
    public static final FieldDescriptor AUTO_REFRESH_FIELD = new FieldDescriptor("FE84DB290CDC6ADDCF6887CFAAAD5D032D40066C927BE783040F98D086F743CB", (byte) 2, (short) 2, SchemaRegistry.getInstance());
    /**
     * Ids are not contiguous: they jump from 2 to 30, then 35 to 40, 42 to 60 and 63 to 100. read
     * matches only these exact ids, so any other id goes to the default branch and is skipped.
     */
    public static final FieldDescriptor TIMEOUT_FIELD = new FieldDescriptor("44844FF3292963498ACACF9754C32D50", (byte) 10, (short) 30, SchemaRegistry.getInstance());
    public static final FieldDescriptor PRIORITY_FIELD = new FieldDescriptor("14CFDB55F34FD9414A494C67F4A6EC225DF0879171768EB89CE19BF98270B611", (byte) 8, (short) 31, SchemaRegistry.getInstance());
    public static final FieldDescriptor EXPIRY_FIELD = new FieldDescriptor("7ED4B6DBC90C302A99153ECC8AF7F7C1", (byte) 10, (short) 32, SchemaRegistry.getInstance());
    public static final FieldDescriptor RETRY_COUNT_FIELD = new FieldDescriptor("8FE2B397F35364B7234F22A91C4F2A30A7B2F69A46DFA01002E1895ACAAE5426", (byte) 8, (short) 33, SchemaRegistry.getInstance());
    public static final FieldDescriptor LAST_UPDATED_FIELD = new FieldDescriptor("186B6A3D89E8728765B326357E987F5390AC2102B9F68A3202F399A648C901DF", (byte) 10, (short) 34, SchemaRegistry.getInstance());
    public static final FieldDescriptor DEADLINE_FIELD = new FieldDescriptor("6D96A038EF29F61899891F760F14D27BDE3F97AB98FD0411D096BEFD6C38C9DC", (byte) 10, (short) 35, SchemaRegistry.getInstance());
    public static final FieldDescriptor MAX_SIZE_FIELD = new FieldDescriptor("39DC84605076DCE1EB33EAE9A490A26084A6FE1E6B9E674C2B08BDDF6D8E73A3", (byte) 8, (short) 40, SchemaRegistry.getInstance());
    public static final FieldDescriptor START_TIME_FIELD = new FieldDescriptor("688DC3E0956CEF798276C4D6753A0C03", (byte) 10, (short) 41, SchemaRegistry.getInstance());
    public static final FieldDescriptor LIMIT_FIELD = new FieldDescriptor("B97998AE7EA8F0A9A1C37250B2690EC6", (byte) 8, (short) 42, SchemaRegistry.getInstance());
    public static final FieldDescriptor VERSION_FIELD = new FieldDescriptor("6635E6BCF524ACCC3E9FDB9191EBBFC1", (byte) 8, (short) 60, SchemaRegistry.getInstance());
    public static final FieldDescriptor LABEL_FIELD = new FieldDescriptor("421EBA0D306B2A18371CE808C096B729", (byte) 11, (short) 61, SchemaRegistry.getInstance());
    public static final FieldDescriptor EXTRA_FIELD = new FieldDescriptor("9DFBC5479F34B038834B424226973800", (byte) 11, (short) 62, SchemaRegistry.getInstance());
    public static final FieldDescriptor UNIT_FIELD = new FieldDescriptor("4696B67B03A999CE6B2D843260E3F00B", (byte) 11, (short) 63, SchemaRegistry.getInstance());
    public static final FieldDescriptor ITEMS_FIELD = new FieldDescriptor("DF043BED52FC67C15FE1CD5441E43CED", (byte) 15, (short) 100, SchemaRegistry.getInstance());

    /**
     * One slot per scalar in declaration order, from slot 0 for enabled to slot 11 for version.
     * read and readJson set a slot to true once the matching value has been stored. isSameAs
     * ignores these slots.
     */
    private boolean[] presenceFlags = new boolean[12];
    /**
     * These starting values matter because write always emits every scalar: an instance that never
     * read timeout sends -1, and one that never read enabled sends true.
     */
    private boolean enabled = true;
    private boolean autoRefresh = true;
    private long timeout = -1;
    private int priority = -1;
    private long expiry = -1;
    private int retryCount = -1;
    private long lastUpdated = -1;
    private long deadline = -1;
    private int maxSize = -1;
    private long startTime = -1;
    private int limit = -1;
    private int version = 1;
    /**
     * Null means absent for all four optionals: the has methods test for null, and write and
     * writeJson leave out null fields entirely.
     */
    private String label;
    private String extra;
    private String unit;
    // this collection is sequence / Vec Vec SyncSettings.
    private Vector<Vector<SyncSettings>> items;

    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Sets only presence slot 0 and leaves enabled unchanged; read and readJson assign enabled
     * directly and then call this with true.
     */
    public void setEnabled(boolean value)
    {
        this.presenceFlags[0] = value;
    }

    public boolean isAutoRefresh()
    {
        return this.autoRefresh;
    }

    public void setAutoRefresh(boolean value)
    {
        // Sets only presence slot 1; autoRefresh itself is assigned by read and readJson.
        this.presenceFlags[1] = value;
    }

    //begin mandatory symbol property timeout
    public long getTimeout()
    {
        return this.timeout;
    }

    /**
     * Like the other Set methods below, this flips only its presence slot (slot 2 here) and never
     * changes the stored value.
     */
    public void setTimeoutSet(boolean value)
    {
        this.presenceFlags[2] = value;
    }

    //end mandatory symbol property timeout

    //begin mandatory symbol property priority
    public int getPriority()
    {
        return this.priority;
    }

    public void setPrioritySet(boolean value)
    {
        this.presenceFlags[3] = value;
    }

    //end mandatory symbol property priority

    //begin mandatory symbol property expiry
    public long getExpiry()
    {
        return this.expiry;
    }

    public void setExpirySet(boolean value)
    {
        this.presenceFlags[4] = value;
    }

    //end mandatory symbol property expiry

    //begin mandatory symbol property retryCount
    public int getRetryCount()
    {
        return this.retryCount;
    }

    public void setRetryCountSet(boolean value)
    {
        this.presenceFlags[5] = value;
    }

    //end mandatory symbol property retryCount

    //begin mandatory symbol property lastUpdated
    public long getLastUpdated()
    {
        return this.lastUpdated;
    }

    public void setLastUpdatedSet(boolean value)
    {
        this.presenceFlags[6] = value;
    }

    //end mandatory symbol property lastUpdated

    //begin mandatory symbol property deadline
    public long getDeadline()
    {
        return this.deadline;
    }

    public void setDeadlineSet(boolean value)
    {
        this.presenceFlags[7] = value;
    }

    //end mandatory symbol property deadline

    //begin mandatory symbol property maxSize
    public int getMaxSize()
    {
        return this.maxSize;
    }

    public void setMaxSizeSet(boolean value)
    {
        this.presenceFlags[8] = value;
    }

    //end mandatory symbol property maxSize

    //begin mandatory symbol property startTime
    public long getStartTime()
    {
        return this.startTime;
    }

    public void setStartTimeSet(boolean value)
    {
        this.presenceFlags[9] = value;
    }

    //end mandatory symbol property startTime

    //begin mandatory symbol property limit
    public int getLimit()
    {
        return this.limit;
    }

    public void setLimitSet(boolean value)
    {
        this.presenceFlags[10] = value;
    }

    //end mandatory symbol property limit

    //begin mandatory symbol property version
    public int getVersion()
    {
        return this.version;
    }

    public void setVersionSet(boolean value)
    {
        this.presenceFlags[11] = value;
    }

    //end mandatory symbol property version

    //begin optional symbol property label
    public String getLabel()
    {
        return this.label;
    }

    public boolean hasLabel()
    {
        return this.label != null;
    }

    //end optional symbol property label

    //begin optional symbol property extra
    public boolean hasExtra()
    {
        return this.extra != null;
    }

    //end optional symbol property extra

    //begin optional symbol property unit
    public boolean hasUnit()
    {
        return this.unit != null;
    }

    //end optional symbol property unit

    //begin optional symbol property items
    public int getItemCount()
    {
        // Counts rows, not entries: items of [[a, b], [c]] gives 2. A null list gives 0, the same
        // as an empty one.
        return this.items == null ? 0 : this.items.size();
    }

    public Vector<Vector<SyncSettings>> getItems()
    {
        // Returns the object's own vector, so changes made by the caller show up in later writes
        // and comparisons.
        return this.items;
    }

    public boolean hasItems()
    {
        return this.items != null;
    }

    //end optional symbol property items
    @Override
    public boolean equals(Object other)
    {

        // A null or foreign type never matches; matching types go to isSameAs for the
        // field-by-field check.
        if (other == null)
        {
            return false;
        }

        if (other instanceof AdConfig2)
        {
            return this.isSameAs((AdConfig2) other);
        }

        return false;
    }

    /**
     * Compares all twelve scalars by value first, then each optional by the same rule: both absent
     * is equal, exactly one absent is unequal, both present are compared with equals.
     * presenceFlags are not compared, so two objects with the same values are equal even if one
     * read its fields and the other kept the defaults.
     */
    public boolean isSameAs(AdConfig2 rhs)
    {

        if (rhs == null)
        {
            return false;
        }

        if (this.enabled != rhs.enabled)
        {
            return false;
        }

        if (this.autoRefresh != rhs.autoRefresh)
        {
            return false;
        }

        if (this.timeout != rhs.timeout)
        {
            return false;
        }

        if (this.priority != rhs.priority)
        {
            return false;
        }

        if (this.expiry != rhs.expiry)
        {
            return false;
        }

        if (this.retryCount != rhs.retryCount)
        {
            return false;
        }

        if (this.lastUpdated != rhs.lastUpdated)
        {
            return false;
        }

        if (this.deadline != rhs.deadline)
        {
            return false;
        }

        if (this.maxSize != rhs.maxSize)
        {
            return false;
        }

        if (this.startTime != rhs.startTime)
        {
            return false;
        }

        if (this.limit != rhs.limit)
        {
            return false;
        }

        if (this.version != rhs.version)
        {
            return false;
        }

        boolean lhsHas = this.hasLabel();
        boolean rhsHas = rhs.hasLabel();

        // Example: this label is null and rhs label is "x", so lhsHas is false and rhsHas is true;
        // the inner check fires and the result is false before equals could be called on null.
        if (lhsHas || rhsHas)
        {

            if (!lhsHas || !rhsHas)
            {
                return false;
            }

            if (!this.label.equals(rhs.label))
            {
                return false;
            }
        }

        lhsHas = this.hasExtra();
        rhsHas = rhs.hasExtra();

        if (lhsHas || rhsHas)
        {

            if (!lhsHas || !rhsHas)
            {
                return false;
            }

            if (!this.extra.equals(rhs.extra))
            {
                return false;
            }
        }

        lhsHas = this.hasUnit();
        rhsHas = rhs.hasUnit();

        if (lhsHas || rhsHas)
        {

            if (!lhsHas || !rhsHas)
            {
                return false;
            }

            if (!this.unit.equals(rhs.unit))
            {
                return false;
            }
        }

        lhsHas = this.hasItems();
        rhsHas = rhs.hasItems();

        if (lhsHas || rhsHas)
        {

            if (!lhsHas || !rhsHas)
            {
                return false;
            }

            // Vector.equals walks both lists in order, so rows and entries must match position by
            // position, each entry compared with SyncSettings.equals.
            if (!this.items.equals(rhs.items))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Reads fields until the stop marker, writing straight into this object; a field not present
     * in the stream keeps its current value, and optionals that were already set are not cleared.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void read(Protocol iprot) throws ProtocolException
    {

        iprot.readStructBegin();

        while (true)
        {

            FieldDescriptor field = iprot.readFieldBegin();
            // a field of type 0 marks the end of the struct
            if (field.type == 0)
            {
                break;
            }

            // A matching id with the wrong type code is skipped rather than stored, so the stream
            // stays aligned on the next field and the old value remains. Example: id 30 arriving
            // with type 8 is skipped and timeout keeps its value.
            switch (field.id)
            {

                case 1:
                    ;
                    if (field.type == 2)
                    {
                        this.enabled = iprot.readBool();
                        // The flag is set only after the value is read, so a failed readBool
                        // leaves the flag unchanged.
                        this.setEnabled(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    ;
                    if (field.type == 2)
                    {
                        this.autoRefresh = iprot.readBool();
                        this.setAutoRefresh(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 30:
                    ;
                    if (field.type == 10)
                    {
                        this.timeout = iprot.readI64();
                        this.setTimeoutSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 31:
                    ;
                    if (field.type == 8)
                    {
                        this.priority = iprot.readI32();
                        this.setPrioritySet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 32:
                    ;
                    if (field.type == 10)
                    {
                        this.expiry = iprot.readI64();
                        this.setExpirySet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 33:
                    ;
                    if (field.type == 8)
                    {
                        this.retryCount = iprot.readI32();
                        this.setRetryCountSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 34:
                    ;
                    if (field.type == 10)
                    {
                        this.lastUpdated = iprot.readI64();
                        this.setLastUpdatedSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 35:
                    ;
                    if (field.type == 10)
                    {
                        this.deadline = iprot.readI64();
                        this.setDeadlineSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 40:
                    ;
                    if (field.type == 8)
                    {
                        this.maxSize = iprot.readI32();
                        this.setMaxSizeSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 41:
                    ;
                    if (field.type == 10)
                    {
                        this.startTime = iprot.readI64();
                        this.setStartTimeSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 42:
                    ;
                    if (field.type == 8)
                    {
                        this.limit = iprot.readI32();
                        this.setLimitSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 60:
                    ;
                    if (field.type == 8)
                    {
                        this.version = iprot.readI32();
                        this.setVersionSet(true);
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 61:
                    ;
                    if (field.type == 11)
                    {
                        // Optional strings have no presence slot; becoming non-null is what marks
                        // them present for write and isSameAs.
                        this.label = iprot.readString();
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 62:
                    ;
                    if (field.type == 11)
                    {
                        this.extra = iprot.readString();
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 63:
                    ;
                    if (field.type == 11)
                    {
                        this.unit = iprot.readString();
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 100:
                    ;
                    if (field.type == 15)
                    {
                        // Only the sizes from the list headers are used. Each row gets its own
                        // inner header and list end, and each entry reads itself with
                        // SyncSettings.read. A new outer vector replaces any earlier items.
                        ListHeader outerList = iprot.readListBegin();

                        this.items = new Vector(outerList.size);
                        for (int i = 0; i < outerList.size; i++)
                        {
                            ListHeader innerList = iprot.readListBegin();
                            Vector row = new Vector(innerList.size);

                            for (int j = 0; j < innerList.size; j++)
                            {
                                SyncSettings settings = new SyncSettings();
                                settings.read(iprot);
                                row.addElement(settings);
                            }

                            iprot.readListEnd();
                            this.items.addElement(row);
                        }

                        iprot.readListEnd();
                    }
                    else
                    {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                // Unknown ids are consumed by type, so data holding fields this code does not know
                // still reads.
                default:
                    ProtocolUtil.skip(iprot, field.type);
                    break;
            }

            // Called for every field, skipped ones included, to keep field begin and end calls
            // paired.
            iprot.readFieldEnd();

        }

        iprot.readStructEnd();
        // validate runs only after the whole struct, stop marker included, has been consumed.
        this.validate();
    }

    /**
     * Writes every scalar, then the non-null optionals, in ascending id order, and closes with
     * writeFieldStop so read's type-0 check ends its loop.
     */
    @Override
    public void write(Protocol oprot) throws ProtocolException
    {

        this.validate();

        // write the struct header
        oprot.writeStructBegin(EMPTY_STRUCT_NAME);


        oprot.writeFieldBegin(ENABLED_FIELD);
        oprot.writeBool(this.enabled);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AUTO_REFRESH_FIELD);
        oprot.writeBool(this.autoRefresh);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TIMEOUT_FIELD);
        oprot.writeI64(this.timeout);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRIORITY_FIELD);
        oprot.writeI32(this.priority);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(EXPIRY_FIELD);
        oprot.writeI64(this.expiry);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(RETRY_COUNT_FIELD);
        oprot.writeI32(this.retryCount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LAST_UPDATED_FIELD);
        oprot.writeI64(this.lastUpdated);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DEADLINE_FIELD);
        oprot.writeI64(this.deadline);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MAX_SIZE_FIELD);
        oprot.writeI32(this.maxSize);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(START_TIME_FIELD);
        oprot.writeI64(this.startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LIMIT_FIELD);
        oprot.writeI32(this.limit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VERSION_FIELD);
        oprot.writeI32(this.version);
        oprot.writeFieldEnd();
        if (this.label != null)
        {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(this.label);
            oprot.writeFieldEnd();
        }
        if (this.extra != null)
        {
            oprot.writeFieldBegin(EXTRA_FIELD);
            oprot.writeString(this.extra);
            oprot.writeFieldEnd();
        }
        if (this.unit != null)
        {
            oprot.writeFieldBegin(UNIT_FIELD);
            oprot.writeString(this.unit);
            oprot.writeFieldEnd();
        }
        if (this.items != null)
        {
            oprot.writeFieldBegin(ITEMS_FIELD);
            // The outer header carries type code 15 and the number of rows. Example: items of [[a,
            // b], [c]] writes an outer size of 2, then an inner header of size 2 followed by a and
            // b, then one of size 1 followed by c.
            oprot.writeListBegin(new ListHeader((byte) 15, this.items.size()));

            for (Enumeration rows = this.items.elements(); rows.hasMoreElements(); )
            {
                Vector row = (Vector) rows.nextElement();

                // Each inner header uses type code 12 and that row's size; read uses only the
                // size.
                oprot.writeListBegin(new ListHeader((byte) 12, row.size()));

                for (Enumeration entries = row.elements(); entries.hasMoreElements(); )
                {
                    SyncSettings settings = (SyncSettings) entries.nextElement();
                    settings.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Reads each key only if present, so missing keys keep their current values. org.json's opt
     * getters fall back to a default (false, 0 or an empty string) when a value cannot be
     * converted, so a bad scalar is stored as that default instead of failing.
     */
    @Override
    public void readJson(JSONObject obj) throws ProtocolException
    {
        this.validate();

        try
        {

            if (obj.has(ENABLED_FIELD.getName()))
            {
                this.enabled = obj.optBoolean(ENABLED_FIELD.getName());
                // As in read, the presence slot is set once the value has been assigned.
                this.setEnabled(true);
            }


            if (obj.has(AUTO_REFRESH_FIELD.getName()))
            {
                this.autoRefresh = obj.optBoolean(AUTO_REFRESH_FIELD.getName());
                this.setAutoRefresh(true);
            }


            if (obj.has(TIMEOUT_FIELD.getName()))
            {
                this.timeout = obj.optLong(TIMEOUT_FIELD.getName());
                this.setTimeoutSet(true);
            }


            if (obj.has(PRIORITY_FIELD.getName()))
            {
                this.priority = obj.optInt(PRIORITY_FIELD.getName());
                this.setPrioritySet(true);
            }


            if (obj.has(EXPIRY_FIELD.getName()))
            {
                this.expiry = obj.optLong(EXPIRY_FIELD.getName());
                this.setExpirySet(true);
            }


            if (obj.has(RETRY_COUNT_FIELD.getName()))
            {
                this.retryCount = obj.optInt(RETRY_COUNT_FIELD.getName());
                this.setRetryCountSet(true);
            }


            if (obj.has(LAST_UPDATED_FIELD.getName()))
            {
                this.lastUpdated = obj.optLong(LAST_UPDATED_FIELD.getName());
                this.setLastUpdatedSet(true);
            }


            if (obj.has(DEADLINE_FIELD.getName()))
            {
                this.deadline = obj.optLong(DEADLINE_FIELD.getName());
                this.setDeadlineSet(true);
            }


            if (obj.has(MAX_SIZE_FIELD.getName()))
            {
                this.maxSize = obj.optInt(MAX_SIZE_FIELD.getName());
                this.setMaxSizeSet(true);
            }


            if (obj.has(START_TIME_FIELD.getName()))
            {
                this.startTime = obj.optLong(START_TIME_FIELD.getName());
                this.setStartTimeSet(true);
            }


            if (obj.has(LIMIT_FIELD.getName()))
            {
                this.limit = obj.optInt(LIMIT_FIELD.getName());
                this.setLimitSet(true);
            }


            if (obj.has(VERSION_FIELD.getName()))
            {
                this.version = obj.optInt(VERSION_FIELD.getName());
                this.setVersionSet(true);
            }


            if (obj.has(LABEL_FIELD.getName()))
            {
                this.label = obj.optString(LABEL_FIELD.getName());
            }


            if (obj.has(EXTRA_FIELD.getName()))
            {
                this.extra = obj.optString(EXTRA_FIELD.getName());
            }


            if (obj.has(UNIT_FIELD.getName()))
            {
                this.unit = obj.optString(UNIT_FIELD.getName());
            }


            if (obj.has(ITEMS_FIELD.getName()))
            {

                // optJSONArray gives null when the value is not an array; length() then throws,
                // and the catch below turns that into a ProtocolException.
                JSONArray array = obj.optJSONArray(ITEMS_FIELD.getName());

                this.items = new Vector(array.length());

                for (int i = 0; i < array.length(); i++)
                {
                    // A row that is not an array fails the same way, after earlier rows have
                    // already been added to the new vector.
                    JSONArray rowArray = array.optJSONArray(i);

                    Vector row = new Vector(rowArray.length());

                    for (int j = 0; j < rowArray.length(); j++)
                    {
                        SyncSettings settings = new SyncSettings();
                        // Each entry is built by a fresh SyncSettings reading its own JSON object.
                        settings.readJson(rowArray.optJSONObject(j));
                        row.addElement(settings);
                    }

                    this.items.addElement(row);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure comes out as a ProtocolException wrapping the cause, and fields assigned
            // before the failure keep their new values.
            throw new ProtocolException(e);
        }}

    /**
     * Mirrors write: every scalar is always emitted, and optional keys only when non-null, so a
     * round trip through readJson restores the same presence.
     */
    @Override
    public void writeJson(JSONObject obj) throws ProtocolException
    {
        this.validate();

        try
        {

            // put replaces any value already stored under the same key in obj.
            obj.put(ENABLED_FIELD.getName(), this.enabled);
            obj.put(AUTO_REFRESH_FIELD.getName(), this.autoRefresh);
            obj.put(TIMEOUT_FIELD.getName(), this.timeout);
            obj.put(PRIORITY_FIELD.getName(), this.priority);
            obj.put(EXPIRY_FIELD.getName(), this.expiry);
            obj.put(RETRY_COUNT_FIELD.getName(), this.retryCount);
            obj.put(LAST_UPDATED_FIELD.getName(), this.lastUpdated);
            obj.put(DEADLINE_FIELD.getName(), this.deadline);
            obj.put(MAX_SIZE_FIELD.getName(), this.maxSize);
            obj.put(START_TIME_FIELD.getName(), this.startTime);
            obj.put(LIMIT_FIELD.getName(), this.limit);
            obj.put(VERSION_FIELD.getName(), this.version);
            if (this.label != null)
            {
                obj.put(LABEL_FIELD.getName(), this.label);
            }
            if (this.extra != null)
            {
                obj.put(EXTRA_FIELD.getName(), this.extra);
            }
            if (this.unit != null)
            {
                obj.put(UNIT_FIELD.getName(), this.unit);
            }
            if (this.items != null)
            {

                // Mirrors the binary nesting: an array of row arrays, each entry serialized into
                // its own new JSONObject by SyncSettings.writeJson.
                JSONArray array = new JSONArray();

                for (Enumeration rows = this.items.elements(); rows.hasMoreElements(); )
                {
                    Vector row = (Vector) rows.nextElement();

                    JSONArray rowArray = new JSONArray();

                    for (Enumeration entries = row.elements(); entries.hasMoreElements(); )
                    {
                        SyncSettings settings = (SyncSettings) entries.nextElement();
                        final JSONObject json = new JSONObject();
                        settings.writeJson(json);
                        rowArray.put(json);
                    }

                    array.put(rowArray);
                }

                obj.put(ITEMS_FIELD.getName(), array);
            }
        }
        catch (Exception e)
        {
            throw new ProtocolException(e);
        }
    }

    /**
     * Has no body; read calls it after parsing, and write, readJson and writeJson call it before
     * doing anything else.
     */
    public void validate() throws ProtocolException
    {

    }

    /**
     * A constant is consistent with equals, since equal objects always share a hash, but every
     * instance falls into the same bucket of a hash-based collection.
     */
    @Override
    public  int hashCode()
    {
        return 0;
    }

}

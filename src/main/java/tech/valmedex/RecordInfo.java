/*
 * Holds one record of 34 wire fields and converts it to and from a field-tagged binary protocol
 * and a JSONObject, with field-by-field equality on top. read walks field headers until a stop
 * type, dispatches on wire id and keeps a value only when its type code matches, skipping anything
 * else through ProtocolUtil. write emits the fields in ascending id order and ends with a stop
 * marker. readJson and writeJson key every value by the getName of that field's static
 * FieldDescriptor, and write takes its field headers from the same descriptors. All four
 * conversion methods call validate before doing their work.
 */
package tech.valmedex;

import org.json.JSONObject;

/**
 * Carries 34 wire fields, ids 1 to 34, in one struct. String fields are optional and count as
 * present when non-null. Numeric fields are required and are always written. Each numeric field
 * also has a slot in presenceFlags, but equality, write and writeJson never read those slots.
 */
public class RecordInfo implements StructCodec {

    /**
     * Only another RecordInfo can be equal: null and every other type give false, and isSameAs
     * does the actual comparison. A subclass instance passes the instanceof test, so it is
     * compared on the RecordInfo fields alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof RecordInfo) {
            return isSameAs((RecordInfo) o);
        } else {
            return false;
        }
    }

    /**
     * Compares the 34 fields in wire-id order and returns false at the first difference. A string
     * field matches when both sides are null, or when both are non-null and String.equals agrees.
     * A numeric field matches on ==. presenceFlags is not consulted, so an instance whose id was
     * set to 0 through setId equals one whose id was never set. The method is public, so callers
     * holding a RecordInfo reference can skip the instanceof step in equals.
     */
    public boolean isSameAs(RecordInfo other) {
        // A null argument counts as unequal rather than raising an error, which matches equals.
        if (other == null) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_name = hasName();
        boolean other_present_name = other.hasName();
        // The outer test lets two absent values pass as equal. Example: this.name is "a" and
        // other.name is null, so the outer test is true, the inner test sees that other is absent,
        // and the method returns false.
        if (this_present_name || other_present_name) {
            if (!this_present_name || !other_present_name) {
                return false;
            }

            // Reached only when both sides are non-null, so name.equals cannot throw here. The
            // comparison is case-sensitive.
            if (!name.equals(other.name)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (id != other.id) {
            // id has no null state, so the int comparison alone decides, whatever its
            // presenceFlags slot holds.
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_title = hasTitle();
        boolean other_present_title = other.hasTitle();
        if (this_present_title || other_present_title) {
            if (!this_present_title || !other_present_title) {
                return false;
            }

            if (!title.equals(other.title)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_subtitle = hasSubtitle();
        boolean other_present_subtitle = other.hasSubtitle();
        if (this_present_subtitle || other_present_subtitle) {
            if (!this_present_subtitle || !other_present_subtitle) {
                return false;
            }

            if (!subtitle.equals(other.subtitle)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (created != other.created) {
            // created and updated are longs compared exactly with ==. Any difference, even by one,
            // makes the records unequal.
            return false;
        }
        // NO_CHECK_IS_SET equals
        if (updated != other.updated) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_author = hasAuthor();
        boolean other_present_author = other.hasAuthor();
        if (this_present_author || other_present_author) {
            if (!this_present_author || !other_present_author) {
                return false;
            }

            if (!author.equals(other.author)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_source = hasSource();
        boolean other_present_source = other.hasSource();
        if (this_present_source || other_present_source) {
            if (!this_present_source || !other_present_source) {
                return false;
            }

            if (!source.equals(other.source)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_target = hasTarget();
        boolean other_present_target = other.hasTarget();
        if (this_present_target || other_present_target) {
            if (!this_present_target || !other_present_target) {
                return false;
            }

            if (!target.equals(other.target)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_note = hasNote();
        boolean other_present_note = other.hasNote();
        if (this_present_note || other_present_note) {
            if (!this_present_note || !other_present_note) {
                return false;
            }

            if (!note.equals(other.note)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (size != other.size) {
            // size, width, height and depth are longs. Like every numeric field here, they are
            // compared by value only.
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_tag = hasTag();
        boolean other_present_tag = other.hasTag();
        if (this_present_tag || other_present_tag) {
            if (!this_present_tag || !other_present_tag) {
                return false;
            }

            if (!tag.equals(other.tag)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (width != other.width) {
            return false;
        }
        // NO_CHECK_IS_SET equals
        if (height != other.height) {
            return false;
        }
        // NO_CHECK_IS_SET equals
        if (depth != other.depth) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_region = hasRegion();
        boolean other_present_region = other.hasRegion();
        if (this_present_region || other_present_region) {
            if (!this_present_region || !other_present_region) {
                return false;
            }

            if (!region.equals(other.region)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_zone = hasZone();
        boolean other_present_zone = other.hasZone();
        if (this_present_zone || other_present_zone) {
            if (!this_present_zone || !other_present_zone) {
                return false;
            }

            if (!zone.equals(other.zone)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (level != other.level) {
            // level is an int compared by value. A default 0 and an explicit 0 look the same to
            // this test.
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_code = hasCode();
        boolean other_present_code = other.hasCode();
        if (this_present_code || other_present_code) {
            if (!this_present_code || !other_present_code) {
                return false;
            }

            if (!code.equals(other.code)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_kind = hasKind();
        boolean other_present_kind = other.hasKind();
        if (this_present_kind || other_present_kind) {
            if (!this_present_kind || !other_present_kind) {
                return false;
            }

            if (!kind.equals(other.kind)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (rank != other.rank) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_group = hasGroup();
        boolean other_present_group = other.hasGroup();
        if (this_present_group || other_present_group) {
            if (!this_present_group || !other_present_group) {
                return false;
            }

            if (!group.equals(other.group)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (index != other.index) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_hint = hasHint();
        boolean other_present_hint = other.hasHint();
        if (this_present_hint || other_present_hint) {
            if (!this_present_hint || !other_present_hint) {
                return false;
            }

            if (!hint.equals(other.hint)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_detail = hasDetail();
        boolean other_present_detail = other.hasDetail();
        if (this_present_detail || other_present_detail) {
            if (!this_present_detail || !other_present_detail) {
                return false;
            }

            if (!detail.equals(other.detail)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (status != other.status) {
            // status follows the same rule as the other int fields. Its presenceFlags slot 10 has
            // no effect on the result.
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_info = hasInfo();
        boolean other_present_info = other.hasInfo();
        if (this_present_info || other_present_info) {
            if (!this_present_info || !other_present_info) {
                return false;
            }

            if (!info.equals(other.info)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (weight != other.weight) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_color = hasColor();
        boolean other_present_color = other.hasColor();
        if (this_present_color || other_present_color) {
            if (!this_present_color || !other_present_color) {
                return false;
            }

            if (!color.equals(other.color)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (flag != other.flag) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_label = hasLabel();
        boolean other_present_label = other.hasLabel();
        if (this_present_label || other_present_label) {
            if (!this_present_label || !other_present_label) {
                return false;
            }

            if (!label.equals(other.label)) {
                return false;
            }
        }
        // NO_CHECK_IS_SET equals
        if (priority != other.priority) {
            return false;
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_comment = hasComment();
        boolean other_present_comment = other.hasComment();
        if (this_present_comment || other_present_comment) {
            if (!this_present_comment || !other_present_comment) {
                return false;
            }

            if (!comment.equals(other.comment)) {
                return false;
            }
        }
            // MUST_CHECK_IS_SET equals
        boolean this_present_extra = hasExtra();
        boolean other_present_extra = other.hasExtra();
        if (this_present_extra || other_present_extra) {
            if (!this_present_extra || !other_present_extra) {
                return false;
            }

            if (!extra.equals(other.extra)) {
                return false;
            }
        }
        // Reached only when every string field agreed on both presence and content and every
        // numeric field agreed on value.
        return true;
    }

    /**
     * Returns the constant 0 for every instance, which keeps the contract with equals, because
     * equal instances always share a hash. A replacement must hash only what isSameAs compares,
     * and treat a null string field the same way on both sides, or equal instances would hash
     * apart.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    private String name; // optional
    /**
     * Required numeric fields start at Java's default 0 and keep it until a setter, read or
     * readJson assigns them. write and writeJson emit them either way.
     */
    private int id; // required
    private String title; // optional
    private String subtitle; // optional
    /**
     * Long fields travel as wire type 10 and are read through optLong in readJson. Int fields use
     * type 8 and optInt.
     */
    private long created; // required
    private long updated; // required
    private String author; // optional
    private String source; // optional
    private String target; // optional
    private String note; // optional
    private long size; // required
    private String tag; // optional
    private long width; // required
    private long height; // required
    private long depth; // required
    private String region; // optional
    private String zone; // optional
    private int level; // required
    private String code; // optional
    private String kind; // optional
    private int rank; // required
    private String group; // optional
    private int index; // required
    private String hint; // optional
    private String detail; // optional
    private int status; // required
    private String info; // optional
    private long weight; // required
    private String color; // optional
    private int flag; // required
    private String label; // optional
    private int priority; // required
    private String comment; // optional
    private String extra; // optional

    /**
     * Passing null clears the field: hasName turns false and both write and writeJson omit it. No
     * presence flag is involved.
     */
    public void setName(String name) {
        this.name = name;
    }

    public boolean hasName() {
        // isSameAs uses this test. write and writeJson check name != null directly, which is the
        // same condition, so all three agree on when name is present.
        return this.name != null;
    }

    /**
     * Stores the value and marks presenceFlags slot 0. write emits id whether or not this method
     * has been called.
     */
    public void setId(int id) {
        this.id = id;
        setIdSet(true);
    }

    /**
     * One slot per numeric field, 14 in all, in wire-id order: id 0, created 1, updated 2, size 3,
     * width 4, height 5, depth 6, level 7, rank 8, index 9, status 10, weight 11, flag 12,
     * priority 13. A new numeric field needs a new index and a larger array, or its set-flag
     * method would throw ArrayIndexOutOfBoundsException.
     */
    private boolean[] presenceFlags = new boolean[14];

    /**
     * Public, so a caller can clear the mark with false while the stored id stays as it is. The
     * same holds for every set-flag method below.
     */
    public void setIdSet(boolean value) {
        presenceFlags[0] = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean hasTitle() {
        return this.title != null;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean hasSubtitle() {
        return this.subtitle != null;
    }

    public void setCreated(long created) {
        this.created = created;
        setCreatedSet(true);
    }

    public void setCreatedSet(boolean value) {
        presenceFlags[1] = value;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
        setUpdatedSet(true);
    }

    public void setUpdatedSet(boolean value) {
        presenceFlags[2] = value;
    }

    /**
     * Stores the reference as given. No trimming, length check or content check happens here, in
     * write or in writeJson.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean hasAuthor() {
        return this.author != null;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean hasSource() {
        return this.source != null;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean hasTarget() {
        return this.target != null;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean hasNote() {
        return this.note != null;
    }

    /**
     * size is a long and goes out as type 10 through sizeField. The call marks slot 3.
     */
    public void setSize(long size) {
        this.size = size;
        setSizeSet(true);
    }

    public void setSizeSet(boolean value) {
        presenceFlags[3] = value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean hasTag() {
        return this.tag != null;
    }

    public void setWidth(long width) {
        this.width = width;
        setWidthSet(true);
    }

    public void setWidthSet(boolean value) {
        presenceFlags[4] = value;
    }

    public void setHeight(long height) {
        this.height = height;
        setHeightSet(true);
    }

    public void setHeightSet(boolean value) {
        presenceFlags[5] = value;
    }

    public void setDepth(long depth) {
        this.depth = depth;
        setDepthSet(true);
    }

    public void setDepthSet(boolean value) {
        presenceFlags[6] = value;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean hasRegion() {
        return this.region != null;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public boolean hasZone() {
        return this.zone != null;
    }

    /**
     * level is an int and is sent as type 8 through levelField. The call marks slot 7.
     */
    public void setLevel(int level) {
        this.level = level;
        setLevelSet(true);
    }

    public void setLevelSet(boolean value) {
        presenceFlags[7] = value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean hasCode() {
        return this.code != null;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public boolean hasKind() {
        return this.kind != null;
    }

    public void setRank(int rank) {
        this.rank = rank;
        setRankSet(true);
    }

    public void setRankSet(boolean value) {
        presenceFlags[8] = value;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean hasGroup() {
        return this.group != null;
    }

    public void setIndex(int index) {
        this.index = index;
        setIndexSet(true);
    }

    public void setIndexSet(boolean value) {
        presenceFlags[9] = value;
    }

    /**
     * hint is assigned only by read and readJson in this class. It counts as present whenever it
     * is non-null.
     */
    public boolean hasHint() {
        return this.hint != null;
    }

    /**
     * detail is assigned only by read and readJson in this class. It counts as present whenever it
     * is non-null.
     */
    public boolean hasDetail() {
        return this.detail != null;
    }

    /**
     * Marks slot 10. Like the other numeric setters there is no range check, so any int is
     * accepted and written as it is.
     */
    public void setStatus(int status) {
        this.status = status;
        setStatusSet(true);
    }

    public void setStatusSet(boolean value) {
        presenceFlags[10] = value;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean hasInfo() {
        return this.info != null;
    }

    public void setWeight(long weight) {
        this.weight = weight;
        setWeightSet(true);
    }

    public void setWeightSet(boolean value) {
        presenceFlags[11] = value;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean hasColor() {
        return this.color != null;
    }

    public void setFlag(int flag) {
        this.flag = flag;
        setFlagSet(true);
    }

    public void setFlagSet(boolean value) {
        presenceFlags[12] = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean hasLabel() {
        return this.label != null;
    }

    /**
     * priority takes slot 13, the last index of the 14-slot array, so a fifteenth numeric field
     * would need the array enlarged first.
     */
    public void setPriority(int priority) {
        this.priority = priority;
        setPrioritySet(true);
    }

    public void setPrioritySet(boolean value) {
        presenceFlags[13] = value;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean hasComment() {
        return this.comment != null;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean hasExtra() {
        return this.extra != null;
    }

    /**
     * Decodes one struct from prot into this instance. Fields missing from the stream keep
     * whatever values the instance already held, so reading into a reused instance merges rather
     * than resets. A field whose id is known but whose type code differs from the expected one is
     * skipped, not converted. validate runs only after the whole struct has been consumed.
     */
    @Override
    public void read(Protocol prot) throws ProtocolException {
        // Opens the struct before the first readFieldBegin. readStructEnd after the loop closes
        // it.
        prot.readStructBegin();
        while (true) {
            // Each header supplies the type code and wire id that drive the checks below.
            FieldDescriptor field = prot.readFieldBegin();
            // type codes: 0 = stop, 8 = int, 10 = long, 11 = string
            if (field.type == 0) {
                // On the stop type the loop exits without calling readFieldEnd for that header.
                break;
            }
            // Dispatch is on wire id, not arrival order, so fields may come in any order, and a
            // repeated id overwrites the value read earlier.
            switch (field.id) {
                case 1: // name
                    if (field.type == 11) {
                        this.name = prot.readString();
                    } else {
                        // A name header carrying a type other than 11 is passed to skip, which
                        // receives only the type code to advance past the value. name stays
                        // unchanged.
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 2: // id
                    if (field.type == 8) {
                        // readI32 matches type 8. setIdSet marks slot 0 only when a value was
                        // actually read.
                        this.id = prot.readI32();
                        setIdSet(true);
                    } else {
                        // On a type mismatch neither id nor its presence slot changes.
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 3: // title
                    if (field.type == 11) {
                        this.title = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 4: // subtitle
                    if (field.type == 11) {
                        this.subtitle = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 5: // created
                    if (field.type == 10) {
                        // readI64 matches type 10. The same pattern of read, then mark the slot,
                        // repeats for every numeric case.
                        this.created = prot.readI64();
                        setCreatedSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 6: // updated
                    if (field.type == 10) {
                        this.updated = prot.readI64();
                        setUpdatedSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 7: // author
                    if (field.type == 11) {
                        this.author = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 8: // source
                    if (field.type == 11) {
                        this.source = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 9: // target
                    if (field.type == 11) {
                        this.target = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 10: // note
                    if (field.type == 11) {
                        this.note = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 11: // size
                    if (field.type == 10) {
                        this.size = prot.readI64();
                        setSizeSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 12: // tag
                    if (field.type == 11) {
                        this.tag = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 13: // width
                    if (field.type == 10) {
                        this.width = prot.readI64();
                        setWidthSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 14: // height
                    if (field.type == 10) {
                        this.height = prot.readI64();
                        setHeightSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 15: // depth
                    if (field.type == 10) {
                        this.depth = prot.readI64();
                        setDepthSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 16: // region
                    if (field.type == 11) {
                        this.region = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 17: // zone
                    if (field.type == 11) {
                        this.zone = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 18: // level
                    if (field.type == 8) {
                        this.level = prot.readI32();
                        setLevelSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 19: // code
                    if (field.type == 11) {
                        this.code = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 20: // kind
                    if (field.type == 11) {
                        this.kind = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 21: // rank
                    if (field.type == 8) {
                        this.rank = prot.readI32();
                        setRankSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 22: // group
                    if (field.type == 11) {
                        this.group = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 23: // index
                    if (field.type == 8) {
                        this.index = prot.readI32();
                        setIndexSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 24: // hint
                    if (field.type == 11) {
                        this.hint = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 25: // detail
                    if (field.type == 11) {
                        this.detail = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 26: // status
                    if (field.type == 8) {
                        this.status = prot.readI32();
                        setStatusSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 27: // info
                    if (field.type == 11) {
                        this.info = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 28: // weight
                    if (field.type == 10) {
                        this.weight = prot.readI64();
                        setWeightSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 29: // color
                    if (field.type == 11) {
                        this.color = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 30: // flag
                    if (field.type == 8) {
                        this.flag = prot.readI32();
                        setFlagSet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 31: // label
                    if (field.type == 11) {
                        this.label = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 32: // priority
                    if (field.type == 8) {
                        this.priority = prot.readI32();
                        setPrioritySet(true);
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 33: // comment
                    if (field.type == 11) {
                        this.comment = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 34: // extra
                    if (field.type == 11) {
                        this.extra = prot.readString();
                    } else {
                        ProtocolUtil.skip(prot, field.type);
                    }
                    break;
                // Ids outside 1 to 34 are skipped, so a stream that carries ids this class does
                // not know still parses, and the remaining fields are read.
                default:
                    ProtocolUtil.skip(prot, field.type);
                    break;
            }
            // Runs after every handled or skipped field, before the next header is read.
            prot.readFieldEnd();
        }
        prot.readStructEnd();
        // A ProtocolException from here leaves in place the fields already assigned during this
        // call.
        validate();
    }

    /**
     * Encodes this instance as one struct, with fields in ascending wire-id order from 1 to 34. A
     * string field is written only when non-null, and each numeric field is written every time
     * from its current value, a default 0 included. Example: an instance where only setTitle was
     * called produces id 3, the 14 numeric ids 2, 5, 6, 11, 13, 14, 15, 18, 21, 23, 26, 28, 30 and
     * 32, and then the stop marker.
     */
    @Override
    public void write(Protocol prot) throws ProtocolException {
        // Runs before writeStructBegin, so a state that validate rejects leaves prot untouched.
        validate();
        // ANON_STRUCT is static and final, so every write call opens its struct with the same
        // descriptor.
        prot.writeStructBegin(ANON_STRUCT);
        if (name != null) { // optional
            // name goes out under infoField, the descriptor with wire id 1 and type 11. info
            // itself uses infoField2.
            prot.writeFieldBegin(infoField);
            prot.writeString(name);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(idField);
            // Written without any presence check, so every required numeric field appears in every
            // encoded struct.
            prot.writeI32(id);
            prot.writeFieldEnd();
        
        if (title != null) { // optional
            prot.writeFieldBegin(titleField);
            prot.writeString(title);
            prot.writeFieldEnd();
        }
        if (subtitle != null) { // optional
            prot.writeFieldBegin(subtitleField);
            prot.writeString(subtitle);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(createdField);
            prot.writeI64(created);
            prot.writeFieldEnd();
        
                    // required
            prot.writeFieldBegin(updatedField);
            prot.writeI64(updated);
            prot.writeFieldEnd();
        
        if (author != null) { // optional
            prot.writeFieldBegin(authorField);
            prot.writeString(author);
            prot.writeFieldEnd();
        }
        if (source != null) { // optional
            prot.writeFieldBegin(sourceField);
            prot.writeString(source);
            prot.writeFieldEnd();
        }
        if (target != null) { // optional
            prot.writeFieldBegin(targetField);
            prot.writeString(target);
            prot.writeFieldEnd();
        }
        if (note != null) { // optional
            prot.writeFieldBegin(noteField);
            prot.writeString(note);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(sizeField);
            prot.writeI64(size);
            prot.writeFieldEnd();
        
        if (tag != null) { // optional
            prot.writeFieldBegin(tagField);
            prot.writeString(tag);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(widthField);
            prot.writeI64(width);
            prot.writeFieldEnd();
        
                    // required
            prot.writeFieldBegin(heightField);
            prot.writeI64(height);
            prot.writeFieldEnd();
        
                    // required
            prot.writeFieldBegin(depthField);
            prot.writeI64(depth);
            prot.writeFieldEnd();
        
        if (region != null) { // optional
            prot.writeFieldBegin(regionField);
            prot.writeString(region);
            prot.writeFieldEnd();
        }
        if (zone != null) { // optional
            prot.writeFieldBegin(zoneField);
            prot.writeString(zone);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(levelField);
            prot.writeI32(level);
            prot.writeFieldEnd();
        
        if (code != null) { // optional
            prot.writeFieldBegin(codeField);
            prot.writeString(code);
            prot.writeFieldEnd();
        }
        if (kind != null) { // optional
            prot.writeFieldBegin(kindField);
            prot.writeString(kind);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(rankField);
            prot.writeI32(rank);
            prot.writeFieldEnd();
        
        if (group != null) { // optional
            prot.writeFieldBegin(groupField);
            prot.writeString(group);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(indexField);
            prot.writeI32(index);
            prot.writeFieldEnd();
        
        if (hint != null) { // optional
            prot.writeFieldBegin(hintField);
            prot.writeString(hint);
            prot.writeFieldEnd();
        }
        if (detail != null) { // optional
            prot.writeFieldBegin(detailField);
            prot.writeString(detail);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(statusField);
            prot.writeI32(status);
            prot.writeFieldEnd();
        
        if (info != null) { // optional
            // infoField2 carries wire id 27, which is the id read's case 27 expects for info.
            prot.writeFieldBegin(infoField2);
            prot.writeString(info);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(weightField);
            prot.writeI64(weight);
            prot.writeFieldEnd();
        
        if (color != null) { // optional
            prot.writeFieldBegin(colorField);
            prot.writeString(color);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(flagField);
            prot.writeI32(flag);
            prot.writeFieldEnd();
        
        if (label != null) { // optional
            prot.writeFieldBegin(labelField);
            prot.writeString(label);
            prot.writeFieldEnd();
        }
                    // required
            prot.writeFieldBegin(priorityField);
            prot.writeI32(priority);
            prot.writeFieldEnd();
        
        if (comment != null) { // optional
            prot.writeFieldBegin(commentField);
            prot.writeString(comment);
            prot.writeFieldEnd();
        }
        if (extra != null) { // optional
            prot.writeFieldBegin(extraField);
            prot.writeString(extra);
            prot.writeFieldEnd();
        }
        // read exits its loop only on a header with the stop type, so this call must come after
        // the last field and before writeStructEnd.
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    /**
     * Merges keys from j into this instance. Keys that are absent leave the current values as they
     * are. Keys are looked up by each descriptor's getName, the same names that writeJson writes.
     */
    @Override
    public void readJson(JSONObject j) throws ProtocolException {
        // validate checks the state as it was before the merge, not the state the keys below
        // produce.
        validate();
        try {
            // has guards each assignment, so only keys present in j change fields. A key holding a
            // value of another type still counts as present.
            if (j.has(infoField.getName())) {
                // optString turns a non-string value into its text form, so a JSON number under
                // this key arrives as text instead of failing.
                this.name = j.optString(infoField.getName());
            }
            if (j.has(idField.getName())) {
                // optInt gives 0 when the value cannot be converted, and setIdSet still runs, so a
                // malformed value reads as an explicit 0 rather than raising ProtocolException.
                this.id = j.optInt(idField.getName());
                setIdSet(true);
            }
            if (j.has(titleField.getName())) {
                this.title = j.optString(titleField.getName());
            }
            if (j.has(subtitleField.getName())) {
                this.subtitle = j.optString(subtitleField.getName());
            }
            if (j.has(createdField.getName())) {
                // optLong follows the same rule for the long fields: an unconvertible value
                // becomes 0, and the slot is marked set.
                this.created = j.optLong(createdField.getName());
                setCreatedSet(true);
            }
            if (j.has(updatedField.getName())) {
                this.updated = j.optLong(updatedField.getName());
                setUpdatedSet(true);
            }
            if (j.has(authorField.getName())) {
                this.author = j.optString(authorField.getName());
            }
            if (j.has(sourceField.getName())) {
                this.source = j.optString(sourceField.getName());
            }
            if (j.has(targetField.getName())) {
                this.target = j.optString(targetField.getName());
            }
            if (j.has(noteField.getName())) {
                this.note = j.optString(noteField.getName());
            }
            if (j.has(sizeField.getName())) {
                this.size = j.optLong(sizeField.getName());
                setSizeSet(true);
            }
            if (j.has(tagField.getName())) {
                this.tag = j.optString(tagField.getName());
            }
            if (j.has(widthField.getName())) {
                this.width = j.optLong(widthField.getName());
                setWidthSet(true);
            }
            if (j.has(heightField.getName())) {
                this.height = j.optLong(heightField.getName());
                setHeightSet(true);
            }
            if (j.has(depthField.getName())) {
                this.depth = j.optLong(depthField.getName());
                setDepthSet(true);
            }
            if (j.has(regionField.getName())) {
                this.region = j.optString(regionField.getName());
            }
            if (j.has(zoneField.getName())) {
                this.zone = j.optString(zoneField.getName());
            }
            if (j.has(levelField.getName())) {
                this.level = j.optInt(levelField.getName());
                setLevelSet(true);
            }
            if (j.has(codeField.getName())) {
                this.code = j.optString(codeField.getName());
            }
            if (j.has(kindField.getName())) {
                this.kind = j.optString(kindField.getName());
            }
            if (j.has(rankField.getName())) {
                this.rank = j.optInt(rankField.getName());
                setRankSet(true);
            }
            if (j.has(groupField.getName())) {
                this.group = j.optString(groupField.getName());
            }
            if (j.has(indexField.getName())) {
                this.index = j.optInt(indexField.getName());
                setIndexSet(true);
            }
            if (j.has(hintField.getName())) {
                this.hint = j.optString(hintField.getName());
            }
            if (j.has(detailField.getName())) {
                this.detail = j.optString(detailField.getName());
            }
            if (j.has(statusField.getName())) {
                this.status = j.optInt(statusField.getName());
                setStatusSet(true);
            }
            // info is looked up under infoField2's name. infoField's name is reserved for name, so
            // the two keys must stay distinct.
            if (j.has(infoField2.getName())) {
                this.info = j.optString(infoField2.getName());
            }
            if (j.has(weightField.getName())) {
                this.weight = j.optLong(weightField.getName());
                setWeightSet(true);
            }
            if (j.has(colorField.getName())) {
                this.color = j.optString(colorField.getName());
            }
            if (j.has(flagField.getName())) {
                this.flag = j.optInt(flagField.getName());
                setFlagSet(true);
            }
            if (j.has(labelField.getName())) {
                this.label = j.optString(labelField.getName());
            }
            if (j.has(priorityField.getName())) {
                this.priority = j.optInt(priorityField.getName());
                setPrioritySet(true);
            }
            if (j.has(commentField.getName())) {
                this.comment = j.optString(commentField.getName());
            }
            if (j.has(extraField.getName())) {
                this.extra = j.optString(extraField.getName());
            }
        } catch (Exception e) {
            // Any runtime failure inside the block, for example from a descriptor's getName,
            // surfaces as ProtocolException. Fields assigned before the failure keep their new
            // values.
            throw new ProtocolException(e);
        }
    }

    /**
     * Puts this instance into j. Numeric fields are put every time, boxed to Integer or Long, and
     * string fields only when non-null. put replaces an existing value under the same key, so
     * writing into a populated JSONObject overwrites matching keys and leaves all other keys
     * alone.
     */
    @Override
    public void writeJson(JSONObject j) throws ProtocolException {
        validate();
        try {
            if (name != null) {
                    final String name = this.name;
                // The key name comes from infoField, the descriptor for wire id 1 (name). The
                // round trip works because readJson reads name with the same key.
                j.put(infoField.getName(),name);
            }
                // Boxing to Integer makes put store a number. id is written even when it has only
                // ever held its default 0.
                final Integer id = this.id;
                j.put(idField.getName(),id);
            
            if (title != null) {
                    final String title = this.title;
                j.put(titleField.getName(),title);
            }
            if (subtitle != null) {
                    final String subtitle = this.subtitle;
                j.put(subtitleField.getName(),subtitle);
            }
                // created is boxed to Long, so readJson's optLong reads it back without any loss
                // of range.
                final Long created = this.created;
                j.put(createdField.getName(),created);
            
                final Long updated = this.updated;
                j.put(updatedField.getName(),updated);
            
            if (author != null) {
                    final String author = this.author;
                j.put(authorField.getName(),author);
            }
            if (source != null) {
                    final String source = this.source;
                j.put(sourceField.getName(),source);
            }
            if (target != null) {
                    final String target = this.target;
                j.put(targetField.getName(),target);
            }
            if (note != null) {
                    final String note = this.note;
                j.put(noteField.getName(),note);
            }
                final Long size = this.size;
                j.put(sizeField.getName(),size);
            
            if (tag != null) {
                    final String tag = this.tag;
                j.put(tagField.getName(),tag);
            }
                final Long width = this.width;
                j.put(widthField.getName(),width);
            
                final Long height = this.height;
                j.put(heightField.getName(),height);
            
                final Long depth = this.depth;
                j.put(depthField.getName(),depth);
            
            if (region != null) {
                    final String region = this.region;
                j.put(regionField.getName(),region);
            }
            if (zone != null) {
                    final String zone = this.zone;
                j.put(zoneField.getName(),zone);
            }
                final Integer level = this.level;
                j.put(levelField.getName(),level);
            
            // From code onward the null tests qualify the field with this. The behaviour matches
            // the unqualified tests above, since the local of the same name is declared only
            // inside the block.
            if (this.code != null) {
                    final String code = this.code;
                j.put(codeField.getName(),code);
            }
            if (this.kind != null) {
                    final String kind = this.kind;
                j.put(kindField.getName(),kind);
            }
                final Integer rank = this.rank;
                j.put(rankField.getName(),rank);
            
            if (this.group != null) {
                    final String group = this.group;
                j.put(groupField.getName(),group);
            }
                final Integer index = this.index;
                j.put(indexField.getName(),index);
            
            if (this.hint != null) {
                    final String hint = this.hint;
                j.put(hintField.getName(),hint);
            }
            if (this.detail != null) {
                    final String detail = this.detail;
                j.put(detailField.getName(),detail);
            }
                final Integer status = this.status;
                j.put(statusField.getName(),status);
            
            if (this.info != null) {
                    final String info = this.info;
                // Keyed by infoField2, the same descriptor readJson uses for info, which keeps the
                // round trip symmetric.
                j.put(infoField2.getName(),info);
            }
                final Long weight = this.weight;
                j.put(weightField.getName(),weight);
            
            if (this.color != null) {
                    final String color = this.color;
                j.put(colorField.getName(),color);
            }
                final Integer flag = this.flag;
                j.put(flagField.getName(),flag);
            
            if (this.label != null) {
                    final String label = this.label;
                j.put(labelField.getName(),label);
            }
                final Integer priority = this.priority;
                j.put(priorityField.getName(),priority);
            
            if (this.comment != null) {
                    final String comment = this.comment;
                j.put(commentField.getName(),comment);
            }
            if (this.extra != null) {
                    final String extra = this.extra;
                j.put(extraField.getName(),extra);
            }
        } catch (Exception e) {
            // Wrapping the failure keeps the method's only checked exception ProtocolException.
            // Keys put before the failure stay in j.
            throw new ProtocolException(e);
        }
    }

    /**
     * Called by read, write, readJson and writeJson. It currently accepts every state, so none of the
     * required-field rules are enforced here.
     */
    public void validate() throws ProtocolException {
    }

    /**
     * Used only by write, as the argument to writeStructBegin.
     */
    private static final StructDescriptor ANON_STRUCT = new StructDescriptor("");

    /**
     * The descriptors are static final, so they are built during class initialization, and if
     * ConfigHolder.getInstance() throws there, loading RecordInfo fails with
     * ExceptionInInitializerError. write takes its header from this descriptor, while read checks
     * the literals 11 and 1, so a change to either place needs the same change in the other.
     */
    public static final FieldDescriptor infoField = new FieldDescriptor(
            "ADA8B719DD7F0476A2660A2B09F44C99",
            (byte) 11,
            (short) 1,
            ConfigHolder.getInstance()
            );

    /**
     * Type 8 and id 2 must keep matching read's case 2. If they differ, read would skip id, and id
     * would keep its prior value.
     */
    public static final FieldDescriptor idField = new FieldDescriptor(
            "2C1B6673D6D5567FEFBDF1851079794D",
            (byte) 8,
            (short) 2,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor titleField = new FieldDescriptor(
            "42641B84F6275A719CE3E154449A98FD",
            (byte) 11,
            (short) 3,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor subtitleField = new FieldDescriptor(
            "57AD9ACA9B0CA4EA70D35AC2263154F5",
            (byte) 11,
            (short) 4,
            ConfigHolder.getInstance()
            );

    /**
     * Type 10 pairs with writeI64 in write and readI64 in read. Giving it an int type would make
     * read skip created.
     */
    public static final FieldDescriptor createdField = new FieldDescriptor(
            "8EBA20249ABA8969BFB416D6CCA973EF",
            (byte) 10,
            (short) 5,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor updatedField = new FieldDescriptor(
            "7EC30667DBA7D2334B78E6EFA09C83DF",
            (byte) 10,
            (short) 6,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor authorField = new FieldDescriptor(
            "4321787E79F8A605477F9D3FA95AC25F",
            (byte) 11,
            (short) 7,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor sourceField = new FieldDescriptor(
            "AF4102C79A924641CE57754A6C8ED9AD",
            (byte) 11,
            (short) 8,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor targetField = new FieldDescriptor(
            "B6920C146F5E8E51F552F1D5EBF056A3555909FEBC43B10E6F9967C7D8F6FD65",
            (byte) 11,
            (short) 9,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor noteField = new FieldDescriptor(
            "005861CE385E0F84F2B34B663C1FB0ED",
            (byte) 11,
            (short) 10,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor sizeField = new FieldDescriptor(
            "76ECD14477382FD3EAA60FC4C32E2E2F",
            (byte) 10,
            (short) 11,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor tagField = new FieldDescriptor(
            "6C1BC3D9FBBC24DC7980B1C44BE13AC5",
            (byte) 11,
            (short) 12,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor widthField = new FieldDescriptor(
            "9070FDB68A7A93B0BB1E7496449C27A8",
            (byte) 10,
            (short) 13,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor heightField = new FieldDescriptor(
            "1639343A18545CCD7B1E0ED2F990AAEB",
            (byte) 10,
            (short) 14,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor depthField = new FieldDescriptor(
            "FA63E1C36CE6CD100B33F7A3BE1EAE9E",
            (byte) 10,
            (short) 15,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor regionField = new FieldDescriptor(
            "C56CA130EB57D545D277BFB5943ACCBE",
            (byte) 11,
            (short) 16,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor zoneField = new FieldDescriptor(
            "C54E577B6FCF55F7DF283573B9693B2E",
            (byte) 11,
            (short) 17,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor levelField = new FieldDescriptor(
            "8605632F74B3CF1E2CAFA89112F4E169",
            (byte) 8,
            (short) 18,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor codeField = new FieldDescriptor(
            "0F0ED2EED79FBF4D0BBA676048AF5D26",
            (byte) 11,
            (short) 19,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor kindField = new FieldDescriptor(
            "8146B99B09C173DA6083D25C9B848743",
            (byte) 11,
            (short) 20,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor rankField = new FieldDescriptor(
            "531DE182077035DD7F98D3D33E1F05BA",
            (byte) 8,
            (short) 21,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor groupField = new FieldDescriptor(
            "12160274BA5DB43F8159E136B0A10B31",
            (byte) 11,
            (short) 22,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor indexField = new FieldDescriptor(
            "42922249C4BAE07124C20D8A8D544E81",
            (byte) 8,
            (short) 23,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor hintField = new FieldDescriptor(
            "DBB9C3A207B5883F156EEFD575A833D7",
            (byte) 11,
            (short) 24,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor detailField = new FieldDescriptor(
            "BD0ED28605D421C78F930B2A079C480E2F08A7995F2C97E6A17224D5717CF57D",
            (byte) 11,
            (short) 25,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor statusField = new FieldDescriptor(
            "A36762316AAC6D6FD51A12F5BEAE13E4",
            (byte) 8,
            (short) 26,
            ConfigHolder.getInstance()
            );

    /**
     * Wire id 27, used for info by write, readJson and writeJson. Its name is distinct from
     * infoField's, so name and info never collide as JSON keys.
     */
    public static final FieldDescriptor infoField2 = new FieldDescriptor(
            "2821A6B3A42599B070CF2BEA2C91BA37",
            (byte) 11,
            (short) 27,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor weightField = new FieldDescriptor(
            "D9743335BF1136F7C20930B6EF95237C",
            (byte) 10,
            (short) 28,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor colorField = new FieldDescriptor(
            "347159529DAA64101CE90883873182B0",
            (byte) 11,
            (short) 29,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor flagField = new FieldDescriptor(
            "72CD010A44ABE645919D96D4AB731630",
            (byte) 8,
            (short) 30,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor labelField = new FieldDescriptor(
            "FFA9CE2F369DF0220D652B87D451EBD8",
            (byte) 11,
            (short) 31,
            ConfigHolder.getInstance()
            );

    public static final FieldDescriptor priorityField = new FieldDescriptor(
            "78CE6480373DD94AF3B41D4D4BEB52F6",
            (byte) 8,
            (short) 32,
            ConfigHolder.getInstance()
            );

    /**
     * Wire id 33, type 11, matching read's case 33 for comment.
     */
    public static final FieldDescriptor commentField = new FieldDescriptor(
            "929AAD4D7C6918F208C9BE6CB216E099",
            (byte) 11,
            (short) 33,
            ConfigHolder.getInstance()
            );

    /**
     * The highest wire id, 34. A new field needs its own id, a case in read, a block in write, and
     * the JSON handling in readJson and writeJson.
     */
    public static final FieldDescriptor extraField = new FieldDescriptor(
            "91DF04996D5DC6286E824DA21ECF73F2",
            (byte) 11,
            (short) 34,
            ConfigHolder.getInstance()
            );

}

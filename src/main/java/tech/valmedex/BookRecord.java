/*
 * Holds one record of 34 optional fields and moves it between an in-memory object, a Protocol
 * stream and a JSONObject. Twenty fields are strings, and a string is absent when it is null. The
 * other fourteen are int or long primitives, and setters, read and readJson all note their
 * assignment in one shared flag array. Each field has a static FieldDescriptor carrying a name, a
 * type code and a numeric id. write and writeJson emit through those descriptors, read dispatches
 * on the id that readFieldBegin returns, and readJson looks keys up by descriptor name. Every
 * serialising path calls validate, and deepEquals backs equals.
 */
package tech.valmedex;

import org.json.JSONObject;

/**
 * Record with 34 optional fields that can be read from and written to a {@link Protocol}
 * or a {@link JSONObject}. Field type codes: 8 = int, 10 = long, 11 = string.
 */
public class BookRecord implements StructCodec {
  /**
   * Null means absent. hasTitle then returns false, write and writeJson leave the field out, and
   * deepEquals treats two nulls as a match. The other nineteen string fields follow the same rule.
   */
  private String title;

  /**
   * Built once when the class loads from a name string, type code 11 (string), field id 1 and the
   * registry instance. write passes it to writeFieldBegin, and readJson and writeJson use its
   * getName() as the JSON key.
   */
  public static final FieldDescriptor titleField = new FieldDescriptor("FAC77AA89A874791456845B4E569351A", (byte) 11, (short)1, SchemaRegistry.getInstance());

  /**
   * Passing null clears the field, so a later write or writeJson omits it.
   */
  public void setTitle(String title_) {
    title = title_;
  }

  public boolean hasTitle() {
    return title != null;
  }

  /**
   * Primitive, so it cannot be null and starts at 0. write and writeJson emit it whether or not it
   * was ever set.
   */
  private int count;

  /**
   * Type code 8 (int) with field id 2; read only accepts this field when the wire type is also 8.
   */
  public static final FieldDescriptor countField = new FieldDescriptor("41E309773D0CF837AEC1D82FB4DE7792", (byte) 8, (short)2, SchemaRegistry.getInstance());

  public void setCount(int count_) {
    count = count_;
    // Raises flag 0 after the value is stored. A later setCountSet(false) can lower the flag again
    // without touching the value.
    setCountSet(true);
  }

  // Marks which primitive fields have been assigned
  private boolean[] __isset_bit_vector = new boolean[14];

  /**
   * Clearing the flag does not reset count. write and writeJson still emit the stored value, and
   * deepEquals still compares it.
   */
  public void setCountSet(boolean value) {
    // Slot 0 belongs to count. Each primitive field owns one fixed slot, from created at 1 up to
    // priority at 13, which fills all 14 entries of the array.
    __isset_bit_vector[0] = value;
  }

  /**
   * Optional string, present only when non-null, written with id 3.
   */
  private String subtitle;

  public static final FieldDescriptor subtitleField = new FieldDescriptor("06D253D4485B5971E3B6639077011623", (byte) 11, (short)3, SchemaRegistry.getInstance());

  public void setSubtitle(String subtitle_) {
    subtitle = subtitle_;
  }

  public boolean hasSubtitle() {
    return subtitle != null;
  }

  /**
   * Optional string with id 4; deepEquals compares it with String.equals once both sides are
   * non-null.
   */
  private String author;

  public static final FieldDescriptor authorField = new FieldDescriptor("B22CC7BCB8717DB7F6DCE55ADB2DB7CE", (byte) 11, (short)4, SchemaRegistry.getInstance());

  public void setAuthor(String author_) {
    author = author_;
  }

  public boolean hasAuthor() {
    return author != null;
  }

  /**
   * Long field, 0 until assigned. It has no has-method, so presence can only be told from its flag
   * slot 1.
   */
  private long created;

  /**
   * Type code 10 (long) with field id 5; read calls readI64 for it.
   */
  public static final FieldDescriptor createdField = new FieldDescriptor("9E0CC802F3CBB846E3B69CF2842F3434", (byte) 10, (short)5, SchemaRegistry.getInstance());

  public void setCreated(long created_) {
    created = created_;
    // Storing the value and raising slot 1 happen together here, the same pairing that read and
    // readJson use.
    setCreatedSet(true);
  }

  public void setCreatedSet(boolean value) {
    __isset_bit_vector[1] = value;
  }

  /**
   * Long field with id 6 and flag slot 2; always emitted by write.
   */
  private long updated;

  public static final FieldDescriptor updatedField = new FieldDescriptor("2C266CD145CE3E05109DA5B9F50A090E", (byte) 10, (short)6, SchemaRegistry.getInstance());

  public void setUpdated(long updated_) {
    updated = updated_;
    setUpdatedSet(true);
  }

  public void setUpdatedSet(boolean value) {
    __isset_bit_vector[2] = value;
  }

  /**
   * String with id 7; a null value is skipped by both writers.
   */
  private String cover;

  public static final FieldDescriptor coverField = new FieldDescriptor("556801C39AA73A3104671DDE79971B2A", (byte) 11, (short)7, SchemaRegistry.getInstance());

  public void setCover(String cover_) {
    cover = cover_;
  }

  public boolean hasCover() {
    return cover != null;
  }

  /**
   * String with id 8, kept only while non-null.
   */
  private String link;

  public static final FieldDescriptor linkField = new FieldDescriptor("820F60501CB5B1DBBCC217E5F608DD17", (byte) 11, (short)8, SchemaRegistry.getInstance());

  public void setLink(String link_) {
    link = link_;
  }

  public boolean hasLink() {
    return link != null;
  }

  /**
   * String with id 9.
   */
  private String hash;

  public static final FieldDescriptor hashField = new FieldDescriptor("2CFC29AFDA3B78F482722679F9C4F3797613703EAFC823F39296AC63C802B37E", (byte) 11, (short)9, SchemaRegistry.getInstance());

  public void setHash(String hash_) {
    hash = hash_;
  }

  public boolean hasHash() {
    return hash != null;
  }

  /**
   * String with id 10.
   */
  private String digest;

  public static final FieldDescriptor digestField = new FieldDescriptor("E4E49A297B2FC704548AA0A9D0281585", (byte) 11, (short)10, SchemaRegistry.getInstance());

  public void setDigest(String digest_) {
    digest = digest_;
  }

  public boolean hasDigest() {
    return digest != null;
  }

  /**
   * Long with id 11, tracked in flag slot 3.
   */
  private long duration;

  public static final FieldDescriptor durationField = new FieldDescriptor("243AE930CEB1A1744111CB29A3F9165C", (byte) 10, (short)11, SchemaRegistry.getInstance());

  public void setDuration(long duration_) {
    duration = duration_;
    setDurationSet(true);
  }

  public void setDurationSet(boolean value) {
    __isset_bit_vector[3] = value;
  }

  /**
   * String with id 12.
   */
  private String genre;

  public static final FieldDescriptor genreField = new FieldDescriptor("F0F7760E1C7976D7E0CE9B1C170F9D0F", (byte) 11, (short)12, SchemaRegistry.getInstance());

  public void setGenre(String genre_) {
    genre = genre_;
  }

  public boolean hasGenre() {
    return genre != null;
  }

  /**
   * Long with id 13, flag slot 4.
   */
  private long rating;

  public static final FieldDescriptor ratingField = new FieldDescriptor("FE5896565CED9A0426BCAF4DD56108C6", (byte) 10, (short)13, SchemaRegistry.getInstance());

  public void setRating(long rating_) {
    rating = rating_;
    setRatingSet(true);
  }

  public void setRatingSet(boolean value) {
    __isset_bit_vector[4] = value;
  }

  /**
   * Long with id 14, flag slot 5.
   */
  private long views;

  public static final FieldDescriptor viewsField = new FieldDescriptor("1087B89270092B6E12FA2B418DCC1D76", (byte) 10, (short)14, SchemaRegistry.getInstance());

  public void setViews(long views_) {
    views = views_;
    setViewsSet(true);
  }

  public void setViewsSet(boolean value) {
    __isset_bit_vector[5] = value;
  }

  /**
   * Long with id 15, flag slot 6.
   */
  private long likes;

  public static final FieldDescriptor likesField = new FieldDescriptor("AFA9D2F64A44996994A883B9ADF43F25", (byte) 10, (short)15, SchemaRegistry.getInstance());

  public void setLikes(long likes_) {
    likes = likes_;
    setLikesSet(true);
  }

  public void setLikesSet(boolean value) {
    __isset_bit_vector[6] = value;
  }

  /**
   * String with id 16.
   */
  private String region;

  public static final FieldDescriptor regionField = new FieldDescriptor("4DF88DC6B7E54445969E51EF29901121", (byte) 11, (short)16, SchemaRegistry.getInstance());

  public void setRegion(String region_) {
    region = region_;
  }

  public boolean hasRegion() {
    return region != null;
  }

  /**
   * String with id 17.
   */
  private String language;

  public static final FieldDescriptor languageField = new FieldDescriptor("D581B028125CBA6E8A65B9F25091CC18", (byte) 11, (short)17, SchemaRegistry.getInstance());

  public void setLanguage(String language_) {
    language = language_;
  }

  public boolean hasLanguage() {
    return language != null;
  }

  /**
   * Int with id 18, flag slot 7; readJson reads it through optInt.
   */
  private int version;

  public static final FieldDescriptor versionField = new FieldDescriptor("6946A6358A380DC11FE6B402CD523AE8", (byte) 8, (short)18, SchemaRegistry.getInstance());

  public void setVersion(int version_) {
    version = version_;
    setVersionSet(true);
  }

  public void setVersionSet(boolean value) {
    __isset_bit_vector[7] = value;
  }

  /**
   * String with id 19.
   */
  private String owner;

  public static final FieldDescriptor ownerField = new FieldDescriptor("EDDD003D9468980FAFD9C3E97F781A49", (byte) 11, (short)19, SchemaRegistry.getInstance());

  public void setOwner(String owner_) {
    owner = owner_;
  }

  public boolean hasOwner() {
    return owner != null;
  }

  /**
   * String with id 20; it is compared and serialised independently of owner.
   */
  private String ownerId;

  public static final FieldDescriptor ownerIdField = new FieldDescriptor("DF7870888FB436D3A0449ABA3319568F", (byte) 11, (short)20, SchemaRegistry.getInstance());

  public void setOwnerId(String ownerId_) {
    ownerId = ownerId_;
  }

  public boolean hasOwnerId() {
    return ownerId != null;
  }

  /**
   * Int with id 21, flag slot 8.
   */
  private int level;

  public static final FieldDescriptor levelField = new FieldDescriptor("A5AE5459F0AFBC8969DCDB464530BA7F", (byte) 8, (short)21, SchemaRegistry.getInstance());

  public void setLevel(int level_) {
    level = level_;
    setLevelSet(true);
  }

  public void setLevelSet(boolean value) {
    __isset_bit_vector[8] = value;
  }

  /**
   * String with id 22.
   */
  private String tag;

  public static final FieldDescriptor tagField = new FieldDescriptor("30BFE80262526EBEC877C3E0ED49E298", (byte) 11, (short)22, SchemaRegistry.getInstance());

  public void setTag(String tag_) {
    tag = tag_;
  }

  public boolean hasTag() {
    return tag != null;
  }

  /**
   * Int with id 23, flag slot 9.
   */
  private int rank;

  public static final FieldDescriptor rankField = new FieldDescriptor("A73DCC7A749F0583ACD820CCA820B95D", (byte) 8, (short)23, SchemaRegistry.getInstance());

  public void setRank(int rank_) {
    rank = rank_;
    setRankSet(true);
  }

  public void setRankSet(boolean value) {
    __isset_bit_vector[9] = value;
  }

  /**
   * String with id 24. Without a setter, it can only change through read or readJson.
   */
  private String summary;

  /**
   * write and writeJson still use this descriptor, so a summary read from one source is carried
   * into the next output.
   */
  public static final FieldDescriptor summaryField = new FieldDescriptor("EF6841DDABE26EF5A5D1B97BA7A577FB", (byte) 11, (short)24, SchemaRegistry.getInstance());

  /**
   * There is no setter for summary. It is only filled by read or readJson.
   */
  public boolean hasSummary() {
    return summary != null;
  }

  /**
   * String with id 25 that, like summary, only the read paths assign.
   */
  private String thumbnail;

  public static final FieldDescriptor thumbnailField = new FieldDescriptor("86B50E66383C8D360B0E44C00456589AC60080443C8AEA9C9EF3BE51D16FC94C", (byte) 11, (short)25, SchemaRegistry.getInstance());

  /**
   * thumbnail, like summary, is only filled by read or readJson.
   */
  public boolean hasThumbnail() {
    return thumbnail != null;
  }

  /**
   * Int with id 26, flag slot 10.
   */
  private int pages;

  public static final FieldDescriptor pagesField = new FieldDescriptor("400949101FBE444CEB9B3ECA9B649DD2", (byte) 8, (short)26, SchemaRegistry.getInstance());

  public void setPages(int pages_) {
    pages = pages_;
    setPagesSet(true);
  }

  public void setPagesSet(boolean value) {
    __isset_bit_vector[10] = value;
  }

  /**
   * String with id 27.
   */
  private String format;

  public static final FieldDescriptor formatField = new FieldDescriptor("EB54E5CBD37C0D39B767F6E6A7EFCA7E", (byte) 11, (short)27, SchemaRegistry.getInstance());

  public void setFormat(String format_) {
    format = format_;
  }

  public boolean hasFormat() {
    return format != null;
  }

  /**
   * Long with id 28, flag slot 11.
   */
  private long size;

  public static final FieldDescriptor sizeField = new FieldDescriptor("84D9CEA4931C11FF6DAC1101A21BA273", (byte) 10, (short)28, SchemaRegistry.getInstance());

  public void setSize(long size_) {
    size = size_;
    setSizeSet(true);
  }

  public void setSizeSet(boolean value) {
    __isset_bit_vector[11] = value;
  }

  /**
   * String with id 29.
   */
  private String checksum;

  public static final FieldDescriptor checksumField = new FieldDescriptor("7C051B4077ECD3F5A7C2E030C524897A", (byte) 11, (short)29, SchemaRegistry.getInstance());

  public void setChecksum(String checksum_) {
    checksum = checksum_;
  }

  public boolean hasChecksum() {
    return checksum != null;
  }

  /**
   * Int with id 30, flag slot 12.
   */
  private int status;

  public static final FieldDescriptor statusField = new FieldDescriptor("511461971445C56C8FE321FE4AE56995", (byte) 8, (short)30, SchemaRegistry.getInstance());

  public void setStatus(int status_) {
    status = status_;
    setStatusSet(true);
  }

  public void setStatusSet(boolean value) {
    __isset_bit_vector[12] = value;
  }

  /**
   * String with id 31.
   */
  private String note;

  public static final FieldDescriptor noteField = new FieldDescriptor("91019E26F54467202ECAE765192B176D", (byte) 11, (short)31, SchemaRegistry.getInstance());

  public void setNote(String note_) {
    note = note_;
  }

  public boolean hasNote() {
    return note != null;
  }

  /**
   * Int with id 32. Its slot 13 is the last entry of the 14-slot array, so another primitive field
   * would need the array enlarged.
   */
  private int priority;

  public static final FieldDescriptor priorityField = new FieldDescriptor("F52B268DBD2CC6024261C6581CE51B7C", (byte) 8, (short)32, SchemaRegistry.getInstance());

  public void setPriority(int priority_) {
    priority = priority_;
    setPrioritySet(true);
  }

  public void setPrioritySet(boolean value) {
    __isset_bit_vector[13] = value;
  }

  /**
   * String with id 33.
   */
  private String source;

  public static final FieldDescriptor sourceField = new FieldDescriptor("BB8D5952FD85498620E73ADF64663925", (byte) 11, (short)33, SchemaRegistry.getInstance());

  public void setSource(String source_) {
    source = source_;
  }

  public boolean hasSource() {
    return source != null;
  }

  /**
   * String with id 34, the highest id. read's switch covers ids 1 to 34 and skips any other id.
   */
  private String origin;

  public static final FieldDescriptor originField = new FieldDescriptor("44AB5B22672DBE113DA8A71CA2354F5A", (byte) 11, (short)34, SchemaRegistry.getInstance());

  public void setOrigin(String origin_) {
    origin = origin_;
  }

  public boolean hasOrigin() {
    return origin != null;
  }

  @Override
  public boolean equals(Object that) {
    // A null argument is unequal to any record.
    if (that == null) {
      return false;
    }
    // instanceof also accepts subclasses. Any other type, such as a String, compares unequal.
    if (that instanceof BookRecord) {
      return this.deepEquals((BookRecord)that);
    }
    return false;
  }

  /**
   * Walks the fields in id order and returns false at the first difference. String fields are
   * matched on presence and then on value, and primitive fields on value alone.
   */
  public boolean deepEquals(BookRecord that) {
    if (that == null) {
      return false;
    }
    // Presence is taken from both sides first. Both null counts as a match and exactly one null
    // fails; for example, title "A" against a null title returns false at the next check.
    boolean this_present_title = this.hasTitle();
    boolean that_present_title = that.hasTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      // Reached only when both titles are non-null, so equals cannot meet a null; the comparison
      // is case-sensitive.
      if (!(this.title.equals(that.title)))
        return false;
    }
    // The flags are not consulted here. A record whose count was never set therefore equals one
    // that set count to 0 explicitly.
    if (!(this.count == that.count))
      return false;
    boolean this_present_subtitle = this.hasSubtitle();
    boolean that_present_subtitle = that.hasSubtitle();
    if (this_present_subtitle || that_present_subtitle) {
      if (!(this_present_subtitle && that_present_subtitle))
        return false;
      if (!(this.subtitle.equals(that.subtitle)))
        return false;
    }
    boolean this_present_author = this.hasAuthor();
    boolean that_present_author = that.hasAuthor();
    if (this_present_author || that_present_author) {
      if (!(this_present_author && that_present_author))
        return false;
      if (!(this.author.equals(that.author)))
        return false;
    }
    // Longs are compared with ==, so 5 and 5 match whether the value came from a setter, read or
    // readJson.
    if (!(this.created == that.created))
      return false;
    if (!(this.updated == that.updated))
      return false;
    boolean this_present_cover = this.hasCover();
    boolean that_present_cover = that.hasCover();
    if (this_present_cover || that_present_cover) {
      if (!(this_present_cover && that_present_cover))
        return false;
      if (!(this.cover.equals(that.cover)))
        return false;
    }
    boolean this_present_link = this.hasLink();
    boolean that_present_link = that.hasLink();
    if (this_present_link || that_present_link) {
      if (!(this_present_link && that_present_link))
        return false;
      if (!(this.link.equals(that.link)))
        return false;
    }
    boolean this_present_hash = this.hasHash();
    boolean that_present_hash = that.hasHash();
    if (this_present_hash || that_present_hash) {
      if (!(this_present_hash && that_present_hash))
        return false;
      if (!(this.hash.equals(that.hash)))
        return false;
    }
    boolean this_present_digest = this.hasDigest();
    boolean that_present_digest = that.hasDigest();
    if (this_present_digest || that_present_digest) {
      if (!(this_present_digest && that_present_digest))
        return false;
      if (!(this.digest.equals(that.digest)))
        return false;
    }
    if (!(this.duration == that.duration))
      return false;
    boolean this_present_genre = this.hasGenre();
    boolean that_present_genre = that.hasGenre();
    if (this_present_genre || that_present_genre) {
      if (!(this_present_genre && that_present_genre))
        return false;
      if (!(this.genre.equals(that.genre)))
        return false;
    }
    if (!(this.rating == that.rating))
      return false;
    if (!(this.views == that.views))
      return false;
    if (!(this.likes == that.likes))
      return false;
    boolean this_present_region = this.hasRegion();
    boolean that_present_region = that.hasRegion();
    if (this_present_region || that_present_region) {
      if (!(this_present_region && that_present_region))
        return false;
      if (!(this.region.equals(that.region)))
        return false;
    }
    boolean this_present_language = this.hasLanguage();
    boolean that_present_language = that.hasLanguage();
    if (this_present_language || that_present_language) {
      if (!(this_present_language && that_present_language))
        return false;
      if (!(this.language.equals(that.language)))
        return false;
    }
    if (!(this.version == that.version))
      return false;
    boolean this_present_owner = this.hasOwner();
    boolean that_present_owner = that.hasOwner();
    if (this_present_owner || that_present_owner) {
      if (!(this_present_owner && that_present_owner))
        return false;
      if (!(this.owner.equals(that.owner)))
        return false;
    }
    boolean this_present_ownerId = this.hasOwnerId();
    boolean that_present_ownerId = that.hasOwnerId();
    if (this_present_ownerId || that_present_ownerId) {
      if (!(this_present_ownerId && that_present_ownerId))
        return false;
      if (!(this.ownerId.equals(that.ownerId)))
        return false;
    }
    if (!(this.level == that.level))
      return false;
    boolean this_present_tag = this.hasTag();
    boolean that_present_tag = that.hasTag();
    if (this_present_tag || that_present_tag) {
      if (!(this_present_tag && that_present_tag))
        return false;
      if (!(this.tag.equals(that.tag)))
        return false;
    }
    if (!(this.rank == that.rank))
      return false;
    // summary is compared like the other strings, even though only the read paths fill it.
    boolean this_present_summary = this.hasSummary();
    boolean that_present_summary = that.hasSummary();
    if (this_present_summary || that_present_summary) {
      if (!(this_present_summary && that_present_summary))
        return false;
      if (!(this.summary.equals(that.summary)))
        return false;
    }
    boolean this_present_thumbnail = this.hasThumbnail();
    boolean that_present_thumbnail = that.hasThumbnail();
    if (this_present_thumbnail || that_present_thumbnail) {
      if (!(this_present_thumbnail && that_present_thumbnail))
        return false;
      if (!(this.thumbnail.equals(that.thumbnail)))
        return false;
    }
    if (!(this.pages == that.pages))
      return false;
    boolean this_present_format = this.hasFormat();
    boolean that_present_format = that.hasFormat();
    if (this_present_format || that_present_format) {
      if (!(this_present_format && that_present_format))
        return false;
      if (!(this.format.equals(that.format)))
        return false;
    }
    if (!(this.size == that.size))
      return false;
    boolean this_present_checksum = this.hasChecksum();
    boolean that_present_checksum = that.hasChecksum();
    if (this_present_checksum || that_present_checksum) {
      if (!(this_present_checksum && that_present_checksum))
        return false;
      if (!(this.checksum.equals(that.checksum)))
        return false;
    }
    if (!(this.status == that.status))
      return false;
    boolean this_present_note = this.hasNote();
    boolean that_present_note = that.hasNote();
    if (this_present_note || that_present_note) {
      if (!(this_present_note && that_present_note))
        return false;
      if (!(this.note.equals(that.note)))
        return false;
    }
    if (!(this.priority == that.priority))
      return false;
    boolean this_present_source = this.hasSource();
    boolean that_present_source = that.hasSource();
    if (this_present_source || that_present_source) {
      if (!(this_present_source && that_present_source))
        return false;
      if (!(this.source.equals(that.source)))
        return false;
    }
    boolean this_present_origin = this.hasOrigin();
    boolean that_present_origin = that.hasOrigin();
    if (this_present_origin || that_present_origin) {
      if (!(this_present_origin && that_present_origin))
        return false;
      if (!(this.origin.equals(that.origin)))
        return false;
    }
    // Reached only when all 34 fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance gets 0, so any two records that deepEquals calls equal also share a hash
    // code.
    return 0;
  }

  @Override
  public void read(Protocol transport) throws ProtocolException {
    // readStructBegin opens the struct. Each loop pass then reads one field header, reads or skips
    // its value, and closes it with readFieldEnd.
    transport.readStructBegin();
    while (true) {
      // The returned descriptor supplies the wire type and id of the next field; this loop reads
      // only those two values.
      FieldDescriptor field = transport.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == 0) {
        break;
      }
      // Dispatch uses the id, not the position, so fields may arrive in any order. A repeated id
      // overwrites the earlier value.
      switch (field.id) 
      {
        case 1:
          // The value is read only when the wire type matches the expected string code. On a
          // mismatch the value is skipped so the stream stays aligned, and title keeps its
          // previous value.
          if (field.type == 11) {
            title = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 2:
          if (field.type == 8) {
            count = transport.readI32();
            // Marks count as set only after readI32 succeeded; a mismatched type leaves both the
            // value and its flag alone.
            setCountSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 3:
          if (field.type == 11) {
            subtitle = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 4:
          if (field.type == 11) {
            author = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 5:
          if (field.type == 10) {
            // Longs use readI64 and raise their own slot, here slot 1.
            created = transport.readI64();
            setCreatedSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 6:
          if (field.type == 10) {
            updated = transport.readI64();
            setUpdatedSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 7:
          if (field.type == 11) {
            cover = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 8:
          if (field.type == 11) {
            link = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 9:
          if (field.type == 11) {
            hash = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 10:
          if (field.type == 11) {
            digest = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 11:
          if (field.type == 10) {
            duration = transport.readI64();
            setDurationSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 12:
          if (field.type == 11) {
            genre = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 13:
          if (field.type == 10) {
            rating = transport.readI64();
            setRatingSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 14:
          if (field.type == 10) {
            views = transport.readI64();
            setViewsSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 15:
          if (field.type == 10) {
            likes = transport.readI64();
            setLikesSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 16:
          if (field.type == 11) {
            region = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 17:
          if (field.type == 11) {
            language = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 18:
          if (field.type == 8) {
            version = transport.readI32();
            setVersionSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 19:
          if (field.type == 11) {
            owner = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 20:
          if (field.type == 11) {
            ownerId = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 21:
          if (field.type == 8) {
            level = transport.readI32();
            setLevelSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 22:
          if (field.type == 11) {
            tag = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 23:
          if (field.type == 8) {
            rank = transport.readI32();
            setRankSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 24:
          if (field.type == 11) {
            // summary gets its value here or in readJson only.
            summary = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 25:
          if (field.type == 11) {
            thumbnail = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 26:
          if (field.type == 8) {
            pages = transport.readI32();
            setPagesSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 27:
          if (field.type == 11) {
            format = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 28:
          if (field.type == 10) {
            size = transport.readI64();
            setSizeSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 29:
          if (field.type == 11) {
            checksum = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 30:
          if (field.type == 8) {
            status = transport.readI32();
            setStatusSet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 31:
          if (field.type == 11) {
            note = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 32:
          if (field.type == 8) {
            priority = transport.readI32();
            setPrioritySet(true);
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 33:
          if (field.type == 11) {
            source = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        case 34:
          if (field.type == 11) {
            origin = transport.readString();
          }
          else {
            ProtocolUtil.skip(transport, field.type);
          }
          break;
        // Ids outside 1 to 34 are skipped by their wire type, so such fields do not stop the read.
        default:
          ProtocolUtil.skip(transport, field.type);
          break;
      }
      // Called after every field, skipped ones included, to keep each readFieldBegin paired with a
      // readFieldEnd.
      transport.readFieldEnd();
    }
    transport.readStructEnd();
    // Runs once the whole struct is consumed. Fields absent from the stream keep whatever value
    // this object held before read, because nothing is reset at the start.
    validate();
  }

  @Override
  public void write(Protocol transport) throws ProtocolException {
    // Runs before anything reaches the transport, so a ProtocolException from validate leaves the
    // output untouched.
    validate();
    // Opens the struct with the class-wide STRUCT_DESC; fields then go out in ascending id order,
    // from 1 to 34.
    transport.writeStructBegin(STRUCT_DESC);
    // A null string produces no field header at all, so the reader later sees no id 1.
    if (title != null) {
      transport.writeFieldBegin(titleField);
      transport.writeString(title);
      transport.writeFieldEnd();
    }
    // count is written unconditionally, so a never-set count goes out as 0.
    transport.writeFieldBegin(countField);
    transport.writeI32(count);
    transport.writeFieldEnd();
    if (subtitle != null) {
      transport.writeFieldBegin(subtitleField);
      transport.writeString(subtitle);
      transport.writeFieldEnd();
    }
    if (author != null) {
      transport.writeFieldBegin(authorField);
      transport.writeString(author);
      transport.writeFieldEnd();
    }
    // Both long timestamps-by-name, created and updated, are written even when never set.
    transport.writeFieldBegin(createdField);
    transport.writeI64(created);
    transport.writeFieldEnd();
    transport.writeFieldBegin(updatedField);
    transport.writeI64(updated);
    transport.writeFieldEnd();
    if (cover != null) {
      transport.writeFieldBegin(coverField);
      transport.writeString(cover);
      transport.writeFieldEnd();
    }
    if (link != null) {
      transport.writeFieldBegin(linkField);
      transport.writeString(link);
      transport.writeFieldEnd();
    }
    if (hash != null) {
      transport.writeFieldBegin(hashField);
      transport.writeString(hash);
      transport.writeFieldEnd();
    }
    if (digest != null) {
      transport.writeFieldBegin(digestField);
      transport.writeString(digest);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(durationField);
    transport.writeI64(duration);
    transport.writeFieldEnd();
    if (genre != null) {
      transport.writeFieldBegin(genreField);
      transport.writeString(genre);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(ratingField);
    transport.writeI64(rating);
    transport.writeFieldEnd();
    transport.writeFieldBegin(viewsField);
    transport.writeI64(views);
    transport.writeFieldEnd();
    transport.writeFieldBegin(likesField);
    transport.writeI64(likes);
    transport.writeFieldEnd();
    if (region != null) {
      transport.writeFieldBegin(regionField);
      transport.writeString(region);
      transport.writeFieldEnd();
    }
    if (language != null) {
      transport.writeFieldBegin(languageField);
      transport.writeString(language);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(versionField);
    transport.writeI32(version);
    transport.writeFieldEnd();
    if (owner != null) {
      transport.writeFieldBegin(ownerField);
      transport.writeString(owner);
      transport.writeFieldEnd();
    }
    if (ownerId != null) {
      transport.writeFieldBegin(ownerIdField);
      transport.writeString(ownerId);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(levelField);
    transport.writeI32(level);
    transport.writeFieldEnd();
    if (tag != null) {
      transport.writeFieldBegin(tagField);
      transport.writeString(tag);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(rankField);
    transport.writeI32(rank);
    transport.writeFieldEnd();
    // summary goes out only when a read path filled it earlier.
    if (summary != null) {
      transport.writeFieldBegin(summaryField);
      transport.writeString(summary);
      transport.writeFieldEnd();
    }
    if (thumbnail != null) {
      transport.writeFieldBegin(thumbnailField);
      transport.writeString(thumbnail);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(pagesField);
    transport.writeI32(pages);
    transport.writeFieldEnd();
    if (format != null) {
      transport.writeFieldBegin(formatField);
      transport.writeString(format);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(sizeField);
    transport.writeI64(size);
    transport.writeFieldEnd();
    if (checksum != null) {
      transport.writeFieldBegin(checksumField);
      transport.writeString(checksum);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(statusField);
    transport.writeI32(status);
    transport.writeFieldEnd();
    if (note != null) {
      transport.writeFieldBegin(noteField);
      transport.writeString(note);
      transport.writeFieldEnd();
    }
    transport.writeFieldBegin(priorityField);
    transport.writeI32(priority);
    transport.writeFieldEnd();
    if (source != null) {
      transport.writeFieldBegin(sourceField);
      transport.writeString(source);
      transport.writeFieldEnd();
    }
    if (origin != null) {
      transport.writeFieldBegin(originField);
      transport.writeString(origin);
      transport.writeFieldEnd();
    }
    // writeFieldStop closes the field list before the struct ends; read's loop ends when it meets
    // a field of type 0.
    transport.writeFieldStop();
    transport.writeStructEnd();
  }

  /**
   * Has no body, so every caller passes through without a check. read, write, readJson and writeJson
   * all call it.
   */
  public void validate() throws ProtocolException {
  }

  /**
   * Fills this object from a JSONObject keyed by each descriptor's getName(). Primitive flags are
   * raised for every key found.
   */
  @Override
  public void readJson(JSONObject obj) throws ProtocolException {
    // Runs before any field is assigned, unlike read, where it runs after the last field.
    validate();
    // Everything in the try is wrapped. A null obj makes the first has() throw
    // NullPointerException, which surfaces as ProtocolException.
    try {
      // has() decides presence. A key missing from obj leaves title untouched, so readJson merges
      // into the current state instead of replacing it.
      if (obj.has(titleField.getName())) {
        title = obj.optString(titleField.getName());
      }
      if (obj.has(countField.getName())) {
        // optInt returns 0 when the value cannot be read as a number, so a non-numeric count still
        // stores 0 and marks the field set; a value of 3.9 becomes 3.
        count = obj.optInt(countField.getName());
        setCountSet(true);
      }
      if (obj.has(subtitleField.getName())) {
        subtitle = obj.optString(subtitleField.getName());
      }
      if (obj.has(authorField.getName())) {
        author = obj.optString(authorField.getName());
      }
      if (obj.has(createdField.getName())) {
        // optLong follows the same rule for long fields: an unreadable value gives 0 and the flag
        // is still raised.
        created = obj.optLong(createdField.getName());
        setCreatedSet(true);
      }
      if (obj.has(updatedField.getName())) {
        updated = obj.optLong(updatedField.getName());
        setUpdatedSet(true);
      }
      if (obj.has(coverField.getName())) {
        cover = obj.optString(coverField.getName());
      }
      if (obj.has(linkField.getName())) {
        link = obj.optString(linkField.getName());
      }
      if (obj.has(hashField.getName())) {
        hash = obj.optString(hashField.getName());
      }
      if (obj.has(digestField.getName())) {
        digest = obj.optString(digestField.getName());
      }
      if (obj.has(durationField.getName())) {
        duration = obj.optLong(durationField.getName());
        setDurationSet(true);
      }
      if (obj.has(genreField.getName())) {
        genre = obj.optString(genreField.getName());
      }
      if (obj.has(ratingField.getName())) {
        rating = obj.optLong(ratingField.getName());
        setRatingSet(true);
      }
      if (obj.has(viewsField.getName())) {
        views = obj.optLong(viewsField.getName());
        setViewsSet(true);
      }
      if (obj.has(likesField.getName())) {
        likes = obj.optLong(likesField.getName());
        setLikesSet(true);
      }
      if (obj.has(regionField.getName())) {
        region = obj.optString(regionField.getName());
      }
      if (obj.has(languageField.getName())) {
        language = obj.optString(languageField.getName());
      }
      if (obj.has(versionField.getName())) {
        version = obj.optInt(versionField.getName());
        setVersionSet(true);
      }
      if (obj.has(ownerField.getName())) {
        owner = obj.optString(ownerField.getName());
      }
      if (obj.has(ownerIdField.getName())) {
        ownerId = obj.optString(ownerIdField.getName());
      }
      if (obj.has(levelField.getName())) {
        level = obj.optInt(levelField.getName());
        setLevelSet(true);
      }
      if (obj.has(tagField.getName())) {
        tag = obj.optString(tagField.getName());
      }
      if (obj.has(rankField.getName())) {
        rank = obj.optInt(rankField.getName());
        setRankSet(true);
      }
      if (obj.has(summaryField.getName())) {
        // The only assignment of summary outside read.
        summary = obj.optString(summaryField.getName());
      }
      if (obj.has(thumbnailField.getName())) {
        thumbnail = obj.optString(thumbnailField.getName());
      }
      if (obj.has(pagesField.getName())) {
        pages = obj.optInt(pagesField.getName());
        setPagesSet(true);
      }
      if (obj.has(formatField.getName())) {
        format = obj.optString(formatField.getName());
      }
      if (obj.has(sizeField.getName())) {
        size = obj.optLong(sizeField.getName());
        setSizeSet(true);
      }
      if (obj.has(checksumField.getName())) {
        checksum = obj.optString(checksumField.getName());
      }
      if (obj.has(statusField.getName())) {
        status = obj.optInt(statusField.getName());
        setStatusSet(true);
      }
      if (obj.has(noteField.getName())) {
        note = obj.optString(noteField.getName());
      }
      if (obj.has(priorityField.getName())) {
        priority = obj.optInt(priorityField.getName());
        setPrioritySet(true);
      }
      if (obj.has(sourceField.getName())) {
        source = obj.optString(sourceField.getName());
      }
      if (obj.has(originField.getName())) {
        origin = obj.optString(originField.getName());
      }
    } catch (Exception ex) {
      // Any failure, from a missing obj to an error inside the JSON library, reaches the caller as
      // ProtocolException.
      throw new ProtocolException(ex);
    }
  }

  /**
   * Adds this record's fields to the caller's JSONObject under each descriptor's getName(). Keys
   * already in obj that no field matches are left in place.
   */
  @Override
  public void writeJson(JSONObject obj) throws ProtocolException {
    // Called before the first put, so a failing validate adds no keys.
    validate();
    try {
      // A null string adds no key, so readJson on the result leaves that field untouched.
      if (title != null) {
        String _x = (String)(title);
        obj.put(titleField.getName(), _x);
      }
      // Boxes count so it can be put as an Integer; the value is written whether or not its flag
      // is set.
      Integer countValue = (Integer)(count);
      // put replaces any value already stored under this key in obj.
      obj.put(countField.getName(), countValue);
      if (subtitle != null) {
        String _x = (String)(subtitle);
        obj.put(subtitleField.getName(), _x);
      }
      if (author != null) {
        String _x = (String)(author);
        obj.put(authorField.getName(), _x);
      }
      // Long fields are boxed the same way and always written; a never-set created appears as 0.
      Long createdValue = (Long)(created);
      obj.put(createdField.getName(), createdValue);
      Long updatedValue = (Long)(updated);
      obj.put(updatedField.getName(), updatedValue);
      if (cover != null) {
        String _x = (String)(cover);
        obj.put(coverField.getName(), _x);
      }
      if (link != null) {
        String _x = (String)(link);
        obj.put(linkField.getName(), _x);
      }
      if (hash != null) {
        String _x = (String)(hash);
        obj.put(hashField.getName(), _x);
      }
      if (digest != null) {
        String _x = (String)(digest);
        obj.put(digestField.getName(), _x);
      }
      Long durationValue = (Long)(duration);
      obj.put(durationField.getName(), durationValue);
      if (genre != null) {
        String _x = (String)(genre);
        obj.put(genreField.getName(), _x);
      }
      Long ratingValue = (Long)(rating);
      obj.put(ratingField.getName(), ratingValue);
      Long viewsValue = (Long)(views);
      obj.put(viewsField.getName(), viewsValue);
      Long likesValue = (Long)(likes);
      obj.put(likesField.getName(), likesValue);
      if (region != null) {
        String _x = (String)(region);
        obj.put(regionField.getName(), _x);
      }
      if (language != null) {
        String _x = (String)(language);
        obj.put(languageField.getName(), _x);
      }
      Integer versionValue = (Integer)(version);
      obj.put(versionField.getName(), versionValue);
      if (owner != null) {
        String _x = (String)(owner);
        obj.put(ownerField.getName(), _x);
      }
      if (ownerId != null) {
        String _x = (String)(ownerId);
        obj.put(ownerIdField.getName(), _x);
      }
      Integer levelValue = (Integer)(level);
      obj.put(levelField.getName(), levelValue);
      if (tag != null) {
        String _x = (String)(tag);
        obj.put(tagField.getName(), _x);
      }
      Integer rankValue = (Integer)(rank);
      obj.put(rankField.getName(), rankValue);
      // summary is written only when a read path filled it.
      if (summary != null) {
        String _x = (String)(summary);
        obj.put(summaryField.getName(), _x);
      }
      if (thumbnail != null) {
        String _x = (String)(thumbnail);
        obj.put(thumbnailField.getName(), _x);
      }
      Integer pagesValue = (Integer)(pages);
      obj.put(pagesField.getName(), pagesValue);
      if (format != null) {
        String _x = (String)(format);
        obj.put(formatField.getName(), _x);
      }
      Long sizeValue = (Long)(size);
      obj.put(sizeField.getName(), sizeValue);
      if (checksum != null) {
        String _x = (String)(checksum);
        obj.put(checksumField.getName(), _x);
      }
      Integer statusValue = (Integer)(status);
      obj.put(statusField.getName(), statusValue);
      if (note != null) {
        String _x = (String)(note);
        obj.put(noteField.getName(), _x);
      }
      Integer priorityValue = (Integer)(priority);
      obj.put(priorityField.getName(), priorityValue);
      if (source != null) {
        String _x = (String)(source);
        obj.put(sourceField.getName(), _x);
      }
      if (origin != null) {
        String _x = (String)(origin);
        obj.put(originField.getName(), _x);
      }
    } catch (Exception ex) {
      // Failures inside put are wrapped the same way as in readJson.
      throw new ProtocolException(ex);
    }
  }

  /**
   * Initialised during class loading after all the field descriptors. Only write reads it, when it
   * passes it to writeStructBegin.
   */
  private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");

}

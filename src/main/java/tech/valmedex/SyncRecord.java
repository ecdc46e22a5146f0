/*
 * Holds one flat record made of many text fields, numeric fields and a list of Record elements,
 * and converts it to and from a field-tagged binary protocol and a JSON object. Each field is tied
 * to a static FieldDescriptor that carries a key name, a type code and a numeric id: read and
 * write use the code and the id, while readJson and writeJson use the name. Text fields and the
 * list count as present when non-null. Numeric fields other than rank are written and compared
 * every time. The boolean slot array records which numeric fields were assigned, but only the rank
 * slot changes what is written or compared. validate runs around each of the four conversions, and
 * contentEquals defines equality field by field.
 */
package tech.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adding elements to the raw Vector held in items is an unchecked call, and this annotation
 * silences those warnings across the whole class.
 */
@SuppressWarnings("unchecked")
public class SyncRecord implements StructCodec {

  /**
   * Passed to writeStructBegin at the start of every binary write. The read path never consults
   * it.
   */
  private static final StructDescriptor structDesc = new StructDescriptor("");

  /**
   * Each descriptor takes a key name, a type code and a numeric field id, and shares the
   * SchemaMeta instance. For timestamp the type code is 10, which read accepts before calling
   * readI64. The id 1 is the case that read matches, and write always emits this field first.
   */
  public static final FieldDescriptor timestampDesc = new FieldDescriptor("279AC883FA3E47FD7A816ACD3B844BBA", (byte)10, (short)1, SchemaMeta.getInstance());

  /**
   * Type code 11 marks a text field. read calls readString only when the incoming field carries
   * this code, and skips the value otherwise. Ids from 101 upward are spread over the text and
   * numeric fields. Gaps in the numbering, such as 111 or 134, have no case in read and fall to
   * the default skip.
   */
  public static final FieldDescriptor nameDesc = new FieldDescriptor("3161D7DBA4ABE33D7779F4D6EAE124F1", (byte)11, (short)101, SchemaMeta.getInstance());

  public static final FieldDescriptor aliasDesc = new FieldDescriptor("F632DF50B9C92CCEC80BE15A4E78CE7B", (byte)11, (short)102, SchemaMeta.getInstance());

  public static final FieldDescriptor subtitleDesc = new FieldDescriptor("1C07ABAF7210A3DB14E7E70EC8A98C25", (byte)11, (short)103, SchemaMeta.getInstance());

  /**
   * Type code 8 marks a 32-bit integer field. read uses readI32 for it and write uses writeI32.
   */
  public static final FieldDescriptor kindDesc = new FieldDescriptor("4D1ABDB915C6161E78F7AF18B9477FB7", (byte)8, (short)104, SchemaMeta.getInstance());

  public static final FieldDescriptor urlDesc = new FieldDescriptor("29376A3FE8A6DCCB86850006FDDA3A27", (byte)11, (short)105, SchemaMeta.getInstance());

  public static final FieldDescriptor sizeDesc = new FieldDescriptor("FE46A0CF558640325B59DB3582518759", (byte)8, (short)106, SchemaMeta.getInstance());

  public static final FieldDescriptor mimeTypeDesc = new FieldDescriptor("7C075B28DAC31B47554C7D7AA25D9049", (byte)11, (short)107, SchemaMeta.getInstance());

  /**
   * Type code 10 again pairs with readI64 and writeI64, as for timestamp. createdAt and updatedAt
   * are written back to back.
   */
  public static final FieldDescriptor createdAtDesc = new FieldDescriptor("CF2D09781F8AACD38B4DD563B12A93B7", (byte)10, (short)108, SchemaMeta.getInstance());

  public static final FieldDescriptor updatedAtDesc = new FieldDescriptor("1BEF9A84A1F8DDED1C5DB421EE40B626", (byte)10, (short)109, SchemaMeta.getInstance());

  public static final FieldDescriptor titleDesc = new FieldDescriptor("8DCA31D3AFB2012D40099226C5491F0F", (byte)11, (short)110, SchemaMeta.getInstance());

  public static final FieldDescriptor countDesc = new FieldDescriptor("67FC964B3E44FC55DBECAECD776E1661", (byte)8, (short)112, SchemaMeta.getInstance());

  /**
   * Like every other descriptor, its key name is the JSON key that readJson looks up and writeJson
   * puts.
   */
  public static final FieldDescriptor summaryDesc = new FieldDescriptor("766301DBC0EAFCFC6512CB2D9B98CA953C0994E81CA87B800AF07B52BB8718AC", (byte)11, (short)113, SchemaMeta.getInstance());

  /**
   * sequence and revision use ids 114 and 115 with type code 10. write emits them together, right
   * after summary.
   */
  public static final FieldDescriptor sequenceDesc = new FieldDescriptor("F0502C8B9AE79A0E29A5232D4FE0630D", (byte)10, (short)114, SchemaMeta.getInstance());

  public static final FieldDescriptor revisionDesc = new FieldDescriptor("D2567AA8AA8FE04C205F44294C1F561B", (byte)10, (short)115, SchemaMeta.getInstance());

  /**
   * Ids 120 to 125 hold host through locale. write emits them consecutively and only when
   * non-null.
   */
  public static final FieldDescriptor hostDesc = new FieldDescriptor("2E43BD915F47CD8F725F194FC402CEB0", (byte)11, (short)120, SchemaMeta.getInstance());

  public static final FieldDescriptor ownerDesc = new FieldDescriptor("F865780198F65EA1FEB44CBCB38FD727", (byte)11, (short)121, SchemaMeta.getInstance());

  public static final FieldDescriptor regionDesc = new FieldDescriptor("E5BEF43A92A71134E9C962D4A6F89A37", (byte)11, (short)122, SchemaMeta.getInstance());

  public static final FieldDescriptor pathDesc = new FieldDescriptor("F4E62C361EE42555015D0C7012479819", (byte)11, (short)123, SchemaMeta.getInstance());

  public static final FieldDescriptor tokenDesc = new FieldDescriptor("3A1DE8640E9B2D0B8635C6D9CFAAE6FB", (byte)11, (short)124, SchemaMeta.getInstance());

  public static final FieldDescriptor localeDesc = new FieldDescriptor("D885D87997F834F39C6A860B5093F396", (byte)11, (short)125, SchemaMeta.getInstance());

  /**
   * level is the one 32-bit field among ids 120 to 129, and it is written unconditionally between
   * locale and label.
   */
  public static final FieldDescriptor levelDesc = new FieldDescriptor("222E5CFDBE01FB19E840E1BAB9C59D1D", (byte)8, (short)126, SchemaMeta.getInstance());

  public static final FieldDescriptor labelDesc = new FieldDescriptor("CE66C021EBECAC0D76BE5C23E70C27BB", (byte)11, (short)127, SchemaMeta.getInstance());

  public static final FieldDescriptor noteDesc = new FieldDescriptor("0D45B08DC9214BE1F232EE9CB289CA32", (byte)11, (short)128, SchemaMeta.getInstance());

  public static final FieldDescriptor tagDesc = new FieldDescriptor("99A81EDE958CC2EFB144C637A5022406", (byte)11, (short)129, SchemaMeta.getInstance());

  /**
   * Declared between tag and handle, but carries id 150. read therefore handles it after district
   * (147), and write also emits it right after district rather than in declaration order.
   */
  public static final FieldDescriptor detailDesc = new FieldDescriptor("8A5A20F7BBC957DCCF02F776CD54D23B", (byte)11, (short)150, SchemaMeta.getInstance());

  /**
   * handle has id 130, directly after tag (129). write emits it in that numeric position, since
   * detail comes much later.
   */
  public static final FieldDescriptor handleDesc = new FieldDescriptor("AD06A17208CCBE30AEC41E8E1DB09DD6", (byte)11, (short)130, SchemaMeta.getInstance());

  /**
   * width and height (131, 132) are 32-bit fields that write always emits, even when never
   * assigned.
   */
  public static final FieldDescriptor widthDesc = new FieldDescriptor("81AB9FFF8B0F69F0DE386F9BFEDD55A4", (byte)8, (short)131, SchemaMeta.getInstance());

  public static final FieldDescriptor heightDesc = new FieldDescriptor("C52CC23F515AEA91E46BAC7AFF478A32", (byte)8, (short)132, SchemaMeta.getInstance());

  public static final FieldDescriptor colorDesc = new FieldDescriptor("640FFD816B8742FBE73799C02EFA3C6E", (byte)11, (short)133, SchemaMeta.getInstance());

  /**
   * Id 134 is skipped in the numbering, so format follows color at 135. Ids 135 to 139 are all
   * text fields.
   */
  public static final FieldDescriptor formatDesc = new FieldDescriptor("41A2119891EC7B3E50167F38C82038AB", (byte)11, (short)135, SchemaMeta.getInstance());

  public static final FieldDescriptor sourceDesc = new FieldDescriptor("B978A062103643D4AA8159AC285E7562", (byte)11, (short)136, SchemaMeta.getInstance());

  public static final FieldDescriptor targetDesc = new FieldDescriptor("0E352F130BAE06B94E837AE642B2A2C6", (byte)11, (short)137, SchemaMeta.getInstance());

  public static final FieldDescriptor linkDesc = new FieldDescriptor("78C6BF43B0B8A3930F06B142AC3251CF", (byte)11, (short)138, SchemaMeta.getInstance());

  public static final FieldDescriptor extraDesc = new FieldDescriptor("08BB672BD6B6FDEC0E42C544056CDFA2", (byte)11, (short)139, SchemaMeta.getInstance());

  /**
   * Ids 190 to 198 group code, rank and the contact fields. write emits them after description
   * (182) and before version (200).
   */
  public static final FieldDescriptor codeDesc = new FieldDescriptor("E91C05B37E8BB2BC3FE58A44171DD132", (byte)11, (short)190, SchemaMeta.getInstance());

  /**
   * rank is the only numeric field whose output depends on its set flag: write and writeJson emit
   * it only when isSetRank returns true.
   */
  public static final FieldDescriptor rankDesc = new FieldDescriptor("DB7C655381AFBD4F8C7F7F9FF8062AD8", (byte)8, (short)191, SchemaMeta.getInstance());

  public static final FieldDescriptor emailDesc = new FieldDescriptor("265E2E1BEDD4EC05F7948D6F34AF7AF5", (byte)11, (short)192, SchemaMeta.getInstance());

  public static final FieldDescriptor phoneDesc = new FieldDescriptor("288A32C2DB3BDB6468CDAE4BE9483490", (byte)11, (short)193, SchemaMeta.getInstance());

  public static final FieldDescriptor addressDesc = new FieldDescriptor("A6D755F017E3A1E9AE0019E7DC4CE903", (byte)11, (short)194, SchemaMeta.getInstance());

  public static final FieldDescriptor cityDesc = new FieldDescriptor("4815E0822731C318F3DE046238759DE3", (byte)11, (short)195, SchemaMeta.getInstance());

  public static final FieldDescriptor countryDesc = new FieldDescriptor("01BA37CE76892AC99E115E992F84277C", (byte)11, (short)196, SchemaMeta.getInstance());

  public static final FieldDescriptor zipCodeDesc = new FieldDescriptor("BBA610E8B3F9AB96DDD51313B262784A", (byte)11, (short)197, SchemaMeta.getInstance());

  public static final FieldDescriptor websiteDesc = new FieldDescriptor("9728DE9E85D94E5999BDB71A532BEB16", (byte)11, (short)198, SchemaMeta.getInstance());

  /**
   * Ids 140 to 147 are declared after the 190s, but by number they fall between extra (139) and
   * detail (150). write sends them in that numeric position.
   */
  public static final FieldDescriptor firstNameDesc = new FieldDescriptor("74A22EE00468E81DEB05EE8898C9CD5E", (byte)11, (short)140, SchemaMeta.getInstance());

  public static final FieldDescriptor lastNameDesc = new FieldDescriptor("6CE6B57BB9C18C714D03FFFDE68AFACF", (byte)11, (short)141, SchemaMeta.getInstance());

  public static final FieldDescriptor middleNameDesc = new FieldDescriptor("A6FBDE1B554D20755AF2C49DBDA91B6E", (byte)11, (short)142, SchemaMeta.getInstance());

  public static final FieldDescriptor displayNameDesc = new FieldDescriptor("0967C23AA19494D72C97533773237BDF", (byte)11, (short)143, SchemaMeta.getInstance());

  public static final FieldDescriptor avatarDesc = new FieldDescriptor("444BBE19B155DD4803B5AC5DE717E3F5", (byte)11, (short)144, SchemaMeta.getInstance());

  /**
   * Type code 4 marks a double, read with readDouble and written with writeDouble. longitude uses
   * the same code at id 146.
   */
  public static final FieldDescriptor latitudeDesc = new FieldDescriptor("7B5A8B591A0A85C114C9881A90B48DD5", (byte)4, (short)145, SchemaMeta.getInstance());

  public static final FieldDescriptor longitudeDesc = new FieldDescriptor("EAC74E8B58BFF37DF0A441C9AA8AA9F6", (byte)4, (short)146, SchemaMeta.getInstance());

  public static final FieldDescriptor districtDesc = new FieldDescriptor("50A3CA13C1D30D99E2653280622699C1", (byte)11, (short)147, SchemaMeta.getInstance());

  /**
   * Ids 160 to 171 cover age, gender and the date-like and scoring fields. All of them are 32-bit
   * integers except gender, which is text.
   */
  public static final FieldDescriptor ageDesc = new FieldDescriptor("7F2498AD1D834642AAECD399D2C01D8D", (byte)8, (short)160, SchemaMeta.getInstance());

  public static final FieldDescriptor genderDesc = new FieldDescriptor("66701DC7BB876E684764A3758E2EC5FE", (byte)11, (short)161, SchemaMeta.getInstance());

  public static final FieldDescriptor yearDesc = new FieldDescriptor("04D443BC7EC32510551722621C2B3C67", (byte)8, (short)162, SchemaMeta.getInstance());

  public static final FieldDescriptor monthDesc = new FieldDescriptor("6DD654B67A6514833137A29B5B91296B", (byte)8, (short)163, SchemaMeta.getInstance());

  public static final FieldDescriptor dayDesc = new FieldDescriptor("EBCF6FA4B65006A76088E96F337F6DC8", (byte)8, (short)164, SchemaMeta.getInstance());

  public static final FieldDescriptor hourDesc = new FieldDescriptor("D2AC23D2347BBDB7B14D683953C1C109", (byte)8, (short)165, SchemaMeta.getInstance());

  public static final FieldDescriptor minuteDesc = new FieldDescriptor("54CADCC8D6BD48E8F9DC32ED5C5716D4", (byte)8, (short)166, SchemaMeta.getInstance());

  public static final FieldDescriptor secondDesc = new FieldDescriptor("9E261D90C1B57E5535CEB53532958BB2", (byte)8, (short)167, SchemaMeta.getInstance());

  public static final FieldDescriptor weekdayDesc = new FieldDescriptor("C44EA5BA7C733AB6BF168E09A3055ED7", (byte)8, (short)168, SchemaMeta.getInstance());

  public static final FieldDescriptor scoreDesc = new FieldDescriptor("D6F578FCD51282583B7EAB677CF8C68C", (byte)8, (short)169, SchemaMeta.getInstance());

  public static final FieldDescriptor priorityDesc = new FieldDescriptor("759E847C8D01B060FF4DC3E989D16087", (byte)8, (short)170, SchemaMeta.getInstance());

  public static final FieldDescriptor statusDesc = new FieldDescriptor("C6C3E6B9B3CFD0719DD54FD78A311DB1", (byte)8, (short)171, SchemaMeta.getInstance());

  /**
   * flags has id 180 and is the last numeric field that write emits before remark and description.
   */
  public static final FieldDescriptor flagsDesc = new FieldDescriptor("3C8561AC716ACB95192062A8DC9E239B", (byte)8, (short)180, SchemaMeta.getInstance());

  public static final FieldDescriptor remarkDesc = new FieldDescriptor("B47A2E6BFFD18FDA650408F855F88CAB", (byte)11, (short)181, SchemaMeta.getInstance());

  public static final FieldDescriptor descriptionDesc = new FieldDescriptor("39974CE815B87B0F925797EB32008F68", (byte)11, (short)182, SchemaMeta.getInstance());

  /**
   * The highest id here is 200. write emits version as the last field before the stop marker.
   */
  public static final FieldDescriptor versionDesc = new FieldDescriptor("7A0260DD1F7622AF26CD012EF0A97C97", (byte)8, (short)200, SchemaMeta.getInstance());

  /**
   * The list field uses id 21 with type code 15. Its elements are written with type 12 and read as
   * Record.
   */
  public static final FieldDescriptor itemsDesc = new FieldDescriptor("FAE1CD44D760B2B663FD8F7B099AB409", (byte)15, (short)21, SchemaMeta.getInstance());


  /**
   * Always written and always compared. Its set flag lives in slot 0 of __isset_bit_vector and
   * changes neither behaviour.
   */
  private long timestamp;

  /**
   * Text fields such as this one count as present when non-null. write and writeJson leave out a
   * null one, and contentEquals treats two nulls as equal.
   */
  private String name;

  private String alias;

  private String subtitle;

  /**
   * Flag slot 1. A fresh record writes 0 here, because the value goes out whether or not setKind
   * was called.
   */
  private int kind;

  private String url;

  /**
   * Flag slot 2. Written every time, so 0 is sent when nothing was assigned.
   */
  private int size;

  private String mimeType;

  /**
   * Flag slot 3. updatedAt uses slot 4.
   */
  private long createdAt;

  private long updatedAt;

  private String title;

  /**
   * Flag slot 5. Written every time, like the other numeric fields apart from rank.
   */
  private int count;

  private String summary;

  /**
   * Flag slot 6. revision uses slot 7.
   */
  private long sequence;

  private long revision;

  private String host;

  private String owner;

  private String region;

  private String path;

  private String token;

  private String locale;

  /**
   * Flag slot 8.
   */
  private int level;

  private String label;

  private String note;

  private String tag;

  private String detail;

  private String handle;

  /**
   * Flag slot 9. height uses slot 10.
   */
  private int width;

  private int height;

  private String color;

  private String format;

  private String source;

  private String target;

  private String link;

  private String extra;

  private String firstName;

  private String lastName;

  private String middleName;

  private String displayName;

  private String avatar;

  /**
   * Flag slot 12. It is written with writeDouble every time and compared with !=, so a NaN value
   * makes a record unequal even to itself.
   */
  private double latitude;

  /**
   * Flag slot 13. It follows the same rules as latitude.
   */
  private double longitude;

  private String district;

  /**
   * Flag slot 14. year through weekday use slots 15 to 21, in declaration order.
   */
  private int age;

  private String gender;

  private int year;

  private int month;

  private int day;

  private int hour;

  private int minute;

  private int second;

  private int weekday;

  /**
   * Flag slot 22. priority uses 23, status 24 and flags 25.
   */
  private int score;

  private int priority;

  private int status;

  private int flags;

  private String remark;

  private String description;

  private String code;

  /**
   * Flag slot 11. Unlike every other numeric field, its flag decides whether it is written and
   * whether it takes part in equality.
   */
  private int rank;

  private String email;

  private String phone;

  private String address;

  private String city;

  private String country;

  private String zipCode;

  private String website;

  /**
   * Flag slot 26, the last index the array can hold.
   */
  private int version;

  /**
   * Holds Record elements by reference, and null means the list field is absent. setItems stores
   * the caller's Vector as it is, while read and readJson replace the field with a fresh Vector.
   */
  private Vector items;

  /**
   * Holds one slot per numeric field, with indexes 0 to 26 assigned in setter order from timestamp
   * to version. The typed setters and both read paths set a slot to true. Nothing in the class
   * sets a slot back to false except an explicit call to the matching SetFlag method with false.
   * Of all the slots, the class itself reads only 11, the rank slot.
   */
  private boolean[] __isset_bit_vector = new boolean[27];


  /**
   * Stores the value and marks slot 0. The flag changes nothing in write or equality, since
   * timestamp is always written and compared.
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    setTimestampSetFlag(true);
  }

  /**
   * Public, so callers can set or clear the flag without touching the value. read and readJson
   * call it after decoding a timestamp.
   */
  public void setTimestampSetFlag(boolean flag) {
    __isset_bit_vector[0] = flag;
  }

  /**
   * Passing null makes name absent, so it is left out of both the binary and the JSON output.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * For text fields, presence is nullness alone: any non-null string counts as set, whatever its
   * content.
   */
  public boolean isSetName() {
    return name != null;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public boolean isSetAlias() {
    return alias != null;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public boolean isSetSubtitle() {
    return subtitle != null;
  }

  /**
   * Stores the value and marks slot 1. write emits kind whether or not this was called.
   */
  public void setKind(int kind) {
    this.kind = kind;
    setKindSetFlag(true);
  }

  /**
   * Writes slot 1. It has no effect on what write, writeJson or contentEquals do with kind.
   */
  public void setKindSetFlag(boolean flag) {
    __isset_bit_vector[1] = flag;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public boolean isSetUrl() {
    return url != null;
  }

  /**
   * Stores the value and marks slot 2.
   */
  public void setSize(int size) {
    this.size = size;
    setSizeSetFlag(true);
  }

  /**
   * Writes slot 2. read sets it only after a type 8 value arrives under id 106.
   */
  public void setSizeSetFlag(boolean flag) {
    __isset_bit_vector[2] = flag;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public boolean isSetMimeType() {
    return mimeType != null;
  }

  /**
   * Stores the value and marks slot 3.
   */
  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
    setCreatedAtSetFlag(true);
  }

  public void setCreatedAtSetFlag(boolean flag) {
    __isset_bit_vector[3] = flag;
  }

  /**
   * Stores the value and marks slot 4.
   */
  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
    setUpdatedAtSetFlag(true);
  }

  public void setUpdatedAtSetFlag(boolean flag) {
    __isset_bit_vector[4] = flag;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isSetTitle() {
    return title != null;
  }

  /**
   * Stores the value and marks slot 5.
   */
  public void setCount(int count) {
    this.count = count;
    setCountSetFlag(true);
  }

  public void setCountSetFlag(boolean flag) {
    __isset_bit_vector[5] = flag;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public boolean isSetSummary() {
    return summary != null;
  }

  /**
   * Stores the value and marks slot 6.
   */
  public void setSequence(long sequence) {
    this.sequence = sequence;
    setSequenceSetFlag(true);
  }

  public void setSequenceSetFlag(boolean flag) {
    __isset_bit_vector[6] = flag;
  }

  /**
   * Stores the value and marks slot 7.
   */
  public void setRevision(long revision) {
    this.revision = revision;
    setRevisionSetFlag(true);
  }

  public void setRevisionSetFlag(boolean flag) {
    __isset_bit_vector[7] = flag;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public boolean isSetHost() {
    return host != null;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public boolean isSetOwner() {
    return owner != null;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public boolean isSetRegion() {
    return region != null;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public boolean isSetPath() {
    return path != null;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public boolean isSetToken() {
    return token != null;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public boolean isSetLocale() {
    return locale != null;
  }

  /**
   * Stores the value and marks slot 8.
   */
  public void setLevel(int level) {
    this.level = level;
    setLevelSetFlag(true);
  }

  public void setLevelSetFlag(boolean flag) {
    __isset_bit_vector[8] = flag;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public boolean isSetLabel() {
    return label != null;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public boolean isSetNote() {
    return note != null;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public boolean isSetTag() {
    return tag != null;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public boolean isSetDetail() {
    return detail != null;
  }

  public void setHandle(String handle) {
    this.handle = handle;
  }

  public boolean isSetHandle() {
    return handle != null;
  }

  /**
   * Stores the value and marks slot 9.
   */
  public void setWidth(int width) {
    this.width = width;
    setWidthSetFlag(true);
  }

  public void setWidthSetFlag(boolean flag) {
    __isset_bit_vector[9] = flag;
  }

  /**
   * Stores the value and marks slot 10.
   */
  public void setHeight(int height) {
    this.height = height;
    setHeightSetFlag(true);
  }

  public void setHeightSetFlag(boolean flag) {
    __isset_bit_vector[10] = flag;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public boolean isSetColor() {
    return color != null;
  }

  /**
   * No setter for format appears here. It gets a value only through read (id 135) or readJson, and
   * this check then reflects that input.
   */
  public boolean isSetFormat() {
    return format != null;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public boolean isSetSource() {
    return source != null;
  }

  /**
   * target and link, like format, are filled only by read and readJson, and their presence is
   * nullness.
   */
  public boolean isSetTarget() {
    return target != null;
  }

  public boolean isSetLink() {
    return link != null;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public boolean isSetExtra() {
    return extra != null;
  }

  /**
   * code is filled only by read (id 190) or readJson. When non-null, it is written just before
   * rank.
   */
  public boolean isSetCode() {
    return code != null;
  }

  /**
   * Stores the value and sets slot 11, which makes write, writeJson and contentEquals take rank
   * into account. Example: a fresh record has rank 0 with the flag false, so no rank field is
   * written. After setRank(0), the same value 0 is written under id 191.
   */
  public void setRank(int rank) {
    this.rank = rank;
    setRankSetFlag(true);
  }

  /**
   * Reads slot 11 rather than the value, since an int cannot be null. A rank of 0 that arrives in
   * the input still counts as set.
   */
  public boolean isSetRank() {
    return __isset_bit_vector[11];
  }

  /**
   * Calling this with false drops rank from the next write and from equality, while the stored
   * number stays in the field.
   */
  public void setRankSetFlag(boolean flag) {
    __isset_bit_vector[11] = flag;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean isSetEmail() {
    return email != null;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public boolean isSetPhone() {
    return phone != null;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public boolean isSetAddress() {
    return address != null;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public boolean isSetCity() {
    return city != null;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public boolean isSetCountry() {
    return country != null;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  public boolean isSetZipCode() {
    return zipCode != null;
  }

  public void setWebsite(String website) {
    this.website = website;
  }

  public boolean isSetWebsite() {
    return website != null;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public boolean isSetFirstName() {
    return firstName != null;
  }

  /**
   * lastName, middleName, displayName and avatar are filled only by read and readJson, and each
   * counts as set when non-null.
   */
  public boolean isSetLastName() {
    return lastName != null;
  }

  public boolean isSetMiddleName() {
    return middleName != null;
  }

  public boolean isSetDisplayName() {
    return displayName != null;
  }

  public boolean isSetAvatar() {
    return avatar != null;
  }

  /**
   * read and readJson call this after a double arrives. The flag has no effect on output, because
   * latitude is always written.
   */
  public void setLatitudeSetFlag(boolean flag) {
    __isset_bit_vector[12] = flag;
  }

  /**
   * Writes slot 13 for longitude. Like latitude's slot, it does not gate output or equality.
   */
  public void setLongitudeSetFlag(boolean flag) {
    __isset_bit_vector[13] = flag;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public boolean isSetDistrict() {
    return district != null;
  }

  /**
   * Stores the value and marks slot 14.
   */
  public void setAge(int age) {
    this.age = age;
    setAgeSetFlag(true);
  }

  public void setAgeSetFlag(boolean flag) {
    __isset_bit_vector[14] = flag;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public boolean isSetGender() {
    return gender != null;
  }

  /**
   * Stores the value and marks slot 15. month, day, hour, minute, second and weekday follow with
   * slots 16 to 21.
   */
  public void setYear(int year) {
    this.year = year;
    setYearSetFlag(true);
  }

  public void setYearSetFlag(boolean flag) {
    __isset_bit_vector[15] = flag;
  }

  public void setMonth(int month) {
    this.month = month;
    setMonthSetFlag(true);
  }

  public void setMonthSetFlag(boolean flag) {
    __isset_bit_vector[16] = flag;
  }

  public void setDay(int day) {
    this.day = day;
    setDaySetFlag(true);
  }

  public void setDaySetFlag(boolean flag) {
    __isset_bit_vector[17] = flag;
  }

  public void setHour(int hour) {
    this.hour = hour;
    setHourSetFlag(true);
  }

  public void setHourSetFlag(boolean flag) {
    __isset_bit_vector[18] = flag;
  }

  public void setMinute(int minute) {
    this.minute = minute;
    setMinuteSetFlag(true);
  }

  public void setMinuteSetFlag(boolean flag) {
    __isset_bit_vector[19] = flag;
  }

  public void setSecond(int second) {
    this.second = second;
    setSecondSetFlag(true);
  }

  public void setSecondSetFlag(boolean flag) {
    __isset_bit_vector[20] = flag;
  }

  public void setWeekday(int weekday) {
    this.weekday = weekday;
    setWeekdaySetFlag(true);
  }

  public void setWeekdaySetFlag(boolean flag) {
    __isset_bit_vector[21] = flag;
  }

  /**
   * Stores the value and marks slot 22.
   */
  public void setScore(int score) {
    this.score = score;
    setScoreSetFlag(true);
  }

  public void setScoreSetFlag(boolean flag) {
    __isset_bit_vector[22] = flag;
  }

  /**
   * Stores the value and marks slot 23.
   */
  public void setPriority(int priority) {
    this.priority = priority;
    setPrioritySetFlag(true);
  }

  public void setPrioritySetFlag(boolean flag) {
    __isset_bit_vector[23] = flag;
  }

  /**
   * Stores the value and marks slot 24.
   */
  public void setStatus(int status) {
    this.status = status;
    setStatusSetFlag(true);
  }

  public void setStatusSetFlag(boolean flag) {
    __isset_bit_vector[24] = flag;
  }

  /**
   * Stores the value and marks slot 25.
   */
  public void setFlags(int flags) {
    this.flags = flags;
    setFlagsSetFlag(true);
  }

  public void setFlagsSetFlag(boolean flag) {
    __isset_bit_vector[25] = flag;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public boolean isSetRemark() {
    return remark != null;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public boolean isSetDescription() {
    return description != null;
  }

  /**
   * Stores the value and marks slot 26, the last slot in the array.
   */
  public void setVersion(int version) {
    this.version = version;
    setVersionSetFlag(true);
  }

  public void setVersionSetFlag(boolean flag) {
    __isset_bit_vector[26] = flag;
  }

  /**
   * Keeps the caller's Vector itself, so later changes to it show in this record. Every element
   * must be a Record, or the casts in write and writeJson fail.
   */
  public void setItems(Vector items) {
    this.items = items;
  }

  /**
   * An empty Vector counts as set, and write emits it as a list header with zero elements.
   */
  public boolean isSetItems() {
    return items != null;
  }

  /**
   * Delegates to contentEquals for any SyncRecord instance, including subclasses. null and objects
   * of other types are unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SyncRecord)
      return this.contentEquals((SyncRecord)that);
    return false;
  }

  /**
   * Walks every field in declaration order and returns false at the first difference. Text fields
   * and items are present only when non-null, so null on one side and a value on the other is a
   * mismatch. Numeric fields are treated as always present and compared by value, except rank,
   * which is compared only when either side has its flag set. Example: two fresh records are
   * equal, but after a.setRank(0), a has rank present and b does not, so they differ even though
   * both hold 0.
   */
  public boolean contentEquals(SyncRecord that) {
    // A null argument is unequal. This also guards the that.field reads below.
    if (that == null)
      return false;
    // For numeric fields the this/that presence pair is fixed to true, so the outer check always
    // passes and only the value comparison decides.
    boolean this_present_timestamp = true;
    boolean that_present_timestamp = true;
    if (this_present_timestamp || that_present_timestamp) {
      if (!(this_present_timestamp && that_present_timestamp))
        return false;
      if (timestamp != that.timestamp)
        return false;
    }
    // For text fields, two nulls count as equal and the block is skipped. Exactly one null returns
    // false before equals is called, so equals never runs on a null receiver.
    boolean this_present_name = true && (name != null);
    boolean that_present_name = true && (that.name != null);
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!name.equals(that.name))
        return false;
    }
    boolean this_present_alias = true && (alias != null);
    boolean that_present_alias = true && (that.alias != null);
    if (this_present_alias || that_present_alias) {
      if (!(this_present_alias && that_present_alias))
        return false;
      if (!alias.equals(that.alias))
        return false;
    }
    boolean this_present_subtitle = true && (subtitle != null);
    boolean that_present_subtitle = true && (that.subtitle != null);
    if (this_present_subtitle || that_present_subtitle) {
      if (!(this_present_subtitle && that_present_subtitle))
        return false;
      if (!subtitle.equals(that.subtitle))
        return false;
    }
    boolean this_present_kind = true;
    boolean that_present_kind = true;
    if (this_present_kind || that_present_kind) {
      if (!(this_present_kind && that_present_kind))
        return false;
      if (kind != that.kind)
        return false;
    }
    boolean this_present_url = true && (url != null);
    boolean that_present_url = true && (that.url != null);
    if (this_present_url || that_present_url) {
      if (!(this_present_url && that_present_url))
        return false;
      if (!url.equals(that.url))
        return false;
    }
    boolean this_present_size = true;
    boolean that_present_size = true;
    if (this_present_size || that_present_size) {
      if (!(this_present_size && that_present_size))
        return false;
      if (size != that.size)
        return false;
    }
    boolean this_present_mimeType = true && (mimeType != null);
    boolean that_present_mimeType = true && (that.mimeType != null);
    if (this_present_mimeType || that_present_mimeType) {
      if (!(this_present_mimeType && that_present_mimeType))
        return false;
      if (!mimeType.equals(that.mimeType))
        return false;
    }
    boolean this_present_createdAt = true;
    boolean that_present_createdAt = true;
    if (this_present_createdAt || that_present_createdAt) {
      if (!(this_present_createdAt && that_present_createdAt))
        return false;
      if (createdAt != that.createdAt)
        return false;
    }
    boolean this_present_updatedAt = true;
    boolean that_present_updatedAt = true;
    if (this_present_updatedAt || that_present_updatedAt) {
      if (!(this_present_updatedAt && that_present_updatedAt))
        return false;
      if (updatedAt != that.updatedAt)
        return false;
    }
    boolean this_present_title = true && (title != null);
    boolean that_present_title = true && (that.title != null);
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!title.equals(that.title))
        return false;
    }
    boolean this_present_count = true;
    boolean that_present_count = true;
    if (this_present_count || that_present_count) {
      if (!(this_present_count && that_present_count))
        return false;
      if (count != that.count)
        return false;
    }
    boolean this_present_summary = true && (summary != null);
    boolean that_present_summary = true && (that.summary != null);
    if (this_present_summary || that_present_summary) {
      if (!(this_present_summary && that_present_summary))
        return false;
      if (!summary.equals(that.summary))
        return false;
    }
    boolean this_present_sequence = true;
    boolean that_present_sequence = true;
    if (this_present_sequence || that_present_sequence) {
      if (!(this_present_sequence && that_present_sequence))
        return false;
      if (sequence != that.sequence)
        return false;
    }
    boolean this_present_revision = true;
    boolean that_present_revision = true;
    if (this_present_revision || that_present_revision) {
      if (!(this_present_revision && that_present_revision))
        return false;
      if (revision != that.revision)
        return false;
    }
    boolean this_present_host = true && (host != null);
    boolean that_present_host = true && (that.host != null);
    if (this_present_host || that_present_host) {
      if (!(this_present_host && that_present_host))
        return false;
      if (!host.equals(that.host))
        return false;
    }
    boolean this_present_owner = true && (owner != null);
    boolean that_present_owner = true && (that.owner != null);
    if (this_present_owner || that_present_owner) {
      if (!(this_present_owner && that_present_owner))
        return false;
      if (!owner.equals(that.owner))
        return false;
    }
    boolean this_present_region = true && (region != null);
    boolean that_present_region = true && (that.region != null);
    if (this_present_region || that_present_region) {
      if (!(this_present_region && that_present_region))
        return false;
      if (!region.equals(that.region))
        return false;
    }
    boolean this_present_path = true && (path != null);
    boolean that_present_path = true && (that.path != null);
    if (this_present_path || that_present_path) {
      if (!(this_present_path && that_present_path))
        return false;
      if (!path.equals(that.path))
        return false;
    }
    boolean this_present_token = true && (token != null);
    boolean that_present_token = true && (that.token != null);
    if (this_present_token || that_present_token) {
      if (!(this_present_token && that_present_token))
        return false;
      if (!token.equals(that.token))
        return false;
    }
    boolean this_present_locale = true && (locale != null);
    boolean that_present_locale = true && (that.locale != null);
    if (this_present_locale || that_present_locale) {
      if (!(this_present_locale && that_present_locale))
        return false;
      if (!locale.equals(that.locale))
        return false;
    }
    boolean this_present_level = true;
    boolean that_present_level = true;
    if (this_present_level || that_present_level) {
      if (!(this_present_level && that_present_level))
        return false;
      if (level != that.level)
        return false;
    }
    boolean this_present_label = true && (label != null);
    boolean that_present_label = true && (that.label != null);
    if (this_present_label || that_present_label) {
      if (!(this_present_label && that_present_label))
        return false;
      if (!label.equals(that.label))
        return false;
    }
    boolean this_present_note = true && (note != null);
    boolean that_present_note = true && (that.note != null);
    if (this_present_note || that_present_note) {
      if (!(this_present_note && that_present_note))
        return false;
      if (!note.equals(that.note))
        return false;
    }
    boolean this_present_tag = true && (tag != null);
    boolean that_present_tag = true && (that.tag != null);
    if (this_present_tag || that_present_tag) {
      if (!(this_present_tag && that_present_tag))
        return false;
      if (!tag.equals(that.tag))
        return false;
    }
    boolean this_present_detail = true && (detail != null);
    boolean that_present_detail = true && (that.detail != null);
    if (this_present_detail || that_present_detail) {
      if (!(this_present_detail && that_present_detail))
        return false;
      if (!detail.equals(that.detail))
        return false;
    }
    boolean this_present_handle = true && (handle != null);
    boolean that_present_handle = true && (that.handle != null);
    if (this_present_handle || that_present_handle) {
      if (!(this_present_handle && that_present_handle))
        return false;
      if (!handle.equals(that.handle))
        return false;
    }
    boolean this_present_width = true;
    boolean that_present_width = true;
    if (this_present_width || that_present_width) {
      if (!(this_present_width && that_present_width))
        return false;
      if (width != that.width)
        return false;
    }
    boolean this_present_height = true;
    boolean that_present_height = true;
    if (this_present_height || that_present_height) {
      if (!(this_present_height && that_present_height))
        return false;
      if (height != that.height)
        return false;
    }
    boolean this_present_color = true && (color != null);
    boolean that_present_color = true && (that.color != null);
    if (this_present_color || that_present_color) {
      if (!(this_present_color && that_present_color))
        return false;
      if (!color.equals(that.color))
        return false;
    }
    boolean this_present_format = true && (format != null);
    boolean that_present_format = true && (that.format != null);
    if (this_present_format || that_present_format) {
      if (!(this_present_format && that_present_format))
        return false;
      if (!format.equals(that.format))
        return false;
    }
    boolean this_present_source = true && (source != null);
    boolean that_present_source = true && (that.source != null);
    if (this_present_source || that_present_source) {
      if (!(this_present_source && that_present_source))
        return false;
      if (!source.equals(that.source))
        return false;
    }
    boolean this_present_target = true && (target != null);
    boolean that_present_target = true && (that.target != null);
    if (this_present_target || that_present_target) {
      if (!(this_present_target && that_present_target))
        return false;
      if (!target.equals(that.target))
        return false;
    }
    boolean this_present_link = true && (link != null);
    boolean that_present_link = true && (that.link != null);
    if (this_present_link || that_present_link) {
      if (!(this_present_link && that_present_link))
        return false;
      if (!link.equals(that.link))
        return false;
    }
    boolean this_present_extra = true && (extra != null);
    boolean that_present_extra = true && (that.extra != null);
    if (this_present_extra || that_present_extra) {
      if (!(this_present_extra && that_present_extra))
        return false;
      if (!extra.equals(that.extra))
        return false;
    }
    boolean this_present_code = true && (code != null);
    boolean that_present_code = true && (that.code != null);
    if (this_present_code || that_present_code) {
      if (!(this_present_code && that_present_code))
        return false;
      if (!code.equals(that.code))
        return false;
    }
    // Presence for rank comes from the set flags, not from the value. If neither side set rank,
    // different stored numbers do not matter.
    boolean this_present_rank = isSetRank();
    boolean that_present_rank = that.isSetRank();
    if (this_present_rank || that_present_rank) {
      if (!(this_present_rank && that_present_rank))
        return false;
      if (rank != that.rank)
        return false;
    }
    boolean this_present_email = true && (email != null);
    boolean that_present_email = true && (that.email != null);
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email))
        return false;
      if (!email.equals(that.email))
        return false;
    }
    boolean this_present_phone = true && (phone != null);
    boolean that_present_phone = true && (that.phone != null);
    if (this_present_phone || that_present_phone) {
      if (!(this_present_phone && that_present_phone))
        return false;
      if (!phone.equals(that.phone))
        return false;
    }
    boolean this_present_address = true && (address != null);
    boolean that_present_address = true && (that.address != null);
    if (this_present_address || that_present_address) {
      if (!(this_present_address && that_present_address))
        return false;
      if (!address.equals(that.address))
        return false;
    }
    boolean this_present_city = true && (city != null);
    boolean that_present_city = true && (that.city != null);
    if (this_present_city || that_present_city) {
      if (!(this_present_city && that_present_city))
        return false;
      if (!city.equals(that.city))
        return false;
    }
    boolean this_present_country = true && (country != null);
    boolean that_present_country = true && (that.country != null);
    if (this_present_country || that_present_country) {
      if (!(this_present_country && that_present_country))
        return false;
      if (!country.equals(that.country))
        return false;
    }
    boolean this_present_zipCode = true && (zipCode != null);
    boolean that_present_zipCode = true && (that.zipCode != null);
    if (this_present_zipCode || that_present_zipCode) {
      if (!(this_present_zipCode && that_present_zipCode))
        return false;
      if (!zipCode.equals(that.zipCode))
        return false;
    }
    boolean this_present_website = true && (website != null);
    boolean that_present_website = true && (that.website != null);
    if (this_present_website || that_present_website) {
      if (!(this_present_website && that_present_website))
        return false;
      if (!website.equals(that.website))
        return false;
    }
    boolean this_present_firstName = true && (firstName != null);
    boolean that_present_firstName = true && (that.firstName != null);
    if (this_present_firstName || that_present_firstName) {
      if (!(this_present_firstName && that_present_firstName))
        return false;
      if (!firstName.equals(that.firstName))
        return false;
    }
    boolean this_present_lastName = true && (lastName != null);
    boolean that_present_lastName = true && (that.lastName != null);
    if (this_present_lastName || that_present_lastName) {
      if (!(this_present_lastName && that_present_lastName))
        return false;
      if (!lastName.equals(that.lastName))
        return false;
    }
    boolean this_present_middleName = true && (middleName != null);
    boolean that_present_middleName = true && (that.middleName != null);
    if (this_present_middleName || that_present_middleName) {
      if (!(this_present_middleName && that_present_middleName))
        return false;
      if (!middleName.equals(that.middleName))
        return false;
    }
    boolean this_present_displayName = true && (displayName != null);
    boolean that_present_displayName = true && (that.displayName != null);
    if (this_present_displayName || that_present_displayName) {
      if (!(this_present_displayName && that_present_displayName))
        return false;
      if (!displayName.equals(that.displayName))
        return false;
    }
    boolean this_present_avatar = true && (avatar != null);
    boolean that_present_avatar = true && (that.avatar != null);
    if (this_present_avatar || that_present_avatar) {
      if (!(this_present_avatar && that_present_avatar))
        return false;
      if (!avatar.equals(that.avatar))
        return false;
    }
    // Doubles are compared with !=, so NaN on either side returns false, while 0.0 and -0.0
    // compare equal.
    boolean this_present_latitude = true;
    boolean that_present_latitude = true;
    if (this_present_latitude || that_present_latitude) {
      if (!(this_present_latitude && that_present_latitude))
        return false;
      if (latitude != that.latitude)
        return false;
    }
    boolean this_present_longitude = true;
    boolean that_present_longitude = true;
    if (this_present_longitude || that_present_longitude) {
      if (!(this_present_longitude && that_present_longitude))
        return false;
      if (longitude != that.longitude)
        return false;
    }
    boolean this_present_district = true && (district != null);
    boolean that_present_district = true && (that.district != null);
    if (this_present_district || that_present_district) {
      if (!(this_present_district && that_present_district))
        return false;
      if (!district.equals(that.district))
        return false;
    }
    boolean this_present_age = true;
    boolean that_present_age = true;
    if (this_present_age || that_present_age) {
      if (!(this_present_age && that_present_age))
        return false;
      if (age != that.age)
        return false;
    }
    boolean this_present_gender = true && (gender != null);
    boolean that_present_gender = true && (that.gender != null);
    if (this_present_gender || that_present_gender) {
      if (!(this_present_gender && that_present_gender))
        return false;
      if (!gender.equals(that.gender))
        return false;
    }
    boolean this_present_year = true;
    boolean that_present_year = true;
    if (this_present_year || that_present_year) {
      if (!(this_present_year && that_present_year))
        return false;
      if (year != that.year)
        return false;
    }
    boolean this_present_month = true;
    boolean that_present_month = true;
    if (this_present_month || that_present_month) {
      if (!(this_present_month && that_present_month))
        return false;
      if (month != that.month)
        return false;
    }
    boolean this_present_day = true;
    boolean that_present_day = true;
    if (this_present_day || that_present_day) {
      if (!(this_present_day && that_present_day))
        return false;
      if (day != that.day)
        return false;
    }
    boolean this_present_hour = true;
    boolean that_present_hour = true;
    if (this_present_hour || that_present_hour) {
      if (!(this_present_hour && that_present_hour))
        return false;
      if (hour != that.hour)
        return false;
    }
    boolean this_present_minute = true;
    boolean that_present_minute = true;
    if (this_present_minute || that_present_minute) {
      if (!(this_present_minute && that_present_minute))
        return false;
      if (minute != that.minute)
        return false;
    }
    boolean this_present_second = true;
    boolean that_present_second = true;
    if (this_present_second || that_present_second) {
      if (!(this_present_second && that_present_second))
        return false;
      if (second != that.second)
        return false;
    }
    boolean this_present_weekday = true;
    boolean that_present_weekday = true;
    if (this_present_weekday || that_present_weekday) {
      if (!(this_present_weekday && that_present_weekday))
        return false;
      if (weekday != that.weekday)
        return false;
    }
    boolean this_present_score = true;
    boolean that_present_score = true;
    if (this_present_score || that_present_score) {
      if (!(this_present_score && that_present_score))
        return false;
      if (score != that.score)
        return false;
    }
    boolean this_present_priority = true;
    boolean that_present_priority = true;
    if (this_present_priority || that_present_priority) {
      if (!(this_present_priority && that_present_priority))
        return false;
      if (priority != that.priority)
        return false;
    }
    boolean this_present_status = true;
    boolean that_present_status = true;
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (status != that.status)
        return false;
    }
    boolean this_present_flags = true;
    boolean that_present_flags = true;
    if (this_present_flags || that_present_flags) {
      if (!(this_present_flags && that_present_flags))
        return false;
      if (flags != that.flags)
        return false;
    }
    boolean this_present_remark = true && (remark != null);
    boolean that_present_remark = true && (that.remark != null);
    if (this_present_remark || that_present_remark) {
      if (!(this_present_remark && that_present_remark))
        return false;
      if (!remark.equals(that.remark))
        return false;
    }
    boolean this_present_description = true && (description != null);
    boolean that_present_description = true && (that.description != null);
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!description.equals(that.description))
        return false;
    }
    // version is compared by value like the other numeric fields. Its set flag plays no part.
    boolean this_present_version = true;
    boolean that_present_version = true;
    if (this_present_version || that_present_version) {
      if (!(this_present_version && that_present_version))
        return false;
      if (version != that.version)
        return false;
    }
    // An empty Vector and a null items field differ here, because only null counts as absent.
    boolean this_present_items = true && (items != null);
    boolean that_present_items = true && (that.items != null);
    if (this_present_items || that_present_items) {
      if (!(this_present_items && that_present_items))
        return false;
      // The Vectors are compared with equals(), which compares elements in order. Element equality
      // is decided by Record.
      if (!items.equals(that.items))
        return false;
    }
    // Reached only when no field differed.
    return true;
  }

  /**
   * Every record hashes to 0. This keeps hashCode consistent with contentEquals, because equal
   * records always share a hash, and hash-based collections then place all records in one bucket.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Decodes fields in whatever order they arrive until a stop marker. Each known id whose type
   * code matches is stored, and anything else is passed to ProtocolUtil.skip. Fields are not reset
   * first, so values missing from the input keep what the object already held, and a repeated id
   * overwrites the earlier value. validate runs once, after the struct end.
   */
  @Override
  public void read(Protocol iprot) throws ProtocolException {
    // Must come before the first readFieldBegin so the protocol is positioned at this struct's
    // fields.
    iprot.readStructBegin();

    // Each pass handles one field. The loop has no count and ends only on the stop marker.
    while (true) {
      FieldDescriptor __field = iprot.readFieldBegin();
      // Type code 0 is the stop marker that write emits through writeFieldStop. It ends the struct
      // before any id is inspected.
      if (__field.type == 0) {
        break;
      }
      // Dispatch is by id alone. The type check inside each case guards against a sender that uses
      // the same id with another type, whose value is then skipped instead of misread.
      switch (__field.id) {
        case 1:
          if (__field.type == 10) {
            // The flag is set only after a successful readI64, so a type mismatch leaves both the
            // value and the flag as they were.
            timestamp = iprot.readI64();
            setTimestampSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 101:
          if (__field.type == 11) {
            // Text fields have no set flag. Storing the string is enough to make isSetName true.
            name = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 102:
          if (__field.type == 11) {
            alias = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 103:
          if (__field.type == 11) {
            subtitle = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 104:
          if (__field.type == 8) {
            // A kind written by this class arrives here every time, since write emits it
            // unconditionally.
            kind = iprot.readI32();
            setKindSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 105:
          if (__field.type == 11) {
            url = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 106:
          if (__field.type == 8) {
            size = iprot.readI32();
            setSizeSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 107:
          if (__field.type == 11) {
            mimeType = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 108:
          if (__field.type == 10) {
            createdAt = iprot.readI64();
            setCreatedAtSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 109:
          if (__field.type == 10) {
            updatedAt = iprot.readI64();
            setUpdatedAtSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 110:
          if (__field.type == 11) {
            title = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 112:
          if (__field.type == 8) {
            count = iprot.readI32();
            setCountSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 113:
          if (__field.type == 11) {
            summary = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 114:
          if (__field.type == 10) {
            sequence = iprot.readI64();
            setSequenceSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 115:
          if (__field.type == 10) {
            revision = iprot.readI64();
            setRevisionSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 120:
          if (__field.type == 11) {
            host = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 121:
          if (__field.type == 11) {
            owner = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 122:
          if (__field.type == 11) {
            region = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 123:
          if (__field.type == 11) {
            path = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 124:
          if (__field.type == 11) {
            token = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 125:
          if (__field.type == 11) {
            locale = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 126:
          if (__field.type == 8) {
            // Type 8 under id 126 fills level and marks slot 8.
            level = iprot.readI32();
            setLevelSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 127:
          if (__field.type == 11) {
            label = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 128:
          if (__field.type == 11) {
            note = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 129:
          if (__field.type == 11) {
            tag = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 130:
          if (__field.type == 11) {
            // Case order follows the ids, so handle (130) is read here, after tag (129),
            // regardless of where it sits in the stream.
            handle = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 131:
          if (__field.type == 8) {
            width = iprot.readI32();
            setWidthSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 132:
          if (__field.type == 8) {
            height = iprot.readI32();
            setHeightSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 133:
          if (__field.type == 11) {
            color = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 135:
          if (__field.type == 11) {
            format = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 136:
          if (__field.type == 11) {
            source = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 137:
          if (__field.type == 11) {
            target = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 138:
          if (__field.type == 11) {
            link = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 139:
          if (__field.type == 11) {
            extra = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 140:
          if (__field.type == 11) {
            firstName = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 141:
          if (__field.type == 11) {
            lastName = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 142:
          if (__field.type == 11) {
            middleName = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 143:
          if (__field.type == 11) {
            displayName = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 144:
          if (__field.type == 11) {
            avatar = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 145:
          if (__field.type == 4) {
            // A double arrives only under type code 4, which matches latitudeDesc. Any other code
            // under id 145 is skipped.
            latitude = iprot.readDouble();
            setLatitudeSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 146:
          if (__field.type == 4) {
            longitude = iprot.readDouble();
            setLongitudeSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 147:
          if (__field.type == 11) {
            district = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 150:
          if (__field.type == 11) {
            // detail's id 150 puts it after district here, matching where write emits it.
            detail = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 160:
          if (__field.type == 8) {
            age = iprot.readI32();
            setAgeSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 161:
          if (__field.type == 11) {
            gender = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 162:
          if (__field.type == 8) {
            year = iprot.readI32();
            setYearSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 163:
          if (__field.type == 8) {
            month = iprot.readI32();
            setMonthSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 164:
          if (__field.type == 8) {
            day = iprot.readI32();
            setDaySetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 165:
          if (__field.type == 8) {
            hour = iprot.readI32();
            setHourSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 166:
          if (__field.type == 8) {
            minute = iprot.readI32();
            setMinuteSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 167:
          if (__field.type == 8) {
            second = iprot.readI32();
            setSecondSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 168:
          if (__field.type == 8) {
            weekday = iprot.readI32();
            setWeekdaySetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 169:
          if (__field.type == 8) {
            score = iprot.readI32();
            setScoreSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 170:
          if (__field.type == 8) {
            priority = iprot.readI32();
            setPrioritySetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 171:
          if (__field.type == 8) {
            status = iprot.readI32();
            setStatusSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 180:
          if (__field.type == 8) {
            flags = iprot.readI32();
            setFlagsSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 181:
          if (__field.type == 11) {
            remark = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 182:
          if (__field.type == 11) {
            description = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 190:
          if (__field.type == 11) {
            code = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 191:
          if (__field.type == 8) {
            // Setting slot 11 here means a rank received from input is written back out by write
            // and writeJson.
            rank = iprot.readI32();
            setRankSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 192:
          if (__field.type == 11) {
            email = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 193:
          if (__field.type == 11) {
            phone = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 194:
          if (__field.type == 11) {
            address = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 195:
          if (__field.type == 11) {
            city = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 196:
          if (__field.type == 11) {
            country = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 197:
          if (__field.type == 11) {
            zipCode = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 198:
          if (__field.type == 11) {
            website = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 200:
          if (__field.type == 8) {
            // Id 200 is the highest case. version is the last field that write sends before the
            // stop marker.
            version = iprot.readI32();
            setVersionSetFlag(true);
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        // Id 21 is the only list field. Its type code 15 matches itemsDesc, and each element is
        // decoded as a Record.
        case 21:
          if (__field.type == 15) {
            // The element type carried in the header is not checked here. Every element is decoded
            // as a Record whatever the header says.
            ListHeader listHeader = iprot.readListBegin();
            // Vector's constructor throws IllegalArgumentException when the size from the header
            // is negative.
            items = new Vector(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i) {
              Record element = new Record();
              // Each element reads itself from the same protocol and consumes its own struct in
              // sequence, so the loop count must match the header for the stream to stay aligned.
              element.read(iprot);
              items.addElement(element);
            }
            // Pairs with readListBegin before the field end below.
            iprot.readListEnd();
          } else {
            ProtocolUtil.skip(iprot, __field.type);
          }
          break;
        // Ids with no case, such as 111 or 134, are skipped by type so the stream stays aligned
        // for the next field.
        default:
          ProtocolUtil.skip(iprot, __field.type);
          break;
      }
      // Called after every field, whether handled or skipped, to pair with readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Runs after the whole struct has been consumed, so a check added to validate sees every
    // decoded field.
    validate();
  }

  /**
   * Emits fields in a fixed order that is not sorted by id: timestamp (1), then items (21), then
   * the rest mostly by rising id. Numeric fields other than rank are written every time, whether
   * or not their flag is set. Text fields and items are written only when non-null, and rank only
   * when isSetRank is true. A struct written here and read back restores every written field,
   * because read accepts fields in any order.
   */
  @Override
  public void write(Protocol oprot) throws ProtocolException {
    // Runs before anything is written, so a check added to validate can stop the output before the
    // struct begins.
    validate();

    oprot.writeStructBegin(structDesc);
    // timestamp has no null or flag test and is always the first field on the wire.
    oprot.writeFieldBegin(timestampDesc);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    // A null items field writes no list at all. A reader then keeps whatever items it already
    // held.
    if (null != items) {
      oprot.writeFieldBegin(itemsDesc);
      // The element type code 12 and the Vector size are written first, so the element count is
      // fixed before any element is encoded.
      ListHeader listHeader = new ListHeader((byte) 12, items.size());
      oprot.writeListBegin(listHeader);
      Enumeration elements = items.elements();
      while (elements.hasMoreElements()) {
        // The cast throws ClassCastException if the Vector holds anything other than
        // Record. The list header has already been written at that point.
        Record element = (Record)elements.nextElement();
        element.write(oprot);
      }

      // Closes the list and then the field, in the reverse order they were opened.
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    // A null text field is left out entirely, and a reader then keeps its own value for that
    // field.
    if (null != name) {
      oprot.writeFieldBegin(nameDesc);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }

    if (null != alias) {
      oprot.writeFieldBegin(aliasDesc);
      oprot.writeString(alias);
      oprot.writeFieldEnd();
    }

    if (null != subtitle) {
      oprot.writeFieldBegin(subtitleDesc);
      oprot.writeString(subtitle);
      oprot.writeFieldEnd();
    }
    // kind goes out every time. A record that never called setKind sends 0.
    oprot.writeFieldBegin(kindDesc);
    oprot.writeI32(kind);
    oprot.writeFieldEnd();

    if (null != url) {
      oprot.writeFieldBegin(urlDesc);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    // size is written unconditionally, between url and mimeType.
    oprot.writeFieldBegin(sizeDesc);
    oprot.writeI32(size);
    oprot.writeFieldEnd();

    if (null != mimeType) {
      oprot.writeFieldBegin(mimeTypeDesc);
      oprot.writeString(mimeType);
      oprot.writeFieldEnd();
    }
    // createdAt and updatedAt are each written as 64-bit values with no presence check.
    oprot.writeFieldBegin(createdAtDesc);
    oprot.writeI64(createdAt);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(updatedAtDesc);
    oprot.writeI64(updatedAt);
    oprot.writeFieldEnd();

    if (null != title) {
      oprot.writeFieldBegin(titleDesc);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(countDesc);
    oprot.writeI32(count);
    oprot.writeFieldEnd();

    if (null != summary) {
      oprot.writeFieldBegin(summaryDesc);
      oprot.writeString(summary);
      oprot.writeFieldEnd();
    }
    // sequence and revision are always sent, right after summary.
    oprot.writeFieldBegin(sequenceDesc);
    oprot.writeI64(sequence);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(revisionDesc);
    oprot.writeI64(revision);
    oprot.writeFieldEnd();

    if (null != host) {
      oprot.writeFieldBegin(hostDesc);
      oprot.writeString(host);
      oprot.writeFieldEnd();
    }

    if (null != owner) {
      oprot.writeFieldBegin(ownerDesc);
      oprot.writeString(owner);
      oprot.writeFieldEnd();
    }

    if (null != region) {
      oprot.writeFieldBegin(regionDesc);
      oprot.writeString(region);
      oprot.writeFieldEnd();
    }

    if (null != path) {
      oprot.writeFieldBegin(pathDesc);
      oprot.writeString(path);
      oprot.writeFieldEnd();
    }

    if (null != token) {
      oprot.writeFieldBegin(tokenDesc);
      oprot.writeString(token);
      oprot.writeFieldEnd();
    }

    if (null != locale) {
      oprot.writeFieldBegin(localeDesc);
      oprot.writeString(locale);
      oprot.writeFieldEnd();
    }
    // level is always sent, placed between locale and label by id.
    oprot.writeFieldBegin(levelDesc);
    oprot.writeI32(level);
    oprot.writeFieldEnd();

    if (null != label) {
      oprot.writeFieldBegin(labelDesc);
      oprot.writeString(label);
      oprot.writeFieldEnd();
    }

    if (null != note) {
      oprot.writeFieldBegin(noteDesc);
      oprot.writeString(note);
      oprot.writeFieldEnd();
    }

    if (null != tag) {
      oprot.writeFieldBegin(tagDesc);
      oprot.writeString(tag);
      oprot.writeFieldEnd();
    }
    // handle follows tag here because its id 130 comes right after tag's 129. detail (150) is
    // written later.
    if (null != handle) {
      oprot.writeFieldBegin(handleDesc);
      oprot.writeString(handle);
      oprot.writeFieldEnd();
    }
    // width and height are written unconditionally, one after the other.
    oprot.writeFieldBegin(widthDesc);
    oprot.writeI32(width);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(heightDesc);
    oprot.writeI32(height);
    oprot.writeFieldEnd();

    if (null != color) {
      oprot.writeFieldBegin(colorDesc);
      oprot.writeString(color);
      oprot.writeFieldEnd();
    }

    if (null != format) {
      oprot.writeFieldBegin(formatDesc);
      oprot.writeString(format);
      oprot.writeFieldEnd();
    }

    if (null != source) {
      oprot.writeFieldBegin(sourceDesc);
      oprot.writeString(source);
      oprot.writeFieldEnd();
    }

    if (null != target) {
      oprot.writeFieldBegin(targetDesc);
      oprot.writeString(target);
      oprot.writeFieldEnd();
    }

    if (null != link) {
      oprot.writeFieldBegin(linkDesc);
      oprot.writeString(link);
      oprot.writeFieldEnd();
    }

    if (null != extra) {
      oprot.writeFieldBegin(extraDesc);
      oprot.writeString(extra);
      oprot.writeFieldEnd();
    }

    if (null != firstName) {
      oprot.writeFieldBegin(firstNameDesc);
      oprot.writeString(firstName);
      oprot.writeFieldEnd();
    }

    if (null != lastName) {
      oprot.writeFieldBegin(lastNameDesc);
      oprot.writeString(lastName);
      oprot.writeFieldEnd();
    }

    if (null != middleName) {
      oprot.writeFieldBegin(middleNameDesc);
      oprot.writeString(middleName);
      oprot.writeFieldEnd();
    }

    if (null != displayName) {
      oprot.writeFieldBegin(displayNameDesc);
      oprot.writeString(displayName);
      oprot.writeFieldEnd();
    }

    if (null != avatar) {
      oprot.writeFieldBegin(avatarDesc);
      oprot.writeString(avatar);
      oprot.writeFieldEnd();
    }
    // latitude and longitude are written every time, even when never assigned, so a fresh record
    // sends 0.0 for both.
    oprot.writeFieldBegin(latitudeDesc);
    oprot.writeDouble(latitude);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(longitudeDesc);
    oprot.writeDouble(longitude);
    oprot.writeFieldEnd();

    if (null != district) {
      oprot.writeFieldBegin(districtDesc);
      oprot.writeString(district);
      oprot.writeFieldEnd();
    }

    // detail goes out after district to keep the numeric order of ids 147 and 150.
    if (null != detail) {
      oprot.writeFieldBegin(detailDesc);
      oprot.writeString(detail);
      oprot.writeFieldEnd();
    }
    // age, and the year through flags fields below, are all written without any flag check.
    oprot.writeFieldBegin(ageDesc);
    oprot.writeI32(age);
    oprot.writeFieldEnd();

    if (null != gender) {
      oprot.writeFieldBegin(genderDesc);
      oprot.writeString(gender);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(yearDesc);
    oprot.writeI32(year);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(monthDesc);
    oprot.writeI32(month);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(dayDesc);
    oprot.writeI32(day);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(hourDesc);
    oprot.writeI32(hour);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(minuteDesc);
    oprot.writeI32(minute);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(secondDesc);
    oprot.writeI32(second);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(weekdayDesc);
    oprot.writeI32(weekday);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(scoreDesc);
    oprot.writeI32(score);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(priorityDesc);
    oprot.writeI32(priority);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(statusDesc);
    oprot.writeI32(status);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(flagsDesc);
    oprot.writeI32(flags);
    oprot.writeFieldEnd();

    if (null != remark) {
      oprot.writeFieldBegin(remarkDesc);
      oprot.writeString(remark);
      oprot.writeFieldEnd();
    }

    if (null != description) {
      oprot.writeFieldBegin(descriptionDesc);
      oprot.writeString(description);
      oprot.writeFieldEnd();
    }

    // code is the first of the 190s group. rank follows only when its flag is set.
    if (null != code) {
      oprot.writeFieldBegin(codeDesc);
      oprot.writeString(code);
      oprot.writeFieldEnd();
    }
    // The only flag test in write. A rank that was never set is left out even if the field holds a
    // number.
    if (isSetRank()) {
      oprot.writeFieldBegin(rankDesc);
      oprot.writeI32(rank);
      oprot.writeFieldEnd();
    }

    if (null != email) {
      oprot.writeFieldBegin(emailDesc);
      oprot.writeString(email);
      oprot.writeFieldEnd();
    }

    if (null != phone) {
      oprot.writeFieldBegin(phoneDesc);
      oprot.writeString(phone);
      oprot.writeFieldEnd();
    }

    if (null != address) {
      oprot.writeFieldBegin(addressDesc);
      oprot.writeString(address);
      oprot.writeFieldEnd();
    }

    if (null != city) {
      oprot.writeFieldBegin(cityDesc);
      oprot.writeString(city);
      oprot.writeFieldEnd();
    }

    if (null != country) {
      oprot.writeFieldBegin(countryDesc);
      oprot.writeString(country);
      oprot.writeFieldEnd();
    }

    if (null != zipCode) {
      oprot.writeFieldBegin(zipCodeDesc);
      oprot.writeString(zipCode);
      oprot.writeFieldEnd();
    }

    if (null != website) {
      oprot.writeFieldBegin(websiteDesc);
      oprot.writeString(website);
      oprot.writeFieldEnd();
    }
    // version is always written and always comes last.
    oprot.writeFieldBegin(versionDesc);
    oprot.writeI32(version);
    oprot.writeFieldEnd();

    // The stop marker ends the field list, and read's loop breaks on it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Fills fields from the keys present in _json, where each key is the matching descriptor's name.
   * Absent keys leave fields untouched, as in read. Any exception inside the body is rethrown as
   * ProtocolException. validate runs here before reading, whereas read runs it after.
   */
  @Override
  public void readJson(JSONObject _json) throws ProtocolException {
    validate();
    try {
    // has checks presence only. optLong returns 0 if the value cannot be turned into a number, and
    // the flag is set anyway.
    if (_json.has(timestampDesc.getName())) {
      timestamp = _json.optLong(timestampDesc.getName());
      setTimestampSetFlag(true);
    }
    if (_json.has(itemsDesc.getName())) {
      // If the value under this key is not an array, optJSONArray returns null and the length()
      // call below throws NullPointerException, which the catch wraps in ProtocolException.
      JSONArray _json_items = _json.optJSONArray(itemsDesc.getName());
      // Replaces any existing Vector, so items from an earlier read do not mix with this array's
      // elements.
      items = new Vector(_json_items.length());
      for (int _i = 0; _i < _json_items.length(); _i++) {
        Record _elem;
        _elem = new Record();
        // optJSONObject returns null for an entry that is not an object. That null is passed
        // straight to readJson.
        _elem.readJson(_json_items.optJSONObject(_i));
        items.addElement(_elem);
      }
    }
    if (_json.has(nameDesc.getName())) {
      // optString turns a non-string value into text rather than failing, so a number under a text
      // key is stored as its string form.
      name = _json.optString(nameDesc.getName());
    }
    if (_json.has(aliasDesc.getName())) {
      alias = _json.optString(aliasDesc.getName());
    }
    if (_json.has(subtitleDesc.getName())) {
      subtitle = _json.optString(subtitleDesc.getName());
    }
    if (_json.has(kindDesc.getName())) {
      // optInt returns 0 for a value that is not numeric, and slot 1 is still marked.
      kind = _json.optInt(kindDesc.getName());
      setKindSetFlag(true);
    }
    if (_json.has(urlDesc.getName())) {
      url = _json.optString(urlDesc.getName());
    }
    if (_json.has(sizeDesc.getName())) {
      size = _json.optInt(sizeDesc.getName());
      setSizeSetFlag(true);
    }
    if (_json.has(mimeTypeDesc.getName())) {
      mimeType = _json.optString(mimeTypeDesc.getName());
    }
    if (_json.has(createdAtDesc.getName())) {
      createdAt = _json.optLong(createdAtDesc.getName());
      setCreatedAtSetFlag(true);
    }
    if (_json.has(updatedAtDesc.getName())) {
      updatedAt = _json.optLong(updatedAtDesc.getName());
      setUpdatedAtSetFlag(true);
    }
    if (_json.has(titleDesc.getName())) {
      title = _json.optString(titleDesc.getName());
    }
    if (_json.has(countDesc.getName())) {
      count = _json.optInt(countDesc.getName());
      setCountSetFlag(true);
    }
    if (_json.has(summaryDesc.getName())) {
      summary = _json.optString(summaryDesc.getName());
    }
    if (_json.has(sequenceDesc.getName())) {
      sequence = _json.optLong(sequenceDesc.getName());
      setSequenceSetFlag(true);
    }
    if (_json.has(revisionDesc.getName())) {
      revision = _json.optLong(revisionDesc.getName());
      setRevisionSetFlag(true);
    }
    if (_json.has(hostDesc.getName())) {
      host = _json.optString(hostDesc.getName());
    }
    if (_json.has(ownerDesc.getName())) {
      owner = _json.optString(ownerDesc.getName());
    }
    if (_json.has(regionDesc.getName())) {
      region = _json.optString(regionDesc.getName());
    }
    if (_json.has(pathDesc.getName())) {
      path = _json.optString(pathDesc.getName());
    }
    if (_json.has(tokenDesc.getName())) {
      token = _json.optString(tokenDesc.getName());
    }
    if (_json.has(localeDesc.getName())) {
      locale = _json.optString(localeDesc.getName());
    }
    if (_json.has(levelDesc.getName())) {
      level = _json.optInt(levelDesc.getName());
      setLevelSetFlag(true);
    }
    if (_json.has(labelDesc.getName())) {
      label = _json.optString(labelDesc.getName());
    }
    if (_json.has(noteDesc.getName())) {
      note = _json.optString(noteDesc.getName());
    }
    if (_json.has(tagDesc.getName())) {
      tag = _json.optString(tagDesc.getName());
    }
    if (_json.has(handleDesc.getName())) {
      handle = _json.optString(handleDesc.getName());
    }
    if (_json.has(widthDesc.getName())) {
      width = _json.optInt(widthDesc.getName());
      setWidthSetFlag(true);
    }
    if (_json.has(heightDesc.getName())) {
      height = _json.optInt(heightDesc.getName());
      setHeightSetFlag(true);
    }
    if (_json.has(colorDesc.getName())) {
      color = _json.optString(colorDesc.getName());
    }
    if (_json.has(formatDesc.getName())) {
      format = _json.optString(formatDesc.getName());
    }
    if (_json.has(sourceDesc.getName())) {
      source = _json.optString(sourceDesc.getName());
    }
    if (_json.has(targetDesc.getName())) {
      target = _json.optString(targetDesc.getName());
    }
    if (_json.has(linkDesc.getName())) {
      link = _json.optString(linkDesc.getName());
    }
    if (_json.has(extraDesc.getName())) {
      extra = _json.optString(extraDesc.getName());
    }
    if (_json.has(firstNameDesc.getName())) {
      firstName = _json.optString(firstNameDesc.getName());
    }
    if (_json.has(lastNameDesc.getName())) {
      lastName = _json.optString(lastNameDesc.getName());
    }
    if (_json.has(middleNameDesc.getName())) {
      middleName = _json.optString(middleNameDesc.getName());
    }
    if (_json.has(displayNameDesc.getName())) {
      displayName = _json.optString(displayNameDesc.getName());
    }
    if (_json.has(avatarDesc.getName())) {
      avatar = _json.optString(avatarDesc.getName());
    }
    if (_json.has(latitudeDesc.getName())) {
      // optDouble returns NaN when the value is not numeric, and the flag is set anyway. A later
      // writeJson with that NaN fails, because JSONObject rejects non-finite numbers.
      latitude = _json.optDouble(latitudeDesc.getName());
      setLatitudeSetFlag(true);
    }
    if (_json.has(longitudeDesc.getName())) {
      longitude = _json.optDouble(longitudeDesc.getName());
      setLongitudeSetFlag(true);
    }
    if (_json.has(districtDesc.getName())) {
      district = _json.optString(districtDesc.getName());
    }
    if (_json.has(detailDesc.getName())) {
      detail = _json.optString(detailDesc.getName());
    }
    if (_json.has(ageDesc.getName())) {
      age = _json.optInt(ageDesc.getName());
      setAgeSetFlag(true);
    }
    if (_json.has(genderDesc.getName())) {
      gender = _json.optString(genderDesc.getName());
    }
    if (_json.has(yearDesc.getName())) {
      year = _json.optInt(yearDesc.getName());
      setYearSetFlag(true);
    }
    if (_json.has(monthDesc.getName())) {
      month = _json.optInt(monthDesc.getName());
      setMonthSetFlag(true);
    }
    if (_json.has(dayDesc.getName())) {
      day = _json.optInt(dayDesc.getName());
      setDaySetFlag(true);
    }
    if (_json.has(hourDesc.getName())) {
      hour = _json.optInt(hourDesc.getName());
      setHourSetFlag(true);
    }
    if (_json.has(minuteDesc.getName())) {
      minute = _json.optInt(minuteDesc.getName());
      setMinuteSetFlag(true);
    }
    if (_json.has(secondDesc.getName())) {
      second = _json.optInt(secondDesc.getName());
      setSecondSetFlag(true);
    }
    if (_json.has(weekdayDesc.getName())) {
      weekday = _json.optInt(weekdayDesc.getName());
      setWeekdaySetFlag(true);
    }
    if (_json.has(scoreDesc.getName())) {
      score = _json.optInt(scoreDesc.getName());
      setScoreSetFlag(true);
    }
    if (_json.has(priorityDesc.getName())) {
      priority = _json.optInt(priorityDesc.getName());
      setPrioritySetFlag(true);
    }
    if (_json.has(statusDesc.getName())) {
      status = _json.optInt(statusDesc.getName());
      setStatusSetFlag(true);
    }
    if (_json.has(flagsDesc.getName())) {
      flags = _json.optInt(flagsDesc.getName());
      setFlagsSetFlag(true);
    }
    if (_json.has(remarkDesc.getName())) {
      remark = _json.optString(remarkDesc.getName());
    }
    if (_json.has(descriptionDesc.getName())) {
      description = _json.optString(descriptionDesc.getName());
    }
    if (_json.has(codeDesc.getName())) {
      code = _json.optString(codeDesc.getName());
    }
    if (_json.has(rankDesc.getName())) {
      // A rank key in the JSON sets slot 11, so rank is written back by both write paths
      // afterwards.
      rank = _json.optInt(rankDesc.getName());
      setRankSetFlag(true);
    }
    if (_json.has(emailDesc.getName())) {
      email = _json.optString(emailDesc.getName());
    }
    if (_json.has(phoneDesc.getName())) {
      phone = _json.optString(phoneDesc.getName());
    }
    if (_json.has(addressDesc.getName())) {
      address = _json.optString(addressDesc.getName());
    }
    if (_json.has(cityDesc.getName())) {
      city = _json.optString(cityDesc.getName());
    }
    if (_json.has(countryDesc.getName())) {
      country = _json.optString(countryDesc.getName());
    }
    if (_json.has(zipCodeDesc.getName())) {
      zipCode = _json.optString(zipCodeDesc.getName());
    }
    if (_json.has(websiteDesc.getName())) {
      website = _json.optString(websiteDesc.getName());
    }
    if (_json.has(versionDesc.getName())) {
      // version is the last key checked. Keys in _json that match no descriptor name are ignored.
      version = _json.optInt(versionDesc.getName());
      setVersionSetFlag(true);
    }
    } catch (Exception e) {
      // Wraps everything, including the NullPointerException from a non-array items value, so
      // callers see one exception type.
      throw new ProtocolException(e);
    }
  }

  /**
   * Builds the JSON form with the same presence rules as write: numeric fields other than rank
   * always, text fields and items only when non-null, and rank only when set. Keys are the
   * descriptor names. put replaces any value already under the same key, and other keys already in
   * _json are kept.
   */
  @Override
  public void writeJson(JSONObject _json) throws ProtocolException {
    // Runs before any key is put, so a failing check leaves _json unchanged.
    validate();
    try {
    // long values become JSON numbers, which readJson reads back with optLong.
    _json.put(timestampDesc.getName(), timestamp);
    // Each element writes into its own fresh JSONObject, which is then appended, so the array
    // keeps the Vector's order.
    if (null != items) {
    JSONArray _json_items;
      _json_items = new JSONArray();
      Enumeration _iter;
      for (_iter = items.elements(); _iter.hasMoreElements();) {
        // A non-Record element throws ClassCastException here, and the catch below turns it into
        // ProtocolException after earlier keys have already been put.
        Record _elem = (Record)_iter.nextElement();
        JSONObject _json_sub = new JSONObject();
        _elem.writeJson(_json_sub);
        _json_items.put(_json_sub);
      }
      _json.put(itemsDesc.getName(), _json_items);
    }
    if (null != name) {
      _json.put(nameDesc.getName(), name);
    }
    if (null != alias) {
      _json.put(aliasDesc.getName(), alias);
    }
    if (null != subtitle) {
      _json.put(subtitleDesc.getName(), subtitle);
    }
      // Written without a null or flag check, so a fresh record puts kind as 0.
      _json.put(kindDesc.getName(), kind);
    if (null != url) {
      _json.put(urlDesc.getName(), url);
    }
      _json.put(sizeDesc.getName(), size);
    if (null != mimeType) {
      _json.put(mimeTypeDesc.getName(), mimeType);
    }
    // createdAt and updatedAt are always present in the output object.
    _json.put(createdAtDesc.getName(), createdAt);
    _json.put(updatedAtDesc.getName(), updatedAt);
    if (null != title) {
      _json.put(titleDesc.getName(), title);
    }
      _json.put(countDesc.getName(), count);
    if (null != summary) {
      _json.put(summaryDesc.getName(), summary);
    }
    // sequence and revision are always put, like the other long fields.
    _json.put(sequenceDesc.getName(), sequence);
    _json.put(revisionDesc.getName(), revision);
    if (null != host) {
      _json.put(hostDesc.getName(), host);
    }
    if (null != owner) {
      _json.put(ownerDesc.getName(), owner);
    }
    if (null != region) {
      _json.put(regionDesc.getName(), region);
    }
    if (null != path) {
      _json.put(pathDesc.getName(), path);
    }
    if (null != token) {
      _json.put(tokenDesc.getName(), token);
    }
    if (null != locale) {
      _json.put(localeDesc.getName(), locale);
    }
      _json.put(levelDesc.getName(), level);
    if (null != label) {
      _json.put(labelDesc.getName(), label);
    }
    if (null != note) {
      _json.put(noteDesc.getName(), note);
    }
    if (null != tag) {
      _json.put(tagDesc.getName(), tag);
    }
    if (null != handle) {
      _json.put(handleDesc.getName(), handle);
    }
      // width and height are always put, even when never assigned.
      _json.put(widthDesc.getName(), width);
      _json.put(heightDesc.getName(), height);
    if (null != color) {
      _json.put(colorDesc.getName(), color);
    }
    if (null != format) {
      _json.put(formatDesc.getName(), format);
    }
    if (null != source) {
      _json.put(sourceDesc.getName(), source);
    }
    if (null != target) {
      _json.put(targetDesc.getName(), target);
    }
    if (null != link) {
      _json.put(linkDesc.getName(), link);
    }
    if (null != extra) {
      _json.put(extraDesc.getName(), extra);
    }
    if (null != firstName) {
      _json.put(firstNameDesc.getName(), firstName);
    }
    if (null != lastName) {
      _json.put(lastNameDesc.getName(), lastName);
    }
    if (null != middleName) {
      _json.put(middleNameDesc.getName(), middleName);
    }
    if (null != displayName) {
      _json.put(displayNameDesc.getName(), displayName);
    }
    if (null != avatar) {
      _json.put(avatarDesc.getName(), avatar);
    }
    // JSONObject rejects NaN and infinite doubles in put, so a non-finite latitude or longitude
    // makes the whole call fail with ProtocolException while _json is only partly filled.
    _json.put(latitudeDesc.getName(), latitude);
    _json.put(longitudeDesc.getName(), longitude);
    if (null != district) {
      _json.put(districtDesc.getName(), district);
    }
    if (null != detail) {
      _json.put(detailDesc.getName(), detail);
    }
      _json.put(ageDesc.getName(), age);
    if (null != gender) {
      _json.put(genderDesc.getName(), gender);
    }
      // The date-like and scoring fields are all put without checks, so each appears in the output
      // of every call.
      _json.put(yearDesc.getName(), year);
      _json.put(monthDesc.getName(), month);
      _json.put(dayDesc.getName(), day);
      _json.put(hourDesc.getName(), hour);
      _json.put(minuteDesc.getName(), minute);
      _json.put(secondDesc.getName(), second);
      _json.put(weekdayDesc.getName(), weekday);
      _json.put(scoreDesc.getName(), score);
      _json.put(priorityDesc.getName(), priority);
      _json.put(statusDesc.getName(), status);
      _json.put(flagsDesc.getName(), flags);
    if (null != remark) {
      _json.put(remarkDesc.getName(), remark);
    }
    if (null != description) {
      _json.put(descriptionDesc.getName(), description);
    }
    if (null != code) {
      _json.put(codeDesc.getName(), code);
    }
    // As in write, rank appears only when its flag is set.
    if (isSetRank()) {
      _json.put(rankDesc.getName(), rank);
    }
    if (null != email) {
      _json.put(emailDesc.getName(), email);
    }
    if (null != phone) {
      _json.put(phoneDesc.getName(), phone);
    }
    if (null != address) {
      _json.put(addressDesc.getName(), address);
    }
    if (null != city) {
      _json.put(cityDesc.getName(), city);
    }
    if (null != country) {
      _json.put(countryDesc.getName(), country);
    }
    if (null != zipCode) {
      _json.put(zipCodeDesc.getName(), zipCode);
    }
    if (null != website) {
      _json.put(websiteDesc.getName(), website);
    }
      // version is always the last key put.
      _json.put(versionDesc.getName(), version);
    } catch (Exception e) {
      // Any failure while building, including a rejected double, reaches the caller as
      // ProtocolException.
      throw new ProtocolException(e);
    }
  }

  /**
   * Has an empty body as written, so it throws nothing. read calls it after decoding, and write,
   * readJson and writeJson call it before doing any work, which makes it the one place a
   * record-wide check would apply to all four paths.
   */
  public void validate() throws ProtocolException {
  }

}

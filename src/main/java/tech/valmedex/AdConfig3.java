/*
 * Holds one configuration record of 64 numbered fields (23 primitives, 39 strings and 2 string
 * lists) and moves it between the object, a field-tagged binary Protocol and a JSONObject. The
 * no-argument constructor gives the primitive fields and field46 their defaults. read and readJson
 * then overwrite only the fields their input carries, and raise a presence flag for each primitive
 * they set; a string or list counts as present when it is non-null. write and writeJson emit every
 * primitive and each non-null string or list, using the static FieldDescriptors as wire id and
 * type and as JSON key. validate runs before write, readJson and writeJson and after read, and
 * equalsConfig compares values without looking at the flags.
 */
package tech.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every codec method works on the same private fields in the same ascending field-id order. read
 * and readJson fill them, write and writeJson emit them, and the copy constructor and equalsConfig
 * walk them one by one. A new field has to be added to each of these walks and to the descriptor
 * list. A new primitive also needs a slot in presentFlags, which means a larger array size in both
 * constructors and a setter with its own index.
 */
public class AdConfig3 implements StructCodec {

    /**
     * Only write uses this descriptor, passing it to writeStructBegin. read calls readStructBegin
     * and ignores what it returns, so the reader never depends on the empty name.
     */
    private static final StructDescriptor STRUCT_DESCRIPTOR = new StructDescriptor("");

    /**
     * Each descriptor pairs a wire type code with a field id. The same codes are checked in
     * read: 10 for readI64, 11 for readString, 2 for readBool, 8 for readI32 and 15 for a list.
     * The names are the keys used by readJson and writeJson.
     */
    public static final FieldDescriptor FIELD_1 = new FieldDescriptor("96AD19B164462F3C65321CD43CEA2740BC7C1890BAE8D2D6A3F2B61F4C3F30F7",
            (byte) 10, (short) 1L, SchemaRegistry.getInstance());

    /**
     * The cast (short) 2L gives field id 2, the value read's switch matches, and byte 10 is the
     * type write sends with that id. The id, the type and read's type test must stay aligned, or
     * write's output is skipped on the way back in and the field keeps its default.
     */
    public static final FieldDescriptor FIELD_2 = new FieldDescriptor("96AD19B164462F3C65321CD43CEA2740A535CDD46A856932EB6DF78007539D2B",
            (byte) 10, (short) 2L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_3 = new FieldDescriptor("BB0CBA904DF710E06B132F1BC6E6DAED1916D54F2FE51F5A0334F9D750C1063F",
            (byte) 10, (short) 3L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_4 = new FieldDescriptor("BB0CBA904DF710E06B132F1BC6E6DAED51D587AAC2C74FD1AB3CF3FEC2FAAF31",
            (byte) 10, (short) 4L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_5 = new FieldDescriptor("59EF87EEB3D1946E53E1A888A1F1641C",
            (byte) 10, (short) 5L, SchemaRegistry.getInstance());

    /**
     * Fields 1 to 5 and 40 are the six type 10 values that open write's output. Because they are
     * primitives, write sends them whether or not their presence flags are set.
     */
    public static final FieldDescriptor FIELD_40 = new FieldDescriptor("CB3CDE9406CFC0B4C2BAA8ECFBADC14BEED05B72F14DB79C9F3D8A782815A517",
            (byte) 10, (short) 40L, SchemaRegistry.getInstance());

    /**
     * This is the first type 11 descriptor. write uses string descriptors only behind a null
     * check. readJson and writeJson use them only for their names as JSON keys, so renaming a
     * descriptor changes the JSON key without touching the binary form.
     */
    public static final FieldDescriptor FIELD_41 = new FieldDescriptor("95A95FA67DCA0C2F3ADC238E65FDB2DA",
            (byte) 11, (short) 41L, SchemaRegistry.getInstance());

    /**
     * FIELD_46 supplies the wire id, the wire type and the JSON key for field46. The private
     * DEFAULT_FIELD_46 below is used only through getName(), in the no-argument constructor, and
     * read, write and the JSON methods never touch it.
     */
    public static final FieldDescriptor FIELD_46 = new FieldDescriptor("C026C0E849C3A383C596ED4C9C41628DF0FD8529684E5CB015C4A1BF78ED82F874AC6FE66922AF8F2CF907360AC56173",
            (byte) 11, (short) 46L, SchemaRegistry.getInstance());
    // the name of this descriptor serves as the default value of field46
    private static final FieldDescriptor DEFAULT_FIELD_46 = new FieldDescriptor("9480EE9CE2133198C62CA03B3FA4868BE69114B3701AAE0350F3DE4FF4EFEEBABC95401348C82676626577367ECEAFD6245B11AA7B0FC936B75E72C028D302B30AB9780A544577F413B529A99C9CD662",
            (byte) 0, (short) 46L, SchemaRegistry.getInstance());

    /**
     * Field 60 is a type 10 value that the constructor sets to 1800000. read keeps that value
     * unless field 60 arrives with type 10.
     */
    public static final FieldDescriptor FIELD_60 = new FieldDescriptor("37EBBB48ED95C3DBB1F3A746A49C795C340637015779FA9A3048B9F9A347D554",
            (byte) 10, (short) 60L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_61 = new FieldDescriptor("34A19C0F6C9C01C2F6F1FC9038FA9211",
            (byte) 11, (short) 61L, SchemaRegistry.getInstance());

    /**
     * This is a type 2 descriptor. read accepts field 62 only with this type and reads it with
     * readBool. write sends it every time with writeBool, since a boolean field has no null state
     * to mark it as absent.
     */
    public static final FieldDescriptor FIELD_62 = new FieldDescriptor("3B1F0580E45326F651ADDBDECE8701EA2BAB19EF0869B4622A85580590937075",
            (byte) 2, (short) 62L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_80 = new FieldDescriptor("DADE71770A2040FAC19F6EA413009433665F7F4E39CA4315F3F1F5B699EB4C00",
            (byte) 10, (short) 80L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_81 = new FieldDescriptor("E2D4C51EBF5E8344DA0DC2BBB83A590ECB60DF994C57CE8F97CCA716307C74B7",
            (byte) 11, (short) 81L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_82 = new FieldDescriptor("2159A02001879C5FAFA4E2C4D8B433F98E32FFE56B7DE774DEAA5FB90A7F6EB7",
            (byte) 2, (short) 82L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_90 = new FieldDescriptor("E674A8ABE44D9E27363450482D479BC2",
            (byte) 11, (short) 90L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_91 = new FieldDescriptor("23BF66BED19B55970F311848E2CBA28A39E516733AA77C2EE5E6952EF24D5579",
            (byte) 10, (short) 91L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_100 = new FieldDescriptor("233EBE8BA7FB483822AEDBE0A37B4C7B9AA62DD4C763AF98247D9F6F4AEF963E",
            (byte) 10, (short) 100L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_110 = new FieldDescriptor("FE8A726EA5AA7CEF3496FA35307884F51FF79FFCAAF6EC4399B75F04A0E9834C",
            (byte) 10, (short) 110L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_111 = new FieldDescriptor("8F5D5244CFE9A5B32C466DBE6365F8ADF80490891002C9BD0CA177A3492A7B82",
            (byte) 11, (short) 111L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_120 = new FieldDescriptor("A93BB11DBEBE2AA4CBADD896D53B99F0",
            (byte) 11, (short) 120L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_121 = new FieldDescriptor("992E56C877D5ACB074EDAE37CA4677CDFF85733E4DE95AF69D08249D171BBE33",
            (byte) 11, (short) 121L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_122 = new FieldDescriptor("A1597BD8CA5D33DC1C83477D27189452",
            (byte) 11, (short) 122L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_123 = new FieldDescriptor("88FAE024F162275BEC07DB378FB656929237CF102C09A7B45E16164461051147",
            (byte) 10, (short) 123L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_124 = new FieldDescriptor("C0949D485BE74FD54A5885A1D7EF748643222AC23ABD91FA34760B381EF25DFE",
            (byte) 11, (short) 124L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_130 = new FieldDescriptor("2D266BD2C4216D9BB001E555C977E92797C9159114C80BF4073B4B7FEB7EE9CF",
            (byte) 10, (short) 130L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_140 = new FieldDescriptor("EB1E7ACCEDC73E9605A1BA77329E19CD71A407AEFCE23CF115AF0EFE2B260AE3",
            (byte) 11, (short) 140L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_141 = new FieldDescriptor("F67565363C4B74118C0BB409DC258A86",
            (byte) 11, (short) 141L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_142 = new FieldDescriptor("5F588674E5AA0436B7B4A42A1EEC2F5DD80C99A575495A09CDD7C56084D70D7D",
            (byte) 2, (short) 142L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_150 = new FieldDescriptor("F9445033FEB8A911FFB093FDE50DC374",
            (byte) 11, (short) 150L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_160 = new FieldDescriptor("21446CA6736030A68BEBEE12CAD1950365C9DEFB8C18E55EE24934421A4C18CE",
            (byte) 11, (short) 160L, SchemaRegistry.getInstance());

    /**
     * List field; write writes its elements with element type 11, and read reads every element
     * with readString.
     */
    public static final FieldDescriptor FIELD_161 = new FieldDescriptor("DF2C1E1C841D5D88F93920855798CA3D103999DB1530576D0278AE5F6227D4DA",
            (byte) 15, (short) 161L, SchemaRegistry.getInstance());

    /**
     * Field 162 is the last boolean, defaulting to false. As with fields 62, 82 and 142, write and
     * writeJson emit it even when nothing set it.
     */
    public static final FieldDescriptor FIELD_162 = new FieldDescriptor("728959B475900E7F4B662CC898BD3DBC35FA7DC6B45F9757B12AF53741CA76A0",
            (byte) 2, (short) 162L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_170 = new FieldDescriptor("189F8BFBD6BBFF1C82DD6DD1C1A73FAF",
            (byte) 11, (short) 170L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_180 = new FieldDescriptor("3861BDEFD53392E3395E5DC318FAEAAD",
            (byte) 11, (short) 180L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_190 = new FieldDescriptor("E2372747354D4B63527AED6145C87F254AEC541EF54C71F94F8B3DC428E40753",
            (byte) 11, (short) 190L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_200 = new FieldDescriptor("F3AFBC6D090F00DF7DD8BD8C1476A6C2AC794E399293DB20A57D49EFE2E6599F",
            (byte) 11, (short) 200L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_210 = new FieldDescriptor("950AD2B8ED1CC1465916C35964B082529F9D30A8284007119BB4C23D1A73C31D",
            (byte) 11, (short) 210L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_220 = new FieldDescriptor("11A2EAC781E127D245692762B36D9FB1",
            (byte) 11, (short) 220L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_221 = new FieldDescriptor("A090DF1F8907B016FBBD66B82EFE6101CB222E5E1D3A8B87AD705E605A3E9D87",
            (byte) 10, (short) 221L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_222 = new FieldDescriptor("9299645BADB38E4BEEE6FBB6695F07A5",
            (byte) 11, (short) 222L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_230 = new FieldDescriptor("3B1E433323D2A1FB66B4BAA5BBF98D63",
            (byte) 11, (short) 230L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_231 = new FieldDescriptor("09F512D5EC78D0D92A5245E821B50DD739A299866CE6AE3A2455057757F8105A",
            (byte) 10, (short) 231L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_232 = new FieldDescriptor("768E2582B11E68225062BB595468FBB5",
            (byte) 11, (short) 232L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_240 = new FieldDescriptor("188F0FD53E135905C05168086883663E",
            (byte) 11, (short) 240L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_241 = new FieldDescriptor("AB8D479B13E5F72FD82DDBC2FB5F0B32C9D5F3D6F571E9E28F2291532B80657C",
            (byte) 10, (short) 241L, SchemaRegistry.getInstance());

    /**
     * Field 242 is the second type 15 list. read, write and the JSON methods handle it exactly
     * like field 161, with string elements and a new Vector on each read.
     */
    public static final FieldDescriptor FIELD_242 = new FieldDescriptor("1556DD0FEE965D27AFFA39B58B5637C9F9C49399281B8BE3E5E94489E8033317",
            (byte) 15, (short) 242L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_250 = new FieldDescriptor("F5F013AC179E47CCD3026828DC3C211D489BB3AAF0E458F3144D776654B0215C",
            (byte) 11, (short) 250L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_251 = new FieldDescriptor("824C8725CCCD23997D5169C2DB0A0D299EB0B70C4CB49F6970BC5C14CFAE7012",
            (byte) 10, (short) 251L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_252 = new FieldDescriptor("ECCF8D2A81502C1520893DDCF571C8EB14B880ECF41FD177A471254785AA77D8",
            (byte) 11, (short) 252L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_260 = new FieldDescriptor("178E3590D3A81E1C9542A48D59F0DC3B",
            (byte) 11, (short) 260L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_261 = new FieldDescriptor("90090C0AF7C3704662C1266554729E54D21740951919B999D14DB8D95DF40228",
            (byte) 10, (short) 261L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_270 = new FieldDescriptor("DF6C2041B0F8CA321A066993CF2AF3439117A0A6C9D44966474B590EA4278958",
            (byte) 11, (short) 270L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_280 = new FieldDescriptor("B8F57E0F6CCEB4489F9F42F79CDE105A",
            (byte) 11, (short) 280L, SchemaRegistry.getInstance());

    /**
     * The only type 8 field; read reads it with readI32 into an int, not a long.
     */
    public static final FieldDescriptor FIELD_281 = new FieldDescriptor("CABE25D9E60A4703F6D3086602CC634D",
            (byte) 8, (short) 281L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_290 = new FieldDescriptor("B97FFCF01DDFF5A4AD1F8881D0A77DAC",
            (byte) 11, (short) 290L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_300 = new FieldDescriptor("7F30759B17CFBAA7274E9093CCB3A313",
            (byte) 11, (short) 300L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_310 = new FieldDescriptor("17CC5C15FA60AA632D9621047AFA2F5301B933A143DDCA8583EC0B58AC0D4C74",
            (byte) 11, (short) 310L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_311 = new FieldDescriptor("C119F49C5E1F5C1F8AB76E9DA58E128BE6FD9E95ED263C2A63E816EA8CD7556C",
            (byte) 11, (short) 311L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_320 = new FieldDescriptor("BEAB74A27AA2F26440FF9E536D26408F",
            (byte) 11, (short) 320L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_330 = new FieldDescriptor("5606E91A57FA3715F6B34A98F41A6AEF",
            (byte) 11, (short) 330L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_340 = new FieldDescriptor("2EE9E1D1DC91D91D377A90DEFCB14E4C",
            (byte) 11, (short) 340L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_341 = new FieldDescriptor("F9876F98F78597BF5AB2DE410278DB4F",
            (byte) 11, (short) 341L, SchemaRegistry.getInstance());

    public static final FieldDescriptor FIELD_350 = new FieldDescriptor("C8F904CEE6CE6C5ED85D60A46B6429DA",
            (byte) 11, (short) 350L, SchemaRegistry.getInstance());

    /**
     * This is the highest field id. write emits it last, just before the stop marker, so write's
     * calls run in ascending id from FIELD_1 to here. A new field placed out of order does not
     * break read, which matches ids in any order.
     */
    public static final FieldDescriptor FIELD_351 = new FieldDescriptor("B12A33C9C95F6896B63811E302281273",
            (byte) 11, (short) 351L, SchemaRegistry.getInstance());


    // presence flags of the primitive fields
    private boolean[] presentFlags;

    /**
     * Each long field keeps its constructor default until read or readJson overwrites it. Its
     * presence is recorded in presentFlags at an index that follows field-id order rather than the
     * id; for field1 that index is 0.
     */
    private long field1;

    private long field2;

    private long field3;

    private long field4;

    private long field5;

    private long field40;

    /**
     * String fields have no presence flag. null means absent, which is exactly what hasField41
     * tests. write and writeJson skip a null string, and equalsConfig treats two nulls as equal.
     */
    private String field41;

    /**
     * This is the only string field the no-argument constructor fills in. As a result a fresh
     * object reports hasField46() as true, and write and writeJson include it.
     */
    private String field46;

    private long field60;

    private String field61;

    /**
     * The constructor sets this boolean to true, so an input that lacks field 62 still leaves it
     * true. An input that sends false is the only way to turn it off through read or readJson.
     */
    private boolean field62;

    private long field80;

    private String field81;

    private boolean field82;

    private String field90;

    private long field91;

    private long field100;

    private long field110;

    private String field111;

    private String field120;

    private String field121;

    private String field122;

    private long field123;

    private String field124;

    private long field130;

    private String field140;

    private String field141;

    private boolean field142;

    private String field150;

    private String field160;

    /**
     * This is a raw Vector that read, readJson and the copy constructor fill only with Strings.
     * null means absent, while an empty Vector means present with no elements, and write sends
     * that as a list header with size 0.
     */
    private Vector field161;

    private boolean field162;

    private String field170;

    private String field180;

    private String field190;

    private String field200;

    private String field210;

    private String field220;

    private long field221;

    private String field222;

    private String field230;

    private long field231;

    private String field232;

    private String field240;

    private long field241;

    /**
     * The second list field. getZoneCount reports 0 both when it is null and when it is empty, so
     * hasField242 is the only way to tell those cases apart.
     */
    private Vector field242;

    private String field250;

    private long field251;

    private String field252;

    private String field260;

    private long field261;

    private String field270;

    private String field280;

    /**
     * This is the only int field. The constructor does not assign it, so it starts at Java's
     * default 0. Its presence flag is the last slot, index 22.
     */
    private int field281;

    private String field290;

    private String field300;

    private String field310;

    private String field311;

    private String field320;

    private String field330;

    private String field340;

    private String field341;

    private String field350;

    private String field351;


    /**
     * Starts every field at the value that read and readJson fall back to when their input lacks
     * it. The primitives listed below, plus field46, take the given numbers. field281 stays 0, and
     * every other string and both lists stay null, so they count as absent.
     */
    public AdConfig3() {
        // There are 23 slots, one for each primitive field, with indexes 0 to 22 in ascending
        // field-id order. All start false, so a fresh object reports nothing as read even though
        // its defaults will still be written.
        presentFlags = new boolean[23];
        // These defaults stay in effect for any field that read or readJson does not find in its
        // input.
        field1 = 1000;
        field2 = 60000;
        field3 = 1000;
        field4 = 300000;
        field5 = 1800000;
        field40 = 3600000;
        // Copies the descriptor's name string into the field. A later read or readJson of field 46
        // replaces it, and nothing restores it afterwards.
        field46 = DEFAULT_FIELD_46.getName();
        field60 = 1800000;
        field62 = true;
        field80 = 3600000;
        field82 = true;
        field91 = 3600000;
        field100 = 3600000;
        field110 = 3600000;
        field123 = 3600000;
        field130 = 3600000;
        // Assigning false matches Java's default for a boolean field. The line only makes the
        // starting value explicit next to field162 below.
        field142 = false;
        field162 = false;
        field221 = 1800000;
        field231 = 1800000;
        field241 = 1800000;
        field251 = 1800000;
        field261 = 1800000;

    }

    /**
     * Builds an independent copy that shares no mutable state with the source. Primitives and
     * presence flags are copied by value, and strings are shared, which is harmless because String
     * is immutable. Both Vectors are rebuilt element by element. This constructor does not call
     * the no-argument one, so a string absent in the source, including field46, stays null in the
     * copy.
     */
    public AdConfig3(AdConfig3 another) {
        presentFlags = new boolean[23];
        // Both arrays have 23 slots, so copying another.presentFlags.length elements fills the
        // whole new array. The copy keeps the source's flags, so it reports the same fields as
        // read.
        System.arraycopy(another.presentFlags, 0, presentFlags, 0, another.presentFlags.length);

        field1 = another.field1;
        field2 = another.field2;
        field3 = another.field3;
        field4 = another.field4;
        field5 = another.field5;
        field40 = another.field40;
        // When the source field is null the branch is skipped and the copy's field stays null from
        // its declaration. The result is the same as a plain assignment, and every string field
        // follows this pattern.
        if (another.hasField41()) {
            field41 = another.field41;
        }
        if (another.hasField46()) {
            field46 = another.field46;
        }
        field60 = another.field60;
        if (another.hasField61()) {
            field61 = another.field61;
        }
        field62 = another.field62;
        field80 = another.field80;
        if (another.hasField81()) {
            field81 = another.field81;
        }
        field82 = another.field82;
        if (another.hasField90()) {
            field90 = another.field90;
        }
        field91 = another.field91;
        field100 = another.field100;
        field110 = another.field110;
        if (another.hasField111()) {
            field111 = another.field111;
        }
        if (another.hasField120()) {
            field120 = another.field120;
        }
        if (another.hasField121()) {
            field121 = another.field121;
        }
        if (another.hasField122()) {
            field122 = another.field122;
        }
        field123 = another.field123;
        if (another.hasField124()) {
            field124 = another.field124;
        }
        field130 = another.field130;
        if (another.hasField140()) {
            field140 = another.field140;
        }
        if (another.hasField141()) {
            field141 = another.field141;
        }
        field142 = another.field142;
        if (another.hasField150()) {
            field150 = another.field150;
        }
        if (another.hasField160()) {
            field160 = another.field160;
        }
        if (another.hasField161()) {
            // A new Vector gives the copy its own list, so adding to or removing from either
            // object's list later does not show in the other. The Strings inside are shared, as
            // they are for the plain string fields.
            Vector arrayCopy = new Vector();
            Enumeration elements = another.field161.elements();
            while (elements.hasMoreElements()) {
                // The cast to String throws ClassCastException if the source list holds any other
                // type. The constructor then fails partway and no copy is returned.
                arrayCopy.addElement((String) elements.nextElement());
            }
            field161 = arrayCopy;
        }
        field162 = another.field162;
        if (another.hasField170()) {
            field170 = another.field170;
        }
        if (another.hasField180()) {
            field180 = another.field180;
        }
        if (another.hasField190()) {
            field190 = another.field190;
        }
        if (another.hasField200()) {
            field200 = another.field200;
        }
        if (another.hasField210()) {
            field210 = another.field210;
        }
        if (another.hasField220()) {
            field220 = another.field220;
        }
        field221 = another.field221;
        if (another.hasField222()) {
            field222 = another.field222;
        }
        if (another.hasField230()) {
            field230 = another.field230;
        }
        field231 = another.field231;
        if (another.hasField232()) {
            field232 = another.field232;
        }
        if (another.hasField240()) {
            field240 = another.field240;
        }
        field241 = another.field241;
        if (another.hasField242()) {
            Vector arrayCopy = new Vector();
            Enumeration elements = another.field242.elements();
            while (elements.hasMoreElements()) {
                arrayCopy.addElement((String) elements.nextElement());
            }
            field242 = arrayCopy;
        }
        if (another.hasField250()) {
            field250 = another.field250;
        }
        field251 = another.field251;
        if (another.hasField252()) {
            field252 = another.field252;
        }
        if (another.hasField260()) {
            field260 = another.field260;
        }
        field261 = another.field261;
        if (another.hasField270()) {
            field270 = another.field270;
        }
        if (another.hasField280()) {
            field280 = another.field280;
        }
        field281 = another.field281;
        if (another.hasField290()) {
            field290 = another.field290;
        }
        if (another.hasField300()) {
            field300 = another.field300;
        }
        if (another.hasField310()) {
            field310 = another.field310;
        }
        if (another.hasField311()) {
            field311 = another.field311;
        }
        if (another.hasField320()) {
            field320 = another.field320;
        }
        if (another.hasField330()) {
            field330 = another.field330;
        }
        if (another.hasField340()) {
            field340 = another.field340;
        }
        if (another.hasField341()) {
            field341 = another.field341;
        }
        if (another.hasField350()) {
            field350 = another.field350;
        }
        if (another.hasField351()) {
            field351 = another.field351;
        }

    }



    /**
     * Returns field1, which is 1000 on a fresh object. The getter does not look at
     * presentFlags[0], so a default and a value that was read are returned the same way.
     */
    public long getFetchDelay() {
        return field1;
    }

    /**
     * Presence flags are set by read and readJson. Getters, write, writeJson and equals never read
     * them, so a primitive field is still emitted when its flag is false.
     */
    public void setField1Present(boolean present) {
        presentFlags[0] = present;
    }

    /**
     * Returns field2, which is 60000 unless read or readJson replaced it.
     */
    public long getFetchInterval() {
        return field2;
    }

    /**
     * Index 1 belongs to field 2. Indexes count the primitive fields in ascending id rather than
     * using the id itself, so field 40 uses index 5, field 123 index 13 and field 281 index 22.
     */
    public void setField2Present(boolean present) {
        presentFlags[1] = present;
    }

    /**
     * Returns field3, which defaults to 1000, the same default as field1.
     */
    public long getRetryDelay() {
        return field3;
    }

    public void setField3Present(boolean present) {
        presentFlags[2] = present;
    }

    /**
     * Returns field4, which defaults to 300000.
     */
    public long getRetryInterval() {
        return field4;
    }

    public void setField4Present(boolean present) {
        presentFlags[3] = present;
    }

    /**
     * Fields 5 and 40 have a presence setter but no getter in this class. Their values reach other
     * code only through write and writeJson.
     */
    public void setField5Present(boolean present) {
        presentFlags[4] = present;
    }

    public void setField40Present(boolean present) {
        presentFlags[5] = present;
    }

    /**
     * Returns field41, or null when neither read nor readJson supplied it, because the constructor
     * leaves it unset.
     */
    public String getPubId() {
        return field41;
    }

    public boolean hasField41() {
        return field41 != null;
    }

    /**
     * Returns field46. On a fresh object this is DEFAULT_FIELD_46's name, and once read or
     * readJson has set field 46 it is the value from that input.
     */
    public String getRewardAdClasses() {
        return field46;
    }

    public boolean hasField46() {
        return field46 != null;
    }

    /**
     * Index 6 belongs to field 60, the seventh primitive in id order.
     */
    public void setField60Present(boolean present) {
        presentFlags[6] = present;
    }

    public boolean hasField61() {
        return field61 != null;
    }

    public void setField62Present(boolean present) {
        presentFlags[7] = present;
    }

    public void setField80Present(boolean present) {
        presentFlags[8] = present;
    }

    public boolean hasField81() {
        return field81 != null;
    }

    public void setField82Present(boolean present) {
        presentFlags[9] = present;
    }

    public boolean hasField90() {
        return field90 != null;
    }

    public void setField91Present(boolean present) {
        presentFlags[10] = present;
    }

    public void setField100Present(boolean present) {
        presentFlags[11] = present;
    }

    public void setField110Present(boolean present) {
        presentFlags[12] = present;
    }

    /**
     * Returns field111, or null when it is absent. hasField111 gives the same answer as comparing
     * this result with null.
     */
    public String getSdkKey() {
        return field111;
    }

    public boolean hasField111() {
        return field111 != null;
    }

    public boolean hasField120() {
        return field120 != null;
    }

    public boolean hasField121() {
        return field121 != null;
    }

    public boolean hasField122() {
        return field122 != null;
    }

    /**
     * Index 13 belongs to field 123. The string fields 111, 120, 121 and 122 between it and field
     * 110 take no indexes.
     */
    public void setField123Present(boolean present) {
        presentFlags[13] = present;
    }

    public boolean hasField124() {
        return field124 != null;
    }

    public void setField130Present(boolean present) {
        presentFlags[14] = present;
    }

    public boolean hasField140() {
        return field140 != null;
    }

    public boolean hasField141() {
        return field141 != null;
    }

    public void setField142Present(boolean present) {
        presentFlags[15] = present;
    }

    /**
     * Returns field150, or null when it is absent.
     */
    public String getField150() {
        return field150;
    }

    public boolean hasField150() {
        return field150 != null;
    }

    /**
     * Returns field160, or null when it is absent.
     */
    public String getIronSourceAppKey() {
        return field160;
    }

    public boolean hasField160() {
        return field160 != null;
    }

    /**
     * Returns the stored Vector itself, not a copy, or null when it is absent. Changes made
     * through the returned list alter this object, its equalsConfig result and what write and
     * writeJson emit. The raw field is returned as Vector<String> through an unchecked conversion.
     */
    public Vector<String> getAdUnits() {
        return field161;
    }

    public boolean hasField161() {
        return field161 != null;
    }

    /**
     * Returns field162, which is false unless read or readJson set it.
     */
    public boolean isStandardInit() {
        return field162;
    }

    public void setField162Present(boolean present) {
        presentFlags[16] = present;
    }

    public String getField170() {
        return field170;
    }

    public boolean hasField170() {
        return field170 != null;
    }

    public boolean hasField180() {
        return field180 != null;
    }

    public boolean hasField190() {
        return field190 != null;
    }

    public boolean hasField200() {
        return field200 != null;
    }

    public boolean hasField210() {
        return field210 != null;
    }

    /**
     * Returns field220, or null when it is absent.
     */
    public String getSlotId() {
        return field220;
    }

    public boolean hasField220() {
        return field220 != null;
    }

    /**
     * Index 17 belongs to field 221. The flags for fields 221, 231, 241, 251 and 261 are indexes
     * 17 to 21 in that order.
     */
    public void setField221Present(boolean present) {
        presentFlags[17] = present;
    }

    public String getSlotKey() {
        return field222;
    }

    public boolean hasField222() {
        return field222 != null;
    }

    public String getField230() {
        return field230;
    }

    public boolean hasField230() {
        return field230 != null;
    }

    public void setField231Present(boolean present) {
        presentFlags[18] = present;
    }

    public String getField232() {
        return field232;
    }

    public boolean hasField232() {
        return field232 != null;
    }

    public String getAdColonyAppId() {
        return field240;
    }

    public boolean hasField240() {
        return field240 != null;
    }

    public void setField241Present(boolean present) {
        presentFlags[19] = present;
    }

    /**
     * For example, a null field242 gives 0, and a list read with size 0 also gives 0, while a list
     * of three ids gives 3. Use hasField242 to tell absent from empty.
     */
    public int getZoneCount() {
        return field242 == null ? 0 : field242.size();
    }

    /**
     * Returns the stored Vector itself, so a caller that changes it changes this object. The
     * result is null when field 242 is absent.
     */
    public Vector<String> getZoneIds() {
        return field242;
    }

    public boolean hasField242() {
        return field242 != null;
    }

    public String getChartboostAppId() {
        return field250;
    }

    public boolean hasField250() {
        return field250 != null;
    }

    public void setField251Present(boolean present) {
        presentFlags[20] = present;
    }

    /**
     * Returns field252, or null when it is absent.
     */
    public String getAppSignature() {
        return field252;
    }

    public boolean hasField252() {
        return field252 != null;
    }

    public String getTapjoySdkKey() {
        return field260;
    }

    public boolean hasField260() {
        return field260 != null;
    }

    public void setField261Present(boolean present) {
        presentFlags[21] = present;
    }

    public String getByteDanceAppId() {
        return field270;
    }

    public boolean hasField270() {
        return field270 != null;
    }

    public String getGdtAppId() {
        return field280;
    }

    public boolean hasField280() {
        return field280 != null;
    }

    /**
     * Returns field281, which is 0 on a fresh object and otherwise the value read with readI32 or
     * optInt.
     */
    public int getChannelId() {
        return field281;
    }

    /**
     * Index 22 is the last slot of the 23-slot array. Any new primitive field needs the array
     * enlarged in both constructors.
     */
    public void setField281Present(boolean present) {
        presentFlags[22] = present;
    }

    public String getAppSid() {
        return field290;
    }

    public boolean hasField290() {
        return field290 != null;
    }

    public String getHyAppId() {
        return field300;
    }

    public boolean hasField300() {
        return field300 != null;
    }

    public String getMintegralAppId() {
        return field310;
    }

    public boolean hasField310() {
        return field310 != null;
    }

    public String getMintegralAppKey() {
        return field311;
    }

    public boolean hasField311() {
        return field311 != null;
    }

    public String getKuaishouAppId() {
        return field320;
    }

    public boolean hasField320() {
        return field320 != null;
    }

    public String getTaurusxAppId() {
        return field330;
    }

    public boolean hasField330() {
        return field330 != null;
    }

    public String getSigmobAppId() {
        return field340;
    }

    public boolean hasField340() {
        return field340 != null;
    }

    public String getSigmobAppKey() {
        return field341;
    }

    public boolean hasField341() {
        return field341 != null;
    }

    public String getToponAppId() {
        return field350;
    }

    public boolean hasField350() {
        return field350 != null;
    }

    /**
     * Returns field351, the highest-numbered field, or null when it is absent.
     */
    public String getToponAppKey() {
        return field351;
    }

    public boolean hasField351() {
        return field351 != null;
    }




    /**
     * Accepts only AdConfig3 instances and leaves the field-by-field work to equalsConfig. An
     * instance of any other class, including a subclass, is still accepted because instanceof is
     * used.
     */
    @Override
    public boolean equals(Object other) {
        // Returning early means equalsConfig is never reached with a null argument from this path.
        if (other == null) {
            return false;
        }
        if (other instanceof AdConfig3) {
            return equalsConfig((AdConfig3) other);
        }
        return false;
    }

    /**
     * Compares every field in ascending id order and returns false at the first difference.
     * Primitives are compared with !=, strings and lists with equals after a presence check.
     * presentFlags is never compared, so a fresh object equals one whose input explicitly set
     * field1 to 1000, even though only the second has presentFlags[0] true.
     */
    public boolean equalsConfig(AdConfig3 another) {
        if (another == null) {
            return false;
        }

        // For example, a fresh object (field1 1000) against one read with field 1 equal to 2000
        // returns false here, and nothing after this check runs.
        if (field1 != another.field1) {
            return false;
        }
        if (field2 != another.field2) {
            return false;
        }
        if (field3 != another.field3) {
            return false;
        }
        if (field4 != another.field4) {
            return false;
        }
        if (field5 != another.field5) {
            return false;
        }
        if (field40 != another.field40) {
            return false;
        }
        // The string check has three cases. Two nulls match and the comparison moves on; one null
        // returns false; two non-null values must match under String.equals, which is
        // case-sensitive, so "Abc" and "abc" differ. All 39 string fields use this pattern.
        boolean thisHasField41 = hasField41();
        boolean anotherHasField41 = another.hasField41();
        if (thisHasField41 || anotherHasField41) {
            if (!(thisHasField41 && anotherHasField41)) {
                return false;
            }
            if(!field41.equals(another.field41)) {
                return false;
            }
        }
        boolean thisHasField46 = hasField46();
        boolean anotherHasField46 = another.hasField46();
        if (thisHasField46 || anotherHasField46) {
            if (!(thisHasField46 && anotherHasField46)) {
                return false;
            }
            if(!field46.equals(another.field46)) {
                return false;
            }
        }
        if (field60 != another.field60) {
            return false;
        }
        boolean thisHasField61 = hasField61();
        boolean anotherHasField61 = another.hasField61();
        if (thisHasField61 || anotherHasField61) {
            if (!(thisHasField61 && anotherHasField61)) {
                return false;
            }
            if(!field61.equals(another.field61)) {
                return false;
            }
        }
        if (field62 != another.field62) {
            return false;
        }
        if (field80 != another.field80) {
            return false;
        }
        boolean thisHasField81 = hasField81();
        boolean anotherHasField81 = another.hasField81();
        if (thisHasField81 || anotherHasField81) {
            if (!(thisHasField81 && anotherHasField81)) {
                return false;
            }
            if(!field81.equals(another.field81)) {
                return false;
            }
        }
        if (field82 != another.field82) {
            return false;
        }
        boolean thisHasField90 = hasField90();
        boolean anotherHasField90 = another.hasField90();
        if (thisHasField90 || anotherHasField90) {
            if (!(thisHasField90 && anotherHasField90)) {
                return false;
            }
            if(!field90.equals(another.field90)) {
                return false;
            }
        }
        if (field91 != another.field91) {
            return false;
        }
        if (field100 != another.field100) {
            return false;
        }
        if (field110 != another.field110) {
            return false;
        }
        boolean thisHasField111 = hasField111();
        boolean anotherHasField111 = another.hasField111();
        if (thisHasField111 || anotherHasField111) {
            if (!(thisHasField111 && anotherHasField111)) {
                return false;
            }
            if(!field111.equals(another.field111)) {
                return false;
            }
        }
        boolean thisHasField120 = hasField120();
        boolean anotherHasField120 = another.hasField120();
        if (thisHasField120 || anotherHasField120) {
            if (!(thisHasField120 && anotherHasField120)) {
                return false;
            }
            if(!field120.equals(another.field120)) {
                return false;
            }
        }
        boolean thisHasField121 = hasField121();
        boolean anotherHasField121 = another.hasField121();
        if (thisHasField121 || anotherHasField121) {
            if (!(thisHasField121 && anotherHasField121)) {
                return false;
            }
            if(!field121.equals(another.field121)) {
                return false;
            }
        }
        boolean thisHasField122 = hasField122();
        boolean anotherHasField122 = another.hasField122();
        if (thisHasField122 || anotherHasField122) {
            if (!(thisHasField122 && anotherHasField122)) {
                return false;
            }
            if(!field122.equals(another.field122)) {
                return false;
            }
        }
        if (field123 != another.field123) {
            return false;
        }
        boolean thisHasField124 = hasField124();
        boolean anotherHasField124 = another.hasField124();
        if (thisHasField124 || anotherHasField124) {
            if (!(thisHasField124 && anotherHasField124)) {
                return false;
            }
            if(!field124.equals(another.field124)) {
                return false;
            }
        }
        if (field130 != another.field130) {
            return false;
        }
        boolean thisHasField140 = hasField140();
        boolean anotherHasField140 = another.hasField140();
        if (thisHasField140 || anotherHasField140) {
            if (!(thisHasField140 && anotherHasField140)) {
                return false;
            }
            if(!field140.equals(another.field140)) {
                return false;
            }
        }
        boolean thisHasField141 = hasField141();
        boolean anotherHasField141 = another.hasField141();
        if (thisHasField141 || anotherHasField141) {
            if (!(thisHasField141 && anotherHasField141)) {
                return false;
            }
            if(!field141.equals(another.field141)) {
                return false;
            }
        }
        if (field142 != another.field142) {
            return false;
        }
        boolean thisHasField150 = hasField150();
        boolean anotherHasField150 = another.hasField150();
        if (thisHasField150 || anotherHasField150) {
            if (!(thisHasField150 && anotherHasField150)) {
                return false;
            }
            if(!field150.equals(another.field150)) {
                return false;
            }
        }
        boolean thisHasField160 = hasField160();
        boolean anotherHasField160 = another.hasField160();
        if (thisHasField160 || anotherHasField160) {
            if (!(thisHasField160 && anotherHasField160)) {
                return false;
            }
            if(!field160.equals(another.field160)) {
                return false;
            }
        }
        // Vector.equals compares length and then the elements in order, so ["a","b"] and ["b","a"]
        // are unequal. An empty list and a null list are also unequal, because only one of them is
        // present.
        boolean thisHasField161 = hasField161();
        boolean anotherHasField161 = another.hasField161();
        if (thisHasField161 || anotherHasField161) {
            if (!(thisHasField161 && anotherHasField161)) {
                return false;
            }
            if(!field161.equals(another.field161)) {
                return false;
            }
        }
        if (field162 != another.field162) {
            return false;
        }
        boolean thisHasField170 = hasField170();
        boolean anotherHasField170 = another.hasField170();
        if (thisHasField170 || anotherHasField170) {
            if (!(thisHasField170 && anotherHasField170)) {
                return false;
            }
            if(!field170.equals(another.field170)) {
                return false;
            }
        }
        boolean thisHasField180 = hasField180();
        boolean anotherHasField180 = another.hasField180();
        if (thisHasField180 || anotherHasField180) {
            if (!(thisHasField180 && anotherHasField180)) {
                return false;
            }
            if(!field180.equals(another.field180)) {
                return false;
            }
        }
        boolean thisHasField190 = hasField190();
        boolean anotherHasField190 = another.hasField190();
        if (thisHasField190 || anotherHasField190) {
            if (!(thisHasField190 && anotherHasField190)) {
                return false;
            }
            if(!field190.equals(another.field190)) {
                return false;
            }
        }
        boolean thisHasField200 = hasField200();
        boolean anotherHasField200 = another.hasField200();
        if (thisHasField200 || anotherHasField200) {
            if (!(thisHasField200 && anotherHasField200)) {
                return false;
            }
            if(!field200.equals(another.field200)) {
                return false;
            }
        }
        boolean thisHasField210 = hasField210();
        boolean anotherHasField210 = another.hasField210();
        if (thisHasField210 || anotherHasField210) {
            if (!(thisHasField210 && anotherHasField210)) {
                return false;
            }
            if(!field210.equals(another.field210)) {
                return false;
            }
        }
        boolean thisHasField220 = hasField220();
        boolean anotherHasField220 = another.hasField220();
        if (thisHasField220 || anotherHasField220) {
            if (!(thisHasField220 && anotherHasField220)) {
                return false;
            }
            if(!field220.equals(another.field220)) {
                return false;
            }
        }
        if (field221 != another.field221) {
            return false;
        }
        boolean thisHasField222 = hasField222();
        boolean anotherHasField222 = another.hasField222();
        if (thisHasField222 || anotherHasField222) {
            if (!(thisHasField222 && anotherHasField222)) {
                return false;
            }
            if(!field222.equals(another.field222)) {
                return false;
            }
        }
        boolean thisHasField230 = hasField230();
        boolean anotherHasField230 = another.hasField230();
        if (thisHasField230 || anotherHasField230) {
            if (!(thisHasField230 && anotherHasField230)) {
                return false;
            }
            if(!field230.equals(another.field230)) {
                return false;
            }
        }
        if (field231 != another.field231) {
            return false;
        }
        boolean thisHasField232 = hasField232();
        boolean anotherHasField232 = another.hasField232();
        if (thisHasField232 || anotherHasField232) {
            if (!(thisHasField232 && anotherHasField232)) {
                return false;
            }
            if(!field232.equals(another.field232)) {
                return false;
            }
        }
        boolean thisHasField240 = hasField240();
        boolean anotherHasField240 = another.hasField240();
        if (thisHasField240 || anotherHasField240) {
            if (!(thisHasField240 && anotherHasField240)) {
                return false;
            }
            if(!field240.equals(another.field240)) {
                return false;
            }
        }
        if (field241 != another.field241) {
            return false;
        }
        boolean thisHasField242 = hasField242();
        boolean anotherHasField242 = another.hasField242();
        if (thisHasField242 || anotherHasField242) {
            if (!(thisHasField242 && anotherHasField242)) {
                return false;
            }
            if(!field242.equals(another.field242)) {
                return false;
            }
        }
        boolean thisHasField250 = hasField250();
        boolean anotherHasField250 = another.hasField250();
        if (thisHasField250 || anotherHasField250) {
            if (!(thisHasField250 && anotherHasField250)) {
                return false;
            }
            if(!field250.equals(another.field250)) {
                return false;
            }
        }
        if (field251 != another.field251) {
            return false;
        }
        boolean thisHasField252 = hasField252();
        boolean anotherHasField252 = another.hasField252();
        if (thisHasField252 || anotherHasField252) {
            if (!(thisHasField252 && anotherHasField252)) {
                return false;
            }
            if(!field252.equals(another.field252)) {
                return false;
            }
        }
        boolean thisHasField260 = hasField260();
        boolean anotherHasField260 = another.hasField260();
        if (thisHasField260 || anotherHasField260) {
            if (!(thisHasField260 && anotherHasField260)) {
                return false;
            }
            if(!field260.equals(another.field260)) {
                return false;
            }
        }
        if (field261 != another.field261) {
            return false;
        }
        boolean thisHasField270 = hasField270();
        boolean anotherHasField270 = another.hasField270();
        if (thisHasField270 || anotherHasField270) {
            if (!(thisHasField270 && anotherHasField270)) {
                return false;
            }
            if(!field270.equals(another.field270)) {
                return false;
            }
        }
        boolean thisHasField280 = hasField280();
        boolean anotherHasField280 = another.hasField280();
        if (thisHasField280 || anotherHasField280) {
            if (!(thisHasField280 && anotherHasField280)) {
                return false;
            }
            if(!field280.equals(another.field280)) {
                return false;
            }
        }
        if (field281 != another.field281) {
            return false;
        }
        boolean thisHasField290 = hasField290();
        boolean anotherHasField290 = another.hasField290();
        if (thisHasField290 || anotherHasField290) {
            if (!(thisHasField290 && anotherHasField290)) {
                return false;
            }
            if(!field290.equals(another.field290)) {
                return false;
            }
        }
        boolean thisHasField300 = hasField300();
        boolean anotherHasField300 = another.hasField300();
        if (thisHasField300 || anotherHasField300) {
            if (!(thisHasField300 && anotherHasField300)) {
                return false;
            }
            if(!field300.equals(another.field300)) {
                return false;
            }
        }
        boolean thisHasField310 = hasField310();
        boolean anotherHasField310 = another.hasField310();
        if (thisHasField310 || anotherHasField310) {
            if (!(thisHasField310 && anotherHasField310)) {
                return false;
            }
            if(!field310.equals(another.field310)) {
                return false;
            }
        }
        boolean thisHasField311 = hasField311();
        boolean anotherHasField311 = another.hasField311();
        if (thisHasField311 || anotherHasField311) {
            if (!(thisHasField311 && anotherHasField311)) {
                return false;
            }
            if(!field311.equals(another.field311)) {
                return false;
            }
        }
        boolean thisHasField320 = hasField320();
        boolean anotherHasField320 = another.hasField320();
        if (thisHasField320 || anotherHasField320) {
            if (!(thisHasField320 && anotherHasField320)) {
                return false;
            }
            if(!field320.equals(another.field320)) {
                return false;
            }
        }
        boolean thisHasField330 = hasField330();
        boolean anotherHasField330 = another.hasField330();
        if (thisHasField330 || anotherHasField330) {
            if (!(thisHasField330 && anotherHasField330)) {
                return false;
            }
            if(!field330.equals(another.field330)) {
                return false;
            }
        }
        boolean thisHasField340 = hasField340();
        boolean anotherHasField340 = another.hasField340();
        if (thisHasField340 || anotherHasField340) {
            if (!(thisHasField340 && anotherHasField340)) {
                return false;
            }
            if(!field340.equals(another.field340)) {
                return false;
            }
        }
        boolean thisHasField341 = hasField341();
        boolean anotherHasField341 = another.hasField341();
        if (thisHasField341 || anotherHasField341) {
            if (!(thisHasField341 && anotherHasField341)) {
                return false;
            }
            if(!field341.equals(another.field341)) {
                return false;
            }
        }
        boolean thisHasField350 = hasField350();
        boolean anotherHasField350 = another.hasField350();
        if (thisHasField350 || anotherHasField350) {
            if (!(thisHasField350 && anotherHasField350)) {
                return false;
            }
            if(!field350.equals(another.field350)) {
                return false;
            }
        }
        boolean thisHasField351 = hasField351();
        boolean anotherHasField351 = another.hasField351();
        if (thisHasField351 || anotherHasField351) {
            if (!(thisHasField351 && anotherHasField351)) {
                return false;
            }
            if(!field351.equals(another.field351)) {
                return false;
            }
        }
        // This is reached only when all 64 fields matched under the rules above.
        return true;
    }

    /**
     * Returns the same constant for every instance. Any two objects that equalsConfig accepts
     * therefore have equal hash codes, as the equals contract requires, however their fields
     * differ.
     */
    @Override
    public int hashCode() {
        return 0;
    }



    /**
     * Decodes one struct from the protocol into this object, field by field, until the stop
     * marker. Fields can arrive in any order, and a later copy of an id overwrites an earlier one.
     * Fields missing from the input keep whatever this object held before, whether defaults or
     * values from an earlier read, so reading into a used instance merges rather than resets.
     */
    @Override
    public void read(Protocol _oprot) throws ProtocolException {
        // The result of readStructBegin is not used. Nothing in this method checks the struct name
        // that write sends.
        _oprot.readStructBegin();
        // The loop has no count. It ends only when readFieldBegin returns a header of type 0, the
        // marker that write puts last, so input without that marker leaves the loop to whatever
        // error the protocol raises.
        while (true) {
            FieldDescriptor field = _oprot.readFieldBegin();
            // The type is tested before the id because the stop header carries no meaningful field
            // id.
            if (field.type == 0) {
                break;
            }
            // The case labels are the ids given by the descriptor constants. Each case checks that
            // the wire type matches the type write would have used before it reads a value.
            switch (field.id) {
                case 1:
                    // For example, field id 2 with type 10 and value 5 sets field2 to 5 and
                    // presentFlags[1] to true. The same id arriving with type 11 goes to the skip
                    // below, and field2 keeps 60000 while its flag stays false.
                    if (field.type == 10) {
                        field1 = _oprot.readI64();
                        // The flag is raised only after the value has been read. A readI64 that
                        // throws leaves both the field and its flag as they were.
                        setField1Present(true);
                    } else {
                        // Skipping consumes the value's bytes according to its wire type, so the
                        // next readFieldBegin starts at the following header. Without it the
                        // stream would stay on the unread value.
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 10) {
                        field2 = _oprot.readI64();
                        setField2Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 10) {
                        field3 = _oprot.readI64();
                        setField3Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 10) {
                        field4 = _oprot.readI64();
                        setField4Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        field5 = _oprot.readI64();
                        setField5Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 40:
                    if (field.type == 10) {
                        field40 = _oprot.readI64();
                        setField40Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 41:
                    if (field.type == 11) {
                        // Strings get no presence flag. Storing the value is enough, and a
                        // non-null field41 is what hasField41 later reports as present.
                        field41 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 46:
                    if (field.type == 11) {
                        field46 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 60:
                    if (field.type == 10) {
                        field60 = _oprot.readI64();
                        setField60Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 61:
                    if (field.type == 11) {
                        field61 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 62:
                    // Type 2 is read with readBool. Like the long fields, a mismatched type leaves
                    // the constructor default, true for field 62.
                    if (field.type == 2) {
                        field62 = _oprot.readBool();
                        setField62Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 80:
                    if (field.type == 10) {
                        field80 = _oprot.readI64();
                        setField80Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 81:
                    if (field.type == 11) {
                        field81 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 82:
                    if (field.type == 2) {
                        field82 = _oprot.readBool();
                        setField82Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 90:
                    if (field.type == 11) {
                        field90 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 91:
                    if (field.type == 10) {
                        field91 = _oprot.readI64();
                        setField91Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 100:
                    if (field.type == 10) {
                        field100 = _oprot.readI64();
                        setField100Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 110:
                    if (field.type == 10) {
                        field110 = _oprot.readI64();
                        setField110Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 111:
                    if (field.type == 11) {
                        field111 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 120:
                    if (field.type == 11) {
                        field120 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 121:
                    if (field.type == 11) {
                        field121 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 122:
                    if (field.type == 11) {
                        field122 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 123:
                    if (field.type == 10) {
                        field123 = _oprot.readI64();
                        setField123Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 124:
                    if (field.type == 11) {
                        field124 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 130:
                    if (field.type == 10) {
                        field130 = _oprot.readI64();
                        setField130Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 140:
                    if (field.type == 11) {
                        field140 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 141:
                    if (field.type == 11) {
                        field141 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 142:
                    if (field.type == 2) {
                        field142 = _oprot.readBool();
                        setField142Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 150:
                    if (field.type == 11) {
                        field150 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 160:
                    if (field.type == 11) {
                        field160 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 161:
                    if (field.type == 15) {
                        // The header's size drives the loop below. The element type in the header
                        // is not checked, and every element is read with readString.
                        ListHeader field161Type = _oprot.readListBegin();
                        // Each read builds a new Vector, so a repeated field 161 in one input
                        // replaces the earlier list instead of appending to it.
                        field161 = new Vector(field161Type.size);
                        // For example, a header with size 3 makes exactly three readString calls
                        // and the Vector ends with those three strings in wire order. A size of 0
                        // makes no calls and stores an empty, present list. A negative size makes
                        // the Vector constructor above throw IllegalArgumentException.
                        for (int i = 0; i < field161Type.size; i++) {
                            String field161Item = _oprot.readString();
                            field161.addElement(field161Item);
                        }
                        // Closes the list before the field. The order readListEnd then
                        // readFieldEnd mirrors write, which calls writeListEnd before
                        // writeFieldEnd.
                        _oprot.readListEnd();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 162:
                    if (field.type == 2) {
                        field162 = _oprot.readBool();
                        setField162Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 170:
                    if (field.type == 11) {
                        field170 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 180:
                    if (field.type == 11) {
                        field180 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 190:
                    if (field.type == 11) {
                        field190 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 200:
                    if (field.type == 11) {
                        field200 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 210:
                    if (field.type == 11) {
                        field210 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 220:
                    if (field.type == 11) {
                        field220 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 221:
                    if (field.type == 10) {
                        field221 = _oprot.readI64();
                        setField221Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 222:
                    if (field.type == 11) {
                        field222 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 230:
                    if (field.type == 11) {
                        field230 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 231:
                    if (field.type == 10) {
                        field231 = _oprot.readI64();
                        setField231Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 232:
                    if (field.type == 11) {
                        field232 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 240:
                    if (field.type == 11) {
                        field240 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 241:
                    if (field.type == 10) {
                        field241 = _oprot.readI64();
                        setField241Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 242:
                    if (field.type == 15) {
                        ListHeader field242Type = _oprot.readListBegin();
                        field242 = new Vector(field242Type.size);
                        for (int i = 0; i < field242Type.size; i++) {
                            String field242Item = _oprot.readString();
                            field242.addElement(field242Item);
                        }
                        _oprot.readListEnd();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 250:
                    if (field.type == 11) {
                        field250 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 251:
                    if (field.type == 10) {
                        field251 = _oprot.readI64();
                        setField251Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 252:
                    if (field.type == 11) {
                        field252 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 260:
                    if (field.type == 11) {
                        field260 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 261:
                    if (field.type == 10) {
                        field261 = _oprot.readI64();
                        setField261Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 270:
                    if (field.type == 11) {
                        field270 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 280:
                    if (field.type == 11) {
                        field280 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 281:
                    if (field.type == 8) {
                        // This is the only readI32 call. Field 281 is an int on both the wire and
                        // in the object, and the type test requires code 8 rather than 10.
                        field281 = _oprot.readI32();
                        setField281Present(true);
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 290:
                    if (field.type == 11) {
                        field290 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 300:
                    if (field.type == 11) {
                        field300 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 310:
                    if (field.type == 11) {
                        field310 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 311:
                    if (field.type == 11) {
                        field311 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 320:
                    if (field.type == 11) {
                        field320 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 330:
                    if (field.type == 11) {
                        field330 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 340:
                    if (field.type == 11) {
                        field340 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 341:
                    if (field.type == 11) {
                        field341 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 350:
                    if (field.type == 11) {
                        field350 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;
                case 351:
                    if (field.type == 11) {
                        field351 = _oprot.readString();
                    } else {
                        ProtocolUtil.skip(_oprot, field.type);
                    }
                    break;

                // Ids not listed above are skipped by their wire type, so an input carrying extra
                // fields still reads without error, and those values are dropped.
                default:
                    ProtocolUtil.skip(_oprot, field.type);
                    break;
            }
            // Runs for every field, whether it was stored or skipped, and pairs with
            // readFieldBegin at the top of the loop.
            _oprot.readFieldEnd();
        }
        // Reached only after the stop marker, closing the struct opened by readStructBegin.
        _oprot.readStructEnd();

        // validate runs on the finished object. Any ProtocolException it throws reaches the caller
        // after the fields have already been overwritten.
        this.validate();
    }

    /**
     * Encodes every field in ascending id order between a struct header and a stop marker. The 23
     * primitives are written every time, whatever presentFlags says, while strings and lists are
     * written only when non-null. A fresh object therefore writes 24 fields: the 23 primitives
     * plus field46, whose default is non-null.
     */
    @Override
    public void write(Protocol _oprot) throws ProtocolException {
        // validate runs before anything is written. A ProtocolException from it leaves the
        // protocol untouched instead of holding a half-written struct.
        this.validate();

        // Opens the struct with the empty-named descriptor. read ignores that name.
        _oprot.writeStructBegin(STRUCT_DESCRIPTOR);
        // Each field is framed by writeFieldBegin, with the descriptor's id and type, and
        // writeFieldEnd. The header's type is what read checks, so FIELD_1's type 10 here matches
        // read's test for id 1.
        _oprot.writeFieldBegin(FIELD_1);
        _oprot.writeI64(field1);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_2);
        _oprot.writeI64(field2);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_3);
        _oprot.writeI64(field3);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_4);
        _oprot.writeI64(field4);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_5);
        _oprot.writeI64(field5);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_40);
        _oprot.writeI64(field40);
        _oprot.writeFieldEnd();
        // This null check is what makes a string optional on the wire. Without it writeString
        // would be handed null. With it an absent field41 is simply left out, and read then keeps
        // its own value.
        if (field41 != null) {
            _oprot.writeFieldBegin(FIELD_41);
            _oprot.writeString(field41);
            _oprot.writeFieldEnd();
        }
        if (field46 != null) {
            _oprot.writeFieldBegin(FIELD_46);
            _oprot.writeString(field46);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_60);
        _oprot.writeI64(field60);
        _oprot.writeFieldEnd();
        if (field61 != null) {
            _oprot.writeFieldBegin(FIELD_61);
            _oprot.writeString(field61);
            _oprot.writeFieldEnd();
        }
        // The boolean goes out with writeBool under FIELD_62's type 2, matching read's type test
        // and readBool for id 62.
        _oprot.writeFieldBegin(FIELD_62);
        _oprot.writeBool(field62);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_80);
        _oprot.writeI64(field80);
        _oprot.writeFieldEnd();
        if (field81 != null) {
            _oprot.writeFieldBegin(FIELD_81);
            _oprot.writeString(field81);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_82);
        _oprot.writeBool(field82);
        _oprot.writeFieldEnd();
        if (field90 != null) {
            _oprot.writeFieldBegin(FIELD_90);
            _oprot.writeString(field90);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_91);
        _oprot.writeI64(field91);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_100);
        _oprot.writeI64(field100);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(FIELD_110);
        _oprot.writeI64(field110);
        _oprot.writeFieldEnd();
        if (field111 != null) {
            _oprot.writeFieldBegin(FIELD_111);
            _oprot.writeString(field111);
            _oprot.writeFieldEnd();
        }
        if (field120 != null) {
            _oprot.writeFieldBegin(FIELD_120);
            _oprot.writeString(field120);
            _oprot.writeFieldEnd();
        }
        if (field121 != null) {
            _oprot.writeFieldBegin(FIELD_121);
            _oprot.writeString(field121);
            _oprot.writeFieldEnd();
        }
        if (field122 != null) {
            _oprot.writeFieldBegin(FIELD_122);
            _oprot.writeString(field122);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_123);
        _oprot.writeI64(field123);
        _oprot.writeFieldEnd();
        if (field124 != null) {
            _oprot.writeFieldBegin(FIELD_124);
            _oprot.writeString(field124);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_130);
        _oprot.writeI64(field130);
        _oprot.writeFieldEnd();
        if (field140 != null) {
            _oprot.writeFieldBegin(FIELD_140);
            _oprot.writeString(field140);
            _oprot.writeFieldEnd();
        }
        if (field141 != null) {
            _oprot.writeFieldBegin(FIELD_141);
            _oprot.writeString(field141);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_142);
        _oprot.writeBool(field142);
        _oprot.writeFieldEnd();
        if (field150 != null) {
            _oprot.writeFieldBegin(FIELD_150);
            _oprot.writeString(field150);
            _oprot.writeFieldEnd();
        }
        if (field160 != null) {
            _oprot.writeFieldBegin(FIELD_160);
            _oprot.writeString(field160);
            _oprot.writeFieldEnd();
        }
        if (field161 != null) {
            _oprot.writeFieldBegin(FIELD_161);
            // The count comes from size() before the loop, so the list must not change while it is
            // being written. Element type 11 matches read's readString. A non-string element
            // makes the cast throw partway through the list.
            ListHeader listHeader = new ListHeader((byte) 11, field161.size());
            _oprot.writeListBegin(listHeader);
            Enumeration field161Iter = field161.elements();
            while (field161Iter.hasMoreElements()) {
                _oprot.writeString((String) field161Iter.nextElement());
            }
            _oprot.writeListEnd();
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_162);
        _oprot.writeBool(field162);
        _oprot.writeFieldEnd();
        if (field170 != null) {
            _oprot.writeFieldBegin(FIELD_170);
            _oprot.writeString(field170);
            _oprot.writeFieldEnd();
        }
        if (field180 != null) {
            _oprot.writeFieldBegin(FIELD_180);
            _oprot.writeString(field180);
            _oprot.writeFieldEnd();
        }
        if (field190 != null) {
            _oprot.writeFieldBegin(FIELD_190);
            _oprot.writeString(field190);
            _oprot.writeFieldEnd();
        }
        if (field200 != null) {
            _oprot.writeFieldBegin(FIELD_200);
            _oprot.writeString(field200);
            _oprot.writeFieldEnd();
        }
        if (field210 != null) {
            _oprot.writeFieldBegin(FIELD_210);
            _oprot.writeString(field210);
            _oprot.writeFieldEnd();
        }
        if (field220 != null) {
            _oprot.writeFieldBegin(FIELD_220);
            _oprot.writeString(field220);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_221);
        _oprot.writeI64(field221);
        _oprot.writeFieldEnd();
        if (field222 != null) {
            _oprot.writeFieldBegin(FIELD_222);
            _oprot.writeString(field222);
            _oprot.writeFieldEnd();
        }
        if (field230 != null) {
            _oprot.writeFieldBegin(FIELD_230);
            _oprot.writeString(field230);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_231);
        _oprot.writeI64(field231);
        _oprot.writeFieldEnd();
        if (field232 != null) {
            _oprot.writeFieldBegin(FIELD_232);
            _oprot.writeString(field232);
            _oprot.writeFieldEnd();
        }
        if (field240 != null) {
            _oprot.writeFieldBegin(FIELD_240);
            _oprot.writeString(field240);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_241);
        _oprot.writeI64(field241);
        _oprot.writeFieldEnd();
        if (field242 != null) {
            _oprot.writeFieldBegin(FIELD_242);
            // The count is taken from size() before the loop, as for field 161. Element type 11
            // matches read's readString, and the cast throws ClassCastException on any non-String
            // element, partway through the list.
            ListHeader listHeader = new ListHeader((byte) 11, field242.size());
            _oprot.writeListBegin(listHeader);
            Enumeration field242Iter = field242.elements();
            while (field242Iter.hasMoreElements()) {
                _oprot.writeString((String) field242Iter.nextElement());
            }
            _oprot.writeListEnd();
            _oprot.writeFieldEnd();
        }
        if (field250 != null) {
            _oprot.writeFieldBegin(FIELD_250);
            _oprot.writeString(field250);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_251);
        _oprot.writeI64(field251);
        _oprot.writeFieldEnd();
        if (field252 != null) {
            _oprot.writeFieldBegin(FIELD_252);
            _oprot.writeString(field252);
            _oprot.writeFieldEnd();
        }
        if (field260 != null) {
            _oprot.writeFieldBegin(FIELD_260);
            _oprot.writeString(field260);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_261);
        _oprot.writeI64(field261);
        _oprot.writeFieldEnd();
        if (field270 != null) {
            _oprot.writeFieldBegin(FIELD_270);
            _oprot.writeString(field270);
            _oprot.writeFieldEnd();
        }
        if (field280 != null) {
            _oprot.writeFieldBegin(FIELD_280);
            _oprot.writeString(field280);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(FIELD_281);
        // writeI32 matches FIELD_281's type 8 and read's readI32. A long write here would not
        // match what read expects for id 281.
        _oprot.writeI32(field281);
        _oprot.writeFieldEnd();
        if (field290 != null) {
            _oprot.writeFieldBegin(FIELD_290);
            _oprot.writeString(field290);
            _oprot.writeFieldEnd();
        }
        if (field300 != null) {
            _oprot.writeFieldBegin(FIELD_300);
            _oprot.writeString(field300);
            _oprot.writeFieldEnd();
        }
        if (field310 != null) {
            _oprot.writeFieldBegin(FIELD_310);
            _oprot.writeString(field310);
            _oprot.writeFieldEnd();
        }
        if (field311 != null) {
            _oprot.writeFieldBegin(FIELD_311);
            _oprot.writeString(field311);
            _oprot.writeFieldEnd();
        }
        if (field320 != null) {
            _oprot.writeFieldBegin(FIELD_320);
            _oprot.writeString(field320);
            _oprot.writeFieldEnd();
        }
        if (field330 != null) {
            _oprot.writeFieldBegin(FIELD_330);
            _oprot.writeString(field330);
            _oprot.writeFieldEnd();
        }
        if (field340 != null) {
            _oprot.writeFieldBegin(FIELD_340);
            _oprot.writeString(field340);
            _oprot.writeFieldEnd();
        }
        if (field341 != null) {
            _oprot.writeFieldBegin(FIELD_341);
            _oprot.writeString(field341);
            _oprot.writeFieldEnd();
        }
        if (field350 != null) {
            _oprot.writeFieldBegin(FIELD_350);
            _oprot.writeString(field350);
            _oprot.writeFieldEnd();
        }
        if (field351 != null) {
            _oprot.writeFieldBegin(FIELD_351);
            _oprot.writeString(field351);
            _oprot.writeFieldEnd();
        }
        // The stop marker that read looks for as type 0.
        _oprot.writeFieldStop();
        // Closes the struct after the stop marker, pairing with readStructEnd on the reading side.
        _oprot.writeStructEnd();
    }

    /**
     * Copies into this object each field whose key exists in the JSONObject, using the descriptor
     * names as keys, and leaves every other field unchanged. Primitive fields get their presence
     * flag raised when their key exists. Unlike read, validate runs first, before any field
     * changes.
     */
    @Override
    public void readJson(JSONObject _json) throws ProtocolException {
        // validate checks the object's current state, before the JSON is applied. A
        // ProtocolException here leaves every field unchanged.
        this.validate();
        // Any exception thrown inside the block, from a getName call or from the JSON library, is
        // wrapped in a ProtocolException by the catch at the end. Fields assigned before the
        // failure keep their new values.
        try {
            // has() checks only that the key exists, so a key with any value, even one that cannot
            // be converted, passes and replaces the default.
            if (_json.has(FIELD_1.getName())) {
                // optLong returns 0 when the value cannot be turned into a number. For example,
                // the string "abc" under this key sets field1 to 0 and still marks presentFlags[0]
                // as true.
                field1 = _json.optLong(FIELD_1.getName());
                // The flag is raised because the key existed, not because the value converted.
                setField1Present(true);
            }
            if (_json.has(FIELD_2.getName())) {
                field2 = _json.optLong(FIELD_2.getName());
                setField2Present(true);
            }
            if (_json.has(FIELD_3.getName())) {
                field3 = _json.optLong(FIELD_3.getName());
                setField3Present(true);
            }
            if (_json.has(FIELD_4.getName())) {
                field4 = _json.optLong(FIELD_4.getName());
                setField4Present(true);
            }
            if (_json.has(FIELD_5.getName())) {
                field5 = _json.optLong(FIELD_5.getName());
                setField5Present(true);
            }
            if (_json.has(FIELD_40.getName())) {
                field40 = _json.optLong(FIELD_40.getName());
                setField40Present(true);
            }
            if (_json.has(FIELD_41.getName())) {
                // optString stores the value's text form, so a number in the JSON, such as 42,
                // becomes the string "42" here rather than causing an error.
                field41 = _json.optString(FIELD_41.getName());
            }
            if (_json.has(FIELD_46.getName())) {
                field46 = _json.optString(FIELD_46.getName());
            }
            if (_json.has(FIELD_60.getName())) {
                field60 = _json.optLong(FIELD_60.getName());
                setField60Present(true);
            }
            if (_json.has(FIELD_61.getName())) {
                field61 = _json.optString(FIELD_61.getName());
            }
            if (_json.has(FIELD_62.getName())) {
                // optBoolean returns false for values it cannot treat as a boolean. A key holding,
                // say, a number therefore turns field 62 from its default true to false and marks
                // it present.
                field62 = _json.optBoolean(FIELD_62.getName());
                setField62Present(true);
            }
            if (_json.has(FIELD_80.getName())) {
                field80 = _json.optLong(FIELD_80.getName());
                setField80Present(true);
            }
            if (_json.has(FIELD_81.getName())) {
                field81 = _json.optString(FIELD_81.getName());
            }
            if (_json.has(FIELD_82.getName())) {
                field82 = _json.optBoolean(FIELD_82.getName());
                setField82Present(true);
            }
            if (_json.has(FIELD_90.getName())) {
                field90 = _json.optString(FIELD_90.getName());
            }
            if (_json.has(FIELD_91.getName())) {
                field91 = _json.optLong(FIELD_91.getName());
                setField91Present(true);
            }
            if (_json.has(FIELD_100.getName())) {
                field100 = _json.optLong(FIELD_100.getName());
                setField100Present(true);
            }
            if (_json.has(FIELD_110.getName())) {
                field110 = _json.optLong(FIELD_110.getName());
                setField110Present(true);
            }
            if (_json.has(FIELD_111.getName())) {
                field111 = _json.optString(FIELD_111.getName());
            }
            if (_json.has(FIELD_120.getName())) {
                field120 = _json.optString(FIELD_120.getName());
            }
            if (_json.has(FIELD_121.getName())) {
                field121 = _json.optString(FIELD_121.getName());
            }
            if (_json.has(FIELD_122.getName())) {
                field122 = _json.optString(FIELD_122.getName());
            }
            if (_json.has(FIELD_123.getName())) {
                field123 = _json.optLong(FIELD_123.getName());
                setField123Present(true);
            }
            if (_json.has(FIELD_124.getName())) {
                field124 = _json.optString(FIELD_124.getName());
            }
            if (_json.has(FIELD_130.getName())) {
                field130 = _json.optLong(FIELD_130.getName());
                setField130Present(true);
            }
            if (_json.has(FIELD_140.getName())) {
                field140 = _json.optString(FIELD_140.getName());
            }
            if (_json.has(FIELD_141.getName())) {
                field141 = _json.optString(FIELD_141.getName());
            }
            if (_json.has(FIELD_142.getName())) {
                field142 = _json.optBoolean(FIELD_142.getName());
                setField142Present(true);
            }
            if (_json.has(FIELD_150.getName())) {
                field150 = _json.optString(FIELD_150.getName());
            }
            if (_json.has(FIELD_160.getName())) {
                field160 = _json.optString(FIELD_160.getName());
            }

            if (_json.has(FIELD_161.getName())) {
                // If the key's value is not a JSON array, optJSONArray returns null and the length
                // call below throws. The catch turns that into a ProtocolException, and fields set
                // earlier in this method stay changed.
                JSONArray array = _json.optJSONArray(FIELD_161.getName());
                field161 = new Vector(array.length());
                for(int i = 0; i < array.length(); i++) {
                    // Each element is stored as text through optString, so a mixed array such as
                    // ["a", 1] becomes the Strings "a" and "1". A new Vector replaces any earlier
                    // list rather than adding to it.
                    String val = array.optString(i);
                    field161.addElement(val);
                }
            }
            if (_json.has(FIELD_162.getName())) {
                field162 = _json.optBoolean(FIELD_162.getName());
                setField162Present(true);
            }
            if (_json.has(FIELD_170.getName())) {
                field170 = _json.optString(FIELD_170.getName());
            }
            if (_json.has(FIELD_180.getName())) {
                field180 = _json.optString(FIELD_180.getName());
            }
            if (_json.has(FIELD_190.getName())) {
                field190 = _json.optString(FIELD_190.getName());
            }
            if (_json.has(FIELD_200.getName())) {
                field200 = _json.optString(FIELD_200.getName());
            }
            if (_json.has(FIELD_210.getName())) {
                field210 = _json.optString(FIELD_210.getName());
            }
            if (_json.has(FIELD_220.getName())) {
                field220 = _json.optString(FIELD_220.getName());
            }
            if (_json.has(FIELD_221.getName())) {
                field221 = _json.optLong(FIELD_221.getName());
                setField221Present(true);
            }
            if (_json.has(FIELD_222.getName())) {
                field222 = _json.optString(FIELD_222.getName());
            }
            if (_json.has(FIELD_230.getName())) {
                field230 = _json.optString(FIELD_230.getName());
            }
            if (_json.has(FIELD_231.getName())) {
                field231 = _json.optLong(FIELD_231.getName());
                setField231Present(true);
            }
            if (_json.has(FIELD_232.getName())) {
                field232 = _json.optString(FIELD_232.getName());
            }
            if (_json.has(FIELD_240.getName())) {
                field240 = _json.optString(FIELD_240.getName());
            }
            if (_json.has(FIELD_241.getName())) {
                field241 = _json.optLong(FIELD_241.getName());
                setField241Present(true);
            }
            if (_json.has(FIELD_242.getName())) {
                JSONArray array = _json.optJSONArray(FIELD_242.getName());
                field242 = new Vector(array.length());
                for(int i = 0; i < array.length(); i++) {
                    String val = array.optString(i);
                    field242.addElement(val);
                }
            }
            if (_json.has(FIELD_250.getName())) {
                field250 = _json.optString(FIELD_250.getName());
            }
            if (_json.has(FIELD_251.getName())) {
                field251 = _json.optLong(FIELD_251.getName());
                setField251Present(true);
            }
            if (_json.has(FIELD_252.getName())) {
                field252 = _json.optString(FIELD_252.getName());
            }
            if (_json.has(FIELD_260.getName())) {
                field260 = _json.optString(FIELD_260.getName());
            }
            if (_json.has(FIELD_261.getName())) {
                field261 = _json.optLong(FIELD_261.getName());
                setField261Present(true);
            }
            if (_json.has(FIELD_270.getName())) {
                field270 = _json.optString(FIELD_270.getName());
            }
            if (_json.has(FIELD_280.getName())) {
                field280 = _json.optString(FIELD_280.getName());
            }
            if (_json.has(FIELD_281.getName())) {
                // optInt fills the int field, returning 0 when the value cannot be converted,
                // which is the same as field281's starting value.
                field281 = _json.optInt(FIELD_281.getName());
                setField281Present(true);
            }
            if (_json.has(FIELD_290.getName())) {
                field290 = _json.optString(FIELD_290.getName());
            }
            if (_json.has(FIELD_300.getName())) {
                field300 = _json.optString(FIELD_300.getName());
            }
            if (_json.has(FIELD_310.getName())) {
                field310 = _json.optString(FIELD_310.getName());
            }
            if (_json.has(FIELD_311.getName())) {
                field311 = _json.optString(FIELD_311.getName());
            }
            if (_json.has(FIELD_320.getName())) {
                field320 = _json.optString(FIELD_320.getName());
            }
            if (_json.has(FIELD_330.getName())) {
                field330 = _json.optString(FIELD_330.getName());
            }
            if (_json.has(FIELD_340.getName())) {
                field340 = _json.optString(FIELD_340.getName());
            }
            if (_json.has(FIELD_341.getName())) {
                field341 = _json.optString(FIELD_341.getName());
            }
            if (_json.has(FIELD_350.getName())) {
                field350 = _json.optString(FIELD_350.getName());
            }
            if (_json.has(FIELD_351.getName())) {
                field351 = _json.optString(FIELD_351.getName());
            }

        } catch(Exception e) {
            // Wraps the cause so that callers see the same ProtocolException type from readJson as
            // from read.
            throw new ProtocolException(e);
        }
    }

    /**
     * Puts every primitive and each non-null string or list into the given JSONObject under the
     * descriptor names. Keys the object already holds are overwritten when they share a name and
     * left alone otherwise. A fresh object yields 24 keys: the 23 primitives and field46.
     */
    @Override
    public void writeJson(JSONObject _json) throws ProtocolException {
        // validate runs before any key is put, so a failure leaves the JSONObject exactly as the
        // caller passed it in.
        this.validate();
        try {
            // JSON keys come from getName() on the same descriptors readJson reads, so output from
            // here reads back into the same fields.
            _json.put(FIELD_1.getName(), field1);
            _json.put(FIELD_2.getName(), field2);
            _json.put(FIELD_3.getName(), field3);
            _json.put(FIELD_4.getName(), field4);
            _json.put(FIELD_5.getName(), field5);
            _json.put(FIELD_40.getName(), field40);
            // A null string is left out rather than put. readJson on the result then leaves that
            // field as it finds it in the reading object, which mirrors write's handling on the
            // binary side.
            if (field41 != null) {
                _json.put(FIELD_41.getName(), field41);
            }
            if (field46 != null) {
                _json.put(FIELD_46.getName(), field46);
            }
            _json.put(FIELD_60.getName(), field60);
            if  (field61 != null) {
                _json.put(FIELD_61.getName(), field61);
            }
            // Booleans are put as JSON booleans, which optBoolean in readJson reads back directly.
            _json.put(FIELD_62.getName(), field62);
            _json.put(FIELD_80.getName(), field80);
            if (field81 != null) {
                _json.put(FIELD_81.getName(), field81);
            }
            _json.put(FIELD_82.getName(), field82);
            if (field90 != null) {
                _json.put(FIELD_90.getName(), field90);
            }
            _json.put(FIELD_91.getName(), field91);
            _json.put(FIELD_100.getName(), field100);
            _json.put(FIELD_110.getName(), field110);
            if (field111 != null) {
                _json.put(FIELD_111.getName(), field111);
            }
            if (field120 != null) {
                _json.put(FIELD_120.getName(), field120);
            }
            if (field121 != null) {
                _json.put(FIELD_121.getName(), field121);
            }
            if (field122 != null) {
                _json.put(FIELD_122.getName(), field122);
            }
            _json.put(FIELD_123.getName(), field123);
            if (field124 != null) {
                _json.put(FIELD_124.getName(), field124);
            }
            _json.put(FIELD_130.getName(), field130);
            if (field140 != null) {
                _json.put(FIELD_140.getName(), field140);
            }
            if (field141 != null) {
                _json.put(FIELD_141.getName(), field141);
            }
            _json.put(FIELD_142.getName(), field142);
            if (field150 != null) {
                _json.put(FIELD_150.getName(), field150);
            }
            if (field160 != null) {
                _json.put(FIELD_160.getName(), field160);
            }
            if (field161 != null) {
                // A new JSONArray holds the list elements in Vector order, and an empty list gives
                // an empty array that readJson reads back as a present, empty Vector. The String
                // cast throws on a foreign element, and the catch below wraps that exception.
                JSONArray array = new JSONArray();
                Enumeration iterator = field161.elements();
                while (iterator.hasMoreElements()) {
                    array.put((String) iterator.nextElement());
                }
                _json.put(FIELD_161.getName(), array);
            }
            _json.put(FIELD_162.getName(), field162);
            if (field170 != null) {
                _json.put(FIELD_170.getName(), field170);
            }
            if (field180 != null) {
                _json.put(FIELD_180.getName(), field180);
            }
            if (field190 != null) {
                _json.put(FIELD_190.getName(), field190);
            }
            if (field200 != null) {
                _json.put(FIELD_200.getName(), field200);
            }
            if (field210 != null) {
                _json.put(FIELD_210.getName(), field210);
            }
            if (field220 != null) {
                _json.put(FIELD_220.getName(), field220);
            }
            _json.put(FIELD_221.getName(), field221);
            if (field222 != null) {
                _json.put(FIELD_222.getName(), field222);
            }
            if (field230 != null) {
                _json.put(FIELD_230.getName(), field230);
            }
            _json.put(FIELD_231.getName(), field231);
            if (field232 != null) {
                _json.put(FIELD_232.getName(), field232);
            }
            if (field240 != null) {
                _json.put(FIELD_240.getName(), field240);
            }
            _json.put(FIELD_241.getName(), field241);
            if (field242 != null) {
                JSONArray array = new JSONArray();
                Enumeration iterator = field242.elements();
                while (iterator.hasMoreElements()) {
                    array.put((String) iterator.nextElement());
                }
                _json.put(FIELD_242.getName(), array);
            }
            if (field250 != null) {
                _json.put(FIELD_250.getName(), field250);
            }
            _json.put(FIELD_251.getName(), field251);
            if (field252 != null) {
                _json.put(FIELD_252.getName(), field252);
            }
            if (field260 != null) {
                _json.put(FIELD_260.getName(), field260);
            }
            _json.put(FIELD_261.getName(), field261);
            if (field270 != null) {
                _json.put(FIELD_270.getName(), field270);
            }
            if (field280 != null) {
                _json.put(FIELD_280.getName(), field280);
            }
            // field281 is put as an int. readJson reads it with optInt, so the value returns
            // unchanged.
            _json.put(FIELD_281.getName(), field281);
            if (field290 != null) {
                _json.put(FIELD_290.getName(), field290);
            }
            if (field300 != null) {
                _json.put(FIELD_300.getName(), field300);
            }
            if (field310 != null) {
                _json.put(FIELD_310.getName(), field310);
            }
            if (field311 != null) {
                _json.put(FIELD_311.getName(), field311);
            }
            if (field320 != null) {
                _json.put(FIELD_320.getName(), field320);
            }
            if (field330 != null) {
                _json.put(FIELD_330.getName(), field330);
            }
            if (field340 != null) {
                _json.put(FIELD_340.getName(), field340);
            }
            if (field341 != null) {
                _json.put(FIELD_341.getName(), field341);
            }
            if (field350 != null) {
                _json.put(FIELD_350.getName(), field350);
            }
            if (field351 != null) {
                _json.put(FIELD_351.getName(), field351);
            }

        } catch(Exception e) {
            // As in readJson, any failure is wrapped in a ProtocolException. Keys put before the
            // failure stay in the caller's JSONObject.
            throw new ProtocolException(e);
        }
    }

    /**
     * Called by read, write, readJson and writeJson. Any ProtocolException it throws stops those
     * operations.
     */
    public void validate() throws ProtocolException {

    }
}

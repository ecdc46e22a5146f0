/*
 * Holds one song's descriptive fields and converts them to and from two forms: a field-tagged
 * stream through Protocol, and a JSONObject. Text fields are Strings, where null means absent.
 * Numeric fields are primitive ints whose presence is recorded separately in presenceFlags by the
 * setters and by both readers. write and writeJson emit only non-null strings but always emit all
 * seven ints, while read and readJson assign only what the input carries and leave every other
 * field as it was. All four codec methods call validate, and equality compares strings by presence
 * and value but ints by value alone.
 */
package tech.valmedex;

import org.json.JSONObject;

/**
 * The four StructCodec operations (read, write, readJson and writeJson) work directly on the
 * fields below, so changing a field means updating its descriptor, its read case, its write block
 * and both JSON methods together.
 */
public class SongMetadata implements StructCodec {
	/**
	 * Struct descriptor handed to writeStructBegin on every write; read never inspects a struct
	 * name, so decoding depends only on field ids and types.
	 */
	private static final StructDescriptor structName = new StructDescriptor("");

	/**
	 * Each descriptor pairs a name, a wire type code and a field id, and all of them share the
	 * SchemaMeta instance. write passes the descriptor to writeFieldBegin, and the JSON methods
	 * use its getName() as the object key. The id here, 1, must match case 1 in read.
	 */
	public static final FieldDescriptor titleField = new FieldDescriptor("3161D7DBA4ABE33D7779F4D6EAE124F1", (byte) 11, (short) 1, SchemaMeta.getInstance());

	/**
	 * The id, not the declaration order, decides which case read dispatches to and where write
	 * places the field in its ascending sequence.
	 */
	public static final FieldDescriptor artistField = new FieldDescriptor("F632DF50B9C92CCEC80BE15A4E78CE7B", (byte) 11, (short) 2, SchemaMeta.getInstance());

	public static final FieldDescriptor albumField = new FieldDescriptor("1C07ABAF7210A3DB14E7E70EC8A98C25", (byte) 11, (short) 3, SchemaMeta.getInstance());

	/**
	 * Type code 8 marks an int field, here with id 4. read accepts the value only when the
	 * incoming header also carries type 8; otherwise it skips the value.
	 */
	public static final FieldDescriptor trackNumberField = new FieldDescriptor("4D1ABDB915C6161E78F7AF18B9477FB7", (byte) 8, (short) 4, SchemaMeta.getInstance());

	public static final FieldDescriptor genreField = new FieldDescriptor("29376A3FE8A6DCCB86850006FDDA3A27", (byte) 11, (short) 5, SchemaMeta.getInstance());

	public static final FieldDescriptor yearField = new FieldDescriptor("FE46A0CF558640325B59DB3582518759", (byte) 8, (short) 6, SchemaMeta.getInstance());

	public static final FieldDescriptor commentField = new FieldDescriptor("7C075B28DAC31B47554C7D7AA25D9049", (byte) 11, (short) 7, SchemaMeta.getInstance());

	/**
	 * Ids jump from 7 to 20 here and are not contiguous. A new field must pick an unused id and
	 * get a matching case in read.
	 */
	public static final FieldDescriptor lyricsField = new FieldDescriptor("2E43BD915F47CD8F725F194FC402CEB0", (byte) 11, (short) 20, SchemaMeta.getInstance());

	public static final FieldDescriptor composerField = new FieldDescriptor("F865780198F65EA1FEB44CBCB38FD727", (byte) 11, (short) 21, SchemaMeta.getInstance());

	public static final FieldDescriptor publisherField = new FieldDescriptor("E5BEF43A92A71134E9C962D4A6F89A37", (byte) 11, (short) 22, SchemaMeta.getInstance());

	public static final FieldDescriptor copyrightField = new FieldDescriptor("F4E62C361EE42555015D0C7012479819", (byte) 11, (short) 23, SchemaMeta.getInstance());

	public static final FieldDescriptor encoderField = new FieldDescriptor("3A1DE8640E9B2D0B8635C6D9CFAAE6FB", (byte) 11, (short) 24, SchemaMeta.getInstance());

	public static final FieldDescriptor urlField = new FieldDescriptor("D885D87997F834F39C6A860B5093F396", (byte) 11, (short) 25, SchemaMeta.getInstance());

	/**
	 * Int field with id 26, between string ids 25 and 27; read and write both handle it at that
	 * position.
	 */
	public static final FieldDescriptor bitrateField = new FieldDescriptor("222E5CFDBE01FB19E840E1BAB9C59D1D", (byte) 8, (short) 26, SchemaMeta.getInstance());

	public static final FieldDescriptor formatField = new FieldDescriptor("CE66C021EBECAC0D76BE5C23E70C27BB", (byte) 11, (short) 27, SchemaMeta.getInstance());

	public static final FieldDescriptor languageField = new FieldDescriptor("0D45B08DC9214BE1F232EE9CB289CA32", (byte) 11, (short) 28, SchemaMeta.getInstance());

	public static final FieldDescriptor labelField = new FieldDescriptor("99A81EDE958CC2EFB144C637A5022406", (byte) 11, (short) 29, SchemaMeta.getInstance());

	/**
	 * Declared between ids 29 and 30 but carrying id 50, so write emits it after fileName (47) and
	 * before rating (80), which keeps the output in ascending id order.
	 */
	public static final FieldDescriptor noteField = new FieldDescriptor("8A5A20F7BBC957DCCF02F776CD54D23B", (byte) 11, (short) 50, SchemaMeta.getInstance());

	public static final FieldDescriptor albumArtistField = new FieldDescriptor("AD06A17208CCBE30AEC41E8E1DB09DD6", (byte) 11, (short) 30, SchemaMeta.getInstance());

	public static final FieldDescriptor durationField = new FieldDescriptor("81AB9FFF8B0F69F0DE386F9BFEDD55A4", (byte) 8, (short) 31, SchemaMeta.getInstance());

	/**
	 * Int field with id 32, which directly follows duration (31) both in read's switch and in
	 * write.
	 */
	public static final FieldDescriptor sizeField = new FieldDescriptor("C52CC23F515AEA91E46BAC7AFF478A32", (byte) 8, (short) 32, SchemaMeta.getInstance());

	public static final FieldDescriptor isrcField = new FieldDescriptor("288A32C2DB3BDB6468CDAE4BE9483490", (byte) 11, (short) 93, SchemaMeta.getInstance());

	public static final FieldDescriptor eanField = new FieldDescriptor("A6D755F017E3A1E9AE0019E7DC4CE903", (byte) 11, (short) 94, SchemaMeta.getInstance());

	public static final FieldDescriptor upcField = new FieldDescriptor("4815E0822731C318F3DE046238759DE3", (byte) 11, (short) 95, SchemaMeta.getInstance());

	public static final FieldDescriptor catalogNumberField = new FieldDescriptor("01BA37CE76892AC99E115E992F84277C", (byte) 11, (short) 96, SchemaMeta.getInstance());

	public static final FieldDescriptor barcodeField = new FieldDescriptor("BBA610E8B3F9AB96DDD51313B262784A", (byte) 11, (short) 97, SchemaMeta.getInstance());

	public static final FieldDescriptor keyField = new FieldDescriptor("9728DE9E85D94E5999BDB71A532BEB16", (byte) 11, (short) 98, SchemaMeta.getInstance());

	/**
	 * Ids continue with 40 and then 47, so write emits coverArt and fileName right after size.
	 */
	public static final FieldDescriptor coverArtField = new FieldDescriptor("74A22EE00468E81DEB05EE8898C9CD5E", (byte) 11, (short) 40, SchemaMeta.getInstance());

	public static final FieldDescriptor fileNameField = new FieldDescriptor("50A3CA13C1D30D99E2653280622699C1", (byte) 11, (short) 47, SchemaMeta.getInstance());

	/**
	 * Int field with id 80, written between note (50) and mood (81).
	 */
	public static final FieldDescriptor ratingField = new FieldDescriptor("3C8561AC716ACB95192062A8DC9E239B", (byte) 8, (short) 80, SchemaMeta.getInstance());

	public static final FieldDescriptor moodField = new FieldDescriptor("B47A2E6BFFD18FDA650408F855F88CAB", (byte) 11, (short) 81, SchemaMeta.getInstance());

	public static final FieldDescriptor taglineField = new FieldDescriptor("39974CE815B87B0F925797EB32008F68", (byte) 11, (short) 82, SchemaMeta.getInstance());

	/**
	 * Highest id, 100, so this is the last field write emits before the stop marker.
	 */
	public static final FieldDescriptor versionField = new FieldDescriptor("7A0260DD1F7622AF26CD012EF0A97C97", (byte) 8, (short) 100, SchemaMeta.getInstance());

	/**
	 * Holds one flag per int field. The flag is set by that field's setter, by read when the int
	 * is decoded, and by readJson when the key exists. Indexes: 0 trackNumber, 1 year, 2 bitrate,
	 * 3 duration, 4 size, 5 rating, 6 version.
	 */
	private boolean[] presenceFlags = new boolean[7];

	/**
	 * Null means the title is absent; hasTitle, isEqualTo, write and writeJson all test against
	 * null.
	 */
	private String title;

	private String artist;

	private String album;

	/**
	 * Primitive, so a track number that was never set reads as 0; whether it was supplied is
	 * recorded only in presenceFlags[0].
	 */
	private int trackNumber;

	private String genre;

	private int year;

	private String comment;

	private String lyrics;

	private String composer;

	private String publisher;

	private String copyright;

	private String encoder;

	private String url;

	private int bitrate;

	private String format;

	private String language;

	private String label;

	private String note;

	private String albumArtist;

	private int duration;

	private int size;

	private String isrc;

	private String ean;

	private String upc;

	private String catalogNumber;

	private String barcode;

	private String key;

	private String coverArt;

	private String fileName;

	private int rating;

	private String mood;

	private String tagline;

	/**
	 * Like the other six int fields, this defaults to 0 and is compared and written by value
	 * alone.
	 */
	private int version;

	/**
	 * Stores the reference as given. Passing null makes the title absent again, so write and
	 * writeJson will then leave it out.
	 */
	public void setTitle(String aValue) {
		this.title = aValue;
	}

	/**
	 * Presence test used by isEqualTo; any non-null reference counts as present, whatever its
	 * content.
	 */
	public boolean hasTitle() {
		return this.title != null;
	}

	public void setArtist(String aValue) {
		this.artist = aValue;
	}

	public boolean hasArtist() {
		return this.artist != null;
	}

	public void setAlbum(String aValue) {
		this.album = aValue;
	}

	public boolean hasAlbum() {
		return this.album != null;
	}

	/**
	 * Stores the value and marks flag index 0 present in one step. To clear presence afterwards,
	 * call setTrackNumberPresent(false), which keeps the stored value.
	 */
	public void setTrackNumber(int aValue) {
		this.trackNumber = aValue;
		setTrackNumberPresent(true);
	}

	/**
	 * Touches only the flag and never trackNumber. For example, setTrackNumber(5) followed by
	 * setTrackNumberPresent(false) leaves 5 in place, and write still emits it.
	 */
	public void setTrackNumberPresent(boolean isPresent) {
		this.presenceFlags[0] = isPresent;
	}

	/**
	 * Like every String setter, this marks nothing in presenceFlags, because for strings the
	 * reference itself is the presence marker.
	 */
	public void setGenre(String aValue) {
		this.genre = aValue;
	}

	public boolean hasGenre() {
		return this.genre != null;
	}

	/**
	 * Same pattern as setTrackNumber, using flag index 1.
	 */
	public void setYear(int aValue) {
		this.year = aValue;
		setYearPresent(true);
	}

	public void setYearPresent(boolean isPresent) {
		this.presenceFlags[1] = isPresent;
	}

	public void setComment(String aValue) {
		this.comment = aValue;
	}

	public boolean hasComment() {
		return this.comment != null;
	}

	public void setLyrics(String aValue) {
		this.lyrics = aValue;
	}

	public boolean hasLyrics() {
		return this.lyrics != null;
	}

	public void setComposer(String aValue) {
		this.composer = aValue;
	}

	public boolean hasComposer() {
		return this.composer != null;
	}

	public void setPublisher(String aValue) {
		this.publisher = aValue;
	}

	public boolean hasPublisher() {
		return this.publisher != null;
	}

	public void setCopyright(String aValue) {
		this.copyright = aValue;
	}

	public boolean hasCopyright() {
		return this.copyright != null;
	}

	public void setEncoder(String aValue) {
		this.encoder = aValue;
	}

	public boolean hasEncoder() {
		return this.encoder != null;
	}

	public void setUrl(String aValue) {
		this.url = aValue;
	}

	public boolean hasUrl() {
		return this.url != null;
	}

	/**
	 * Same pattern, using flag index 2.
	 */
	public void setBitrate(int aValue) {
		this.bitrate = aValue;
		setBitratePresent(true);
	}

	public void setBitratePresent(boolean isPresent) {
		this.presenceFlags[2] = isPresent;
	}

	public void setFormat(String aValue) {
		this.format = aValue;
	}

	public boolean hasFormat() {
		return this.format != null;
	}

	public void setLanguage(String aValue) {
		this.language = aValue;
	}

	public boolean hasLanguage() {
		return this.language != null;
	}

	public void setLabel(String aValue) {
		this.label = aValue;
	}

	public boolean hasLabel() {
		return this.label != null;
	}

	public void setNote(String aValue) {
		this.note = aValue;
	}

	public boolean hasNote() {
		return this.note != null;
	}

	public void setAlbumArtist(String aValue) {
		this.albumArtist = aValue;
	}

	public boolean hasAlbumArtist() {
		return this.albumArtist != null;
	}

	/**
	 * Same pattern, using flag index 3.
	 */
	public void setDuration(int aValue) {
		this.duration = aValue;
		setDurationPresent(true);
	}

	public void setDurationPresent(boolean isPresent) {
		this.presenceFlags[3] = isPresent;
	}

	/**
	 * Same pattern, using flag index 4.
	 */
	public void setSize(int aValue) {
		this.size = aValue;
		setSizePresent(true);
	}

	public void setSizePresent(boolean isPresent) {
		this.presenceFlags[4] = isPresent;
	}

	public void setIsrc(String aValue) {
		this.isrc = aValue;
	}

	public boolean hasIsrc() {
		return this.isrc != null;
	}

	public void setEan(String aValue) {
		this.ean = aValue;
	}

	public boolean hasEan() {
		return this.ean != null;
	}

	public void setUpc(String aValue) {
		this.upc = aValue;
	}

	public boolean hasUpc() {
		return this.upc != null;
	}

	public void setCatalogNumber(String aValue) {
		this.catalogNumber = aValue;
	}

	public boolean hasCatalogNumber() {
		return this.catalogNumber != null;
	}

	public void setBarcode(String aValue) {
		this.barcode = aValue;
	}

	public boolean hasBarcode() {
		return this.barcode != null;
	}

	public void setKey(String aValue) {
		this.key = aValue;
	}

	public boolean hasKey() {
		return this.key != null;
	}

	public void setCoverArt(String aValue) {
		this.coverArt = aValue;
	}

	public boolean hasCoverArt() {
		return this.coverArt != null;
	}

	public void setFileName(String aValue) {
		this.fileName = aValue;
	}

	public boolean hasFileName() {
		return this.fileName != null;
	}

	/**
	 * Same pattern, using flag index 5.
	 */
	public void setRating(int aValue) {
		this.rating = aValue;
		setRatingPresent(true);
	}

	public void setRatingPresent(boolean isPresent) {
		this.presenceFlags[5] = isPresent;
	}

	public void setMood(String aValue) {
		this.mood = aValue;
	}

	public boolean hasMood() {
		return this.mood != null;
	}

	public void setTagline(String aValue) {
		this.tagline = aValue;
	}

	public boolean hasTagline() {
		return this.tagline != null;
	}

	/**
	 * Same pattern, using flag index 6, the last slot of the seven-element array.
	 */
	public void setVersion(int aValue) {
		this.version = aValue;
		setVersionPresent(true);
	}

	public void setVersionPresent(boolean isPresent) {
		this.presenceFlags[6] = isPresent;
	}

	@Override
	public boolean equals(Object anObject) {
		if(anObject == null) {
			return false;
		}
		if(anObject instanceof SongMetadata) {
			return isEqualTo((SongMetadata) anObject);
		}
		return false;
	}

	/**
	 * Compares the fields in declaration order and returns false at the first mismatch. A null
	 * argument gives false rather than an exception.
	 */
	public boolean isEqualTo(SongMetadata other) {
		if(other == null) {
			return false;
		}
		boolean thisFieldValue;
		boolean otherFieldValue;
		// Each String field follows the same rule. Both absent counts as equal, exactly one
		// present fails, and both present are compared with String.equals. For example, a null
		// title here against "Intro" there returns false, while "Intro" on both sides moves on to
		// artist.
		thisFieldValue = this.hasTitle();
		otherFieldValue = other.hasTitle();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.title.equals(other.title)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasArtist();
		otherFieldValue = other.hasArtist();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.artist.equals(other.artist)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasAlbum();
		otherFieldValue = other.hasAlbum();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.album.equals(other.album)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		// Int fields are compared by value alone, ignoring presenceFlags. A trackNumber that was
		// never set (0) therefore equals one explicitly set to 0.
		if(this.trackNumber != other.trackNumber) {
			return false;
		}
		thisFieldValue = this.hasGenre();
		otherFieldValue = other.hasGenre();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.genre.equals(other.genre)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		if(this.year != other.year) {
			return false;
		}
		thisFieldValue = this.hasComment();
		otherFieldValue = other.hasComment();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.comment.equals(other.comment)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasLyrics();
		otherFieldValue = other.hasLyrics();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.lyrics.equals(other.lyrics)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasComposer();
		otherFieldValue = other.hasComposer();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.composer.equals(other.composer)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasPublisher();
		otherFieldValue = other.hasPublisher();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.publisher.equals(other.publisher)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasCopyright();
		otherFieldValue = other.hasCopyright();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.copyright.equals(other.copyright)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasEncoder();
		otherFieldValue = other.hasEncoder();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.encoder.equals(other.encoder)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasUrl();
		otherFieldValue = other.hasUrl();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.url.equals(other.url)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		if(this.bitrate != other.bitrate) {
			return false;
		}
		thisFieldValue = this.hasFormat();
		otherFieldValue = other.hasFormat();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.format.equals(other.format)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasLanguage();
		otherFieldValue = other.hasLanguage();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.language.equals(other.language)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasLabel();
		otherFieldValue = other.hasLabel();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.label.equals(other.label)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasNote();
		otherFieldValue = other.hasNote();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.note.equals(other.note)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasAlbumArtist();
		otherFieldValue = other.hasAlbumArtist();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.albumArtist.equals(other.albumArtist)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		// duration and size are compared back to back by value, like the other ints.
		if(this.duration != other.duration) {
			return false;
		}
		if(this.size != other.size) {
			return false;
		}
		thisFieldValue = this.hasIsrc();
		otherFieldValue = other.hasIsrc();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.isrc.equals(other.isrc)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasEan();
		otherFieldValue = other.hasEan();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.ean.equals(other.ean)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasUpc();
		otherFieldValue = other.hasUpc();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.upc.equals(other.upc)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasCatalogNumber();
		otherFieldValue = other.hasCatalogNumber();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.catalogNumber.equals(other.catalogNumber)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasBarcode();
		otherFieldValue = other.hasBarcode();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.barcode.equals(other.barcode)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasKey();
		otherFieldValue = other.hasKey();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.key.equals(other.key)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasCoverArt();
		otherFieldValue = other.hasCoverArt();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.coverArt.equals(other.coverArt)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasFileName();
		otherFieldValue = other.hasFileName();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.fileName.equals(other.fileName)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		if(this.rating != other.rating) {
			return false;
		}
		thisFieldValue = this.hasMood();
		otherFieldValue = other.hasMood();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.mood.equals(other.mood)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		thisFieldValue = this.hasTagline();
		otherFieldValue = other.hasTagline();
		if(thisFieldValue || otherFieldValue) {
			if(thisFieldValue && otherFieldValue) {
				if(!this.tagline.equals(other.tagline)) {
					return false;
				}
			}
			else {
				return false;
			}
		}
		// version is the last comparison; any int difference fails the check even when every
		// string matches.
		if(this.version != other.version) {
			return false;
		}
		// Reached only when every String and int field matched.
		return true;
	}

	@Override
	public int hashCode() {
		int hashCodeResult = 0;
		return hashCodeResult;
	}

	@Override
	public void read(Protocol oprot) throws ProtocolException {
		oprot.readStructBegin();

		// Field type 0 ends the struct; type 11 carries a string and type 8 an int.
		while(true) {
			// Each iteration consumes exactly one field header, that field's value (read or
			// skipped), and the matching readFieldEnd.
			FieldDescriptor fieldDescriptor = oprot.readFieldBegin();

			// On the stop marker, the struct footer is read and validate runs once, after all
			// fields are assigned. This return is the loop's only normal exit.
			if(fieldDescriptor.type == 0) {
				oprot.readStructEnd();
				this.validate();
				return;
			}

			// Each known id gets a type check before reading. The cases run in ascending id order,
			// the same order write uses.
			switch(fieldDescriptor.id) {
				case 1:
					// A string is read only when the incoming type matches the descriptor's 11. A
					// mismatch, such as an int sent under id 1, goes to the skip branch, and title
					// keeps its previous value.
					if(fieldDescriptor.type == 11) {
						this.title = oprot.readString();
					}
					else {
						// Skipping by the incoming type consumes that value, so the next
						// readFieldBegin starts at the following header rather than in the middle
						// of a value.
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 2:
					if(fieldDescriptor.type == 11) {
						this.artist = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 3:
					if(fieldDescriptor.type == 11) {
						this.album = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 4:
					if(fieldDescriptor.type == 8) {
						// Reading the int also sets presence index 0, matching what setTrackNumber
						// does. On a type mismatch, the skip branch leaves both the value and the
						// flag unchanged.
						this.trackNumber = oprot.readI32();
						setTrackNumberPresent(true);
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 5:
					if(fieldDescriptor.type == 11) {
						this.genre = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 6:
					if(fieldDescriptor.type == 8) {
						this.year = oprot.readI32();
						setYearPresent(true);
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 7:
					if(fieldDescriptor.type == 11) {
						this.comment = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 20:
					if(fieldDescriptor.type == 11) {
						this.lyrics = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 21:
					if(fieldDescriptor.type == 11) {
						this.composer = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 22:
					if(fieldDescriptor.type == 11) {
						this.publisher = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 23:
					if(fieldDescriptor.type == 11) {
						this.copyright = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 24:
					if(fieldDescriptor.type == 11) {
						this.encoder = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 25:
					if(fieldDescriptor.type == 11) {
						this.url = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 26:
					if(fieldDescriptor.type == 8) {
						this.bitrate = oprot.readI32();
						setBitratePresent(true);
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 27:
					if(fieldDescriptor.type == 11) {
						this.format = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 28:
					if(fieldDescriptor.type == 11) {
						this.language = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 29:
					if(fieldDescriptor.type == 11) {
						this.label = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 30:
					if(fieldDescriptor.type == 11) {
						this.albumArtist = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 31:
					if(fieldDescriptor.type == 8) {
						this.duration = oprot.readI32();
						setDurationPresent(true);
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 32:
					if(fieldDescriptor.type == 8) {
						this.size = oprot.readI32();
						setSizePresent(true);
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 40:
					if(fieldDescriptor.type == 11) {
						this.coverArt = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 47:
					if(fieldDescriptor.type == 11) {
						this.fileName = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 50:
					if(fieldDescriptor.type == 11) {
						this.note = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 80:
					if(fieldDescriptor.type == 8) {
						this.rating = oprot.readI32();
						setRatingPresent(true);
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 81:
					if(fieldDescriptor.type == 11) {
						this.mood = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 82:
					if(fieldDescriptor.type == 11) {
						this.tagline = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 93:
					if(fieldDescriptor.type == 11) {
						this.isrc = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 94:
					if(fieldDescriptor.type == 11) {
						this.ean = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 95:
					if(fieldDescriptor.type == 11) {
						this.upc = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 96:
					if(fieldDescriptor.type == 11) {
						this.catalogNumber = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 97:
					if(fieldDescriptor.type == 11) {
						this.barcode = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 98:
					if(fieldDescriptor.type == 11) {
						this.key = oprot.readString();
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				case 100:
					if(fieldDescriptor.type == 8) {
						this.version = oprot.readI32();
						setVersionPresent(true);
					}
					else {
						ProtocolUtil.skip(oprot, fieldDescriptor.type);
					}
					break;

				// Ids with no case, for example 8 or 99, are skipped by their type, so a stream
				// that carries extra fields still decodes.
				default:
					ProtocolUtil.skip(oprot, fieldDescriptor.type);
			}

			// Runs for read, skipped and unknown fields alike, closing each field before the next
			// header is requested.
			oprot.readFieldEnd();
		}
	}

	@Override
	public void write(Protocol oprot) throws ProtocolException {
		// validate runs before any output, so a failure there leaves the stream untouched by this
		// call.
		this.validate();

		// Struct header built from structName; read's readStructBegin consumes it.
		oprot.writeStructBegin(structName);
		// String fields are written only when non-null. A null title therefore produces no field
		// at all, and read on the receiving side leaves that side's title as it was.
		if(this.title != null) {
			oprot.writeFieldBegin(titleField);
			oprot.writeString(this.title);
			oprot.writeFieldEnd();
		}
		if(this.artist != null) {
			oprot.writeFieldBegin(artistField);
			oprot.writeString(this.artist);
			oprot.writeFieldEnd();
		}
		if(this.album != null) {
			oprot.writeFieldBegin(albumField);
			oprot.writeString(this.album);
			oprot.writeFieldEnd();
		}
		// Int fields are written unconditionally, without consulting presenceFlags. An object
		// whose trackNumber was never set still emits id 4 with value 0, and read then marks it
		// present.
		oprot.writeFieldBegin(trackNumberField);
		oprot.writeI32(this.trackNumber);
		oprot.writeFieldEnd();
		if(this.genre != null) {
			oprot.writeFieldBegin(genreField);
			oprot.writeString(this.genre);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(yearField);
		oprot.writeI32(this.year);
		oprot.writeFieldEnd();
		if(this.comment != null) {
			oprot.writeFieldBegin(commentField);
			oprot.writeString(this.comment);
			oprot.writeFieldEnd();
		}
		if(this.lyrics != null) {
			oprot.writeFieldBegin(lyricsField);
			oprot.writeString(this.lyrics);
			oprot.writeFieldEnd();
		}
		if(this.composer != null) {
			oprot.writeFieldBegin(composerField);
			oprot.writeString(this.composer);
			oprot.writeFieldEnd();
		}
		if(this.publisher != null) {
			oprot.writeFieldBegin(publisherField);
			oprot.writeString(this.publisher);
			oprot.writeFieldEnd();
		}
		if(this.copyright != null) {
			oprot.writeFieldBegin(copyrightField);
			oprot.writeString(this.copyright);
			oprot.writeFieldEnd();
		}
		if(this.encoder != null) {
			oprot.writeFieldBegin(encoderField);
			oprot.writeString(this.encoder);
			oprot.writeFieldEnd();
		}
		if(this.url != null) {
			oprot.writeFieldBegin(urlField);
			oprot.writeString(this.url);
			oprot.writeFieldEnd();
		}
		// Written between url (25) and format (27) to keep ids ascending.
		oprot.writeFieldBegin(bitrateField);
		oprot.writeI32(this.bitrate);
		oprot.writeFieldEnd();
		if(this.format != null) {
			oprot.writeFieldBegin(formatField);
			oprot.writeString(this.format);
			oprot.writeFieldEnd();
		}
		if(this.language != null) {
			oprot.writeFieldBegin(languageField);
			oprot.writeString(this.language);
			oprot.writeFieldEnd();
		}
		if(this.label != null) {
			oprot.writeFieldBegin(labelField);
			oprot.writeString(this.label);
			oprot.writeFieldEnd();
		}
		if(this.albumArtist != null) {
			oprot.writeFieldBegin(albumArtistField);
			oprot.writeString(this.albumArtist);
			oprot.writeFieldEnd();
		}
		// duration and size are both written unconditionally, one after the other.
		oprot.writeFieldBegin(durationField);
		oprot.writeI32(this.duration);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(sizeField);
		oprot.writeI32(this.size);
		oprot.writeFieldEnd();
		if(this.coverArt != null) {
			oprot.writeFieldBegin(coverArtField);
			oprot.writeString(this.coverArt);
			oprot.writeFieldEnd();
		}
		if(this.fileName != null) {
			oprot.writeFieldBegin(fileNameField);
			oprot.writeString(this.fileName);
			oprot.writeFieldEnd();
		}
		// note (id 50) follows fileName (47) here, even though its descriptor is declared near
		// label, which keeps ids ascending.
		if(this.note != null) {
			oprot.writeFieldBegin(noteField);
			oprot.writeString(this.note);
			oprot.writeFieldEnd();
		}
		// rating (80) is always written, as the other ints are, before the optional mood and
		// tagline.
		oprot.writeFieldBegin(ratingField);
		oprot.writeI32(this.rating);
		oprot.writeFieldEnd();
		if(this.mood != null) {
			oprot.writeFieldBegin(moodField);
			oprot.writeString(this.mood);
			oprot.writeFieldEnd();
		}
		if(this.tagline != null) {
			oprot.writeFieldBegin(taglineField);
			oprot.writeString(this.tagline);
			oprot.writeFieldEnd();
		}
		// Ids 93 through 98 follow tagline (82), each written only when its String is non-null.
		if(this.isrc != null) {
			oprot.writeFieldBegin(isrcField);
			oprot.writeString(this.isrc);
			oprot.writeFieldEnd();
		}
		if(this.ean != null) {
			oprot.writeFieldBegin(eanField);
			oprot.writeString(this.ean);
			oprot.writeFieldEnd();
		}
		if(this.upc != null) {
			oprot.writeFieldBegin(upcField);
			oprot.writeString(this.upc);
			oprot.writeFieldEnd();
		}
		if(this.catalogNumber != null) {
			oprot.writeFieldBegin(catalogNumberField);
			oprot.writeString(this.catalogNumber);
			oprot.writeFieldEnd();
		}
		if(this.barcode != null) {
			oprot.writeFieldBegin(barcodeField);
			oprot.writeString(this.barcode);
			oprot.writeFieldEnd();
		}
		if(this.key != null) {
			oprot.writeFieldBegin(keyField);
			oprot.writeString(this.key);
			oprot.writeFieldEnd();
		}
		// version, id 100, is the last field.
		oprot.writeFieldBegin(versionField);
		oprot.writeI32(this.version);
		oprot.writeFieldEnd();
		// Stop marker that read's type 0 check detects; without it, the reader's loop would keep
		// requesting field headers.
		oprot.writeFieldStop();
		// Closes the struct opened by writeStructBegin.
		oprot.writeStructEnd();
	}

	@Override
	public void readJson(JSONObject jsonobj) throws ProtocolException {
		// validate runs on the current state before any JSON value is applied, unlike read, which
		// validates after assignment.
		this.validate();

		// Any exception raised by the lookups or the casts below is rethrown by the catch as
		// ProtocolException.
		try {
			if(jsonobj.has(titleField.getName())) {
				// optString returns the value's string form, so a number 7 stored under the title
				// key becomes the title "7" rather than an error.
				Object identifierValue = jsonobj.optString(titleField.getName());
				this.title = (String) identifierValue;
			}
			if(jsonobj.has(artistField.getName())) {
				Object identifierValue = jsonobj.optString(artistField.getName());
				this.artist = (String) identifierValue;
			}
			if(jsonobj.has(albumField.getName())) {
				Object identifierValue = jsonobj.optString(albumField.getName());
				this.album = (String) identifierValue;
			}
			if(jsonobj.has(trackNumberField.getName())) {
				// optInt converts the value to an int and falls back to 0 when it cannot be read
				// as a number. A key present with "abc" therefore yields trackNumber 0 and still
				// sets presence index 0.
				Object identifierValue = jsonobj.optInt(trackNumberField.getName());
				// The Integer produced by autoboxing the optInt result unboxes straight back into
				// the int field.
				this.trackNumber = (Integer) identifierValue;
				setTrackNumberPresent(true);
			}
			if(jsonobj.has(genreField.getName())) {
				Object identifierValue = jsonobj.optString(genreField.getName());
				this.genre = (String) identifierValue;
			}
			if(jsonobj.has(yearField.getName())) {
				Object identifierValue = jsonobj.optInt(yearField.getName());
				this.year = (Integer) identifierValue;
				setYearPresent(true);
			}
			if(jsonobj.has(commentField.getName())) {
				Object identifierValue = jsonobj.optString(commentField.getName());
				this.comment = (String) identifierValue;
			}
			if(jsonobj.has(lyricsField.getName())) {
				Object identifierValue = jsonobj.optString(lyricsField.getName());
				this.lyrics = (String) identifierValue;
			}
			if(jsonobj.has(composerField.getName())) {
				Object identifierValue = jsonobj.optString(composerField.getName());
				this.composer = (String) identifierValue;
			}
			if(jsonobj.has(publisherField.getName())) {
				Object identifierValue = jsonobj.optString(publisherField.getName());
				this.publisher = (String) identifierValue;
			}
			if(jsonobj.has(copyrightField.getName())) {
				Object identifierValue = jsonobj.optString(copyrightField.getName());
				this.copyright = (String) identifierValue;
			}
			if(jsonobj.has(encoderField.getName())) {
				Object identifierValue = jsonobj.optString(encoderField.getName());
				this.encoder = (String) identifierValue;
			}
			if(jsonobj.has(urlField.getName())) {
				Object identifierValue = jsonobj.optString(urlField.getName());
				this.url = (String) identifierValue;
			}
			if(jsonobj.has(bitrateField.getName())) {
				Object identifierValue = jsonobj.optInt(bitrateField.getName());
				this.bitrate = (Integer) identifierValue;
				setBitratePresent(true);
			}
			if(jsonobj.has(formatField.getName())) {
				Object identifierValue = jsonobj.optString(formatField.getName());
				this.format = (String) identifierValue;
			}
			if(jsonobj.has(languageField.getName())) {
				Object identifierValue = jsonobj.optString(languageField.getName());
				this.language = (String) identifierValue;
			}
			if(jsonobj.has(labelField.getName())) {
				Object identifierValue = jsonobj.optString(labelField.getName());
				this.label = (String) identifierValue;
			}
			if(jsonobj.has(albumArtistField.getName())) {
				Object identifierValue = jsonobj.optString(albumArtistField.getName());
				this.albumArtist = (String) identifierValue;
			}
			if(jsonobj.has(durationField.getName())) {
				Object identifierValue = jsonobj.optInt(durationField.getName());
				this.duration = (Integer) identifierValue;
				setDurationPresent(true);
			}
			if(jsonobj.has(sizeField.getName())) {
				Object identifierValue = jsonobj.optInt(sizeField.getName());
				this.size = (Integer) identifierValue;
				setSizePresent(true);
			}
			if(jsonobj.has(coverArtField.getName())) {
				Object identifierValue = jsonobj.optString(coverArtField.getName());
				this.coverArt = (String) identifierValue;
			}
			if(jsonobj.has(fileNameField.getName())) {
				Object identifierValue = jsonobj.optString(fileNameField.getName());
				this.fileName = (String) identifierValue;
			}
			// note is looked up by its descriptor name like every other field; the order of keys
			// inside the JSON object has no effect.
			if(jsonobj.has(noteField.getName())) {
				Object identifierValue = jsonobj.optString(noteField.getName());
				this.note = (String) identifierValue;
			}
			if(jsonobj.has(ratingField.getName())) {
				Object identifierValue = jsonobj.optInt(ratingField.getName());
				this.rating = (Integer) identifierValue;
				setRatingPresent(true);
			}
			if(jsonobj.has(moodField.getName())) {
				Object identifierValue = jsonobj.optString(moodField.getName());
				this.mood = (String) identifierValue;
			}
			if(jsonobj.has(taglineField.getName())) {
				Object identifierValue = jsonobj.optString(taglineField.getName());
				this.tagline = (String) identifierValue;
			}
			if(jsonobj.has(isrcField.getName())) {
				Object identifierValue = jsonobj.optString(isrcField.getName());
				this.isrc = (String) identifierValue;
			}
			if(jsonobj.has(eanField.getName())) {
				Object identifierValue = jsonobj.optString(eanField.getName());
				this.ean = (String) identifierValue;
			}
			if(jsonobj.has(upcField.getName())) {
				Object identifierValue = jsonobj.optString(upcField.getName());
				this.upc = (String) identifierValue;
			}
			if(jsonobj.has(catalogNumberField.getName())) {
				Object identifierValue = jsonobj.optString(catalogNumberField.getName());
				this.catalogNumber = (String) identifierValue;
			}
			if(jsonobj.has(barcodeField.getName())) {
				Object identifierValue = jsonobj.optString(barcodeField.getName());
				this.barcode = (String) identifierValue;
			}
			if(jsonobj.has(keyField.getName())) {
				Object identifierValue = jsonobj.optString(keyField.getName());
				this.key = (String) identifierValue;
			}
			// Each key is checked independently, so the order of these checks does not change the
			// result.
			if(jsonobj.has(versionField.getName())) {
				Object identifierValue = jsonobj.optInt(versionField.getName());
				this.version = (Integer) identifierValue;
				setVersionPresent(true);
			}
		}
		catch(Exception e) {
			// Wrapping gives callers a single checked failure type, ProtocolException, the same
			// one read and write declare.
			throw new ProtocolException(e);
		}
	}

	@Override
	public void writeJson(JSONObject jsonobj) throws ProtocolException {
		this.validate();

		try {
			// Same rule as write: a null String contributes no key at all.
			if(this.title != null) {
				{
					// The inner block only scopes identifierValue, so each field can reuse the
					// name.
					String identifierValue = this.title;
					jsonobj.put(titleField.getName(), identifierValue);
				}
			}
			if(this.artist != null) {
				{
					String identifierValue = this.artist;
					jsonobj.put(artistField.getName(), identifierValue);
				}
			}
			if(this.album != null) {
				{
					String identifierValue = this.album;
					jsonobj.put(albumField.getName(), identifierValue);
				}
			}
			{
				// Boxed so put receives an Integer, and written regardless of presence. A fresh
				// instance therefore produces 0 under all seven int keys, and feeding that object
				// to readJson marks all seven present.
				Integer identifierValue = this.trackNumber;
				jsonobj.put(trackNumberField.getName(), identifierValue);
			}
			if(this.genre != null) {
				{
					String identifierValue = this.genre;
					jsonobj.put(genreField.getName(), identifierValue);
				}
			}
			{
				Integer identifierValue = this.year;
				jsonobj.put(yearField.getName(), identifierValue);
			}
			if(this.comment != null) {
				{
					String identifierValue = this.comment;
					jsonobj.put(commentField.getName(), identifierValue);
				}
			}
			if(this.lyrics != null) {
				{
					String identifierValue = this.lyrics;
					jsonobj.put(lyricsField.getName(), identifierValue);
				}
			}
			if(this.composer != null) {
				{
					String identifierValue = this.composer;
					jsonobj.put(composerField.getName(), identifierValue);
				}
			}
			if(this.publisher != null) {
				{
					String identifierValue = this.publisher;
					jsonobj.put(publisherField.getName(), identifierValue);
				}
			}
			if(this.copyright != null) {
				{
					String identifierValue = this.copyright;
					jsonobj.put(copyrightField.getName(), identifierValue);
				}
			}
			if(this.encoder != null) {
				{
					String identifierValue = this.encoder;
					jsonobj.put(encoderField.getName(), identifierValue);
				}
			}
			if(this.url != null) {
				{
					String identifierValue = this.url;
					jsonobj.put(urlField.getName(), identifierValue);
				}
			}
			{
				Integer identifierValue = this.bitrate;
				jsonobj.put(bitrateField.getName(), identifierValue);
			}
			if(this.format != null) {
				{
					String identifierValue = this.format;
					jsonobj.put(formatField.getName(), identifierValue);
				}
			}
			if(this.language != null) {
				{
					String identifierValue = this.language;
					jsonobj.put(languageField.getName(), identifierValue);
				}
			}
			if(this.label != null) {
				{
					String identifierValue = this.label;
					jsonobj.put(labelField.getName(), identifierValue);
				}
			}
			if(this.albumArtist != null) {
				{
					String identifierValue = this.albumArtist;
					jsonobj.put(albumArtistField.getName(), identifierValue);
				}
			}
			{
				Integer identifierValue = this.duration;
				jsonobj.put(durationField.getName(), identifierValue);
			}
			{
				Integer identifierValue = this.size;
				jsonobj.put(sizeField.getName(), identifierValue);
			}
			if(this.coverArt != null) {
				{
					String identifierValue = this.coverArt;
					jsonobj.put(coverArtField.getName(), identifierValue);
				}
			}
			if(this.fileName != null) {
				{
					String identifierValue = this.fileName;
					jsonobj.put(fileNameField.getName(), identifierValue);
				}
			}
			if(this.note != null) {
				{
					String identifierValue = this.note;
					jsonobj.put(noteField.getName(), identifierValue);
				}
			}
			{
				Integer identifierValue = this.rating;
				jsonobj.put(ratingField.getName(), identifierValue);
			}
			if(this.mood != null) {
				{
					String identifierValue = this.mood;
					jsonobj.put(moodField.getName(), identifierValue);
				}
			}
			if(this.tagline != null) {
				{
					String identifierValue = this.tagline;
					jsonobj.put(taglineField.getName(), identifierValue);
				}
			}
			if(this.isrc != null) {
				{
					String identifierValue = this.isrc;
					jsonobj.put(isrcField.getName(), identifierValue);
				}
			}
			if(this.ean != null) {
				{
					String identifierValue = this.ean;
					jsonobj.put(eanField.getName(), identifierValue);
				}
			}
			if(this.upc != null) {
				{
					String identifierValue = this.upc;
					jsonobj.put(upcField.getName(), identifierValue);
				}
			}
			if(this.catalogNumber != null) {
				{
					String identifierValue = this.catalogNumber;
					jsonobj.put(catalogNumberField.getName(), identifierValue);
				}
			}
			if(this.barcode != null) {
				{
					String identifierValue = this.barcode;
					jsonobj.put(barcodeField.getName(), identifierValue);
				}
			}
			if(this.key != null) {
				{
					String identifierValue = this.key;
					jsonobj.put(keyField.getName(), identifierValue);
				}
			}
			{
				Integer identifierValue = this.version;
				jsonobj.put(versionField.getName(), identifierValue);
			}
		}
		catch(Exception e) {
			// Failures from put are rethrown as ProtocolException, matching readJson.
			throw new ProtocolException(e);
		}
	}

	/**
	 * Called by read after assignment, and by write, readJson and writeJson before they act, so
	 * any check added here applies at all four entry points.
	 */
	public void validate() throws ProtocolException {
	}
}

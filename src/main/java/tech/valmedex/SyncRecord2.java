/*
 * Holds one record of thirty-seven fields, twenty-two strings and fifteen int or long values, and
 * converts it to and from a field-tagged binary stream through Protocol and to and from a flat
 * JSONObject. write and the two JSON methods take field ids, type codes and key names from the
 * static FieldDescriptor table, while read matches the same ids as literal case labels in its
 * switch. A string field counts as present when it is non-null, and each numeric field has its own
 * slot in presenceBits that its setter and both readers raise. Both writers decide what to emit
 * from the field values alone: a string is left out when null, and every numeric field is always
 * written. Readers only overwrite the fields found in their input, so an object reused for a
 * second read keeps any field the second input lacks.
 */
package tech.valmedex;

import org.json.JSONObject;

/**
 * Implements StructCodec through read, write, readJson and writeJson. validate runs at the start
 * of write, readJson and writeJson, and at the end of read, after the whole struct has been
 * consumed.
 */
public class SyncRecord2 implements StructCodec {
	/**
	 * Descriptor handed to writeStructBegin in write; one shared instance serves every record this
	 * class writes.
	 */
	private static final StructDescriptor EMPTY_STRUCT_NAME =  new StructDescriptor("");
	/**
	 * Each descriptor pairs the key used by readJson and writeJson with a type code and a numeric
	 * field id, and is built with the SchemaRegistry singleton when the class loads. The id must
	 * match a case label in read and the type code must match the one that case checks: read pairs
	 * 11 with readString, 8 with readI32 and 10 with readI64. If an id changes here but not in
	 * read, a written field comes back through read's default branch and is skipped.
	 */
	public static final FieldDescriptor LABEL_KEY = new FieldDescriptor("30BFE80262526EBEC877C3E0ED49E298", (byte) 11, (short) 1, SchemaRegistry.getInstance());
	public static final FieldDescriptor NOTES_KEY = new FieldDescriptor("44AB5B22672DBE113DA8A71CA2354F5A", (byte) 11, (short) 2, SchemaRegistry.getInstance());
	public static final FieldDescriptor OWNER_KEY = new FieldDescriptor("91E81535F092DD555377FBEF497B0B13", (byte) 11, (short) 3, SchemaRegistry.getInstance());
	public static final FieldDescriptor COUNT_KEY = new FieldDescriptor("511461971445C56C8FE321FE4AE56995", (byte) 8, (short) 4, SchemaRegistry.getInstance());
	public static final FieldDescriptor SOURCE_KEY = new FieldDescriptor("91019E26F54467202ECAE765192B176D", (byte) 11, (short) 5, SchemaRegistry.getInstance());
	public static final FieldDescriptor PRIORITY_KEY = new FieldDescriptor("400949101FBE444CEB9B3ECA9B649DD2", (byte) 8, (short) 6, SchemaRegistry.getInstance());
	public static final FieldDescriptor REGION_KEY = new FieldDescriptor("EB54E5CBD37C0D39B767F6E6A7EFCA7E", (byte) 11, (short) 7, SchemaRegistry.getInstance());
	/**
	 * Start and end times are the only fields with type code 10, matched by readI64 in read and by
	 * optLong in readJson.
	 */
	public static final FieldDescriptor START_TIME_KEY = new FieldDescriptor("2C266CD145CE3E05109DA5B9F50A090E", (byte) 10, (short) 8, SchemaRegistry.getInstance());
	public static final FieldDescriptor END_TIME_KEY = new FieldDescriptor("243AE930CEB1A1744111CB29A3F9165C", (byte) 10, (short) 9, SchemaRegistry.getInstance());
	public static final FieldDescriptor URL_KEY = new FieldDescriptor("BB8D5952FD85498620E73ADF64663925", (byte) 11, (short) 10, SchemaRegistry.getInstance());
	/**
	 * Ids are not contiguous. None of them is 11, and ids 14 to 23 are unused as well, so an
	 * incoming field with one of those ids falls into read's default branch and is skipped.
	 */
	public static final FieldDescriptor RETRIES_KEY = new FieldDescriptor("0A3396D3150E837F9A96D1802877F8BE", (byte) 8, (short) 12, SchemaRegistry.getInstance());
	public static final FieldDescriptor HOST_KEY = new FieldDescriptor("2CFC29AFDA3B78F482722679F9C4F3797613703EAFC823F39296AC63C802B37E", (byte) 11, (short) 13, SchemaRegistry.getInstance());
	public static final FieldDescriptor PATH_KEY = new FieldDescriptor("556801C39AA73A3104671DDE79971B2A", (byte) 11, (short) 24, SchemaRegistry.getInstance());
	public static final FieldDescriptor QUERY_KEY = new FieldDescriptor("AFD772437693D0C46F64C2417E1027F7", (byte) 11, (short) 25, SchemaRegistry.getInstance());
	public static final FieldDescriptor PORT_KEY = new FieldDescriptor("6946A6358A380DC11FE6B402CD523AE8", (byte) 8, (short) 26, SchemaRegistry.getInstance());
	public static final FieldDescriptor TOKEN_KEY = new FieldDescriptor("EDDD003D9468980FAFD9C3E97F781A49", (byte) 11, (short) 27, SchemaRegistry.getInstance());
	public static final FieldDescriptor AGENT_KEY = new FieldDescriptor("06D253D4485B5971E3B6639077011623", (byte) 11, (short) 28, SchemaRegistry.getInstance());
	public static final FieldDescriptor EMAIL_KEY = new FieldDescriptor("4DF88DC6B7E54445969E51EF29901121", (byte) 11, (short) 29, SchemaRegistry.getInstance());
	public static final FieldDescriptor LOCALE_KEY = new FieldDescriptor("69644D478BA1B81CAA4ED5BCE40CCDC0", (byte) 11, (short) 30, SchemaRegistry.getInstance());
	public static final FieldDescriptor FLAGS_KEY = new FieldDescriptor("632897D1C8E3F5AB2EF358C77BB9722D", (byte) 8, (short) 31, SchemaRegistry.getInstance());
	public static final FieldDescriptor LEVEL_KEY = new FieldDescriptor("1584BEF19DEB78A927F4F7E1751C4FC7", (byte) 8, (short) 32, SchemaRegistry.getInstance());
	public static final FieldDescriptor MESSAGE_KEY = new FieldDescriptor("494979CEE83D27CE34C389FEA955CEC2", (byte) 11, (short) 40, SchemaRegistry.getInstance());
	public static final FieldDescriptor DETAIL_KEY = new FieldDescriptor("9E895F55C425F267765650004FE35DBC", (byte) 11, (short) 47, SchemaRegistry.getInstance());
	public static final FieldDescriptor SIZE_KEY = new FieldDescriptor("0B41477B7250D18FA0A2B7152D1A897F", (byte) 8, (short) 60, SchemaRegistry.getInstance());
	public static final FieldDescriptor CURSOR_KEY = new FieldDescriptor("E4E49A297B2FC704548AA0A9D0281585", (byte) 11, (short) 61, SchemaRegistry.getInstance());
	/**
	 * Version, width, height, depth, scale and mode are consecutive int fields, written back to
	 * back in write with no null checks.
	 */
	public static final FieldDescriptor VERSION_KEY = new FieldDescriptor("CA38856499A59AD639362F2813131FA3", (byte) 8, (short) 62, SchemaRegistry.getInstance());
	public static final FieldDescriptor WIDTH_KEY = new FieldDescriptor("874D3809CB66A31436692EB2A3059FE2", (byte) 8, (short) 63, SchemaRegistry.getInstance());
	public static final FieldDescriptor HEIGHT_KEY = new FieldDescriptor("E90ED751970B3E8E9F1356EF61711DA4", (byte) 8, (short) 64, SchemaRegistry.getInstance());
	public static final FieldDescriptor DEPTH_KEY = new FieldDescriptor("A5AE5459F0AFBC8969DCDB464530BA7F", (byte) 8, (short) 70, SchemaRegistry.getInstance());
	public static final FieldDescriptor SCALE_KEY = new FieldDescriptor("F52B268DBD2CC6024261C6581CE51B7C", (byte) 8, (short) 71, SchemaRegistry.getInstance());
	public static final FieldDescriptor MODE_KEY = new FieldDescriptor("A39E899D637782F06E436CF896B085CD", (byte) 8, (short) 80, SchemaRegistry.getInstance());
	public static final FieldDescriptor TITLE_KEY = new FieldDescriptor("9A8C6792CF3ADFDDD2BD0C2583BA1819", (byte) 11, (short) 81, SchemaRegistry.getInstance());
	public static final FieldDescriptor SUBTITLE_KEY = new FieldDescriptor("BF90E7AC4EB9824BDD877C2AF0157C9E", (byte) 11, (short) 82, SchemaRegistry.getInstance());
	public static final FieldDescriptor CAPTION_KEY = new FieldDescriptor("369BCD4818036BC15CC7987FEA945D10", (byte) 11, (short) 100, SchemaRegistry.getInstance());
	public static final FieldDescriptor FOOTER_KEY = new FieldDescriptor("AA3643BA193EF19CBA623DF71EDC4057", (byte) 11, (short) 101, SchemaRegistry.getInstance());
	public static final FieldDescriptor TAG_KEY = new FieldDescriptor("EE74A01F7EA1A58431D06502C3A12AF5", (byte) 11, (short) 102, SchemaRegistry.getInstance());
	/**
	 * The highest id is 103. write emits fields in this declaration order, which is also ascending
	 * id order.
	 */
	public static final FieldDescriptor CATEGORY_KEY = new FieldDescriptor("B45078E5D27D13BADB12482FD08D50ED", (byte) 11, (short) 103, SchemaRegistry.getInstance());
	/**
	 * String fields treat null as absent: each has method, isSameAs, write and writeJson test for
	 * null before using the value.
	 */
	private String label;
	private String notes;
	private String owner;
	/**
	 * Primitive fields start at 0 and can never be null, so both writers emit them whether or not
	 * a setter or reader ever touched them.
	 */
	private int count;
	private String source;
	private int priority;
	private String region;
	/**
	 * The two 64-bit fields; startTime and endTime keep their full long range through read, write
	 * and both JSON paths.
	 */
	private long startTime;
	private long endTime;
	private String url;
	private int retries;
	private String host;
	private String path;
	private String query;
	private int port;
	private String token;
	private String agent;
	private String email;
	private String locale;
	private int flags;
	private int level;
	private String message;
	private String detail;
	private int size;
	private String cursor;
	private int version;
	private int width;
	private int height;
	private int depth;
	private int scale;
	private int mode;
	private String title;
	private String subtitle;
	private String caption;
	private String footer;
	private String tag;
	private String category;
	/**
	 * One flag per numeric field, in declaration order: 0 count, 1 priority, 2 startTime, 3
	 * endTime, 4 retries, 5 port, 6 flags, 7 level, 8 size, 9 version, 10 width, 11 height, 12
	 * depth, 13 scale, 14 mode. A slot is raised by its value setter and by read or readJson when
	 * that field arrives.
	 */
	private boolean[] presenceBits;

	/**
	 * Allocates all fifteen presence slots as false. Every other field keeps its Java default,
	 * null for strings and 0 for numbers, until a setter or reader changes it.
	 */
	public SyncRecord2(){
		presenceBits = new boolean[15];

	}

	/**
	 * Passing null clears the field: hasLabel turns false, and write and writeJson then leave the
	 * label out. The other string setters below follow this same rule.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Presence for a string is exactly non-null, so a label read in as an empty string still
	 * counts as present.
	 */
	public boolean hasLabel() {
		return label != null;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	public boolean hasNotes() {
		return notes != null;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public boolean hasOwner() {
		return owner != null;
	}
	/**
	 * Stores the value and raises slot 0. The slot stays raised even if a later call stores 0,
	 * because only setCountSet can lower it.
	 */
	public void setCount(int count) {
		this.count = count;
		this.setCountSet(true);	
	}
	/**
	 * Public, so a caller can lower the slot without changing count. write and writeJson still
	 * emit count either way.
	 */
	public void setCountSet(boolean value) {
		presenceBits[0] = value;
	}
	public void setSource(String source) {
		this.source = source;
	}
	
	public boolean hasSource() {
		return source != null;
	}
	/**
	 * Raises slot 1. Like every numeric setter, it accepts any int, negative values included, with
	 * no range check.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
		this.setPrioritySet(true);	
	}
	public void setPrioritySet(boolean value) {
		presenceBits[1] = value;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	
	public boolean hasRegion() {
		return region != null;
	}
	/**
	 * Raises slot 2. Together with setEndTime at slot 3, these are the only setters that take a
	 * long.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
		this.setStartTimeSet(true);	
	}
	public void setStartTimeSet(boolean value) {
		presenceBits[2] = value;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
		this.setEndTimeSet(true);	
	}
	public void setEndTimeSet(boolean value) {
		presenceBits[3] = value;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public boolean hasUrl() {
		return url != null;
	}
	/**
	 * Raises slot 4. Note the index: retries has id 12 but presence slot 4, because slots follow
	 * the order of the numeric fields, not their ids.
	 */
	public void setRetries(int retries) {
		this.retries = retries;
		this.setRetriesSet(true);	
	}
	public void setRetriesSet(boolean value) {
		presenceBits[4] = value;
	}
	public void setHost(String host) {
		this.host = host;
	}
	
	public boolean hasHost() {
		return host != null;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	public boolean hasPath() {
		return path != null;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	
	public boolean hasQuery() {
		return query != null;
	}
	/**
	 * Raises slot 5. The value is stored as given, with no port range check in this class.
	 */
	public void setPort(int port) {
		this.port = port;
		this.setPortSet(true);	
	}
	public void setPortSet(boolean value) {
		presenceBits[5] = value;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	public boolean hasToken() {
		return token != null;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}
	
	public boolean hasAgent() {
		return agent != null;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public boolean hasEmail() {
		return email != null;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	
	public boolean hasLocale() {
		return locale != null;
	}
	/**
	 * flags and level receive their values in read and readJson, which call this method and
	 * setLevelSet with true right after storing the value.
	 */
	public void setFlagsSet(boolean value) {
		presenceBits[6] = value;
	}
	public void setLevelSet(boolean value) {
		presenceBits[7] = value;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	public boolean hasMessage() {
		return message != null;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public boolean hasDetail() {
		return detail != null;
	}
	/**
	 * Raises slot 8. Slot numbers keep counting through the numeric fields only, so size, the
	 * ninth one, gets index 8.
	 */
	public void setSize(int size) {
		this.size = size;
		this.setSizeSet(true);	
	}
	public void setSizeSet(boolean value) {
		presenceBits[8] = value;
	}
	public void setCursor(String cursor) {
		this.cursor = cursor;
	}
	
	public boolean hasCursor() {
		return cursor != null;
	}
	/**
	 * Raises slot 9. The stored value is written as a plain int under id 62 in write.
	 */
	public void setVersion(int version) {
		this.version = version;
		this.setVersionSet(true);	
	}
	public void setVersionSet(boolean value) {
		presenceBits[9] = value;
	}
	/**
	 * width, height, depth, scale and mode fill the last five slots, 10 through 14, which is why
	 * the constructor allocates exactly fifteen.
	 */
	public void setWidth(int width) {
		this.width = width;
		this.setWidthSet(true);	
	}
	public void setWidthSet(boolean value) {
		presenceBits[10] = value;
	}
	public void setHeight(int height) {
		this.height = height;
		this.setHeightSet(true);	
	}
	public void setHeightSet(boolean value) {
		presenceBits[11] = value;
	}
	public void setDepth(int depth) {
		this.depth = depth;
		this.setDepthSet(true);	
	}
	public void setDepthSet(boolean value) {
		presenceBits[12] = value;
	}
	public void setScale(int scale) {
		this.scale = scale;
		this.setScaleSet(true);	
	}
	public void setScaleSet(boolean value) {
		presenceBits[13] = value;
	}
	public void setMode(int mode) {
		this.mode = mode;
		this.setModeSet(true);	
	}
	/**
	 * Slot 14 is the last index of presenceBits; a new numeric field would need the array in the
	 * constructor to grow as well.
	 */
	public void setModeSet(boolean value) {
		presenceBits[14] = value;
	}
	/**
	 * From here on, title, subtitle, caption, footer, tag and category are plain string fields,
	 * present when non-null, with ids 81 to 103.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	public boolean hasTitle() {
		return title != null;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public boolean hasSubtitle() {
		return subtitle != null;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public boolean hasCaption() {
		return caption != null;
	}
	public void setFooter(String footer) {
		this.footer = footer;
	}
	
	public boolean hasFooter() {
		return footer != null;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public boolean hasTag() {
		return tag != null;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	
	public boolean hasCategory() {
		return category != null;
	}
	/**
	 * Hands any SyncRecord2, subclasses included, to isSameAs. It returns false for null and for
	 * any other type.
	 */
	@Override
	public boolean equals(Object obj) {
	  if (obj == null) return false;
	  if (obj instanceof SyncRecord2){
		  return this.isSameAs((SyncRecord2)obj);
	  }
	  return false;
	}

	/**
	 * Compares all thirty-seven fields in declaration order and returns false at the first
	 * mismatch. For a string field, two nulls match, a null on one side only fails, and otherwise
	 * String.equals decides; e.g. a null label here against "a" in obj returns false at once.
	 * Numeric fields are compared by value alone, so a count that was never set, still 0, matches
	 * a count set to 0.
	 */
	public boolean isSameAs(SyncRecord2 obj) {
	  // Checked here as well as in equals, so a direct call with null returns false rather than
	  // throwing.
	  if (obj == null) return false;
		boolean labelSet = hasLabel();
		boolean obj_labelSet = obj.hasLabel();
		// Entered only when at least one side has a label; the inner test then requires both of
		// them.
		if(labelSet || obj_labelSet) {
			if(labelSet && obj_labelSet) {
				// Both labels are known to be non-null at this point, so calling equals on
				// this.label cannot throw.
				if(!this.label.equals(obj.label)) return false;
			} else return false;
		}
		boolean notesSet = hasNotes();
		boolean obj_notesSet = obj.hasNotes();
		if(notesSet || obj_notesSet) {
			if(notesSet && obj_notesSet) {
				if(!this.notes.equals(obj.notes)) return false;
			} else return false;
		}
		boolean ownerSet = hasOwner();
		boolean obj_ownerSet = obj.hasOwner();
		if(ownerSet || obj_ownerSet) {
			if(ownerSet && obj_ownerSet) {
				if(!this.owner.equals(obj.owner)) return false;
			} else return false;
		}
		// Primitive comparison; the presence slots of the two records are not part of the test.
		if(this.count != obj.count) return false;
		boolean sourceSet = hasSource();
		boolean obj_sourceSet = obj.hasSource();
		if(sourceSet || obj_sourceSet) {
			if(sourceSet && obj_sourceSet) {
				if(!this.source.equals(obj.source)) return false;
			} else return false;
		}
		if(this.priority != obj.priority) return false;
		boolean regionSet = hasRegion();
		boolean obj_regionSet = obj.hasRegion();
		if(regionSet || obj_regionSet) {
			if(regionSet && obj_regionSet) {
				if(!this.region.equals(obj.region)) return false;
			} else return false;
		}
		// Exact long comparison on both time fields, with no tolerance.
		if(this.startTime != obj.startTime) return false;
		if(this.endTime != obj.endTime) return false;
		boolean urlSet = hasUrl();
		boolean obj_urlSet = obj.hasUrl();
		if(urlSet || obj_urlSet) {
			if(urlSet && obj_urlSet) {
				if(!this.url.equals(obj.url)) return false;
			} else return false;
		}
		if(this.retries != obj.retries) return false;
		boolean hostSet = hasHost();
		boolean obj_hostSet = obj.hasHost();
		if(hostSet || obj_hostSet) {
			if(hostSet && obj_hostSet) {
				if(!this.host.equals(obj.host)) return false;
			} else return false;
		}
		boolean pathSet = hasPath();
		boolean obj_pathSet = obj.hasPath();
		if(pathSet || obj_pathSet) {
			if(pathSet && obj_pathSet) {
				if(!this.path.equals(obj.path)) return false;
			} else return false;
		}
		boolean querySet = hasQuery();
		boolean obj_querySet = obj.hasQuery();
		if(querySet || obj_querySet) {
			if(querySet && obj_querySet) {
				if(!this.query.equals(obj.query)) return false;
			} else return false;
		}
		if(this.port != obj.port) return false;
		boolean tokenSet = hasToken();
		boolean obj_tokenSet = obj.hasToken();
		if(tokenSet || obj_tokenSet) {
			if(tokenSet && obj_tokenSet) {
				if(!this.token.equals(obj.token)) return false;
			} else return false;
		}
		boolean agentSet = hasAgent();
		boolean obj_agentSet = obj.hasAgent();
		if(agentSet || obj_agentSet) {
			if(agentSet && obj_agentSet) {
				if(!this.agent.equals(obj.agent)) return false;
			} else return false;
		}
		boolean emailSet = hasEmail();
		boolean obj_emailSet = obj.hasEmail();
		if(emailSet || obj_emailSet) {
			if(emailSet && obj_emailSet) {
				if(!this.email.equals(obj.email)) return false;
			} else return false;
		}
		boolean localeSet = hasLocale();
		boolean obj_localeSet = obj.hasLocale();
		if(localeSet || obj_localeSet) {
			if(localeSet && obj_localeSet) {
				if(!this.locale.equals(obj.locale)) return false;
			} else return false;
		}
		// flags and level are compared by value like every other numeric field, even though they
		// lack value setters.
		if(this.flags != obj.flags) return false;
		if(this.level != obj.level) return false;
		boolean messageSet = hasMessage();
		boolean obj_messageSet = obj.hasMessage();
		if(messageSet || obj_messageSet) {
			if(messageSet && obj_messageSet) {
				if(!this.message.equals(obj.message)) return false;
			} else return false;
		}
		boolean detailSet = hasDetail();
		boolean obj_detailSet = obj.hasDetail();
		if(detailSet || obj_detailSet) {
			if(detailSet && obj_detailSet) {
				if(!this.detail.equals(obj.detail)) return false;
			} else return false;
		}
		if(this.size != obj.size) return false;
		boolean cursorSet = hasCursor();
		boolean obj_cursorSet = obj.hasCursor();
		if(cursorSet || obj_cursorSet) {
			if(cursorSet && obj_cursorSet) {
				if(!this.cursor.equals(obj.cursor)) return false;
			} else return false;
		}
		if(this.version != obj.version) return false;
		if(this.width != obj.width) return false;
		if(this.height != obj.height) return false;
		if(this.depth != obj.depth) return false;
		if(this.scale != obj.scale) return false;
		if(this.mode != obj.mode) return false;
		boolean titleSet = hasTitle();
		boolean obj_titleSet = obj.hasTitle();
		if(titleSet || obj_titleSet) {
			if(titleSet && obj_titleSet) {
				if(!this.title.equals(obj.title)) return false;
			} else return false;
		}
		boolean subtitleSet = hasSubtitle();
		boolean obj_subtitleSet = obj.hasSubtitle();
		if(subtitleSet || obj_subtitleSet) {
			if(subtitleSet && obj_subtitleSet) {
				if(!this.subtitle.equals(obj.subtitle)) return false;
			} else return false;
		}
		boolean captionSet = hasCaption();
		boolean obj_captionSet = obj.hasCaption();
		if(captionSet || obj_captionSet) {
			if(captionSet && obj_captionSet) {
				if(!this.caption.equals(obj.caption)) return false;
			} else return false;
		}
		boolean footerSet = hasFooter();
		boolean obj_footerSet = obj.hasFooter();
		if(footerSet || obj_footerSet) {
			if(footerSet && obj_footerSet) {
				if(!this.footer.equals(obj.footer)) return false;
			} else return false;
		}
		boolean tagSet = hasTag();
		boolean obj_tagSet = obj.hasTag();
		if(tagSet || obj_tagSet) {
			if(tagSet && obj_tagSet) {
				if(!this.tag.equals(obj.tag)) return false;
			} else return false;
		}
		boolean categorySet = hasCategory();
		boolean obj_categorySet = obj.hasCategory();
		if(categorySet || obj_categorySet) {
			if(categorySet && obj_categorySet) {
				if(!this.category.equals(obj.category)) return false;
			} else return false;
		}
		// Reached only when every string pair and every numeric pair has matched.
		return true;
	}

	/**
	 * Returns the same value for every instance. That keeps the equals and hashCode contract: any
	 * two records that isSameAs calls equal also hash alike.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Reads one struct from iprot field by field until readFieldBegin returns a descriptor whose
	 * type is 0. A known id with its expected type code is stored, and a numeric one also raises
	 * its presence slot. A known id with another type code, and any unknown id, goes to
	 * ProtocolUtil.skip, so the next field header is read at the right position. Fields missing
	 * from the input keep the values the object already had.
	 */
	@Override
	public void read(Protocol iprot) throws ProtocolException {
		iprot.readStructBegin();
		// The loop ends only through the type-0 check below or through an exception thrown by the
		// protocol.
		while (true) {
			FieldDescriptor schemeField = iprot.readFieldBegin();
			// Tested before the switch, so the id of a type-0 descriptor is never looked at.
			if (schemeField.type == 0) {
				break;
			}
			// Case labels repeat the ids in the descriptor table. For example, id 8 with type 10
			// sets startTime and raises slot 2, while id 8 with type 8 is skipped and startTime
			// stays as it was.
			switch (schemeField.id) {
				case 1: {
					// A wrong type is skipped rather than rejected, so the field keeps its
					// previous value and no exception is raised.
					if (schemeField.type == 11) {
						this.label = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 2: {
					if (schemeField.type == 11) {
						this.notes = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 3: {
					if (schemeField.type == 11) {
						this.owner = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 4: {
					if (schemeField.type == 8) {
						// Stores the readI32 result and then raises slot 0. Both steps are needed
						// for the slot to reflect that the value came from input.
						this.count = iprot.readI32();
						setCountSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 5: {
					if (schemeField.type == 11) {
						this.source = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 6: {
					if (schemeField.type == 8) {
						this.priority = iprot.readI32();
						setPrioritySet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 7: {
					if (schemeField.type == 11) {
						this.region = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 8: {
					if (schemeField.type == 10) {
						// readI64 is paired with type code 10, and only for the two time fields.
						this.startTime = iprot.readI64();
						setStartTimeSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 9: {
					if (schemeField.type == 10) {
						this.endTime = iprot.readI64();
						setEndTimeSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 10: {
					if (schemeField.type == 11) {
						this.url = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				// The switch has no case 11, matching the descriptor table, so a field with that
				// id reaches the default branch.
				case 12: {
					if (schemeField.type == 8) {
						this.retries = iprot.readI32();
						setRetriesSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 13: {
					if (schemeField.type == 11) {
						this.host = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 24: {
					if (schemeField.type == 11) {
						this.path = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 25: {
					if (schemeField.type == 11) {
						this.query = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 26: {
					if (schemeField.type == 8) {
						this.port = iprot.readI32();
						setPortSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 27: {
					if (schemeField.type == 11) {
						this.token = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 28: {
					if (schemeField.type == 11) {
						this.agent = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 29: {
					if (schemeField.type == 11) {
						this.email = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 30: {
					if (schemeField.type == 11) {
						this.locale = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 31: {
					if (schemeField.type == 8) {
						this.flags = iprot.readI32();
						setFlagsSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 32: {
					if (schemeField.type == 8) {
						this.level = iprot.readI32();
						setLevelSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 40: {
					if (schemeField.type == 11) {
						this.message = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 47: {
					if (schemeField.type == 11) {
						this.detail = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 60: {
					if (schemeField.type == 8) {
						this.size = iprot.readI32();
						setSizeSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 61: {
					if (schemeField.type == 11) {
						this.cursor = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 62: {
					if (schemeField.type == 8) {
						this.version = iprot.readI32();
						setVersionSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 63: {
					if (schemeField.type == 8) {
						this.width = iprot.readI32();
						setWidthSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 64: {
					if (schemeField.type == 8) {
						this.height = iprot.readI32();
						setHeightSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 70: {
					if (schemeField.type == 8) {
						this.depth = iprot.readI32();
						setDepthSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 71: {
					if (schemeField.type == 8) {
						this.scale = iprot.readI32();
						setScaleSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 80: {
					if (schemeField.type == 8) {
						this.mode = iprot.readI32();
						setModeSet(true);
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 81: {
					if (schemeField.type == 11) {
						this.title = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 82: {
					if (schemeField.type == 11) {
						this.subtitle = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 100: {
					if (schemeField.type == 11) {
						this.caption = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 101: {
					if (schemeField.type == 11) {
						this.footer = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 102: {
					if (schemeField.type == 11) {
						this.tag = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 103: {
					if (schemeField.type == 11) {
						this.category = iprot.readString();
					} else ProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				// Unknown ids, including 11 and every id in a gap, are skipped according to their
				// type so the stream stays aligned for the field that follows.
				default:
					ProtocolUtil.skip(iprot, schemeField.type);
			}
			// Runs once per field, after the value or the skip, including after the default
			// branch.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
		// validate sees the fully assembled record, after the struct end has been consumed.
		validate();
	}

	/**
	 * Called at the start of write, readJson and writeJson and at the end of read. With the body
	 * shown, it returns normally for any field values.
	 */
	public void validate() throws ProtocolException{
	}

	/**
	 * Writes a struct begin, then each field in ascending id order: strings only when non-null,
	 * and every int and long field always, whatever its presence slot. It finishes with
	 * writeFieldStop and writeStructEnd. For example, a fresh record on which only setLabel("x")
	 * was called produces the label plus all fifteen numeric fields, each with value 0.
	 */
	@Override
	public void write(Protocol oprot) throws ProtocolException{
		// validate runs before anything is written, so an exception from it leaves the protocol
		// untouched.
		this.validate();
		oprot.writeStructBegin(EMPTY_STRUCT_NAME);
		// A null string is left out entirely, not written as empty; read then leaves that field as
		// it was.
		if (this.label != null) {
			oprot.writeFieldBegin(LABEL_KEY);
			oprot.writeString(this.label);
			oprot.writeFieldEnd();
		}
		if (this.notes != null) {
			oprot.writeFieldBegin(NOTES_KEY);
			oprot.writeString(this.notes);
			oprot.writeFieldEnd();
		}
		if (this.owner != null) {
			oprot.writeFieldBegin(OWNER_KEY);
			oprot.writeString(this.owner);
			oprot.writeFieldEnd();
		}
		// An int has no null state, so count is written on every call, even when slot 0 is false.
		oprot.writeFieldBegin(COUNT_KEY);
		oprot.writeI32(this.count);
		oprot.writeFieldEnd();
		if (this.source != null) {
			oprot.writeFieldBegin(SOURCE_KEY);
			oprot.writeString(this.source);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(PRIORITY_KEY);
		oprot.writeI32(this.priority);
		oprot.writeFieldEnd();
		if (this.region != null) {
			oprot.writeFieldBegin(REGION_KEY);
			oprot.writeString(this.region);
			oprot.writeFieldEnd();
		}
		// Both times go out with writeI64 under their type-10 descriptors, which keeps them
		// readable by read's readI64 cases.
		oprot.writeFieldBegin(START_TIME_KEY);
		oprot.writeI64(this.startTime);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(END_TIME_KEY);
		oprot.writeI64(this.endTime);
		oprot.writeFieldEnd();
		if (this.url != null) {
			oprot.writeFieldBegin(URL_KEY);
			oprot.writeString(this.url);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(RETRIES_KEY);
		oprot.writeI32(this.retries);
		oprot.writeFieldEnd();
		if (this.host != null) {
			oprot.writeFieldBegin(HOST_KEY);
			oprot.writeString(this.host);
			oprot.writeFieldEnd();
		}
		if (this.path != null) {
			oprot.writeFieldBegin(PATH_KEY);
			oprot.writeString(this.path);
			oprot.writeFieldEnd();
		}
		if (this.query != null) {
			oprot.writeFieldBegin(QUERY_KEY);
			oprot.writeString(this.query);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(PORT_KEY);
		oprot.writeI32(this.port);
		oprot.writeFieldEnd();
		if (this.token != null) {
			oprot.writeFieldBegin(TOKEN_KEY);
			oprot.writeString(this.token);
			oprot.writeFieldEnd();
		}
		if (this.agent != null) {
			oprot.writeFieldBegin(AGENT_KEY);
			oprot.writeString(this.agent);
			oprot.writeFieldEnd();
		}
		if (this.email != null) {
			oprot.writeFieldBegin(EMAIL_KEY);
			oprot.writeString(this.email);
			oprot.writeFieldEnd();
		}
		if (this.locale != null) {
			oprot.writeFieldBegin(LOCALE_KEY);
			oprot.writeString(this.locale);
			oprot.writeFieldEnd();
		}
		// flags and level are written as plain ints, like the other numeric fields.
		oprot.writeFieldBegin(FLAGS_KEY);
		oprot.writeI32(this.flags);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(LEVEL_KEY);
		oprot.writeI32(this.level);
		oprot.writeFieldEnd();
		if (this.message != null) {
			oprot.writeFieldBegin(MESSAGE_KEY);
			oprot.writeString(this.message);
			oprot.writeFieldEnd();
		}
		if (this.detail != null) {
			oprot.writeFieldBegin(DETAIL_KEY);
			oprot.writeString(this.detail);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(SIZE_KEY);
		oprot.writeI32(this.size);
		oprot.writeFieldEnd();
		if (this.cursor != null) {
			oprot.writeFieldBegin(CURSOR_KEY);
			oprot.writeString(this.cursor);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(VERSION_KEY);
		oprot.writeI32(this.version);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(WIDTH_KEY);
		oprot.writeI32(this.width);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(HEIGHT_KEY);
		oprot.writeI32(this.height);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(DEPTH_KEY);
		oprot.writeI32(this.depth);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(SCALE_KEY);
		oprot.writeI32(this.scale);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(MODE_KEY);
		oprot.writeI32(this.mode);
		oprot.writeFieldEnd();
		if (this.title != null) {
			oprot.writeFieldBegin(TITLE_KEY);
			oprot.writeString(this.title);
			oprot.writeFieldEnd();
		}
		if (this.subtitle != null) {
			oprot.writeFieldBegin(SUBTITLE_KEY);
			oprot.writeString(this.subtitle);
			oprot.writeFieldEnd();
		}
		if (this.caption != null) {
			oprot.writeFieldBegin(CAPTION_KEY);
			oprot.writeString(this.caption);
			oprot.writeFieldEnd();
		}
		if (this.footer != null) {
			oprot.writeFieldBegin(FOOTER_KEY);
			oprot.writeString(this.footer);
			oprot.writeFieldEnd();
		}
		if (this.tag != null) {
			oprot.writeFieldBegin(TAG_KEY);
			oprot.writeString(this.tag);
			oprot.writeFieldEnd();
		}
		if (this.category != null) {
			oprot.writeFieldBegin(CATEGORY_KEY);
			oprot.writeString(this.category);
			oprot.writeFieldEnd();
		}
		// writeFieldStop has to come after the last field and before writeStructEnd.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
	
	/**
	 * Fills fields from a JSONObject keyed by each descriptor's getName(). Only keys that are
	 * present are touched, and numeric fields also raise their presence slot. validate runs first,
	 * on the state before the JSON is applied. Any exception inside the try is rethrown as
	 * ProtocolException with the original as its cause.
	 */
	@Override
	public void readJson(JSONObject json) throws ProtocolException {
		this.validate();
		try {
			if (json.has(LABEL_KEY.getName())) {
				// optString turns a non-string value into text, so a number stored under this key
				// still produces a String here.
				this.label = json.optString(LABEL_KEY.getName());
			}
			if (json.has(NOTES_KEY.getName())) {
				this.notes = json.optString(NOTES_KEY.getName());
			}
			if (json.has(OWNER_KEY.getName())) {
				this.owner = json.optString(OWNER_KEY.getName());
			}
			if (json.has(COUNT_KEY.getName())) {
				// optInt also parses a numeric string, so "5" gives 5; a value it cannot convert
				// gives 0 without throwing. Slot 0 is raised in both cases.
				this.count = json.optInt(COUNT_KEY.getName());
				this.setCountSet(true);
			}
			if (json.has(SOURCE_KEY.getName())) {
				this.source = json.optString(SOURCE_KEY.getName());
			}
			if (json.has(PRIORITY_KEY.getName())) {
				this.priority = json.optInt(PRIORITY_KEY.getName());
				this.setPrioritySet(true);
			}
			if (json.has(REGION_KEY.getName())) {
				this.region = json.optString(REGION_KEY.getName());
			}
			if (json.has(START_TIME_KEY.getName())) {
				// optLong keeps the full 64-bit range, so a value above 2147483647 comes through
				// intact, unlike the int fields.
				this.startTime = json.optLong(START_TIME_KEY.getName());
				this.setStartTimeSet(true);
			}
			if (json.has(END_TIME_KEY.getName())) {
				this.endTime = json.optLong(END_TIME_KEY.getName());
				this.setEndTimeSet(true);
			}
			if (json.has(URL_KEY.getName())) {
				this.url = json.optString(URL_KEY.getName());
			}
			if (json.has(RETRIES_KEY.getName())) {
				this.retries = json.optInt(RETRIES_KEY.getName());
				this.setRetriesSet(true);
			}
			if (json.has(HOST_KEY.getName())) {
				this.host = json.optString(HOST_KEY.getName());
			}
			if (json.has(PATH_KEY.getName())) {
				this.path = json.optString(PATH_KEY.getName());
			}
			if (json.has(QUERY_KEY.getName())) {
				this.query = json.optString(QUERY_KEY.getName());
			}
			if (json.has(PORT_KEY.getName())) {
				this.port = json.optInt(PORT_KEY.getName());
				this.setPortSet(true);
			}
			if (json.has(TOKEN_KEY.getName())) {
				this.token = json.optString(TOKEN_KEY.getName());
			}
			if (json.has(AGENT_KEY.getName())) {
				this.agent = json.optString(AGENT_KEY.getName());
			}
			if (json.has(EMAIL_KEY.getName())) {
				this.email = json.optString(EMAIL_KEY.getName());
			}
			if (json.has(LOCALE_KEY.getName())) {
				this.locale = json.optString(LOCALE_KEY.getName());
			}
			// flags is assigned directly here and slot 6 is raised, the same pattern read uses.
			if (json.has(FLAGS_KEY.getName())) {
				this.flags = json.optInt(FLAGS_KEY.getName());
				this.setFlagsSet(true);
			}
			if (json.has(LEVEL_KEY.getName())) {
				this.level = json.optInt(LEVEL_KEY.getName());
				this.setLevelSet(true);
			}
			if (json.has(MESSAGE_KEY.getName())) {
				this.message = json.optString(MESSAGE_KEY.getName());
			}
			if (json.has(DETAIL_KEY.getName())) {
				this.detail = json.optString(DETAIL_KEY.getName());
			}
			if (json.has(SIZE_KEY.getName())) {
				this.size = json.optInt(SIZE_KEY.getName());
				this.setSizeSet(true);
			}
			if (json.has(CURSOR_KEY.getName())) {
				this.cursor = json.optString(CURSOR_KEY.getName());
			}
			if (json.has(VERSION_KEY.getName())) {
				this.version = json.optInt(VERSION_KEY.getName());
				this.setVersionSet(true);
			}
			if (json.has(WIDTH_KEY.getName())) {
				this.width = json.optInt(WIDTH_KEY.getName());
				this.setWidthSet(true);
			}
			if (json.has(HEIGHT_KEY.getName())) {
				this.height = json.optInt(HEIGHT_KEY.getName());
				this.setHeightSet(true);
			}
			if (json.has(DEPTH_KEY.getName())) {
				this.depth = json.optInt(DEPTH_KEY.getName());
				this.setDepthSet(true);
			}
			if (json.has(SCALE_KEY.getName())) {
				this.scale = json.optInt(SCALE_KEY.getName());
				this.setScaleSet(true);
			}
			if (json.has(MODE_KEY.getName())) {
				this.mode = json.optInt(MODE_KEY.getName());
				this.setModeSet(true);
			}
			if (json.has(TITLE_KEY.getName())) {
				this.title = json.optString(TITLE_KEY.getName());
			}
			if (json.has(SUBTITLE_KEY.getName())) {
				this.subtitle = json.optString(SUBTITLE_KEY.getName());
			}
			if (json.has(CAPTION_KEY.getName())) {
				this.caption = json.optString(CAPTION_KEY.getName());
			}
			if (json.has(FOOTER_KEY.getName())) {
				this.footer = json.optString(FOOTER_KEY.getName());
			}
			if (json.has(TAG_KEY.getName())) {
				this.tag = json.optString(TAG_KEY.getName());
			}
			if (json.has(CATEGORY_KEY.getName())) {
				this.category = json.optString(CATEGORY_KEY.getName());
			}
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}

	/**
	 * Writes into the caller's JSONObject instead of building a new one, so a key with the same
	 * name is overwritten and unrelated keys are kept. It follows the same rule as write: strings
	 * only when non-null, and all fifteen numeric fields always. Exceptions are wrapped in
	 * ProtocolException.
	 */
	@Override
	public void writeJson(JSONObject oprot) throws ProtocolException{
		this.validate();
		try {
			if (this.label != null) {
				String value = this.label;
				// put stores the String as is; readJson reads it back with optString under the
				// same key.
				oprot.put(LABEL_KEY.getName(), value);
			}
			if (this.notes != null) {
				String value = this.notes;
				oprot.put(NOTES_KEY.getName(), value);
			}
			if (this.owner != null) {
				String value = this.owner;
				oprot.put(OWNER_KEY.getName(), value);
			}
			// Boxed before put, so the value is stored as an Integer, which readJson reads back
			// with optInt.
			Integer value0 = this.count;
			oprot.put(COUNT_KEY.getName(), value0);
			if (this.source != null) {
				String value = this.source;
				oprot.put(SOURCE_KEY.getName(), value);
			}
			Integer value1 = this.priority;
			oprot.put(PRIORITY_KEY.getName(), value1);
			if (this.region != null) {
				String value = this.region;
				oprot.put(REGION_KEY.getName(), value);
			}
			// Boxing to Long keeps the 64-bit value, which optLong in readJson reads back
			// unchanged.
			Long value2 = this.startTime;
			oprot.put(START_TIME_KEY.getName(), value2);
			Long value3 = this.endTime;
			oprot.put(END_TIME_KEY.getName(), value3);
			if (this.url != null) {
				String value = this.url;
				oprot.put(URL_KEY.getName(), value);
			}
			Integer value4 = this.retries;
			oprot.put(RETRIES_KEY.getName(), value4);
			if (this.host != null) {
				String value = this.host;
				oprot.put(HOST_KEY.getName(), value);
			}
			if (this.path != null) {
				String value = this.path;
				oprot.put(PATH_KEY.getName(), value);
			}
			if (this.query != null) {
				String value = this.query;
				oprot.put(QUERY_KEY.getName(), value);
			}
			Integer value5 = this.port;
			oprot.put(PORT_KEY.getName(), value5);
			if (this.token != null) {
				String value = this.token;
				oprot.put(TOKEN_KEY.getName(), value);
			}
			if (this.agent != null) {
				String value = this.agent;
				oprot.put(AGENT_KEY.getName(), value);
			}
			if (this.email != null) {
				String value = this.email;
				oprot.put(EMAIL_KEY.getName(), value);
			}
			if (this.locale != null) {
				String value = this.locale;
				oprot.put(LOCALE_KEY.getName(), value);
			}
			// Unlike strings, flags and level are put even if nothing ever set them, so a round
			// trip through JSON always returns 0 or a stored value.
			Integer value6 = this.flags;
			oprot.put(FLAGS_KEY.getName(), value6);
			Integer value7 = this.level;
			oprot.put(LEVEL_KEY.getName(), value7);
			if (this.message != null) {
				String value = this.message;
				oprot.put(MESSAGE_KEY.getName(), value);
			}
			if (this.detail != null) {
				String value = this.detail;
				oprot.put(DETAIL_KEY.getName(), value);
			}
			Integer value8 = this.size;
			oprot.put(SIZE_KEY.getName(), value8);
			if (this.cursor != null) {
				String value = this.cursor;
				oprot.put(CURSOR_KEY.getName(), value);
			}
			Integer value9 = this.version;
			oprot.put(VERSION_KEY.getName(), value9);
			Integer value10 = this.width;
			oprot.put(WIDTH_KEY.getName(), value10);
			Integer value11 = this.height;
			oprot.put(HEIGHT_KEY.getName(), value11);
			Integer value12 = this.depth;
			oprot.put(DEPTH_KEY.getName(), value12);
			Integer value13 = this.scale;
			oprot.put(SCALE_KEY.getName(), value13);
			// mode is the last numeric key put. The string fields after it are put only when
			// non-null.
			Integer value14 = this.mode;
			oprot.put(MODE_KEY.getName(), value14);
			if (this.title != null) {
				String value = this.title;
				oprot.put(TITLE_KEY.getName(), value);
			}
			if (this.subtitle != null) {
				String value = this.subtitle;
				oprot.put(SUBTITLE_KEY.getName(), value);
			}
			if (this.caption != null) {
				String value = this.caption;
				oprot.put(CAPTION_KEY.getName(), value);
			}
			if (this.footer != null) {
				String value = this.footer;
				oprot.put(FOOTER_KEY.getName(), value);
			}
			if (this.tag != null) {
				String value = this.tag;
				oprot.put(TAG_KEY.getName(), value);
			}
			if (this.category != null) {
				String value = this.category;
				oprot.put(CATEGORY_KEY.getName(), value);
			}
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}

}

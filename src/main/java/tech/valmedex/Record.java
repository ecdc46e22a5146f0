/*
 * Record carries an int id, a long timestamp and two optional strings, and converts them to and
 * from a field-tagged binary stream and a JSON object. The two numbers have no null state, so both
 * encoders always emit them; the strings are left out when null. A two-slot presence array notes
 * whether id and timestamp were received, but equality and both writers use the raw values, not
 * those flags.
 */
package tech.valmedex;

import org.json.JSONObject;

public class Record implements StructCodec {
	
	private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");
	
	/**
	 * Wire type 8 with id 1: read takes field 1 as a 32-bit integer only when it carries that
	 * type.
	 */
	public static final FieldDescriptor ID_FIELD = new FieldDescriptor("DB00FE4896796D4280808327977DCCF0", (byte) 8, (short) 1, SchemaMeta.getInstance());
	
	public static final FieldDescriptor NAME_FIELD = new FieldDescriptor("E52157A28E4BB7962D7B54A1926F15AA", (byte) 11, (short) 2, SchemaMeta.getInstance());
	
	/**
	 * Wire type 10 with id 3: read takes field 3 as a 64-bit integer only when it carries that
	 * type.
	 */
	public static final FieldDescriptor TIMESTAMP_FIELD = new FieldDescriptor("279AC883FA3E47FD7A816ACD3B844BBA", (byte) 10, (short) 3, SchemaMeta.getInstance());
	
	public static final FieldDescriptor DETAIL_FIELD = new FieldDescriptor("E096B1B52653CB73B9E051D2E97A6119", (byte) 11, (short) 4, SchemaMeta.getInstance());
	private int id;
	private String name;
	private long timestamp;
	private String detail;
	/**
	 * Slot 0 belongs to the id and slot 1 to the timestamp. Both start false and are only ever
	 * written in this class.
	 */
	private boolean[] presence;
	
	/**
	 * id starts at -1 and timestamp at 0. write and writeJson emit these defaults even when
	 * nothing was set, so a new Record writes id -1 and timestamp 0.
	 */
	public Record() {
		presence = new boolean[2];
		id = -1;
	}
	
	public int getId() {
		return this.id;
	}
	
	public void markIdSet(boolean isset) {
		this.presence[0] = isset;
	}
	
	public boolean hasName() {
		return this.name != null;
	}
	
	public long getTimestamp() {
		return this.timestamp;
	}
	
	public void markTimestampSet(boolean isset) {
		this.presence[1] = isset;
	}
	
	public String getDetail() {
		return this.detail;
	}
	
	public boolean hasDetail() {
		return this.detail != null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof Record)
			return isEqualTo((Record) o);
		else
			return false;
	}
	
	/**
	 * id and timestamp compare by value whatever the presence flags say, so a fresh Record read
	 * without field 1 equals one whose id was explicitly -1. The strings follow the
	 * null-matches-null rule.
	 */
	public boolean isEqualTo(Record rhs) {
		if (rhs == null) {
			return false;
		}
		if (this.id != rhs.id) {
			return false;
		}
		boolean thisIsSet = hasName();
		boolean rhsIsSet = rhs.hasName();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet&& rhsIsSet)) return false;
			if (!name.equals(rhs.name)) return false;
		}

		if (this.timestamp != rhs.timestamp) {
			return false;
		}
		thisIsSet = hasDetail();
		rhsIsSet = rhs.hasDetail();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet&& rhsIsSet)) return false;
			if (!detail.equals(rhs.detail)) return false;
		}

		return true;
	}
	
	@Override
	public int hashCode() {
		return 0;
	}
	
	@Override
	public void read(Protocol iprot) throws ProtocolException {
		iprot.readStructBegin();

		while(true) {
			FieldDescriptor __field = iprot.readFieldBegin();

			// type 0 marks the end of the struct
			if (__field.type == 0) {
				break;
			}
			// Unknown ids, and known ids with an unexpected type, go to ProtocolUtil.skip and
			// leave the matching field unchanged.
			switch (__field.id) {
			case 1:
				if (__field.type == 8) {
					{
						{
							id = iprot.readI32();
							// Runs only after readI32 returns, so a read that throws leaves the
							// flag as it was.
							markIdSet(true);
						}
					}
				} else {
					ProtocolUtil.skip(iprot, __field.type);
				}
				break;
			case 2:
				if (__field.type == 11) {
					{
						{
							name = iprot.readString();
						}
					}
				} else {
					ProtocolUtil.skip(iprot, __field.type);
				}
				break;
			case 3:
				if (__field.type == 10) {
					{
						{
							timestamp = iprot.readI64();
							markTimestampSet(true);
						}
					}
				} else {
					ProtocolUtil.skip(iprot, __field.type);
				}
				break;
			case 4:
				if (__field.type == 11) {
					{
						{
							detail = iprot.readString();
						}
					}
				} else {
					ProtocolUtil.skip(iprot, __field.type);
				}
				break;
			default:
				ProtocolUtil.skip(iprot, __field.type);
				break;
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		validate();
	}
	
	@Override
	public void write(Protocol oprot) throws ProtocolException {
		validate();

		oprot.writeStructBegin(STRUCT_DESC);

		// id and timestamp are written unconditionally, so the output always carries fields 1 and
		// 3, while fields 2 and 4 appear only when non-null.
		oprot.writeFieldBegin(ID_FIELD);
		{
			oprot.writeI32(this.id);
		}

		oprot.writeFieldEnd();

		if (this.name != null) {
			oprot.writeFieldBegin(NAME_FIELD);
			{
				oprot.writeString(this.name);
			}

			oprot.writeFieldEnd();
		}

		oprot.writeFieldBegin(TIMESTAMP_FIELD);
		{
			oprot.writeI64(this.timestamp);
		}

		oprot.writeFieldEnd();

		if (this.detail != null) {
			oprot.writeFieldBegin(DETAIL_FIELD);
			{
				oprot.writeString(this.detail);
			}

			oprot.writeFieldEnd();
		}

		oprot.writeFieldStop();

		oprot.writeStructEnd();
	}
	
	public void validate() throws ProtocolException {
	}
	
	@Override
	public void readJson(JSONObject json) throws ProtocolException {
		validate();
		try {
			
			if (json.has(ID_FIELD.getName())) {
				// optInt parses numeric strings and gives 0 for anything unparseable, and the id
				// is marked set either way. For example, "7" gives 7 and "x" gives 0.
				this.id = json.optInt(ID_FIELD.getName());
				this.markIdSet(true);
			}
			if (json.has(NAME_FIELD.getName())) {
				this.name = json.optString(NAME_FIELD.getName());
			}
			if (json.has(TIMESTAMP_FIELD.getName())) {
				// optLong follows the same rule: 0 for an unparseable value, with the timestamp
				// still marked set.
				this.timestamp = json.optLong(TIMESTAMP_FIELD.getName());
				this.markTimestampSet(true);
			}
			if (json.has(DETAIL_FIELD.getName())) {
				this.detail = json.optString(DETAIL_FIELD.getName());
			}
			
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}
	@Override
	public void writeJson(JSONObject json) throws ProtocolException {
		validate();
		try {
			
			// Both numbers are put as numeric JSON values every time, and readJson's optInt and
			// optLong read them back unchanged.
			Integer id_value = this.id;
			json.put(ID_FIELD.getName(), id_value);
			
			if (this.name != null) {
				String name_value = this.name;
				json.put(NAME_FIELD.getName(), name_value);
			}
			
			Long timestamp_value = this.timestamp;
			json.put(TIMESTAMP_FIELD.getName(), timestamp_value);
			
			if (this.detail != null) {
				String detail_value = this.detail;
				json.put(DETAIL_FIELD.getName(), detail_value);
			}
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}
	
}

/*
 * KeyValue holds two optional strings and converts them to and from a field-tagged binary stream
 * and a JSON object. read and write move the strings directly through Protocol's string calls,
 * while readJson and writeJson use the field descriptors' names as JSON keys. A null string is not
 * written by either encoder and counts as unset; equality treats two nulls as equal.
 */
package tech.valmedex;

import org.json.JSONObject;

public class KeyValue implements StructCodec {
	
	private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");
	
	/**
	 * Id 1 with wire type 11: read takes field 1 as a string only when it carries type 11.
	 */
	public static final FieldDescriptor KEY_FIELD = new FieldDescriptor("52AB560BC2DDC7305FE977AEF84F77A6", (byte) 11, (short) 1, SchemaMeta.getInstance());
	
	public static final FieldDescriptor VALUE_FIELD = new FieldDescriptor("109C8CCCA135692866C4E6B737A44A9D", (byte) 11, (short) 2, SchemaMeta.getInstance());
	private String key;
	private String value;
	
	public KeyValue() {
	}
	
	/**
	 * Either argument may be null, which leaves that field absent.
	 */
	public KeyValue(String key, String value) {
		this();
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return this.key;
	}
	
	public boolean hasKey() {
		return this.key != null;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public boolean hasValue() {
		return this.value != null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof KeyValue)
			return isEqualTo((KeyValue) o);
		else
			return false;
	}
	
	/**
	 * Each field matches when both sides are null, or when both are set and String.equals agrees.
	 * For example, value "x" against null returns false.
	 */
	public boolean isEqualTo(KeyValue rhs) {
		if (rhs == null) {
			return false;
		}
		boolean thisIsSet = hasKey();
		boolean rhsIsSet = rhs.hasKey();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet&& rhsIsSet)) return false;
			if (!key.equals(rhs.key)) return false;
		}

		thisIsSet = hasValue();
		rhsIsSet = rhs.hasValue();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet&& rhsIsSet)) return false;
			if (!value.equals(rhs.value)) return false;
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
			// Unknown ids, and known ids with an unexpected wire type, are handed to
			// ProtocolUtil.skip and leave both fields unchanged.
			switch (__field.id) {
			case 1:
				if (__field.type == 11) {
					{
						{
							key = iprot.readString();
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
							value = iprot.readString();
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
			// Closes each field before the next header is read; the stop marker exits the loop
			// first.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		validate();
	}
	
	@Override
	public void write(Protocol oprot) throws ProtocolException {
		validate();

		oprot.writeStructBegin(STRUCT_DESC);

		if (this.key != null) {
			oprot.writeFieldBegin(KEY_FIELD);
			{
				oprot.writeString(this.key);
			}

			oprot.writeFieldEnd();
		}

		if (this.value != null) {
			oprot.writeFieldBegin(VALUE_FIELD);
			{
				oprot.writeString(this.value);
			}

			oprot.writeFieldEnd();
		}

		// Written even when both strings are null, so the struct always closes with a stop marker.
		oprot.writeFieldStop();

		oprot.writeStructEnd();
	}
	
	public void validate() throws ProtocolException {
	}
	
	@Override
	public void readJson(JSONObject json) throws ProtocolException {
		validate();
		try {
			
			// Guarded by has(), so a missing key keeps the current field. optString turns a
			// non-string value into its text, so a numeric 42 becomes "42".
			if (json.has(KEY_FIELD.getName())) {
				this.key = json.optString(KEY_FIELD.getName());
			}
			if (json.has(VALUE_FIELD.getName())) {
				this.value = json.optString(VALUE_FIELD.getName());
			}
			
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}
	@Override
	public void writeJson(JSONObject json) throws ProtocolException {
		validate();
		try {
			
			// A null field is left out of the JSON rather than written as a JSON null, matching
			// the binary write.
			if (this.key != null) {
				String key_value = this.key;
				json.put(KEY_FIELD.getName(), key_value);
			}
			if (this.value != null) {
				String value_value = this.value;
				json.put(VALUE_FIELD.getName(), value_value);
			}
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}
	
}

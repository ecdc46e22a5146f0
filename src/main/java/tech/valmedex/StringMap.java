/*
 * StringMap holds an optional Hashtable of string keys to string values and converts it to and
 * from a binary map field and a nested JSON object. putEntry and the copy constructor build the
 * table, read and readJson replace it wholesale, and write and writeJson walk its keys by
 * Enumeration. A Hashtable has no fixed iteration order, so the order of entries in either output
 * can differ from the order they were added.
 */
package tech.valmedex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class StringMap implements StructCodec {
	
	private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");
	
	/**
	 * Wire type 13 with id 1: read accepts field 1 as a map only when it carries that type.
	 */
	public static final FieldDescriptor ENTRIES_FIELD = new FieldDescriptor("18168E1861A8955FD688E2410212DF66", (byte) 13, (short) 1, SchemaMeta.getInstance());
	/**
	 * Keys and values are cast to String by write and writeJson, so only String pairs can be
	 * encoded.
	 */
	private Hashtable map;
	
	public StringMap() {
	}
	
	/**
	 * Copies the pairs into a new table, so later puts on either map don't affect the other. An
	 * absent map in cpy stays absent here, and a null cpy throws NullPointerException.
	 */
	public StringMap(StringMap cpy) {
		if (cpy.hasMap()) {
			Hashtable __tbl = new Hashtable();
			Enumeration e = cpy.map.keys();
			while (e.hasMoreElements()) {
				String k = (String) e.nextElement();
				__tbl.put(k, cpy.map.get(k));
			}
			this.map = __tbl;
		}
	}
	
	/**
	 * Hashtable rejects a null key or value with NullPointerException.
	 */
	public void putEntry(java.lang.String key, java.lang.String value) {
		if (this.map == null) {
			map = new Hashtable();
		}
		this.map.put(key, value);
	}
	
	/**
	 * Returns the live table, not a copy.
	 */
	public Hashtable getMap() {
		return this.map;
	}
	
	public boolean hasMap() {
		return this.map != null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof StringMap)
			return isEqualTo((StringMap) o);
		else
			return false;
	}
	
	/**
	 * Hashtable.equals compares entries regardless of order, so two maps holding the same pairs
	 * added in different orders are equal.
	 */
	public boolean isEqualTo(StringMap rhs) {
		if (rhs == null) {
			return false;
		}
		boolean thisIsSet = hasMap();
		boolean rhsIsSet = rhs.hasMap();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet&& rhsIsSet)) return false;
			if (!map.equals(rhs.map)) return false;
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
			switch (__field.id) {
			case 1:
				if (__field.type == 13) {
					{
						{
							// Each entry is a key string followed by a value string, the same
							// order write emits. A repeated key keeps the last value read.
							MapHeader __map = iprot.readMapBegin();
							java.lang.String key;
							java.lang.String value;
							int limit = __map.size;
							map = new Hashtable();
							{
								for (int i = 0; i < limit; i++) {
									key = iprot.readString();
									value = iprot.readString();
									this.map.put(key, value);
								}
							}
							iprot.readMapEnd();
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

		if (this.map != null) {
			oprot.writeFieldBegin(ENTRIES_FIELD);
			{
				// Both key and value carry type 11, which read expects for strings. The count is
				// size() taken before the loop, so the table must not change while writing.
				oprot.writeMapBegin(new MapHeader((byte) 11, (byte) 11, this.map.size()));
				{
					Enumeration keys = this.map.keys();
					while (keys.hasMoreElements()) {
						{
							java.lang.String key = (java.lang.String)keys.nextElement();
							oprot.writeString(key);
							oprot.writeString((java.lang.String) this.map.get(key));
						}
					}
				}
				oprot.writeMapEnd();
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
			if (json.has(ENTRIES_FIELD.getName())) {
				// optJSONObject yields null for a non-object value, which makes length() throw;
				// the catch wraps that as ProtocolException.
				JSONObject json_map = json.optJSONObject(ENTRIES_FIELD.getName());
				// Capacity is twice the entry count: 3 entries give 6, which at Hashtable's
				// default 0.75 load factor holds all 3 without a rehash.
				this.map = new Hashtable(json_map.length() * 2);
				Iterator keys = json_map.keys();
				String key;
				String value;
				while (keys.hasNext()) {
					key = (String) keys.next();
					// optString stores a non-string value as its text, so true becomes "true".
					value = json_map.optString(key);
					this.map.put(key, value);
				}
			}
			
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}
	@Override
	public void writeJson(JSONObject json) throws ProtocolException {
		validate();
		try {
			if (this.map != null) {
				JSONObject json_map = new JSONObject();
				// Entries go into a JSONObject, so the key order in the JSON need not match the
				// order they were added or enumerated.
				for (Enumeration e = this.map.keys(); e.hasMoreElements();) {
					String key = (String) e.nextElement();
					String value = (String) this.map.get(key);
					json_map.put(key, value);
				}
				json.put(ENTRIES_FIELD.getName(), json_map);
			}
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}
	
}

/*
 * Bundle2 carries one optional SongMetadata header and an optional vector of Record items. It
 * converts them to and from two encodings: a field-tagged binary stream through Protocol, and a
 * JSON object keyed by the field descriptors' names. Both paths hand each nested value to that
 * child's own read/write or readJson/writeJson, so each child struct decides its own layout.
 * Equality treats a field absent on both sides as equal and compares present values, with items
 * compared element by element.
 */
package tech.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Struct with an optional header record (field 1) and an optional list of Record items
 * (field 20); a null field means it is absent and is left out of both binary and JSON output.
 */
public class Bundle2 implements StructCodec {
	
	/**
	 * Passed to writeStructBegin on every write; it carries an empty name.
	 */
	private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");
	
	/**
	 * Wire type 12 with id 1: read accepts field 1 as a header only when it arrives with type 12.
	 * The descriptor's name is also the JSON key for the header object.
	 */
	public static final FieldDescriptor HEADER_FIELD = new FieldDescriptor("8C9495F1385C00F9B6E0717B014AA5A1", (byte) 12, (short) 1, SchemaMeta.getInstance());
	
	/**
	 * Wire type 15 with id 20 must match what read checks for the item list. The name is the JSON
	 * key for the array.
	 */
	public static final FieldDescriptor ITEMS_FIELD = new FieldDescriptor("E53F089DC98EABA00A56C5F8F5FE6957", (byte) 15, (short) 20, SchemaMeta.getInstance());
	/**
	 * Raw Vector, so setItems can store any objects, but write and writeJson cast every element to
	 * Record.
	 */
	private Vector items;
	private SongMetadata header;
	
	public Bundle2() {
	}
	
	public void setHeader(SongMetadata header) {
		this.header = header;
	}
	
	public boolean hasHeader() {
		return this.header != null;
	}
	
	/**
	 * Stores the caller's vector itself, so later changes the caller makes show up in the next
	 * write or comparison.
	 */
	public void setItems(Vector items) {
		this.items = items;
	}
	
	public boolean hasItems() {
		return this.items != null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof Bundle2)
			return isEqualTo((Bundle2) o);
		else
			return false;
	}
	
	/**
	 * A field set on one side and null on the other returns false. Items compare with
	 * Vector.equals, which calls Record.equals on each pair of elements in order.
	 */
	public boolean isEqualTo(Bundle2 rhs) {
		if (rhs == null) {
			return false;
		}
		boolean thisIsSet = hasHeader();
		boolean rhsIsSet = rhs.hasHeader();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet&& rhsIsSet)) return false;
			if (!header.isEqualTo(rhs.header)) return false;
		}

		thisIsSet = hasItems();
		rhsIsSet = rhs.hasItems();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet && rhsIsSet)) return false;
			if (!items.equals(rhs.items)) return false;
		}

		return true;
	}
	
	@Override
	public int hashCode() {
		// A constant hash stays consistent with isEqualTo whatever the field values are.
		return 0;
	}
	
	@Override
	public void read(Protocol iprot) throws ProtocolException {
		iprot.readStructBegin();

		while(true) {
			// Each pass reads one field header. Fields may arrive in any order, and a repeated
			// field overwrites the value read earlier.
			FieldDescriptor __field = iprot.readFieldBegin();

			// type 0 marks the end of the struct
			if (__field.type == 0) {
				break;
			}
			
			switch (__field.id) {
			case 1:
				// A field 1 tagged with any type but 12 goes to ProtocolUtil.skip and leaves
				// header as it was.
				if (__field.type == 12) {
					{
						{
							this.header = new SongMetadata();
							this.header.read(iprot);
						}
					}
				} else {
					ProtocolUtil.skip(iprot, __field.type);
				}
				break;
			case 20:
				if (__field.type == 15) {
					{
						{
							// The element count comes from the list header. A fresh Vector
							// replaces any earlier items, so a size-0 list leaves the field set
							// but empty, which differs from absent.
							ListHeader __list = iprot.readListBegin();
							int limit = __list.size;
							items = new Vector();
							for (int i = 0; i < limit; i++) {
								{
									Record item = null;
									{
										item = new Record();
										item.read(iprot);
									}
									this.items.addElement(item);
								}
							}
							iprot.readListEnd();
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
			// Every field, skipped or not, is closed before the next readFieldBegin. The stop
			// marker breaks out of the loop before reaching this call.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		validate();
	}
	
	@Override
	public void write(Protocol oprot) throws ProtocolException {
		validate();

		oprot.writeStructBegin(STRUCT_DESC);

		if (this.header != null) {
			oprot.writeFieldBegin(HEADER_FIELD);
			{
				this.header.write(oprot);
			}
			oprot.writeFieldEnd();
		}

		if (this.items != null) {
			oprot.writeFieldBegin(ITEMS_FIELD);
			{
				// Element type 12 marks each element as a nested struct; every element is cast to
				// Record, so any other object in the vector fails here.
				oprot.writeListBegin(new ListHeader((byte) 12, this.items.size()));
				{
					Enumeration iter = this.items.elements();
					while (iter.hasMoreElements()) {
						{
							((Record) iter.nextElement()).write(oprot);
						}
					}
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}

		// Written even when both fields are absent, so the struct always ends with a stop marker.
		oprot.writeFieldStop();

		oprot.writeStructEnd();
	}
	
	public void validate() throws ProtocolException {
	}
	
	@Override
	public void readJson(JSONObject json) throws ProtocolException {
		validate();
		try {
			// Presence is judged by has() alone. optJSONObject yields null when the value is not
			// an object, and that null is passed on to SongMetadata.readJson.
			if (json.has(HEADER_FIELD.getName())) {
				this.header = new SongMetadata();
				this.header.readJson(json.optJSONObject(HEADER_FIELD.getName()));
			}
			if (json.has(ITEMS_FIELD.getName())) {
				// optJSONArray yields null for a non-array value, so json_array.length() then
				// throws a NullPointerException, which the catch wraps.
				JSONArray json_array = json.optJSONArray(ITEMS_FIELD.getName());
				this.items = new Vector(json_array.length());
				for (int i = 0; i < json_array.length(); i++) {
					Record list_item = new Record();
					list_item.readJson(json_array.optJSONObject(i));
					items.addElement(list_item);
				}
			}
		} catch (Exception e) {
			// Every runtime error in the conversion, including a failed cast or a
			// NullPointerException, reaches callers as ProtocolException.
			throw new ProtocolException(e);
		}
	}
	@Override
	public void writeJson(JSONObject json) throws ProtocolException {
		validate();
		try {
			if (this.header != null) {
				JSONObject sub_json = new JSONObject();
				this.header.writeJson(sub_json);
				json.put(HEADER_FIELD.getName(), sub_json);
			}
			if (this.items != null) {
				// Each Record becomes its own JSON object, in vector order. An empty vector still
				// writes an empty array, keeping it distinct from an absent field.
				JSONArray json_array = new JSONArray();
				Enumeration list = this.items.elements();
				while (list.hasMoreElements()) {
					Record list_item = (Record) list.nextElement();
					JSONObject sub_json = new JSONObject();
					list_item.writeJson(sub_json);
					json_array.put(sub_json);
				}
				json.put(ITEMS_FIELD.getName(), json_array);
			}
		} catch (Exception e) {
			throw new ProtocolException(e);
		}
	}
	
}

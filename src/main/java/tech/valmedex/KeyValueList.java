/*
 * KeyValueList wraps an optional vector of KeyValue pairs and serialises it as one list field,
 * either into a field-tagged binary stream or as a JSON array under one key. addItem creates the
 * vector on first use, so the field stays absent until an item is added or read. Each element's
 * encoding is delegated to KeyValue, and equality compares the two vectors element by element.
 */
package tech.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeyValueList implements StructCodec {
	
	private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");
	
	/**
	 * Id 1 with wire type 15: read accepts field 1 only with type 15 and skips it otherwise.
	 */
	public static final FieldDescriptor ITEMS_FIELD = new FieldDescriptor("18168E1861A8955FD688E2410212DF66", (byte) 15, (short) 1, SchemaMeta.getInstance());
	private Vector items;
	
	/**
	 * Returns 0 both for an absent list and for an empty one; hasItems tells the two apart.
	 */
	public int itemCount() {
		return this.items == null ? 0 : items.size();
	}
	
	/**
	 * Creates the vector lazily, so the first call turns the field from absent into present.
	 */
	public void addItem(KeyValue item) {
		if (this.items == null) {
			this.items = new Vector();
		}
		this.items.addElement(item);
	}
	
	/**
	 * Returns the internal vector itself, or null when absent. Edits made through it change what
	 * the next write sends.
	 */
	public Vector getItems() {
		return this.items;
	}
	
	public boolean hasItems() {
		return this.items != null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof KeyValueList)
			return isEqualTo((KeyValueList) o);
		else
			return false;
	}
	
	/**
	 * A list set on one side only returns false. Otherwise Vector.equals compares the elements
	 * pairwise, in order, through KeyValue.equals.
	 */
	public boolean isEqualTo(KeyValueList rhs) {
		if (rhs == null) {
			return false;
		}
		boolean thisIsSet = hasItems();
		boolean rhsIsSet = rhs.hasItems();
		if (thisIsSet || rhsIsSet) {
			if (!(thisIsSet&& rhsIsSet)) return false;
			if (!items.equals(rhs.items)) return false;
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
				if (__field.type == 15) {
					{
						{
							// The count comes from the list header. The vector is rebuilt, so an
							// earlier field 1 in the same stream is discarded.
							ListHeader __list = iprot.readListBegin();
							KeyValue item = null;
							int limit = __list.size;
							items = new Vector();
							for (int i = 0; i < limit; i++) {
								{
									item = new KeyValue();
									item.read(iprot);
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
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		validate();
	}
	
	@Override
	public void write(Protocol oprot) throws ProtocolException {
		validate();

		oprot.writeStructBegin(STRUCT_DESC);

		if (this.items != null) {
			oprot.writeFieldBegin(ITEMS_FIELD);
			{
				// The count is taken from size() before iterating, so the vector must not change
				// during the write. Every element must be a KeyValue, or the cast fails after the
				// list header is already written.
				oprot.writeListBegin(new ListHeader((byte) 12, items.size()));
				{
					Enumeration iter = items.elements();
					while (iter.hasMoreElements()) {
						{
							KeyValue item = (KeyValue) iter.nextElement();
							item.write(oprot);
						}
					}
				}
				oprot.writeListEnd();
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
			if (json.has(ITEMS_FIELD.getName())) {
				// optJSONArray gives null for a non-array value, and the resulting
				// NullPointerException surfaces as ProtocolException.
				JSONArray json_array = json.optJSONArray(ITEMS_FIELD.getName());
				this.items = new Vector(json_array.length());
				for (int i = 0; i < json_array.length(); i++) {
					KeyValue list_item = new KeyValue();
					// optJSONObject gives null for a non-object element. KeyValue.readJson then
					// fails on has() inside its own try and throws ProtocolException.
					list_item.readJson(json_array.optJSONObject(i));
					items.addElement(list_item);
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
			if (this.items != null) {
				// An empty vector still produces an empty array, so absent and empty stay distinct
				// in JSON.
				JSONArray json_array = new JSONArray();
				Enumeration list = this.items.elements();
				while (list.hasMoreElements()) {
					KeyValue list_item = (KeyValue) list.nextElement();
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

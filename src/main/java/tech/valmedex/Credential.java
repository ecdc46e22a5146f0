/*
 * Holds three optional strings and one long, and converts them to and from a tagged binary stream
 * through Protocol and to and from a JSONObject keyed by each FieldDescriptor's name. read loops
 * over incoming fields until one of type 0. It stores each field whose id and type code match a
 * known field and passes the rest to ProtocolUtil.skip. write emits the non-null strings in
 * ascending id order, then the long, then the stop marker. The static descriptors carry the tag,
 * type code and JSON key for both directions, so editing one changes the wire form and the JSON
 * form together.
 */
package tech.valmedex;

import org.json.JSONObject;

public class Credential
  implements StructCodec
{
  private static final StructDescriptor structDesc = new StructDescriptor("");
  /**
   * Each descriptor gives the JSON key (its first argument, returned by getName), the type code
   * and the field id; the id and type code must agree with the case labels and type checks in
   * read, or read will skip the field.
   */
  public static final FieldDescriptor keyField = new FieldDescriptor("1BD934A3F121396AAD0F1508A81AF1F5", (byte)11, (short)1,SchemaMeta.getInstance());
  public static final FieldDescriptor secretField = new FieldDescriptor("5669F4BF91D48C06B9F1D7B6B34B6D5E", (byte)11, (short)2,SchemaMeta.getInstance());
  public static final FieldDescriptor tokenField = new FieldDescriptor("51A922C5E73D2DDBFD512B3468029C86", (byte)11, (short)3,SchemaMeta.getInstance());
  /**
   * Type code 10 with id 10 is the pairing read accepts before calling readI64.
   */
  public static final FieldDescriptor expiresAtField = new FieldDescriptor("4CF0A6949FA8795F24C6A2767AB288C5", (byte)10, (short)10,SchemaMeta.getInstance());
  /**
   * A long cannot be null, so presence of expiresAt is recorded in this single slot instead; read
   * and readJson set it when they store a value.
   */
  private boolean[] setFlags = new boolean[1];
  private String key;
  private String secret;
  private String token;
  /**
   * Defaults to 0; matches compares it as a plain value and write always emits it, whether or not
   * it was ever set.
   */
  private long expiresAt;

  public boolean hasKey()
  {
    return this.key != null;
  }

  public boolean hasSecret() {
    return this.secret != null;
  }

  public boolean hasToken() {
    return this.token != null;
  }

  /**
   * Writes slot 0, the only slot the one-element array has.
   */
  public void setFlag(boolean state) {
    this.setFlags[0] = state;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
    {
      return false;
    }
    if ((o instanceof Credential))
    {
      return matches((Credential)o);
    }
    return false;
  }

  /**
   * For each string, both null counts as a match, one null as a mismatch, and otherwise
   * String.equals decides; for example key "a" against a null key returns false at the first
   * check. expiresAt gets no presence check.
   */
  public boolean matches(Credential rhs)
  {
    if (rhs != null)
    {
      boolean lset = hasKey();
      boolean rset = rhs.hasKey();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.key.equals(rhs.key))
        {
          return false;
        }
      }
      lset = hasSecret();
      rset = rhs.hasSecret();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.secret.equals(rhs.secret)) {
          return false;
        }
      }
      lset = hasToken();
      rset = rhs.hasToken();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.token.equals(rhs.token)) {
          return false;
        }

      }

      if (this.expiresAt != rhs.expiresAt) {
        return false;
      }
    }

    // Only reached with a null rhs when the block was skipped, so a null argument yields false.
    return rhs != null;
  }

  @Override
  public int hashCode()
  {
    // Returns the same value for every instance, which stays consistent with equals whatever
    // fields are set.
    return 0;
  }

  @Override
  public void read(Protocol prot)
    throws ProtocolException
  {
    prot.readStructBegin();
    do
    {
      FieldDescriptor field = prot.readFieldBegin();
      // Type 0 is the marker writeFieldStop emits; it ends the loop before readFieldEnd is called
      // for it.
      if (field.type == 0) {
        break;
      }
      // Unknown ids and known ids with an unexpected type are skipped rather than failing the
      // read; fields absent from the stream keep whatever value this object already held.
      switch (field.id)
      {
      case 1:
        if (field.type == 11)
        {
          this.key = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 2:
        if (field.type == 11)
        {
          this.secret = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
        {
          this.token = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 10:
        if (field.type == 10)
        {
          this.expiresAt = prot.readI64(); setFlag(true);
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      default:
        ProtocolUtil.skip(prot, field.type);
      }

      prot.readFieldEnd();
    }
    while (true);

    prot.readStructEnd();
    validate();
  }

  @Override
  public void write(Protocol prot)
    throws ProtocolException
  {
    // validate has an empty body, so these calls accept every state.
    validate();
    prot.writeStructBegin(structDesc);
    // Null strings are left out entirely, so a reader leaves the matching fields untouched.
    if (this.key != null)
    {
      prot.writeFieldBegin(keyField);
      prot.writeString(this.key);
      prot.writeFieldEnd();
    }
    if (this.secret != null)
    {
      prot.writeFieldBegin(secretField);
      prot.writeString(this.secret);
      prot.writeFieldEnd();
    }
    if (this.token != null)
    {
      prot.writeFieldBegin(tokenField);
      prot.writeString(this.token);
      prot.writeFieldEnd();
    }
    // Written unconditionally, so a Credential built without an expiry sends 0.
    prot.writeFieldBegin(expiresAtField);
    prot.writeI64(this.expiresAt);
    prot.writeFieldEnd();
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

  @Override
  public void readJson(JSONObject json)
    throws ProtocolException
  {
    validate();
    try
    {
      // A key missing from json keeps the current value; a present key always gives a non-null
      // string from optString, so the field becomes present.
      if (json.has(keyField.getName()))
      {
        this.key = json.optString(keyField.getName());
      }
      if (json.has(secretField.getName()))
      {
        this.secret = json.optString(secretField.getName());
      }
      if (json.has(tokenField.getName()))
      {
        this.token = json.optString(tokenField.getName());
      }
      if (json.has(expiresAtField.getName()))
      {
        // optLong yields 0 when the value cannot be read as a number, and the flag is still set.
        this.expiresAt = json.optLong(expiresAtField.getName());
        setFlag(true);
      }
    }
    catch (Exception ex)
    {
      // Any exception in the block, such as the one raised when json is null, is rethrown as
      // ProtocolException.
      throw new ProtocolException(ex);
    }
  }

  @Override
  public void writeJson(JSONObject json)
    throws ProtocolException
  {
    validate();
    try
    {
      if (this.key != null)
      {
        String str = this.key;
        json.put(keyField.getName(), str);
      }
      if (this.secret != null)
      {
        String str = this.secret;
        json.put(secretField.getName(), str);
      }
      if (this.token != null)
      {
        String str = this.token;
        json.put(tokenField.getName(), str);
      }

      // The expiry is always put, boxed as a Long, so the JSON form always carries that key.
      Long num = Long.valueOf(this.expiresAt);
      json.put(expiresAtField.getName(), num);
    }
    catch (Exception t)
    {
      throw new ProtocolException(t);
    }
  }

  public void validate()
    throws ProtocolException
  {
  }
}

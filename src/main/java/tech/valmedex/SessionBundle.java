/*
 * Carries a nested SongMetadata and a Vector of Credential objects, and serializes both to a
 * tagged binary stream and to a JSONObject. The nested struct and each list element get the same
 * Protocol, or a fresh JSONObject, and do their own reading and writing. Their bytes or keys
 * therefore sit inside this class's field begin and end calls. read builds new objects for
 * whatever the stream holds, while write and writeJson cast each Vector element to Credential.
 * equals compares info through isEqualTo and the lists through Vector.equals, which reaches
 * Credential.matches element by element.
 */
package tech.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pairs one SongMetadata with a list of Credential elements. Each field is present only when
 * non-null.
 */
public class SessionBundle
  implements StructCodec
{
  private static final StructDescriptor structDesc = new StructDescriptor("");
  /**
   * Type code 12, which read checks before reading a nested SongMetadata.
   */
  public static final FieldDescriptor infoField = new FieldDescriptor("8C9495F1385C00F9B6E0717B014AA5A1", (byte)12, (short)1,SchemaMeta.getInstance());
  /**
   * Type code 15 with tag 10; read expects a list header right after the field header.
   */
  public static final FieldDescriptor credentialsField = new FieldDescriptor("CFB429A36F12F67F9DC80377274210CF", (byte)15, (short)10,SchemaMeta.getInstance());
  private SongMetadata info;
  /**
   * Raw Vector: nothing checks element types when it is set, but write and writeJson cast every
   * element to Credential.
   */
  private Vector credentials;

  public void setInfo(SongMetadata info)
  {
    this.info = info;
  }

  public boolean hasInfo() {
    return this.info != null;
  }

  /**
   * Stores the caller's Vector itself, so later changes to it show up in this bundle's output.
   */
  public void setCredentials(Vector credentials) {
    this.credentials = credentials;
  }

  public boolean hasCredentials() {
    return this.credentials != null;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
    {
      return false;
    }
    if ((o instanceof SessionBundle))
    {
      return matches((SessionBundle)o);
    }
    return false;
  }

  public boolean matches(SessionBundle rhs)
  {
    if (rhs != null)
    {
      boolean lset = hasInfo();
      boolean rset = rhs.hasInfo();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        // isEqualTo is SongMetadata's own comparison and decides whether info matches.
        if (!this.info.isEqualTo(rhs.info))
        {
          return false;
        }
      }
      lset = hasCredentials();
      rset = rhs.hasCredentials();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        // Vector.equals requires equal size and, position by position, equal elements through
        // Credential.equals, so the same credentials in a different order do not match.
        if (!this.credentials.equals(rhs.credentials)) {
          return false;
        }

      }

    }

    return rhs != null;
  }

  @Override
  public int hashCode()
  {
    // The same value for every instance, consistent with equals whatever the contents.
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
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == 12)
        {
          // A fresh SongMetadata replaces any previous one and reads its own fields from the same
          // stream.
          this.info = new SongMetadata();
          this.info.read(prot);
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 10:
        if (field.type == 15)
        {
          // header.size sets both the initial capacity and the loop count; each element is a full
          // Credential struct read in place, and the element type in the header is not checked.
          ListHeader header = prot.readListBegin();
          this.credentials = new Vector(header.size);
          for (int i = 0; i < header.size; i++)
          {
            Credential elem = null;
            elem = new Credential();
            elem.read(prot);
            this.credentials.addElement(elem);
          }
          prot.readListEnd();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }break;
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
    validate();
    prot.writeStructBegin(structDesc);
    if (this.info != null)
    {
      prot.writeFieldBegin(infoField);
      this.info.write(prot);
      prot.writeFieldEnd();
    }
    if (this.credentials != null)
    {
      prot.writeFieldBegin(credentialsField);
      // The header declares element type 12, the code infoField uses for a nested struct, and the
      // current size; an empty Vector writes a header of size 0 and no elements.
      prot.writeListBegin(new ListHeader((byte)12, this.credentials.size()));
      Enumeration iter = this.credentials.elements();
      while (iter.hasMoreElements())
      {
        // A non-Credential element throws ClassCastException here, unwrapped, after earlier output
        // has already gone to prot.
        Credential credential = (Credential)iter.nextElement();
        credential.write(prot);
      }
      prot.writeListEnd();
      prot.writeFieldEnd();
    }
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
      if (json.has(infoField.getName()))
      {
        this.info = new SongMetadata();
        this.info.readJson(json.optJSONObject(infoField.getName()));
      }
      if (json.has(credentialsField.getName()))
      {
        // optJSONArray gives null when the value is not an array, so arr.length() then throws and
        // the catch below reports it as ProtocolException; an empty array yields an empty,
        // non-null Vector.
        JSONArray arr = json.optJSONArray(credentialsField.getName());
        this.credentials = new Vector(arr.length());
        for (int i = 0; i < arr.length(); i++)
        {
          Credential elem = null;
          elem = new Credential();
          // Each entry is read into its own new Credential; a non-object entry passes null, which
          // Credential.readJson reports as ProtocolException.
          elem.readJson(arr.optJSONObject(i));
          this.credentials.addElement(elem);
        }
      }
    }
    catch (Exception ex)
    {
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
      if (this.info != null)
      {
        JSONObject obj = new JSONObject();
        this.info.writeJson(obj);
        json.put(infoField.getName(), obj);
      }
      if (this.credentials != null)
      {
        // An empty Vector still produces an empty array under the key, which keeps an empty list
        // distinct from an absent one.
        JSONArray arr = new JSONArray();
        Enumeration iter = this.credentials.elements();
        while (iter.hasMoreElements())
        {
          // Here a non-Credential element's ClassCastException is caught below and wrapped, unlike
          // in write.
          Credential credential = (Credential)iter.nextElement();
          JSONObject obj = new JSONObject();
          credential.writeJson(obj);
          arr.put(obj);
        }
        json.put(credentialsField.getName(), arr);
      }
    }
    catch (Exception ex)
    {
      throw new ProtocolException(ex);
    }
  }

  /**
   * Empty body, so every state passes; read, write and both JSON methods call it.
   */
  public void validate()
    throws ProtocolException
  {
  }
}

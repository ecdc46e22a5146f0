/*
 * Holds eleven optional strings and moves them between a tagged binary stream through Protocol and
 * a JSONObject keyed by each FieldDescriptor's name. read loops over incoming fields until one of
 * type 0. It stores each field whose id is known and whose type is 11, and skips everything else
 * with ProtocolUtil.skip. write emits every non-null field in ascending id order, followed by the
 * stop marker, and the JSON methods use the same descriptor names, so a null field is absent from
 * both forms. The ids are not contiguous (1 to 4, then 10, 12, 13, 15, 17, 18, 20), and read's
 * case labels must stay in step with them.
 */
package tech.valmedex;

import org.json.JSONObject;

public class ProfileRecord
  implements StructCodec
{
  /**
   * Passed only to writeStructBegin; read never consults it, and its name is empty.
   */
  private static final StructDescriptor structDesc = new StructDescriptor("");
  /**
   * Tag 1 with type code 11, the code read pairs with readString; the first argument is the name
   * readJson and writeJson use as the JSON key.
   */
  public static final FieldDescriptor recordIdField = new FieldDescriptor("2E43BD915F47CD8F725F194FC402CEB0", (byte)11, (short)1,SchemaMeta.getInstance());
  public static final FieldDescriptor displayNameField = new FieldDescriptor("F865780198F65EA1FEB44CBCB38FD727", (byte)11, (short)2,SchemaMeta.getInstance());
  public static final FieldDescriptor emailField = new FieldDescriptor("3A1DE8640E9B2D0B8635C6D9CFAAE6FB", (byte)11, (short)3,SchemaMeta.getInstance());
  public static final FieldDescriptor phoneField = new FieldDescriptor("EA40E8B1BAADAC23C49A6E03DDA807CC", (byte)11, (short)4,SchemaMeta.getInstance());
  /**
   * From here the tags jump to 10, and the later ones (12, 13, 15, 17, 18, 20) leave gaps; read
   * skips a field arriving under an unused id such as 11 or 14.
   */
  public static final FieldDescriptor addressField = new FieldDescriptor("F632DF50B9C92CCEC80BE15A4E78CE7B", (byte)11, (short)10,SchemaMeta.getInstance());
  public static final FieldDescriptor cityField = new FieldDescriptor("A8D2F42F8E83C87B375C889F10472F31", (byte)11, (short)12,SchemaMeta.getInstance());
  public static final FieldDescriptor regionField = new FieldDescriptor("31FA02EA43887CC069817743C07CDDE8", (byte)11, (short)13,SchemaMeta.getInstance());
  public static final FieldDescriptor postalCodeField = new FieldDescriptor("AEF94274587F026637ED38EB20460329", (byte)11, (short)15,SchemaMeta.getInstance());
  public static final FieldDescriptor countryField = new FieldDescriptor("7A3BD856BF98F93528A76EF8683EA93A", (byte)11, (short)17,SchemaMeta.getInstance());
  public static final FieldDescriptor websiteField = new FieldDescriptor("66701DC7BB876E684764A3758E2EC5FE", (byte)11, (short)18,SchemaMeta.getInstance());
  /**
   * Carries the highest tag, 20, and is the last field write emits before the stop marker.
   */
  public static final FieldDescriptor noteField = new FieldDescriptor("7A0260DD1F7622AF26CD012EF0A97C97", (byte)11, (short)20,SchemaMeta.getInstance());
  /**
   * Every field is a String with null meaning absent; none is required, so a record with no fields
   * set still passes write and writeJson.
   */
  private String recordId;
  private String displayName;
  private String email;
  private String phone;
  private String address;
  private String city;
  private String region;
  private String postalCode;
  private String country;
  private String website;
  private String note;

  /**
   * Setters store the reference as given; passing null clears the field, which then drops out of
   * write and writeJson and counts as absent in matches.
   */
  public void setRecordId(String recordId)
  {
    this.recordId = recordId;
  }

  /**
   * The has methods test only for null, so an empty string counts as present and is written out.
   */
  public boolean hasRecordId() {
    return this.recordId != null;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public boolean hasDisplayName() {
    return this.displayName != null;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean hasEmail() {
    return this.email != null;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public boolean hasPhone() {
    return this.phone != null;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public boolean hasAddress() {
    return this.address != null;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public boolean hasCity() {
    return this.city != null;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public boolean hasRegion() {
    return this.region != null;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public boolean hasPostalCode() {
    return this.postalCode != null;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public boolean hasCountry() {
    return this.country != null;
  }

  public void setWebsite(String website) {
    this.website = website;
  }

  public boolean hasWebsite() {
    return this.website != null;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public boolean hasNote() {
    return this.note != null;
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == null)
    {
      return false;
    }
    // instanceof also admits subclasses, which are then compared only on the fields matches knows.
    if ((o instanceof ProfileRecord))
    {
      return matches((ProfileRecord)o);
    }
    return false;
  }

  /**
   * Walks the fields in declaration order and returns false at the first difference; for example
   * two records with the same recordId where only one has a city fail at the city check, while two
   * records that both lack every field are equal.
   */
  public boolean matches(ProfileRecord rhs)
  {
    if (rhs != null)
    {
      boolean lset = hasRecordId();
      boolean rset = rhs.hasRecordId();
      // Entered when at least one side has the value; the inner test rejects a one-sided value
      // before equals is ever called on a null string.
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        // String.equals is case-sensitive, so a recordId of "A1" does not match "a1".
        if (!this.recordId.equals(rhs.recordId))
        {
          return false;
        }
      }
      lset = hasDisplayName();
      rset = rhs.hasDisplayName();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.displayName.equals(rhs.displayName))
        {
          return false;
        }
      }
      lset = hasEmail();
      rset = rhs.hasEmail();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.email.equals(rhs.email))
        {
          return false;
        }
      }
      lset = hasPhone();
      rset = rhs.hasPhone();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.phone.equals(rhs.phone))
        {
          return false;
        }
      }
      lset = hasAddress();
      rset = rhs.hasAddress();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.address.equals(rhs.address))
        {
          return false;
        }
      }
      lset = hasCity();
      rset = rhs.hasCity();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.city.equals(rhs.city))
        {
          return false;
        }
      }
      lset = hasRegion();
      rset = rhs.hasRegion();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.region.equals(rhs.region))
        {
          return false;
        }
      }
      lset = hasPostalCode();
      rset = rhs.hasPostalCode();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.postalCode.equals(rhs.postalCode))
        {
          return false;
        }
      }
      lset = hasCountry();
      rset = rhs.hasCountry();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.country.equals(rhs.country))
        {
          return false;
        }
      }
      lset = hasWebsite();
      rset = rhs.hasWebsite();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.website.equals(rhs.website))
        {
          return false;
        }
      }
      // The note check is the last; passing it falls through to the final return.
      lset = hasNote();
      rset = rhs.hasNote();
      if ((lset) || (rset))
      {
        if ((!lset) || (!rset))
        {
          return false;
        }
        if (!this.note.equals(rhs.note)) {
          return false;

        }

      }

    }

    // Yields true once every check has passed, and false for a null argument.
    return rhs != null;
  }

  @Override
  public int hashCode()
  {
    // The same value for every instance, so it never contradicts equals however many fields
    // differ.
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
      // Type 0 marks the end of the field list and breaks out before readFieldEnd is called for
      // it.
      if (field.type == 0) {
        break;
      }
      // Each case accepts only type 11; a field with a known id but another type is skipped rather
      // than misread, and the stored value stays as it was.
      switch (field.id)
      {
      case 1:
        if (field.type == 11)
        {
          this.recordId = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 2:
        if (field.type == 11)
        {
          this.displayName = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
        {
          this.email = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 4:
        if (field.type == 11)
        {
          this.phone = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      // Tag 10 maps to address; only the tag decides which field receives the string.
      case 10:
        if (field.type == 11)
        {
          this.address = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 12:
        if (field.type == 11)
        {
          this.city = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 13:
        if (field.type == 11)
        {
          this.region = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 15:
        if (field.type == 11)
        {
          this.postalCode = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 17:
        if (field.type == 11)
        {
          this.country = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 18:
        if (field.type == 11)
        {
          this.website = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }
        break;
      case 20:
        if (field.type == 11)
        {
          this.note = prot.readString();
        }
        else
        {
          ProtocolUtil.skip(prot, field.type);
        }break;
      // Ids outside the eleven known ones, gaps included, are consumed by ProtocolUtil.skip so the
      // stream stays aligned for the next field.
      default:
        ProtocolUtil.skip(prot, field.type);
      }

      // Closes every field that was not the stop marker, whether it was stored or skipped.
      prot.readFieldEnd();
    }
    while (true);

    // Fields that never arrived keep their earlier values, since nothing here resets them before
    // the loop.
    prot.readStructEnd();
    // Runs only after the whole struct has been consumed; its empty body accepts any mix of
    // present and absent fields.
    validate();
  }

  @Override
  public void write(Protocol prot)
    throws ProtocolException
  {
    // Called before writeStructBegin, so an exception from it leaves nothing written to prot.
    validate();
    prot.writeStructBegin(structDesc);
    // Each field is written only when non-null; the ascending tag order here is the order a reader
    // sees, though read accepts fields in any order.
    if (this.recordId != null)
    {
      prot.writeFieldBegin(recordIdField);
      prot.writeString(this.recordId);
      prot.writeFieldEnd();
    }
    if (this.displayName != null)
    {
      prot.writeFieldBegin(displayNameField);
      prot.writeString(this.displayName);
      prot.writeFieldEnd();
    }
    if (this.email != null)
    {
      prot.writeFieldBegin(emailField);
      prot.writeString(this.email);
      prot.writeFieldEnd();
    }
    if (this.phone != null)
    {
      prot.writeFieldBegin(phoneField);
      prot.writeString(this.phone);
      prot.writeFieldEnd();
    }
    if (this.address != null)
    {
      prot.writeFieldBegin(addressField);
      prot.writeString(this.address);
      prot.writeFieldEnd();
    }
    if (this.city != null)
    {
      prot.writeFieldBegin(cityField);
      prot.writeString(this.city);
      prot.writeFieldEnd();
    }
    if (this.region != null)
    {
      prot.writeFieldBegin(regionField);
      prot.writeString(this.region);
      prot.writeFieldEnd();
    }
    if (this.postalCode != null)
    {
      prot.writeFieldBegin(postalCodeField);
      prot.writeString(this.postalCode);
      prot.writeFieldEnd();
    }
    if (this.country != null)
    {
      prot.writeFieldBegin(countryField);
      prot.writeString(this.country);
      prot.writeFieldEnd();
    }
    if (this.website != null)
    {
      prot.writeFieldBegin(websiteField);
      prot.writeString(this.website);
      prot.writeFieldEnd();
    }
    if (this.note != null)
    {
      prot.writeFieldBegin(noteField);
      prot.writeString(this.note);
      prot.writeFieldEnd();
    }
    // The stop marker is what read's type 0 check detects.
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

  @Override
  public void readJson(JSONObject json)
    throws ProtocolException
  {
    // Runs before the JSON is read, so it sees the state left from earlier rather than the
    // incoming values.
    validate();
    try
    {
      // has guards each assignment, so keys missing from json leave fields unchanged; a present
      // key always yields a non-null string through optString, making the field present.
      if (json.has(recordIdField.getName()))
      {
        this.recordId = json.optString(recordIdField.getName());
      }
      if (json.has(displayNameField.getName()))
      {
        this.displayName = json.optString(displayNameField.getName());
      }
      if (json.has(emailField.getName()))
      {
        this.email = json.optString(emailField.getName());
      }
      if (json.has(phoneField.getName()))
      {
        this.phone = json.optString(phoneField.getName());
      }
      if (json.has(addressField.getName()))
      {
        this.address = json.optString(addressField.getName());
      }
      if (json.has(cityField.getName()))
      {
        this.city = json.optString(cityField.getName());
      }
      if (json.has(regionField.getName()))
      {
        this.region = json.optString(regionField.getName());
      }
      if (json.has(postalCodeField.getName()))
      {
        this.postalCode = json.optString(postalCodeField.getName());
      }
      if (json.has(countryField.getName()))
      {
        this.country = json.optString(countryField.getName());
      }
      if (json.has(websiteField.getName()))
      {
        this.website = json.optString(websiteField.getName());
      }
      if (json.has(noteField.getName()))
      {
        this.note = json.optString(noteField.getName());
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
      // Keys are added only for non-null fields, so a record with just recordId and email adds two
      // keys; put replaces an existing value under the same key and leaves other keys in json
      // alone.
      if (this.recordId != null)
      {
        String str = this.recordId;
        json.put(recordIdField.getName(), str);
      }
      if (this.displayName != null)
      {
        String str = this.displayName;
        json.put(displayNameField.getName(), str);
      }
      if (this.email != null)
      {
        String str = this.email;
        json.put(emailField.getName(), str);
      }
      if (this.phone != null)
      {
        String str = this.phone;
        json.put(phoneField.getName(), str);
      }
      if (this.address != null)
      {
        String str = this.address;
        json.put(addressField.getName(), str);
      }
      if (this.city != null)
      {
        String str = this.city;
        json.put(cityField.getName(), str);
      }
      if (this.region != null)
      {
        String str = this.region;
        json.put(regionField.getName(), str);
      }
      if (this.postalCode != null)
      {
        String str = this.postalCode;
        json.put(postalCodeField.getName(), str);
      }
      if (this.country != null)
      {
        String str = this.country;
        json.put(countryField.getName(), str);
      }
      if (this.website != null)
      {
        String str = this.website;
        json.put(websiteField.getName(), str);
      }
      if (this.note != null)
      {
        String str = this.note;
        json.put(noteField.getName(), str);
      }
    }
    catch (Exception ex)
    {
      // Wraps failures from put into ProtocolException, matching readJson.
      throw new ProtocolException(ex);
    }
  }

  /**
   * Empty body: no field is required and no value is range-checked, so every read, write, readJson
   * and writeJson call passes it.
   */
  public void validate()
    throws ProtocolException
  {
  }
}

/*
 * Turns request objects into byte arrays for sending. Each encode method follows the same path: a
 * null input returns null, the object writes its fields into a new JSONObject, and the JSON text
 * is optionally logged and then encoded with StringConstants.CHARSET.
 */
package tech.valmedex;

import org.json.JSONObject;

public class JsonEncoder {

  static final Logger2 logger = LoggerFactory2.getLoggerForClass(JsonEncoder.class);

  public JsonEncoder() {
  }

  public byte[] encodeUserInfo(SongMetadata data)  throws Exception {
    // A null input returns null instead of throwing, so callers must handle a null result.
    if (data == null)
      return null;
    JSONObject json = new JSONObject();
    data.writeJson(json);
    String enstr = json.toString();
    // The check skips building the concatenated log string when debug logging is off.
    if(logger.isDebugEnabled()){
      logger.debug("encode userInfo:" + enstr);
    }
    return enstr.getBytes(StringConstants.CHARSET);
  }

  public byte[] encodeEventsRequest(SyncRecord data)  throws Exception {
    if (data == null)
      return null;
    JSONObject json = new JSONObject();
    data.writeJson(json);
    String enstr = json.toString();
    if(logger.isDebugEnabled()){
      logger.debug("encode eventsRequest:" + enstr);
    }
    return enstr.getBytes(StringConstants.CHARSET);
  }
  
  public byte[] encodePageEvents(Bundle2 events) throws Exception {
    // A null bundle yields null, as in the other encoders.
    if (events == null)
      return null;
    JSONObject json = new JSONObject();
    events.writeJson(json);
    String enstr = json.toString();
    if(logger.isDebugEnabled()){
      logger.debug("encode pageEvents:" + enstr);
    }
    return enstr.getBytes(StringConstants.CHARSET);
  }

  public byte[] encodeAttachmentsRequest(SessionBundle data)  throws Exception {
    // Failures from writeJson or from the charset lookup propagate to the caller as Exception.
    if (data == null)
      return null;
    JSONObject json = new JSONObject();
    data.writeJson(json);
    String enstr = json.toString();
    if(logger.isDebugEnabled()){
      logger.debug("encode attachmentsRequest:" + enstr);
    }
    return enstr.getBytes(StringConstants.CHARSET);
  }

}

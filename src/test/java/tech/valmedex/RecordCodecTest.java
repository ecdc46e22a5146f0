package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class RecordCodecTest {

    /**
     * Sets only the first text, fourth text and priority; everything else stays unset.
     */
    private static SyncSettings unit(String network, String unitId, int priority) {
        SyncSettings s = new SyncSettings();
        s.setFirstText(network);
        s.setFourthText(unitId);
        s.setPriority(priority);
        return s;
    }

    private static JSONObject json(StructCodec record) throws Exception {
        JSONObject json = new JSONObject();
        record.writeJson(json);
        return json;
    }

    /** A placement with two waterfall levels: [admob/u1, fb/u2], [gdt/u3]. */
    private static JSONObject placementJson() throws Exception {
        JSONArray levels = new JSONArray()
                .put(new JSONArray().put(json(unit("admob", "u1", 2))).put(json(unit("fb", "u2", 1))))
                .put(new JSONArray().put(json(unit("gdt", "u3", 5))));
        return new JSONObject()
                .put(AdConfig2.ITEMS_FIELD.getName(), levels)
                .put(AdConfig2.LABEL_FIELD.getName(), "main")
                .put(AdConfig2.TIMEOUT_FIELD.getName(), 7000L);
    }

    private static Protocol binary(TMemoryBuffer buffer) {
        return new Protocol(new TBinaryProtocol(buffer));
    }

    @Test
    public void placementRoundTripsThroughJsonText() throws Exception {
        AdConfig2 placement = ConfigCodec.fromJson(placementJson(), AdConfig2.class);
        // Counts the waterfall levels (2), not the units (3).
        assertEquals(2, placement.getItemCount());
        assertEquals("u2", placement.getItems().get(0).get(1).getFourthText());
        assertEquals(5, placement.getItems().get(1).get(0).getPriority());

        // The text goes back through fromJson, so equality shows that nothing is lost or reordered
        // by toText.
        AdConfig2 back = ConfigCodec.fromJson(new JSONObject(ConfigCodec.toText(placement)), AdConfig2.class);
        assertEquals(placement, back);
        assertEquals(7000L, back.getTimeout());
        assertEquals("gdt", back.getItems().get(1).get(0).getFirstText());
    }

    @Test
    public void rootConfigRoundTripsThroughBinaryProtocol() throws Exception {
        JSONObject root = new JSONObject()
                .put(CacheSettings.LABEL_FIELD.getName(), "app")
                .put(CacheSettings.POLICY_FIELD.getName(), new JSONObject().put(AdConfig3.FIELD_1.getName(), 5L))
                .put(CacheSettings.ENTRIES_FIELD.getName(), new JSONObject().put("p1", placementJson()))
                .put(CacheSettings.OVERRIDES_FIELD.getName(), new JSONObject().put("k", json(unit("fb", "u9", 3))));
        CacheSettings config = ConfigCodec.fromJson(root, CacheSettings.class);

        // The same buffer is written and then read back.
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        config.write(binary(buffer));
        CacheSettings back = new CacheSettings();
        back.read(binary(buffer));

        assertTrue(config.isSameAs(back));
        // Reading builds new objects rather than sharing the written ones.
        assertNotSame(config.getEntries().get("p1"), back.getEntries().get("p1"));
        assertEquals("u3", back.getEntries().get("p1").getItems().get(1).get(0).getFourthText());
        assertEquals(5L, back.getPolicy().getFetchDelay());
        // The fetch interval is absent from root, so 60000 is its default.
        assertEquals(60000L, back.getPolicy().getFetchInterval());
        assertEquals("u9", back.getOverrides().get("k").getFourthText());
    }

    @Test
    public void absentFieldsStayUnset() throws Exception {
        SyncSettings fromJson = ConfigCodec.fromJson(new JSONObject()
                .put(SyncSettings.FOURTH_TEXT_FIELD.getName(), "u1"), SyncSettings.class);
        assertFalse(fromJson.hasFirstText());
        assertFalse(fromJson.isPrioritySet());
        // An unset priority still reads as 1, so absence shows only through isPrioritySet, not the
        // value.
        assertEquals(1, fromJson.getPriority());

        TMemoryBuffer buffer = new TMemoryBuffer(64);
        fromJson.write(binary(buffer));
        SyncSettings back = new SyncSettings();
        back.read(binary(buffer));
        assertEquals("u1", back.getFourthText());
        assertFalse(back.hasFirstText());
        // Fields absent before writing stay absent after the binary round trip.
        assertFalse(back.hasEighthText());
    }

    @Test
    public void fieldOfWrongWireTypeIsSkipped() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TBinaryProtocol out = new TBinaryProtocol(buffer);
        out.writeStructBegin(new TStruct(""));
        // the unit id (a string field) arrives as a number, then a list under an unknown id
        out.writeFieldBegin(new TField("", TType.I32, SyncSettings.FOURTH_TEXT_FIELD.id));
        out.writeI32(42);
        out.writeFieldEnd();
        out.writeFieldBegin(new TField("", TType.LIST, (short) 99));
        out.writeListBegin(new TList(TType.STRING, 1));
        out.writeString("x");
        out.writeListEnd();
        out.writeFieldEnd();
        out.writeFieldBegin(new TField("", TType.STRING, SyncSettings.FIRST_TEXT_FIELD.id));
        out.writeString("admob");
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();

        // Both the field with the wrong wire type and the one with the unknown id are skipped, and
        // reading goes on to the fields after them.
        SyncSettings read = new SyncSettings();
        read.read(binary(buffer));
        assertFalse(read.hasFourthText());
        assertEquals("admob", read.getFirstText());
    }

    @Test
    public void eventsRequestBodyIsGzippedJsonOfTheRecord() throws Exception {
        SyncRecord request = new SyncRecord();
        request.setTimestamp(1700000000000L);
        request.setName("merge");

        byte[] body = Codec.compress(new JsonEncoder().encodeEventsRequest(request));

        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            byte[] buf = new byte[256];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                plain.write(buf, 0, n);
            }
        }
        SyncRecord back = new SyncRecord();
        back.readJson(new JSONObject(plain.toString("UTF-8")));
        // Equality shows that the JSON written before compressing reads back into the same record.
        assertEquals(request, back);
    }
}

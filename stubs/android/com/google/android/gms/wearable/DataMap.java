// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keys to strings and booleans, sent as bytes: a count, then key, type and value for each. */
public class DataMap {

    private static final byte TYPE_STRING = 1;
    private static final byte TYPE_BOOLEAN = 2;
    private static final byte TYPE_NULL = 3;

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    /** Null when the key is missing or holds no string. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // Bytes follow this stub's own layout, unlike the Wear library, which uses another
            // encoding: an int count, then per entry a writeUTF key, a one-byte type tag and the
            // value, so only this stub's fromByteArray reads them. A key over 65535 encoded bytes
            // makes writeUTF fail, which comes out as IllegalStateException.
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String) {
                    // writeUTF stops at 64 KB, and a JSON list can be longer.
                    byte[] utf8 = ((String) value).getBytes(StandardCharsets.UTF_8);
                    out.writeByte(TYPE_STRING);
                    out.writeInt(utf8.length);
                    out.write(utf8);
                } else if (value instanceof Boolean) {
                    out.writeByte(TYPE_BOOLEAN);
                    out.writeBoolean((Boolean) value);
                } else {
                    out.writeByte(TYPE_NULL);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(byte[] bytes) {
        DataMap map = new DataMap();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readUTF();
                byte type = in.readByte();
                if (type == TYPE_STRING) {
                    byte[] utf8 = new byte[in.readInt()];
                    in.readFully(utf8);
                    map.values.put(key, new String(utf8, StandardCharsets.UTF_8));
                } else if (type == TYPE_BOOLEAN) {
                    map.values.put(key, in.readBoolean());
                } else if (type == TYPE_NULL) {
                    map.values.put(key, null);
                } else {
                    throw new IOException("Unknown value type " + type);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
        return map;
    }
}

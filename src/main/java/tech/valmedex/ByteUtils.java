/*
 * String, file, query and filter helpers that mostly accept null input. splitToList and
 * matchesAnyFilter work as a pair: the first turns a comma-separated spec into plain strings and
 * compiled patterns, and the second tests a name against that list.
 */
package tech.valmedex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ByteUtils {
    public static boolean isEmpty(String s) { return (s == null || s.length()==0); }

    public static String toStringOrEmpty(Object o) {
        if(o == null) return "";
        else if(o instanceof String) return (String)o;
        else return o.toString();
    }

    /**
     * Returns null for a null file. Otherwise it reads the file in 1024-byte chunks into a buffer
     * pre-sized to the file length and decodes the result with the named charset. The stream is
     * closed in finally even when reading or decoding throws.
     */
    public static String readFileToString(File f, String encoding) throws Exception {
        if(f==null) return null;
        FileInputStream stream = new FileInputStream(f);
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream((int)f.length());
            byte[] buffer = new byte[1024];
            int size = 0;
            while((size=stream.read(buffer))>0)
                bao.write(buffer, 0, size);
            return new String(bao.toByteArray(), encoding);
        } finally {
            StreamUtils.closeQuietly((Object) stream);
        }
    }

    public static String bytesToString(byte[] data, String charset) {
        if(data == null) return null;
        try {
            // An unsupported charset name falls back to data.toString(), the array's identity
            // string, not decoded text.
            return new String(data, charset);
        } catch(Exception e) {
            return data.toString();
        }
    }

    /**
     * Removes only one slash, so "a//" becomes "a/".
     */
    public static String stripTrailingSlash(String s) {
        if(s==null) return s;
        if(s.endsWith("/"))
            return s.substring(0,s.length()-1);
        return s;
    }

    /**
     * Decodes names and values as UTF-8, and a name without '=' maps to "". For example
     * "x=1&y&x=2" gives {x=2, y=""}, where x keeps its first insertion position. For "a=b=c",
     * splitting on every '=' keeps only "b" as the value. If decoding fails, the stack trace is
     * printed and the entries gathered so far are returned.
     */
    public static Map<String,String> parseQuery(String query) {
        Map<String,String> result = new LinkedHashMap<>();

        try {
            if(query == null || query.trim().length() == 0) return result;

            String[] pairs = query.split("&");
            for(String p : pairs) {
                String[] arr = p.split("=");
                String name = null, value = null;
                if(arr.length>0) name = arr[0];
                if(arr.length>1) value = arr[1];

                // Empty names, as in "&&" or "=v", are skipped.
                if(name == null || name.isEmpty()) continue;
                name = URLDecoder.decode(name, "UTF-8");
                if(value != null) {
                    value = URLDecoder.decode(value, "UTF-8");
                    result.put(name, value);
                } else {
                    result.put(name, "");
                }
            }
            return result;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getOrDefault(String[] arr, int index, String def) {
        if(arr==null || arr.length <= index) return def;
        return arr[index];
    }

    public static String join(String[] arr, String delimiter) {
        // A null or empty array gives "", and {"a","b"} joined with "," gives "a,b".
        if(arr == null || arr.length <= 0) return "";

        StringBuilder buf = new StringBuilder(64);
        buf.append(arr[0]);
        for(int i=1; i<arr.length; i++)
            buf.append(delimiter).append(arr[i]);

        return buf.toString();
    }

    /**
     * split at commas and convert matching strings to regex if they start with '@', like:
     * com.example.*,@^Internal,org.example.*,@.*Test.*
     * Note that this assumes there is no way to escape '@'
     * @return list of Strings or Patterns
     */
    public static List<Object> splitToList(String filters) {
        if(filters==null) return null;

        List<Object> result = new ArrayList<>();
        // For example "com.x, @^In.*" yields the string "com.x" and a Pattern for "^In.*". Entries
        // are trimmed before the '@' check, and an invalid regex throws PatternSyntaxException.
        for(String s : filters.split(",")) {
            if(s==null) continue;
            String s2 = s.trim();
            if(s2.startsWith("@"))
                result.add(Pattern.compile(s2.substring(1)));
            else
                result.add(s2);
        }

        return result;
    }

    /**
     * A String filter must equal s exactly and a Pattern must match all of s. A null list allows
     * everything, but an empty list allows nothing.
     */
    public static boolean matchesAnyFilter(List<Object> filters, String s) {
        // null filter means allow everything
        if(filters==null) return true;
        for(Object o : filters) {
            if(o instanceof String && o.equals(s))
                return true;
            if(o instanceof Pattern && ((Pattern) o).matcher(s).matches())
                return true;
        }
        return false;
    }
}

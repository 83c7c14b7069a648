/*
 * Holds one lenient, process-wide Jackson ObjectMapper and wraps its read and write calls. Net
 * hands this same mapper to Retrofit, so HTTP bodies follow these settings too. Reads turn any
 * failure into IllegalArgumentException naming the target class, while writes keep Jackson's
 * checked exception.
 */
package top.mellefen.base.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtils {

    private static final ObjectMapper sObjectMapper = new ObjectMapper();

    static {
        // Set once at class load; because the mapper is shared, changing a flag here changes all
        // JSON handling, Retrofit's included.
        sObjectMapper.configure(JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT, false);
        sObjectMapper.configure(JsonParser.Feature.IGNORE_UNDEFINED, true);
        // Unknown JSON fields are skipped instead of failing, so extra fields from a server do not
        // break parsing.
        sObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        sObjectMapper.configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false);
    }

    /**
     * Deserialize JSON content from given JSON content String.
     */
    public static <T> T readValue(String content, Class<T> valueType) {
        try {
            return sObjectMapper.readValue(content, valueType);
        } catch (Exception e) {
            // Checked and unchecked errors are wrapped alike; e.g. readValue("{", Foo.class)
            // throws IllegalArgumentException with Foo's canonical name and the Jackson error as
            // its cause.
            throw new IllegalArgumentException("Class: " + valueType.getCanonicalName(), e);
        }
    }

    /**
     * Deserialize JSON content from given JSON content byte array.
     */
    public static <T> T readValue(byte[] content, Class<T> valueType) {
        try {
            return sObjectMapper.readValue(content, valueType);
        } catch (Exception e) {
            // Same wrapping as the String overload.
            throw new IllegalArgumentException("Class: " + valueType.getCanonicalName(), e);
        }
    }

    /**
     * Method that can be used to serialize any Java value as a String.
     */
    public static String writeValueAsString(Object value) throws JsonProcessingException {
        return sObjectMapper.writeValueAsString(value);
    }

    public static ObjectMapper getDefaultObjectMapper() {
        return sObjectMapper;
    }
}

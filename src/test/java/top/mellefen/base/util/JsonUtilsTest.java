/*
 * Plain JUnit test of JsonUtils covering reads from bytes and strings, a write-read round trip,
 * and the error raised for malformed input.
 */
package top.mellefen.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import top.mellefen.base.net.UserApi.User;

public class JsonUtilsTest {

    private static final String JSON = "{\"login\":\"octocat\",\"id\":7,\"plan\":\"free\"}";

    @Test
    public void readsIgnoringUnknownFieldsAndWritesBack() throws Exception {
        User fromBytes = JsonUtils.readValue(JSON.getBytes(StandardCharsets.UTF_8), User.class);
        assertEquals("octocat", fromBytes.login);
        // The round trip through writeValueAsString checks that the written JSON reads back with
        // the same fields; plan is dropped on the first read.
        User back = JsonUtils.readValue(JsonUtils.writeValueAsString(JsonUtils.readValue(JSON, User.class)), User.class);
        assertEquals("octocat", back.login);
        assertEquals(7, back.id);
    }

    @Test
    public void malformedJsonNamesTheTargetClass() {
        // The message must carry the target class's canonical name, so callers can tell which type
        // failed to parse.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> JsonUtils.readValue("{", User.class))
                .getMessage().contains(User.class.getCanonicalName()));
    }
}

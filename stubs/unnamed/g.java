// Stand-in for the third-party ad library (not rebuilt): its JSON reader, handed on to org.json.
package unnamed;

import org.json.JSONObject;
import org.json.JSONTokener;

public class g {

    private final JSONTokener tokener;

    public g(String text) {
        tokener = new JSONTokener(text);
    }

    // Reads the next value; an object comes back as an e.
    public Object a_3() {
        Object value = tokener.nextValue();
        return value instanceof JSONObject ? new e((JSONObject) value) : value;
    }
}

// Stand-in for the third-party ad library (not rebuilt): a JSON object as its reader gives it.
package unnamed;

import org.json.JSONObject;

public class e {

    private final JSONObject object;

    e(JSONObject object) {
        this.object = object;
    }

    // A member's value, or null when there is none.
    public Object a(String key) {
        return object.opt(key);
    }
}

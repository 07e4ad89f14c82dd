package src;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The app's stored settings: one record per key, as "key=value", in a record store, so a value
 * survives a restart.
 */
public final class Settings {
//================================================================================
//===================================== Variables ================================
//================================================================================

    private static final String STORE_NAME = "settings";

//================================================================================
//====================================== Functions ===============================
//================================================================================

    // Gives the value stored under key, or null when there is none or the store can't be read.
    static String get(String key) {
        try {
            // Opened with create set, so the first call makes the store; closed in finally, so
            // every open is matched.
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                int id = find(store, key);
                // Record ids in a record store start at 1, so 0 is free to mean none.
                if (id == 0) {
                    return null;
                }
                // Skips the key and the '=' after it.
                return new String(store.getRecord(id), "UTF-8").substring(key.length() + 1);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Stores value under key, replacing an older value.
    static void set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                byte[] data = (key + "=" + value).getBytes("UTF-8");
                int id = find(store, key);
                // Adds a record only when the key is new, so each key keeps one record.
                if (id == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(id, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Gives the id of the record that holds key, or 0 when none does.
    private static int find(RecordStore store, String key) throws Exception {
        // No filter or order: the first record found for the key is returned.
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement()) {
            int id = records.nextRecordId();
            // Matching on the key plus '=' keeps the key "speed" from matching the record of
            // "speedy".
            if (new String(store.getRecord(id), "UTF-8").startsWith(key + "=")) {
                return id;
            }
        }
        return 0;
    }
}

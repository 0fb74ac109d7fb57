/*
 * Keeps a per-key history of search terms in preferences as one comma-joined string, newest first,
 * capped at ten entries, each followed by a comma.
 */
package com.talrimex.lugangtong.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchRecordUtils {

    public static void saveRecord(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String records = PreferenceUtils.getString(key, "");
        // split drops trailing empty strings, so the final comma yields no extra entry; an empty
        // stored string still splits to one empty entry.
        String[] recordsArr = records.split(",");
        List<String> recordList = new ArrayList<>(Arrays.asList(recordsArr));
        if (recordList.size() > 0) {
            // A repeated value moves to the front instead of being duplicated: stored "a,b," with
            // value "b" becomes [b, a] and is saved as "b,a,".
            for (int i = 0; i < recordList.size(); i++) {
                if (value.equals(recordList.get(i))) {
                    recordList.remove(i);
                    break;
                }
            }
            recordList.add(0, value);
            // Adding to a full list of ten drops the last, oldest entry.
            if (recordList.size() > 10) {
                recordList.remove(recordList.size() - 1);
            }
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < recordList.size(); i++) {
                buf.append(recordList.get(i) + ",");
            }
            PreferenceUtils.putString(key, buf.toString());
        } else {
            PreferenceUtils.putString(key, value + ",");
        }
    }

    public static List<String> getRecords(String key) {
        String records = PreferenceUtils.getString(key, "");
        String[] recordsArr = records.split(",");
        List<String> recordList = new ArrayList<>(Arrays.asList(recordsArr));
        // Clears the single empty entry that an empty stored string splits to, so an empty history
        // reads as an empty list.
        if (recordList.size() == 1 && recordList.get(0).equals("")) {
            recordList.clear();
        }
        return recordList;
    }

    public static void clearRecords(String key) {
        PreferenceUtils.putString(key, "");
    }
}

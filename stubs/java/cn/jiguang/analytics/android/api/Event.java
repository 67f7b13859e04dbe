// Stand-in for JAnalytics' event base type (cn.jiguang.analytics.android.api): an event's fields and extra key/values, shown when the event is logged.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Event {

    private final Map<String, Object> mFields = new LinkedHashMap<>();
    private final Map<String, String> mExtra = new LinkedHashMap<>();

    void put(String key, Object value) {
        mFields.put(key, value);
    }

    public Event addKeyValue(String key, String value) {
        mExtra.put(key, value);
        return this;
    }

    public Event addExtMap(Map<String, String> map) {
        if (map != null) {
            mExtra.putAll(map);
        }
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + mFields + mExtra;
    }
}

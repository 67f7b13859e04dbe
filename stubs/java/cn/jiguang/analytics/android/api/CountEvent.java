// Stand-in for JAnalytics' CountEvent (cn.jiguang.analytics.android.api): a counted event, logged only.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {

    public CountEvent() {
    }

    public CountEvent(String eventId) {
        setEventId(eventId);
    }

    public CountEvent setEventId(String eventId) {
        put("eventId", eventId);
        return this;
    }
}

// Stand-in for JAnalytics' CalculateEvent (cn.jiguang.analytics.android.api): an event with a number, logged only.
package cn.jiguang.analytics.android.api;

public class CalculateEvent extends Event {

    public CalculateEvent setEventId(String eventId) {
        put("eventId", eventId);
        return this;
    }

    public CalculateEvent setEventValue(double eventValue) {
        put("eventValue", eventValue);
        return this;
    }
}

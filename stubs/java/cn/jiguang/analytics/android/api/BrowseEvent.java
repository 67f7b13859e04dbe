// Stand-in for JAnalytics' BrowseEvent (cn.jiguang.analytics.android.api): a browsing event, logged only.
package cn.jiguang.analytics.android.api;

public class BrowseEvent extends Event {

    public BrowseEvent setBrowseId(String browseId) {
        put("browseId", browseId);
        return this;
    }

    public BrowseEvent setBrowseName(String browseName) {
        put("browseName", browseName);
        return this;
    }

    public BrowseEvent setBrowseType(String browseType) {
        put("browseType", browseType);
        return this;
    }

    public BrowseEvent setBrowseDuration(float browseDuration) {
        put("browseDuration", browseDuration);
        return this;
    }
}

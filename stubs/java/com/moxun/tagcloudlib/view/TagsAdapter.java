// Stand-in for tagcloudlib's TagsAdapter (com.moxun.tagcloudlib.view): supplies the tag views of a TagCloudView.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    /** The view showing this adapter's tags; it rebuilds them when the data changes. */
    TagCloudView mCloud;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);

    public final void notifyDataSetChanged() {
        if (mCloud != null) {
            mCloud.rebuild();
        }
    }
}

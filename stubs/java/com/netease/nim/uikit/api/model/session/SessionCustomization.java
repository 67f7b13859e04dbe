/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/** What a chat screen adds: buttons at the right of its toolbar. */
public class SessionCustomization implements Serializable {
    public ArrayList<OptionsButton> buttons;

    public abstract static class OptionsButton implements Serializable {
        /** Drawable of the button; 0 shows text instead. */
        public int iconId;
        public String text;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}

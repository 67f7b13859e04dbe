package com.jalvotec.pixiuquan.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainScreen;

import replacementserver.AppApi;

/** Base of the tests of tab 4 (jobs I1–I9). */
public abstract class MyAreaTest extends AppTest {

    /** Main, then tab 4 ("我"); returns when the summary has loaded. */
    protected static MainActivity openTabFour() {
        // The tab bar shows at once, but a tap works only once the version check has opened tab 0.
        MainActivity main = MainScreen.openMain();
        click(main, R.id.tv_wo);
        waitFor("summary", () -> text(main, R.id.fragment_mine_tv_username).length() > 0);
        return main;
    }

    /** The screen the app started last, opened with its intent handed over as Android does: through a Parcel. */
    protected static <T extends Activity> T openStarted(Class<T> screen) {
        Parcel parcel = Parcel.obtain();
        started(screen).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open(screen, intent);
    }

    /** The list's row at that adapter position, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the server now holds as the user's profile (getUserSimpleById's data). */
    protected static JsonObject profile(String userId) {
        return data(AppApi.callAs(userId, "/user/getUserSimpleById", "")).getAsJsonObject();
    }

    protected static JsonElement data(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject().get("data");
    }
}

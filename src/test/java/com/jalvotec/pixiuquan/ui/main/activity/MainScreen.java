package com.jalvotec.pixiuquan.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import replacementserver.AppApi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The main screen the B and C jobs start from, its feeds, and what the device gives them. */
public abstract class MainScreen extends AppTest {

    /** MainActivity as the login opens it, once the version check has shown the first tab. */
    public static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor("the first tab", () -> main.getSupportFragmentManager().findFragmentByTag("DynamicFragment") != null);
        return main;
    }

    /** The list of the screen's fragment of this class, also where a fragment holds it as a page. */
    public static RecyclerView feed(FragmentActivity screen, Class<? extends Fragment> type) {
        RecyclerView list = feed(screen.getSupportFragmentManager(), type);
        if (list == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return list;
    }

    private static RecyclerView feed(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return find(f.getView());
            }
            RecyclerView list = f.isAdded() ? feed(f.getChildFragmentManager(), type) : null;
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Posts as that user (fields of /square/createMessageNews after the text); returns the post's id. */
    public static String postAs(String userId, String text, String... more) {
        StringBuilder json = new StringBuilder("{\"messageType\":1,\"messageContent\":\"" + text + "\"");
        for (String field : more) {
            json.append(',').append(field);
        }
        String reply = AppApi.callAs(userId, "/square/createMessageNews", json.append('}').toString());
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data")
                .get("messageId").getAsString();
    }

    /** The row laid out at this adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // A reply that lands meanwhile changes the list, and its rows are laid out a frame later.
        for (int frames = 0; holder == null && frames < 5; frames++) {
            list.scrollToPosition(position);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    /** The post texts the list's rows show, top to bottom. */
    public static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = adapter.getHeaderLayoutCount(); i < adapter.getHeaderLayoutCount() + adapter.getData().size(); i++) {
            TextView content = row(list, i).findViewById(R.id.item_recommend_tv_content);
            if (content != null) {
                out.add(content.getText().toString().trim());
            }
        }
        return out;
    }

    /** The device's position as its GPS and network providers report it. */
    public static void placeAt(double lat, double lon) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }
}

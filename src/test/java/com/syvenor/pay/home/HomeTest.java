/*
 * Robolectric tests of the home map screen. open logs in and starts AcHome, and fix adds a
 * simulated GPS fix so the screen loads its seller markers. The fields home and map are set by
 * open and read by every helper, so each test calls open, directly or through fix, before anything
 * else. The tests cover tapping a seller (detail panel plus walking route), the search dialog, the
 * three ways to close the panel, exiting, the bottom bar, and the message extra that forwards on
 * to the message list.
 */
package com.syvenor.pay.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.home.AcHome;
import com.syvenor.pay.ui.me.AcMe;
import com.syvenor.pay.ui.me.AcMsg;
import com.syvenor.pay.ui.me.AcTuiGuangDetail;
import com.syvenor.pay.ui.pay.AcPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    private AcHome home;
    private AMap map;

    /** AcHome as AcSplash starts it for a logged-in member. */
    private void open(Intent intent) throws Exception {
        loggedIn("13900000004", "1");
        // setClass sets the target component on the caller's intent, so callers only supply
        // extras.
        home = start(AcHome.class, intent.setClass(RuntimeEnvironment.getApplication(), AcHome.class));
        map = ((MapView) home.findViewById(R.id.map)).getMap();
    }

    /** The first location fix, by the West Lake; waits for the seller markers. */
    private void fix() throws Exception {
        // The permission is granted before the screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open(new Intent());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Markers are keyed by position, so a seller's duplicate markers collapse into one key and
        // the size counts sellers rather than markers.
        waitUntil(() -> sellerMarkers().size() == 7);
        settle(); // AcHome's icon request has a thumbnail, which Glide delivers too: a second marker per seller

    }

    /** Markers with an icon (sellers; the route's ends have none) by position. */
    private Map<String, Marker> sellerMarkers() {
        // The TreeMap sorts the "lat,lon" keys as strings, giving the stable order the key-set
        // assertion relies on.
        Map<String, Marker> m = new TreeMap<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getIcon() != null) {
                m.put(marker.getPosition().latitude + "," + marker.getPosition().longitude, marker);
            }
        }
        return m;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return home.findViewById(id).getVisibility();
    }

    private String route() {
        StringBuilder sb = new StringBuilder();
        // Only the first polyline is read, so this needs a route on the map; points are written as
        // "lat,lon" separated by spaces.
        for (LatLng p : map.getPolylines().get(0)) {
            sb.append(p.latitude).append(',').append(p.longitude).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void fixShowsSellersAndTapShowsRouteAndPanel() throws Exception {
        fix();
        // The camera centres on the fix at zoom 16.
        assertEquals(30.26, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(16, map.getCameraPosition().zoom, 0);
        // seven sellers within 20 km, the airport shop (27 km) left out; icon size grows with the trade level
        assertEquals("[30.2435,120.169, 30.246,120.21, 30.258,120.1645, 30.259,120.148, 30.271,120.136, "
                + "30.2765,120.164, 30.286,120.108]", sellerMarkers().keySet().toString());
        // A higher trade level gives a wider icon: 160 px against 120 px here.
        assertEquals(160, sellerMarkers().get("30.259,120.148").getIcon().getBitmap().getWidth());
        assertEquals(120, sellerMarkers().get("30.2765,120.164").getIcon().getBitmap().getWidth());

        map.performMarkerClick(sellerMarkers().get("30.259,120.148"));
        settle();
        assertEquals("西湖茶社 浙江省 杭州市 西湖区 09:00-22:00 8.5 221 湖边喝茶，会员到店八五折",
                String.join(" ", text(R.id.tvTitle), text(R.id.tvProvinceName), text(R.id.tvCityName),
                        text(R.id.tvCounty), text(R.id.tvTime), text(R.id.tvZheKo), text(R.id.tvDistance),
                        text(R.id.tvContent)));
        assertEquals(View.VISIBLE, shown(R.id.layDetail));
        assertEquals(View.GONE, shown(R.id.laySearch));
        // The walking route runs from the fix to the tapped seller, so it has exactly these two
        // points.
        assertEquals("30.26,120.15 30.259,120.148", route());
        // a failed route search (network error) leaves the map as it is
        home.onWalkRouteSearched(null, 1802);
        assertEquals("30.26,120.15 30.259,120.148", route());
        // SquareRelativeLayout: the photo frame is as high as it is wide
        View square = (View) home.findViewById(R.id.imgDetail).getParent();
        assertTrue(square.getWidth() > 0);
        assertEquals(square.getWidth(), square.getHeight());

        home.findViewById(R.id.tvPay).performClick();
        // The pay screen gets the tapped seller's id.
        Intent pay = nextStarted();
        assertEquals(AcPay.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("sellerId"));
    }

    @Test
    public void searchDialogPicksSellerOrCloses() throws Exception {
        fix();
        home.findViewById(R.id.laySearch).performClick();
        settle();
        // Opening the search dialog hides the search bar.
        assertEquals(View.GONE, shown(R.id.laySearch));
        View dialog = home.getSupportFragmentManager().findFragmentByTag("MapSearchDialogFragment").getView();
        ((TextView) dialog.findViewById(R.id.etKeyWord)).setText("书店");
        dialog.findViewById(R.id.btnSearch).performClick();
        final RecyclerView list = dialog.findViewById(R.id.rlData);
        // The results arrive asynchronously; only one seller matches the keyword.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("钱江新城书店|浙江省杭州市上城区|", texts(list));
        list.getChildAt(0).performClick();
        settle();
        // Picking a result closes the dialog, so no dialog text remains.
        assertNull(dialogText(home));
        // discount 0.92 to one decimal place, and the seller's photo
        assertEquals("钱江新城书店 上城区 9.2 5969", String.join(" ", text(R.id.tvTitle), text(R.id.tvCounty),
                text(R.id.tvZheKo), text(R.id.tvDistance)));
        assertNotNull(((ImageView) home.findViewById(R.id.imgDetail)).getDrawable());
        // The route now ends at the picked seller instead of the fix's neighbour.
        assertEquals("30.26,120.15 30.246,120.21", route());
        home.findViewById(R.id.tvPay).performClick();
        assertEquals("6", nextStarted().getStringExtra("sellerId"));

        // the close button of the dialog brings the search bar back
        home.onBackPressed();
        home.findViewById(R.id.laySearch).performClick();
        settle();
        home.getSupportFragmentManager().findFragmentByTag("MapSearchDialogFragment").getView()
                .findViewById(R.id.imgClose).performClick();
        settle();
        assertNull(dialogText(home));
        assertEquals(View.VISIBLE, shown(R.id.laySearch));
    }

    @Test
    public void closeRecentreAndBack() throws Exception {
        fix();
        // Each pass reopens the same seller's panel and closes it one way: the close button, the
        // location button, or 0 for a back press.
        for (int close : new int[]{R.id.imgColse, R.id.imgLocation, 0}) {
            map.performMarkerClick(sellerMarkers().get("30.2435,120.169"));
            settle();
            assertEquals(30.2435, map.getCameraPosition().target.latitude, 1e-9);
            assertEquals(1, map.getPolylines().size());
            if (close == 0) {
                home.onBackPressed();
            } else {
                home.findViewById(close).performClick();
            }
            // The markers and route come back asynchronously, so this waits before checking that
            // the camera is again on the fix.
            waitUntil(() -> sellerMarkers().size() == 7 && map.getPolylines().isEmpty());
            assertEquals(View.GONE, shown(R.id.layDetail));
            assertEquals(View.VISIBLE, shown(R.id.laySearch));
            assertEquals(30.26, map.getCameraPosition().target.latitude, 1e-9);
        }
        // back with no panel asks before closing every screen
        home.onBackPressed();
        settle();
        // The exit prompt has two buttons; confirming it finishes the screen.
        assertEquals("您确认要退出吗？|取消|确定|", dialogText(home));
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PromptExitDialogFragment"))
                .getView().findViewById(R.id.btnOk).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void barOpensScreensAndMessageGoesToMessages() throws Exception {
        open(new Intent());
        // Parallel arrays: each bar button must start its screen with no seller id.
        int[] bar = {R.id.layPay, R.id.layMe, R.id.layCash};
        Class<?>[] to = {AcPay.class, AcMe.class, AcTuiGuangDetail.class};
        for (int i = 0; i < bar.length; i++) {
            home.findViewById(bar[i]).performClick();
            Intent next = nextStarted();
            assertEquals(to[i].getName(), next.getComponent().getClassName());
            assertNull(next.getStringExtra("sellerId"));
        }
        // a search before the first location fix sends nothing and the list stays empty
        home.findViewById(R.id.laySearch).performClick();
        settle();
        View dialog = home.getSupportFragmentManager().findFragmentByTag("MapSearchDialogFragment").getView();
        ((TextView) dialog.findViewById(R.id.etKeyWord)).setText("茶");
        dialog.findViewById(R.id.btnSearch).performClick();
        settle();
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.rlData)).getChildCount());
        // open logs in and starts AcHome again, this time with a message extra, which forwards to
        // AcMe; AcMe started with that intent forwards on to the message list.
        open(new Intent().putExtra("message", "1"));
        Intent me = nextStarted();
        assertEquals(AcMe.class.getName(), me.getComponent().getClassName());
        start(AcMe.class, me);
        assertEquals(AcMsg.class.getName(), nextStartedClass());
    }
}

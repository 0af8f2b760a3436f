// Stands in for the Baidu search SDK's SuggestionSearch: searches the place list shipped with the
// stand-ins (baidu/places.json on the class path) by keyword (in name, district or city, any case)
// and, when given, city, and answers the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {
    private static final String PLACES = "baidu/places.json";
    private static List<SuggestionResult.SuggestionInfo> places;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Starts a search; false when there is no keyword. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || TextUtils.isEmpty(option.keyword)) {
            return false;
        }
        // Matching is a local, case-insensitive substring test against the bundled place list, not
        // a query to the online suggestion service the real SDK uses. Results depend only on that
        // file.
        final String keyword = option.keyword.trim().toLowerCase(Locale.ROOT);
        final String city = option.city == null ? "" : option.city.trim();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo place : places()) {
                    if (matches(place, keyword, city)) {
                        found.add(place);
                    }
                }
                // An empty match gives a result whose getAllSuggestions is null, not an empty
                // list.
                listener.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    private static boolean matches(SuggestionResult.SuggestionInfo place, String keyword, String city) {
        if (!city.isEmpty() && !(city.contains(place.city) || place.city.contains(city))) {
            return false;
        }
        return place.key.toLowerCase(Locale.ROOT).contains(keyword)
                || place.district.toLowerCase(Locale.ROOT).contains(keyword)
                || place.city.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static synchronized List<SuggestionResult.SuggestionInfo> places() {
        if (places != null) {
            return places;
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        // The places are read once from the class path and cached for all instances. A missing or
        // malformed file throws IllegalStateException on the main thread when the first search
        // runs.
        try (InputStream in = SuggestionSearch.class.getClassLoader().getResourceAsStream(PLACES)) {
            if (in == null) {
                throw new IOException(PLACES + " not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = item.getString("key");
                info.city = item.getString("city");
                info.district = item.getString("district");
                info.pt = new LatLng(item.getDouble("lat"), item.getDouble("lng"));
                list.add(info);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + PLACES, e);
        }
        places = list;
        return places;
    }
}

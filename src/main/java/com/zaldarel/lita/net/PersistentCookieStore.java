/*
 * Keeps the HTTP client's cookies in a concurrent map keyed by name, domain and path, and writes
 * each change through to a private SharedPreferences file. The constructor rebuilds the map from
 * stored entries and drops the expired ones. addCookie, clearExpired and clear change the map and
 * the stored entries together, and apply() saves in the background. Stored values pass through
 * encode and decode: Java serialization of a SerializableCookie, then lowercase hex.
 */
package com.zaldarel.lita.net;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP client's cookie store, mirrored into SharedPreferences (each cookie written through
 * SerializableCookie as hex text), so the session cookie of a login outlives the process.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "CookiePrefsFile";
    /**
     * Only preference keys with this prefix are read back as cookies; stripping it yields the map
     * key.
     */
    private static final String COOKIE_PREFIX = "cookie_";

    /**
     * Keys are keyOf values without the prefix; a ConcurrentHashMap lets clearExpired remove
     * entries while iterating over them.
     */
    private final Map<String, Cookie> cookies = new ConcurrentHashMap<String, Cookie>();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Non-string values and values that decode to null are skipped here but stay in the
        // preferences file.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(COOKIE_PREFIX) && entry.getValue() instanceof String) {
                Cookie cookie = decode((String) entry.getValue());
                if (cookie != null) {
                    cookies.put(entry.getKey().substring(COOKIE_PREFIX.length()), cookie);
                }
            }
        }
        // Expired cookies loaded from disk are removed from both the map and the preferences at
        // once.
        clearExpired(new Date());
    }

    private static String keyOf(Cookie cookie) {
        return cookie.getName() + "@" + cookie.getDomain() + cookie.getPath();
    }

    @Override
    public void addCookie(Cookie cookie) {
        String key = keyOf(cookie);
        SharedPreferences.Editor editor = prefs.edit();
        // An expired cookie works as a delete, so a server that sends a past expiry removes the
        // stored cookie.
        if (cookie.isExpired(new Date())) {
            cookies.remove(key);
            editor.remove(COOKIE_PREFIX + key);
        } else {
            cookies.put(key, cookie);
            editor.putString(COOKIE_PREFIX + key, encode(cookie));
        }
        // The map is already updated, so readers see the change before the disk write finishes.
        editor.apply();
    }

    @Override
    public List<Cookie> getCookies() {
        // Returns a snapshot copy, so callers can't change the store through it.
        return new ArrayList<Cookie>(cookies.values());
    }

    @Override
    public boolean clearExpired(Date date) {
        boolean cleared = false;
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Cookie> entry : cookies.entrySet()) {
            if (entry.getValue().isExpired(date)) {
                cookies.remove(entry.getKey());
                editor.remove(COOKIE_PREFIX + entry.getKey());
                cleared = true;
            }
        }
        editor.apply();
        return cleared;
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        // Only keys that are in memory are removed from the preferences.
        for (String key : cookies.keySet()) {
            editor.remove(COOKIE_PREFIX + key);
        }
        editor.apply();
        cookies.clear();
    }

    private static String encode(Cookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableCookie(cookie));
            out.close();
        } catch (IOException e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Masking with 0xff turns a negative byte such as -1 into 255, written as "ff", so
            // every byte takes exactly two digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Cookie decode(String hex) {
        // Reverses encode: each two-digit pair is parsed in base 16, so "ff" gives 255, which
        // casts back to byte -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // IO and class-not-found failures return null, which the constructor treats as an
            // entry to skip.
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

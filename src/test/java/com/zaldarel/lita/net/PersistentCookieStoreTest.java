/*
 * Checks that cookies outlive the store object. One PersistentCookieStore adds a cookie, a fresh
 * instance on the same Application reads back its name, value and domain, and after clear on that
 * instance a third new store finds nothing. So clear removes the persisted copy and not only the
 * in-memory one.
 */
package com.zaldarel.lita.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentCookieStoreTest {

    @Test
    public void aStoredCookieIsReadBackByANewStoreAndClearEmptiesBoth() {
        Application app = RuntimeEnvironment.getApplication();
        BasicClientCookie cookie = new BasicClientCookie("session", "abc123");
        cookie.setDomain("localhost");
        cookie.setPath("/");
        // This store is dropped at once, so only what it persisted can reach the next instance.
        new PersistentCookieStore(app).addCookie(cookie);

        PersistentCookieStore restarted = new PersistentCookieStore(app);
        List<Cookie> cookies = restarted.getCookies();
        assertEquals(1, cookies.size());
        assertEquals("session", cookies.get(0).getName());
        assertEquals("abc123", cookies.get(0).getValue());
        assertEquals("localhost", cookies.get(0).getDomain());

        restarted.clear();
        // A new store is used here, so an in-memory list emptied by clear alone would not pass.
        assertTrue(new PersistentCookieStore(app).getCookies().isEmpty());
    }
}

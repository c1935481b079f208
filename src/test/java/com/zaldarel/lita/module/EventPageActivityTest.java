/*
 * Drives the event page under Robolectric with the intent an event push produces. It checks that
 * the web view loads the "url" extra, that the web view's cache is off, and that the left
 * navigation button finishes the screen.
 */
package com.zaldarel.lita.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zaldarel.lita.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventPageActivityTest {

    @Test
    public void showsTheUrlUncachedAndBackCloses() {
        // The intent that GcmJumpHandler builds for an ATU push.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventPageActivity.class);
        intent.putExtra("url", "http://events.example/summer");
        // setup() takes the activity through create, start and resume, so the page has already
        // been loaded when the asserts run.
        EventPageActivity activity = Robolectric.buildActivity(EventPageActivity.class, intent).setup().get();

        WebView web = (WebView) activity.findViewById(R.id.web);
        assertEquals("http://events.example/summer", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
        activity.findViewById(R.id.btn_left_nav).performClick();
        assertTrue(activity.isFinishing());
    }
}

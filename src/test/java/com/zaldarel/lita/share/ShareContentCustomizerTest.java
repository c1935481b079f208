/*
 * Shares silently through OnekeyShare for one named platform, with ShareContentCustomizer built on
 * LINK. The shared method captures the text the platform reports in onComplete's result map. The
 * test feeds a long body and a short one and checks the total length and the link suffix for
 * Twitter and Tumblr.
 */
package com.zaldarel.lita.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tumblr.Tumblr;
import cn.sharesdk.twitter.Twitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The text a platform gets: the body cut to the platform's limit, then the post's link naming the platform. */
// Runs without LTApplication until it compiles; the text rule needs none of it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareContentCustomizerTest {
    static final String LINK = "http://localhost:8765/api/requestPostDetail?pid=7";

    static String shared(String platform, String body) {
        // A one-slot array lets the anonymous listener hand its value back to this method.
        final String[] text = new String[1];
        OnekeyShare oks = new OnekeyShare();
        oks.setText(body);
        oks.setSilent(true);
        oks.setPlatform(platform);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(LINK));
        oks.setMyCallback(new PlatformActionListener() {
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                text[0] = (String) res.get("text");
            }

            public void onError(Platform p, int action, Throwable t) {
            }

            public void onCancel(Platform p, int action) {
            }
        });
        oks.show(RuntimeEnvironment.getApplication());
        // This is read straight after show returns, so it is null unless onComplete ran before
        // then.
        return text[0];
    }

    @Test
    public void twitterGets140AndOthers200WithTheLinkLast() {
        // Builds 300 'w' characters, longer than both limits, so both platforms must cut the body.
        String body = new String(new char[300]).replace('\0', 'w');
        String tweet = shared(Twitter.NAME, body);
        // 140 is the whole text, link included, so the body gives up the room the link and its
        // "... " take.
        assertEquals(140, tweet.length());
        assertEquals(true, tweet.endsWith("... " + LINK + "&from=Twitter"));
        String post = shared(Tumblr.NAME, body);
        assertEquals(200, post.length());
        // A body under the limit is kept whole, followed by a space and the link.
        assertEquals("short " + LINK + "&from=Tumblr", shared(Tumblr.NAME, "short"));
    }
}

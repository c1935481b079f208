/*
 * Opens the policy screen with each of its two "type" extras and checks the title and the URL that
 * the web view loads. "0" gives the privacy policy with the device language in the query, and "1"
 * gives the terms of use. The second test also checks that the left navigation button finishes the
 * screen.
 */
package com.zaldarel.lita.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldarel.lita.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    /**
     * Builds and fully sets up a fresh PolicyActivity for one type value, so each test gets its
     * own instance.
     */
    private PolicyActivity open(String type) {
        // The intent that the settings rows 13 and 15 start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
    }

    @Test
    public void typeZeroShowsThePrivacyPolicyInTheDeviceLanguage() {
        PolicyActivity activity = open("0");

        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl();
        // The language is read from Locale.getDefault() when the test runs, so the expected URL
        // follows the sandbox locale; for example "en" gives lan=en.
        assertEquals("http://www.policyhost.example/privacy?lan=" + Locale.getDefault().getLanguage()
                + "&app_name=vest1", url);
    }

    @Test
    public void typeOneShowsTheTermsOfUseAndBackCloses() {
        PolicyActivity activity = open("1");

        assertEquals("Terms of Use", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.termshost.example/termsofuse",
                shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        activity.findViewById(R.id.btn_left_nav).performClick();
        assertTrue(activity.isFinishing());
    }
}

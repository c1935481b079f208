package com.zaldarel.lita;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.zaldarel.lita.backend.LitaServer;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start command: mvn -q -B test -Dtest=StartApp. Starts the backend replacement with a few
 * posts, launches the app from its manifest (LTApplication, the launcher activity, the main
 * page and its tabs), prints each screen's text and writes it as a PNG to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @After
    public void stopServer() {
        LitaServer.stop();
    }

    @Test
    public void start() throws Exception {
        LitaServer.start();
        AppRun.Account author = AppRun.register("lita_author");
        AppRun.Account reader = AppRun.register("lita_reader");
        for (int i = 1; i <= 5; i++) {
            AppRun.voteUp(reader, AppRun.textPost(author, "Funny post number " + i));
        }
        AppRun.textPost(author, "Just posted, no votes yet: only the latest list has it");

        // The launcher as the manifest names it (the application, LTApplication, is already up).
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        AppRun.show(splash, "screen-1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        LTMainPageActivity main = (LTMainPageActivity) start(shadowOf(splash).getNextStartedActivity());
        Intent guide = shadowOf(main).getNextStartedActivity();
        if (guide != null) {
            AppRun.show(start(guide), "screen-2-guide");
        }
        AppRun.waitFor(() -> listRows(main) > 0, 10000);
        AppRun.show(main, "screen-3-essence");

        int[] tabs = {R.id.tab_lastest, R.id.tab_action, R.id.tab_personal};
        String[] names = {"screen-4-latest", "screen-5-action", "screen-6-personal"};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            AppRun.waitFor(() -> false, 1500);
            AppRun.show(main, names[i]);
        }
    }

    /** Starts the activity that the intent names, as the system would. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Rows of the shown list (less its header and footer rows). */
    static int listRows(Activity activity) {
        SwipeListView list = MainPageScreens.shownList(activity);
        return list == null || list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

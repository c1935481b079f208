/*
 * Checks the callback registry's delivery contract. A handler registered for an event code with a
 * token gets that event as a Message whose what is the code and whose obj is an AsyncResult. That
 * AsyncResult carries the registered token, the sender's result and no exception. A different code
 * does not reach the handler, and after removal nothing more arrives.
 */
package com.zaldarel.lita.module.core.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallbackRegistryTest {

    @Test
    public void aRegisteredHandlerGetsTheEventWithItsTokenAndNothingAfterRemoval() {
        final List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The Looper recycles a Message once handleMessage returns, so a copy is kept for
                // the asserts.
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                received.add(copy);
                return true;
            }
        });
        CallbackRegistry registry = CallbackRegistry.getInstance();
        registry.registerDefault(102, handler, "mine");

        // The sender's token "sender's" is not what arrives; the assert below expects the
        // registered "mine" in its place.
        registry.deliver(102, new AsyncResult("sender's", "uid-5", null));
        registry.notifyEmpty(103);
        // Delivery goes through the main looper, so nothing is received until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(102, received.get(0).what);
        AsyncResult result = (AsyncResult) received.get(0).obj;
        assertEquals("mine", result.token);
        assertSame("uid-5", result.result);
        assertNull(result.exception);

        registry.removeHandler(102, handler);
        registry.deliver(102, new AsyncResult(null, "uid-6", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}

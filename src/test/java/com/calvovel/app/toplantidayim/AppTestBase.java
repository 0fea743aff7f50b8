/*
 * Gives each Robolectric test an application, a PermanentCache_ over it and one BackendStandIn
 * shared by every test in the JVM, started on the first @Before. signUp registers and confirms a
 * numbered subscriber through the admin client and writes its device id, subscriber id and
 * password into the permanent cache, and launch relies on those values when the activity starts.
 * After each test the generated singletons' static instance_ fields are nulled, so the next test's
 * application builds fresh ones. The other helpers idle the main looper and read the latest dialog
 * or the backend's record of the current subscriber.
 */
package com.calvovel.app.toplantidayim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;
import com.calvovel.app.toplantidayim.cache.PermanentCache_;
import com.calvovel.app.toplantidayim.model.ConfirmSubscriber;
import com.calvovel.app.toplantidayim.model.RegisterSubscriber;
import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.rest.client.admin.SubscriberAdminClientImpl_;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/**
 * Runs the app under Robolectric against one backend stand-in, started before the app first reads
 * its base URLs. The app's process-wide singletons are dropped after each test, since Robolectric
 * makes a new application for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Class names relative to the app's package; each must declare a static field named instance_,
     * or dropSingletons throws ClassNotFoundException or NoSuchFieldException.
     */
    private static final String[] SINGLETONS = {"cache.TemporaryCache_", "media.TonePlayer_", "util.AlertUtil_",
            "rest.client.admin.SubscriberAdminClientImpl_", "rest.client.admin.ApplicationVersionAdminClientImpl_",
            "rest.client.user.SubscriberUserClientImpl_", "rest.client.user.ToneUserClientImpl_",
            "rest.client.user.EventUserClientImpl_", "rest.client.interceptor.HttpAdminAuthenticatorInterceptor_",
            "rest.client.interceptor.HttpUserAuthenticatorInterceptor_"};

    /**
     * Static so that one backend serves every test class; nothing here stops it.
     */
    protected static BackendStandIn backend;
    /**
     * Counts sign-ups across all tests, so each sign-up gets a distinct msisdn on the shared
     * backend.
     */
    private static int subscriberCount;

    protected Application app;
    protected PermanentCache_ permanentCache;
    protected String msisdn;

    @Before
    public void startBackend() {
        // Started only once; later tests reuse the same instance.
        if (backend == null) {
            backend = BackendStandIn.start();
        }
        app = RuntimeEnvironment.getApplication();
        // A new cache each test, because Robolectric gives each test a new application.
        permanentCache = new PermanentCache_(app);
    }

    @After
    public void dropSingletons() throws Exception {
        // With instance_ null, the next getInstance_ call builds a new object bound to the next
        // test's application rather than reusing one tied to the old application.
        for (String name : SINGLETONS) {
            Field instance = Class.forName("com.calvovel.app.toplantidayim." + name).getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Signs a new subscriber up through the admin client and stores its credentials, as the
     * sign-in screen would.
     */
    protected Subscriber signUp() {
        // A zero-padded counter follows the prefix; the third sign-up gives 5500000003, which is
        // ten digits.
        msisdn = String.format("55%08d", ++subscriberCount);
        SubscriberAdminClientImpl_ admin = SubscriberAdminClientImpl_.getInstance_(app);
        RegisterSubscriber register = new RegisterSubscriber();
        register.setMsisdn(msisdn);
        register.setSendSms(true);
        admin.registerSubscriber(register);
        ConfirmSubscriber confirm = new ConfirmSubscriber();
        confirm.setMsisdn(msisdn);
        // The token is read back from what the backend recorded as sent, so the confirmation uses
        // the real token.
        confirm.setToken(backend.sentToken(msisdn));
        // A refused confirmation gives a null result, as ClientsTest shows, so a failed sign-up
        // shows up here as a NullPointerException.
        Subscriber subscriber = admin.confirmSubscriber(confirm).getResult();
        // The device id is derived from the msisdn, so header checks can predict it.
        permanentCache.UUID().put("device-" + msisdn);
        permanentCache.subscriberId().put(subscriber.getSubscriberId());
        permanentCache.password().put(subscriber.getPassword());
        return subscriber;
    }

    protected ToplantidayimActivity_ launch(Intent intent) {
        // setup takes the activity through create, start, resume and visible; the idle afterwards
        // runs what those steps posted to the main looper.
        ToplantidayimActivity_ activity = Robolectric.buildActivity(ToplantidayimActivity_.class, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message line of the ThemeDialog on screen. */
    protected static String dialogText() {
        // Throws if no dialog has been shown yet or if the latest dialog lacks this view.
        return ((TextView) latestDialog().findViewById(R.id.textViewThemeDialog2)).getText().toString();
    }

    protected String backendValue(String member) {
        // Reads one member of the backend's JSON record for the subscriber signed up last; msisdn
        // is null until signUp runs.
        return backend.subscriber(msisdn).get(member).getAsString();
    }
}

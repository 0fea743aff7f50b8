/*
 * Calls the generated REST clients directly, without an activity, and checks both their parsed
 * responses and what the backend recorded. Admin calls need no stored credentials, so the sign-up
 * test runs without signUp. User calls use the subscriber id and password that signUp stored. A
 * status code of 0 means success; any other code is a failure, with a null result where one is
 * checked.
 */
package com.calvovel.app.toplantidayim.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.calvovel.app.toplantidayim.AppTestBase;
import com.calvovel.app.toplantidayim.model.ConfirmSubscriber;
import com.calvovel.app.toplantidayim.model.DynamicText;
import com.calvovel.app.toplantidayim.model.RegisterAppsFlyerId;
import com.calvovel.app.toplantidayim.model.RegisterPushToken;
import com.calvovel.app.toplantidayim.model.RegisterSubscriber;
import com.calvovel.app.toplantidayim.model.ResendConfirmationSms;
import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.rest.client.admin.ApplicationVersionAdminClientImpl_;
import com.calvovel.app.toplantidayim.rest.client.admin.SubscriberAdminClientImpl_;
import com.calvovel.app.toplantidayim.rest.client.user.SubscriberUserClientImpl_;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ClientsTest extends AppTestBase {

    /**
     * Boxed so that assertEquals compares it with the Integer status codes by equals.
     */
    private static final Integer OK = Integer.valueOf(0);

    private ConfirmSubscriber confirm(String msisdn, String token) {
        ConfirmSubscriber confirm = new ConfirmSubscriber();
        confirm.setMsisdn(msisdn);
        confirm.setToken(token);
        return confirm;
    }

    @Test
    public void signUpCallsOfTheAdminClient() {
        SubscriberAdminClientImpl_ admin = SubscriberAdminClientImpl_.getInstance_(app);
        String msisdn = "5449998877";
        RegisterSubscriber register = new RegisterSubscriber();
        // A leading 0 breaks the msisdn rule, and the backend's error description comes back in
        // the response.
        register.setMsisdn("0" + msisdn);
        assertEquals("Geçersiz numara", admin.registerSubscriber(register).getErrorDescription());

        register.setMsisdn(msisdn);
        register.setSendSms(true);
        SubscriberResponse registered = admin.registerSubscriber(register);
        assertEquals(OK, registered.getStatusCode());
        assertEquals(msisdn, registered.getResult().getMsisdn());
        // Registration alone returns no password; the password arrives only with confirmation.
        assertNull(registered.getResult().getPassword());

        String token = backend.sentToken(msisdn);
        // Picks a token that surely differs from the one sent: 0001 when the real token is 0000,
        // otherwise 0000.
        SubscriberResponse wrong = admin.confirmSubscriber(confirm(msisdn, token.equals("0000") ? "0001" : "0000"));
        assertFalse(OK.equals(wrong.getStatusCode()));
        assertNull(wrong.getResult());

        ResendConfirmationSms resend = new ResendConfirmationSms();
        resend.setMsisdn(msisdn);
        // The resend succeeds, and the confirmation below uses the token the backend recorded
        // last.
        assertEquals(OK, admin.resendConfirmationSms(resend).getStatusCode());
        Subscriber confirmed = admin.confirmSubscriber(confirm(msisdn, backend.sentToken(msisdn))).getResult();
        assertEquals("CONFIRMED", confirmed.getSubscriberStatus());
        // Confirmation returns the password the backend stored for the subscriber.
        assertEquals(backend.subscriber(msisdn).get("password").getAsString(), confirmed.getPassword());

        boolean hourText = false;
        for (DynamicText text : admin.getDynamicTexts().getResult().getList()) {
            // The dynamic texts must include this key; the OR keeps the flag true once the key has
            // been seen.
            hourText |= "TWITTER_MESGUL_HOUR_TEXT".equals(text.getDynamicTextKey());
        }
        assertTrue(hourText);

        // A state bound to the msisdn resolves to that msisdn; an unbound state gives a non-zero
        // status.
        backend.bindMobileConnectState("state-1", msisdn);
        assertEquals(msisdn, admin.getMsisdnAfterMobileConnect("state-1").getResult().getMsisdn());
        assertFalse(OK.equals(admin.getMsisdnAfterMobileConnect("state-2").getStatusCode()));

        assertEquals("1.0", ApplicationVersionAdminClientImpl_.getInstance_(app).getApplicationVersion()
                .getResult().getList().get(0).getVersion());
    }

    @Test
    public void pushTokenAndAppsFlyerIdAreRegistered() {
        signUp();
        SubscriberUserClientImpl_ user = SubscriberUserClientImpl_.getInstance_(app);
        RegisterPushToken pushToken = new RegisterPushToken();
        pushToken.setPushToken("push-1");
        RegisterAppsFlyerId appsFlyerId = new RegisterAppsFlyerId();
        appsFlyerId.setAppsFlyerId("af-1");
        appsFlyerId.setIdfa("idfa-1");

        assertEquals(OK, user.registerPushToken(pushToken).getStatusCode());
        assertEquals(OK, user.registerAppsFlyerId(appsFlyerId).getStatusCode());
        assertEquals("push-1", backendValue("pushToken"));
        assertEquals("af-1", backendValue("appsFlyerId"));
    }

    @Test
    public void userCallsCarryCredentialsAndGuestCallsOnlyDeviceHeaders() {
        Subscriber subscriber = signUp();
        String credentials = subscriber.getSubscriberId() + ":" + subscriber.getPassword();

        SubscriberUserClientImpl_.getInstance_(app).getUserDetails();
        Map<String, List<String>> headers = backend.lastHeaders();
        // User calls send HTTP Basic auth of subscriberId:password, Base64-encoded without line
        // breaks, together with the device headers.
        assertEquals(Arrays.asList("Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP)), headers.get("Authorization"));
        assertEquals(Arrays.asList("device-" + msisdn), headers.get("deviceid"));
        assertEquals(Arrays.asList("Android"), headers.get("devicetype"));
        assertTrue(headers.get("Accept").toString().contains("application/json"));

        SubscriberAdminClientImpl_.getInstance_(app).getDynamicTexts();
        headers = backend.lastHeaders();
        // Admin calls carry the same device headers but no Authorization header.
        assertNull(headers.get("Authorization"));
        assertEquals(Arrays.asList("device-" + msisdn), headers.get("deviceid"));
        assertEquals(Arrays.asList("Android"), headers.get("devicetype"));
        assertTrue(headers.get("Accept").toString().contains("application/json"));
    }
}

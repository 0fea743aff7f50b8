package com.calvovel.app.toplantidayim;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;
import com.calvovel.app.toplantidayim.cache.PermanentCache_;
import com.calvovel.app.toplantidayim.model.ConfirmSubscriber;
import com.calvovel.app.toplantidayim.model.RegisterSubscriber;
import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.model.Tone;
import com.calvovel.app.toplantidayim.rest.client.admin.SubscriberAdminClientImpl_;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendStandIn;

/**
 * The start command (see README): brings up the backend stand-in, signs a subscriber up through
 * the app's admin client, stores the credentials as the sign-in screen would, launches the app
 * under Robolectric, prints the main screen and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String MSISDN = System.getProperty("msisdn", "5321234567");

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Application application = RuntimeEnvironment.getApplication();

        SubscriberAdminClientImpl_ admin = SubscriberAdminClientImpl_.getInstance_(application);
        RegisterSubscriber register = new RegisterSubscriber();
        register.setMsisdn(MSISDN);
        register.setSendSms(true);
        admin.registerSubscriber(register);
        ConfirmSubscriber confirm = new ConfirmSubscriber();
        confirm.setMsisdn(MSISDN);
        confirm.setToken(backend.sentToken(MSISDN));
        Subscriber subscriber = admin.confirmSubscriber(confirm).getResult();

        PermanentCache_ permanentCache = new PermanentCache_(application);
        permanentCache.msisdn().put(MSISDN);
        permanentCache.subscriberId().put(subscriber.getSubscriberId());
        permanentCache.password().put(subscriber.getPassword());

        ToplantidayimActivity_ activity = Robolectric.buildActivity(ToplantidayimActivity_.class).setup().get();
        CheckBox status = (CheckBox) activity.findViewById(R.id.checkboxToplantidayim);
        System.out.println("Subscriber " + subscriber.getSubscriberId() + " (" + MSISDN + ") signed up.");
        System.out.println("Meeting mode: " + (status.isChecked() ? "on" : "off"));
        System.out.println("Text: " + ((TextView) activity.findViewById(R.id.textViewToplantidayimFragmentText2)).getText());
        System.out.println("Tone: " + ((TextView) activity.findViewById(R.id.buttonToneSelectToplantidayimFragment)).getText());
        ExpandableListView toneList = (ExpandableListView) activity.findViewById(R.id.tonelist);
        for (int i = 0; i < toneList.getExpandableListAdapter().getGroupCount(); i++) {
            System.out.println("Tone list: " + ((Tone) toneList.getExpandableListAdapter().getGroup(i)).getToneName());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main-screen.png");
        backend.stop();
    }
}

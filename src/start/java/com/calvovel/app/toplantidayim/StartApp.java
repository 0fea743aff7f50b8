/*
 * Signs one subscriber up against the backend through AppTestBase.signUp, then launches the main
 * activity with those stored credentials and reads the state the app settled into. The printed
 * lines come straight from the main fragment's views and from the tone list adapter's groups, so
 * they show what the backend answered at startup. The decor view is then drawn into a bitmap and
 * written as a PNG, which needs the native graphics mode declared on the class.
 */
package com.calvovel.app.toplantidayim;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;
import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.model.Tone;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): brings up the backend stand-in, signs a subscriber up through
 * the app's admin client, stores the credentials as the sign-in screen would, launches the app
 * under Robolectric, prints the main screen and saves it as target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Subscriber subscriber = signUp();
        // launch idles the main looper after setup, so work posted during startup has run before
        // the views below are read.
        ToplantidayimActivity_ activity = launch(new Intent());

        CheckBox status = (CheckBox) activity.findViewById(R.id.checkboxToplantidayim);
        System.out.println("Subscriber " + subscriber.getSubscriberId() + " (" + msisdn + ") signed up.");
        System.out.println("Meeting mode: " + (status.isChecked() ? "on" : "off"));
        System.out.println("Text: " + ((TextView) activity.findViewById(R.id.textViewToplantidayimFragmentText2)).getText());
        System.out.println("Tone: " + ((TextView) activity.findViewById(R.id.buttonToneSelectToplantidayimFragment)).getText());
        ExpandableListView toneList = (ExpandableListView) activity.findViewById(R.id.tonelist);
        // Each group of the expandable list is one Tone, so the loop prints the tone names in
        // adapter order.
        for (int i = 0; i < toneList.getExpandableListAdapter().getGroupCount(); i++) {
            System.out.println("Tone list: " + ((Tone) toneList.getExpandableListAdapter().getGroup(i)).getToneName());
        }

        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view as setup laid it out; createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and try-with-resources closes
        // the file even if compress throws; PNG is lossless, so the quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main-screen.png");
    }
}

// Stand-in for the Twitter tweet composer kit (not served by a registry): show() opens the
// composer on the web with the text, URL-encoded. Nobody is signed in.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TweetComposer {

    public static class Builder {

        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Always the web intent here; the library opens the installed Twitter app when it can.
         */
        public void show() {
            try {
                Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(text, "UTF-8"));
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

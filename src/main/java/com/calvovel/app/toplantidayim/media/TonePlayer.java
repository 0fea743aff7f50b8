/*
 * Plays remote tone previews through one MediaPlayer shared by every listen button. initPlayer
 * gives each button a toggle, and play always stops the current preview before starting a new one.
 * Finishing, failing or stopping all release the player and clear the URL, so a null player means
 * nothing is playing.
 */
package com.calvovel.app.toplantidayim.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import org.androidannotations.annotations.EBean;

/**
 * Plays one tone preview at a time. A listen button starts its tone and, while that tone plays,
 * stops it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TonePlayer {

	private static final String LOG_TAG = TonePlayer.class.getSimpleName();

	/**
	 * Null whenever no preview is loaded.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * URL of the preview now playing, compared against a button's URL to decide between stop and
	 * play.
	 */
	private String playingUrl;

	public void initPlayer(final String url, Button button) {
		// Replaces any earlier listener on the button, so a rebound row toggles only its latest
		// URL.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: if A is playing, tapping A stops it, and tapping B stops A and starts
				// B.
				if (mediaPlayer != null && url.equals(playingUrl)) {
					stop();
				} else {
					play(url);
				}
			}
		});
	}

	void play(String url) {
		// Any earlier preview is released before a new player is made.
		stop();
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(url);
			// When a preview finishes, the player is released, so the next tap on the same button
			// starts it again.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop();
				}
			});
			// prepare blocks the calling thread until the stream is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
			// Set only after start succeeds, so a failed preview never counts as playing.
			playingUrl = url;
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to play tone " + url + " reason Exception: " + e.toString());
			// Releases the half-built player after a failure.
			stop();
		}
	}

	/**
	 * Stops and releases a playing preview; does nothing when none plays.
	 */
	public void stop() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			playingUrl = null;
		}
	}
}

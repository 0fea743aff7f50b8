/*
 * Base class for the app's fragments. It reports each start and stop to the New Relic gesture
 * observer, stores the trace that the agent hands in through TraceFieldInterface, and gives
 * subclasses analyticsEvent.
 */
package com.calvovel.app.toplantidayim.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.gestures.GestureObserver;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import org.androidannotations.annotations.EFragment;

@EFragment
@Instrumented
public abstract class BaseFragment extends Fragment implements TraceFieldInterface{
	public Trace _nr_trace;
	
	@Override
	  public void onStart() {
	    super.onStart();
	    GestureObserver.getInstance().onActivityOrFragmentStarted(this);
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    GestureObserver.getInstance().onActivityOrFragmentStopped(this);
	  }

	@Override
	public void _nr_setTrace(Trace newTrace) {
		 try {
			   this._nr_trace = newTrace;
			 } catch (Exception e) {

			 }		
		
	}
	/**
	 * Same helper as in ThemeDialog: context must be the application object, otherwise the cast
	 * fails inside the try and the event is dropped without notice.
	 */
	void analyticsEvent(String category, String action,Context context){
		try {
			Tracker t = ((ToplantidayimApplication) context).getTracker(
					ToplantidayimApplication.TrackerName.APP_TRACKER);
			t.enableAdvertisingIdCollection(true);
			// Build and send an Event.
			t.send(new HitBuilders.EventBuilder().setCategory(category)
					.setAction(action).setLabel("Android").build());
		} catch (Exception e) {
		}
	}
}

/*
 * Holds per-session state in memory only: the loaded tone list, the selected tone id, the account,
 * the subscriber details and the dynamic texts. Nothing here is persisted, so a new instance
 * starts empty. getSelectedTone resolves the stored id against the tone list and memoizes the
 * matching tone.
 */
package com.calvovel.app.toplantidayim.cache;

import android.accounts.Account;

import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.model.Tone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemporaryCache {

	/**
	 * Starts at 0, so before any selection the getter returns a tone whose id is 0, or null.
	 */
	private Integer selectedToneId = 0;
	private List<Tone> toneList = new ArrayList<Tone>();
	private Account mAccount;
    private Subscriber userDetail;
	private HashMap<String, String> dynamicTexts = new HashMap<String, String>();
    private Tone selectedTone = null;
	
	/**
	 * Returns null when the list is empty or no tone has the selected id. The memoized tone is
	 * reused only while its id still equals selectedToneId, so changing the id through the setter
	 * forces a new linear scan. Example: the id changes from 3 to 7, the check fails, and the scan
	 * stores and returns the tone with id 7.
	 */
	public Tone getSelectedTone(){

        Tone ret = null;

        if (!this.toneList.isEmpty()) {

            if ( (selectedTone != null) && (selectedTone.getToneId().equals(selectedToneId))) {
                ret = selectedTone;

            } else {

                for (Tone tone : toneList) {
                    if (tone.getToneId().equals(selectedToneId)){
                        selectedTone = tone;
                        ret = selectedTone;
                        break;
                    }
                }
            }
        }
		return ret;
	}
	
	public Account getmAccount() {
		return mAccount;
	}

	public void setmAccount(Account mAccount) {
		this.mAccount = mAccount;
	}
	
	public Subscriber getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(Subscriber userDetail) {
		this.userDetail = userDetail;
	}

	public Integer getSelectedToneId() {
		return selectedToneId;
	}

	public void setSelectedToneId(Integer selectedToneId) {
		this.selectedToneId = selectedToneId;
	}

	/**
	 * No setter exists, so callers fill and change this live list in place.
	 */
	public List<Tone> getToneList() {
		return toneList;
	}

	public HashMap<String, String> getDynamicTexts() {
		return dynamicTexts;
	}

	public void setDynamicTexts(HashMap<String, String> dynamicTexts) {
		this.dynamicTexts = dynamicTexts;
	}
	
}

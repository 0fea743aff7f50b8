/*
 * Collects app-wide static values: backend and asset hosts taken from system properties, input
 * patterns for phone number and confirmation code, duration labels with their hour counts, default
 * dynamic texts and two maps from tone number to text key. The arrays and maps are final
 * references, but their contents are filled in the static block and stay mutable. SelectToneDialog
 * uses the duration array as the picker's labels and the duration map to turn the chosen label
 * into hours.
 */
package com.calvovel.app.toplantidayim.constants;

import java.util.HashMap;
import java.util.regex.Pattern;

public class ToplantidayimConstants {

	/**
	 * Backend and asset hosts, read once from the system properties "toplantidayim.backend" and
	 * "toplantidayim.assets", so that a run can point them at another machine.
	 */
	public static final String BACKEND_BASE_URL = System.getProperty("toplantidayim.backend", "https://meetings.example:8443");
	/**
	 * Each default host applies only when its system property is not set at class load time.
	 */
	public static final String ASSETS_BASE_URL = System.getProperty("toplantidayim.assets", "https://assets.example:8443");

	/**
	 * Exactly ten digits starting with 5: "5321234567" matches; "05321234567" fails because it
	 * starts with 0 and has eleven digits.
	 */
	public static final Pattern MSISDN_PATTERN = Pattern.compile("^5[0-9]{9}$", Pattern.DOTALL);
	/**
	 * Exactly four digits: "0427" matches, "427" and "04271" do not.
	 */
	public static final Pattern CONFIRM_TOKEN_PATTERN = Pattern.compile("^[0-9]{4}$", Pattern.DOTALL);
	
	/**
	 * Six labels whose index order is the order the duration picker shows. Its length sets the
	 * picker's highest index, 5.
	 */
	public static final String TONE_DURATION_ARRAY[] = new String[6];
	/**
	 * Maps each duration label to its hour count. The keys are the array elements themselves, so a
	 * label must be changed only in the array to keep both in step.
	 */
	public static final HashMap<String, Integer> TONE_DURATION_MAP_STRING_TO_INT =new HashMap<String, Integer>();
	/**
	 * Default texts keyed by name. These are filled at class load.
	 */
	public static final HashMap<String, String> dynamicTexts = new HashMap<String, String>();
	
	/**
	 * Both Twitter maps use the numbers 1 to 16 as keys, and the values are text key names, not
	 * texts. The same number points to the HOUR variant here and the DAY variant in the map below.
	 */
	public static final HashMap<Integer, String> twitterTextsForHourTone = new HashMap<Integer, String>();
	public static final HashMap<Integer, String> twitterTextsForDayTone = new HashMap<Integer, String>();
	
	static {
		// Index 5 is the one-day choice, which maps to 24 hours below.
		TONE_DURATION_ARRAY[0] = "1 Saat";
		TONE_DURATION_ARRAY[1] = "2 Saat";
		TONE_DURATION_ARRAY[2] = "3 Saat";
		TONE_DURATION_ARRAY[3] = "6 Saat";
		TONE_DURATION_ARRAY[4] = "12 Saat";
		TONE_DURATION_ARRAY[5] = "1 Gün";
		
		TONE_DURATION_MAP_STRING_TO_INT.put(TONE_DURATION_ARRAY[0], 1);
		TONE_DURATION_MAP_STRING_TO_INT.put(TONE_DURATION_ARRAY[1], 2);
		TONE_DURATION_MAP_STRING_TO_INT.put(TONE_DURATION_ARRAY[2], 3);
		TONE_DURATION_MAP_STRING_TO_INT.put(TONE_DURATION_ARRAY[3], 6);
		TONE_DURATION_MAP_STRING_TO_INT.put(TONE_DURATION_ARRAY[4], 12);
		// "1 Gün" maps to 24 hours.
		TONE_DURATION_MAP_STRING_TO_INT.put(TONE_DURATION_ARRAY[5], 24);
		
		dynamicTexts.put("ALERT_TEXT_TONE_IS_SET_SUBTITLE", "Anlık tonunuzun süresi dolduğunda takvime uyarlı tonunuz tekrar aktif hale gelecektir.");
		dynamicTexts.put("TUTORIAL_TEXT", "Toplantıdayım uygulaması, takviminize entegre olarak etkinlik olan saatlerde sizi arayanlara seçtiğiniz tonu dinletir.");
		dynamicTexts.put("SET_TONE_SCREEN_TITLE", "Bu tonu ne zaman dinletmek istersin?");
		dynamicTexts.put("LOGIN_CHARGING_INFO_LABEL_TEXT", "Üyeliğiniz dilediğiniz süre boyunca 2TL/hafta olarak devam edecektir.");
		dynamicTexts.put("INTRO_VIDEO_CODE", "S4YVoPNKOqQ");
		
		//twitterTextsForHourTone
		twitterTextsForHourTone.put(1, "TWITTER_CEVAP_VEREMIYOR_HOUR_TEXT");
		twitterTextsForHourTone.put(2, "TWITTER_EGITIMDE_HOUR_TEXT");
		twitterTextsForHourTone.put(3, "TWITTER_EMAIL_SMS_HOUR_TEXT");
		twitterTextsForHourTone.put(4, "TWITTER_MESGUL_HOUR_TEXT");
		twitterTextsForHourTone.put(5, "TWITTER_OFISDISI_HOUR_TEXT");
		twitterTextsForHourTone.put(6, "TWITTER_TOPLANTIDA_HOUR_TEXT");
		twitterTextsForHourTone.put(7, "TWITTER_YOGUN_HOUR_TEXT");
		twitterTextsForHourTone.put(8, "TWITTER_YURTDISI_HOUR_TEXT");
		twitterTextsForHourTone.put(9, "TWITTER_ARABADAYIM_HOUR_TEXT");
		twitterTextsForHourTone.put(10, "TWITTER_MEETING1_HOUR_TEXT");
		twitterTextsForHourTone.put(11, "TWITTER_MEETING_HOUR_TEXT");
		twitterTextsForHourTone.put(12, "TWITTER_SMS_EMAIL_HOUR_TEXT");
		twitterTextsForHourTone.put(13, "TWITTER_SILENT_MODE1_HOUR_TEXT");
		twitterTextsForHourTone.put(14, "TWITTER_SILENT_MODE_HOUR_TEXT");
		twitterTextsForHourTone.put(15, "TWITTER_CANNOT_ANSWER_HOUR_TEXT");
		twitterTextsForHourTone.put(16, "TWITTER_DERSTEYIM_HOUR_TEXT");
		
		//twitterTextsForDayTone
		twitterTextsForDayTone.put(1, "TWITTER_CEVAP_VEREMIYOR_DAY_TEXT");
		twitterTextsForDayTone.put(2, "TWITTER_EGITIMDE_DAY_TEXT");
		twitterTextsForDayTone.put(3, "TWITTER_EMAIL_SMS_DAY_TEXT");
		twitterTextsForDayTone.put(4, "TWITTER_MESGUL_DAY_TEXT");
		twitterTextsForDayTone.put(5, "TWITTER_OFISDISI_DAY_TEXT");
		twitterTextsForDayTone.put(6, "TWITTER_TOPLANTIDA_DAY_TEXT");
		twitterTextsForDayTone.put(7, "TWITTER_YOGUN_DAY_TEXT");
		twitterTextsForDayTone.put(8, "TWITTER_YURTDISI_DAY_TEXT");
		twitterTextsForDayTone.put(9, "TWITTER_ARABADAYIM_DAY_TEXT");
		twitterTextsForDayTone.put(10, "TWITTER_MEETING1_DAY_TEXT");
		twitterTextsForDayTone.put(11, "TWITTER_MEETING_DAY_TEXT");
		twitterTextsForDayTone.put(12, "TWITTER_SMS_EMAIL_DAY_TEXT");
		twitterTextsForDayTone.put(13, "TWITTER_SILENT_MODE1_DAY_TEXT");
		twitterTextsForDayTone.put(14, "TWITTER_SILENT_MODE_DAY_TEXT");
		twitterTextsForDayTone.put(15, "TWITTER_CANNOT_ANSWER_DAY_TEXT");
		twitterTextsForDayTone.put(16, "TWITTER_DERSTEYIM_DAY_TEXT");
	}
}

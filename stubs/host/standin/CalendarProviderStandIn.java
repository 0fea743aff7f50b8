// Stands in for the device's calendar provider (authority com.android.calendar), which Robolectric
// lacks. Calendars, events and instances are kept in memory; rows come from insert().
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarProviderStandIn extends ContentProvider {

	private static final Map<String, String[]> COLUMNS = new HashMap<>();

	static {
		COLUMNS.put("calendars", new String[]{"_id", "account_name", "calendar_displayName", "ownerAccount", "visible"});
		COLUMNS.put("events", new String[]{"_id", "calendar_id", "account_name", "calendar_displayName", "ownerAccount"});
		COLUMNS.put("instances", new String[]{"_id", "event_id", "begin", "end"});
	}

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

	@Override
	public boolean onCreate() {
		for (String table : COLUMNS.keySet()) {
			tables.put(table, new ArrayList<>());
		}
		return true;
	}

	private static String table(Uri uri) {
		String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
		if (!COLUMNS.containsKey(table)) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return table;
	}

	/**
	 * Takes any columns into any table, instances included, and checks none. Android's provider
	 * rejects inserts into instances and requires fields such as dtstart for events.
	 */
	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		List<Map<String, Object>> rows = tables.get(table(uri));
		Map<String, Object> row = new LinkedHashMap<>();
		for (String key : values.keySet()) {
			row.put(key, values.get(key));
		}
		long id = 1;
		for (Map<String, Object> other : rows) {
			id = Math.max(id, Long.parseLong(String.valueOf(other.get("_id"))) + 1);
		}
		if (values.containsKey("_id")) {
			id = values.getAsLong("_id");
		}
		row.put("_id", id);
		rows.add(row);
		return ContentUris.withAppendedId(uri, id);
	}

	/**
	 * sortOrder is ignored and rows keep insertion order, whereas the real provider sorts by it.
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table = table(uri);
		List<String> segments = uri.getPathSegments();
		boolean window = "instances".equals(table) && segments.size() >= 4;
		String[] columns = projection != null ? projection : COLUMNS.get(table);
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Map<String, Object> stored : tables.get(table)) {
			Map<String, Object> row = "events".equals(table) ? joined(stored) : stored;
			if (window && !(number(row.get("begin")) < Long.parseLong(segments.get(3))
					&& number(row.get("end")) > Long.parseLong(segments.get(2)))) {
				continue;
			}
			if (!matches(row, selection, selectionArgs)) {
				continue;
			}
			Object[] values = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				values[i] = row.get(columns[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	/** An event row with its calendar's account_name and calendar_displayName, and ownerAccount if it has none. */
	private Map<String, Object> joined(Map<String, Object> event) {
		Map<String, Object> row = new HashMap<>(event);
		for (Map<String, Object> calendar : tables.get("calendars")) {
			if (String.valueOf(calendar.get("_id")).equals(String.valueOf(event.get("calendar_id")))) {
				row.put("account_name", calendar.get("account_name"));
				row.put("calendar_displayName", calendar.get("calendar_displayName"));
				if (row.get("ownerAccount") == null) {
					row.put("ownerAccount", calendar.get("ownerAccount"));
				}
			}
		}
		return row;
	}

	/** Honours a null selection or "col = ?" parts joined by " AND ", comparing values as strings. */
	private static boolean matches(Map<String, Object> row, String selection, String[] args) {
		if (selection == null || selection.trim().isEmpty()) {
			return true;
		}
		// Any other SQL throws here, which the real provider would run.
		String[] parts = selection.split("(?i)\\s+AND\\s+");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			if (!part.matches("\\w+\\s*=\\s*\\?") || args == null || i >= args.length) {
				throw new IllegalArgumentException("Unsupported selection " + selection);
			}
			String column = part.substring(0, part.indexOf('=')).trim();
			if (!String.valueOf(args[i]).equals(String.valueOf(row.get(column)))) {
				return false;
			}
		}
		return true;
	}

	private static long number(Object value) {
		return value == null ? 0 : Long.parseLong(String.valueOf(value));
	}

	/**
	 * Changes nothing and reports 0 rows, as delete below does too, whereas Android's provider
	 * applies the change.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}

/*
 * Checks two rules without starting an activity: which whole strings the msisdn and
 * confirmation-token patterns accept, and how TemporaryCache resolves the selected tone from its
 * tone list and selected id.
 */
package com.calvovel.app.toplantidayim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.calvovel.app.toplantidayim.cache.TemporaryCache;
import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.calvovel.app.toplantidayim.model.Tone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;

public class RulesTest {

    /**
     * Keeps, in input order, the inputs that the pattern matches as a whole; matches() rejects
     * partial matches such as a trailing newline.
     */
    private static List<String> matching(Pattern pattern, String... inputs) {
        List<String> matched = new ArrayList<String>();
        for (String input : inputs) {
            if (pattern.matcher(input).matches()) {
                matched.add(input);
            }
        }
        return matched;
    }

    private static Tone tone(int id) {
        // Gson fills only toneId and leaves every other field at its default, which is enough for
        // lookups by id.
        return new Gson().fromJson("{\"toneId\":" + id + "}", Tone.class);
    }

    @Test
    public void msisdnAndConfirmationTokenPatterns() {
        // Only the plain ten-digit number passes; a leading zero, a country prefix, nine or eleven
        // digits, a leading 4 and a letter all fail.
        assertEquals(List.of("5321234567"), matching(ToplantidayimConstants.MSISDN_PATTERN,
                "5321234567", "05321234567", "+905321234567", "532123456", "53212345678", "4321234567", "532123456a"));
        // Exactly four digits are accepted; three, five, a letter, a leading space or a trailing
        // newline all fail.
        assertEquals(List.of("0123"), matching(ToplantidayimConstants.CONFIRM_TOKEN_PATTERN,
                "0123", "123", "12345", "12a4", " 123", "1234\n"));
    }

    @Test
    public void selectedToneIsTheListsToneWithTheSelectedId() {
        TemporaryCache cache = new TemporaryCache();
        Tone first = tone(1);
        Tone second = tone(2);
        cache.setSelectedToneId(2);
        // A selected id with an empty list resolves to null instead of failing.
        assertNull(cache.getSelectedTone());

        cache.getToneList().add(first);
        assertNull(cache.getSelectedTone());
        cache.getToneList().add(second);
        assertSame(second, cache.getSelectedTone());

        // The found tone is kept while the id stays, even when the list holds a new copy.
        cache.getToneList().set(1, tone(2));
        assertSame(second, cache.getSelectedTone());
        cache.setSelectedToneId(1);
        assertSame(first, cache.getSelectedTone());

        cache.getToneList().clear();
        // Clearing the list also drops the kept tone, so the cache never returns a tone that is no
        // longer listed.
        assertNull(cache.getSelectedTone());
    }
}

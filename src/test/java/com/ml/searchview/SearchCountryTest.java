/*
 * Opens the country picker with Korean as the default locale. It checks the sorted list, the
 * section lookup, the pinyin-initial filter, and the dialling code returned when a row is picked.
 */
package com.ml.searchview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchCountryTest {

    private static SearchCountry open() {
        // The default locale is set before the screen is built, since the list puts the locale's
        // country first under the * letter.
        Locale.setDefault(Locale.KOREA);
        return Robolectric.buildActivity(SearchCountry.class, new Intent().putExtra("type", "SignUp")).setup().get();
    }

    private static String row(SearchCountry picker, int i) {
        SortModel m = (SortModel) picker.adapter.getItem(i);
        return m.getSortLetters() + " " + m.getNameJX() + " " + m.getNumCountry();
    }

    @Test
    public void pickingACountryReturnsItsDiallingCode() {
        SearchCountry picker = open();
        ListView list = picker.sortListView;
        shadowOf(list).performItemClick(0);
        // A pick finishes with result code 2004 and puts the country's number and name in the
        // extras.
        assertEquals(2004, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("82", result.getStringExtra("countrynum"));
        assertEquals("Korea", result.getStringExtra("namejx"));
    }

    @Test
    public void theLocaleCountryComesFirstThenByLetterAndTheFilterKnowsPinyinInitials() {
        SearchCountry picker = open();
        assertEquals(7, picker.adapter.getCount());
        assertEquals("* Korea 82", row(picker, 0));
        assertEquals("C China 86", row(picker, 1));
        assertEquals("U United States 1", row(picker, 6));
        // Section C starts at row 1, right after the locale's own row.
        assertEquals(1, picker.adapter.getPositionForSection('C'));

        // zg leaves China as the only match, the pinyin-initial filtering the test name refers to.
        picker.mClearEditText.setText("zg");
        assertEquals(1, picker.adapter.getCount());
        assertEquals("C China 86", row(picker, 0));
    }
}

package app.dralenex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.FamilyMember;

@RunWith(RobolectricTestRunner.class)
public class ItemComparatorTest {

    private static FamilyMember at(String time) {
        FamilyMember m = new FamilyMember();
        m.time = time;
        return m;
    }

    @Test
    public void remindersSortByTheirStoredTimeOldestFirst() {
        FamilyMember late = at("Tue, 05 Mar 2024 08:15 PM");
        FamilyMember early = at("Tue, 05 Mar 2024 07:30 AM");
        List<FamilyMember> reminders = new ArrayList<>(Arrays.asList(late, early));
        Collections.sort(reminders, new ItemComparator(3));
        assertEquals(Arrays.asList(early, late), reminders);
    }
}

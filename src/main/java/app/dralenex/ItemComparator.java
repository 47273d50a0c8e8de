/*
 * Raw Comparator whose ordering is chosen by kind. Kind 1 orders FamilyMember entries newest first
 * by date, kind 2 newest first by time, and kind 3 oldest first by time. The toggle-group
 * constructor sets kind 4, which orders MaterialButtons. sorter holds either a SimpleDateFormat or
 * the MaterialButtonToggleGroup, and each branch casts it to the type it expects.
 */
package app.dralenex;

import android.util.Log;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import model.FamilyMember;

public final class ItemComparator
        implements Comparator {
    public final int kind;
    public Object sorter;

    public ItemComparator(int k) {
        this.kind = k;
        switch (kind) {
            case 1:
                // The pattern expects a day name, day, month name, year and 12-hour time with
                // AM/PM, in English because of Locale.US.
                this.sorter = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
                break;

            case 2:
                this.sorter = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
                break;

            case 3:
                this.sorter = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
                break;

            default:
                break;
        }

    }

    /**
     * The group is kept so ties between buttons can be broken by child index.
     */
    public ItemComparator(MaterialButtonToggleGroup group) {
        super();
        this.kind = 4;
        this.sorter = group;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        FamilyMember item1;
        FamilyMember item2;

        switch (this.kind) {
            case 0:
                item1 = (FamilyMember) obj1;
                item2 = (FamilyMember) obj2;

                SimpleDateFormat formatSolta = (SimpleDateFormat) this.sorter;
                try {
                    return formatSolta.parse(item2.date).compareTo(formatSolta.parse(item1.date));
                } catch (ParseException e1) {
                    throw new IllegalArgumentException(e1);
                }

            case 1:
                item1 = (FamilyMember) obj1;
                item2 = (FamilyMember) obj2;

                SimpleDateFormat formatb = (SimpleDateFormat) this.sorter;
                try {
                    // item2 is parsed first, so the later date sorts first; an unparseable date is
                    // rethrown as IllegalArgumentException, which aborts the whole sort.
                    return formatb.parse(item2.date).compareTo(formatb.parse(item1.date));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }

            case 2:
                item1 = (FamilyMember) obj1;
                item2 = (FamilyMember) obj2;
                SimpleDateFormat format = (SimpleDateFormat) this.sorter;
                int compareResult;

                try {
                    // Unlike kinds 1 and 3, an unparseable time is logged and counted as equal, so
                    // the sort goes on.
                    compareResult = format.parse(item2.time).compareTo(format.parse(item1.time));
                } catch (ParseException exception) {
                    Log.d("LogFragTAG", "compare: <--- Parse Exception --->");
                    compareResult = 0;
                }
                return compareResult;

            case 3:
                item1 = (FamilyMember) obj1;
                item2 = (FamilyMember) obj2;

                SimpleDateFormat formatArchive = (SimpleDateFormat) this.sorter;
                try {
                    // time is compared in natural order, so the oldest entry sorts first.
                    return formatArchive.parse(item1.time).compareTo(formatArchive.parse(item2.time));
                } catch (ParseException e3) {
                    throw new IllegalArgumentException(e3);
                }

            default:
                final MaterialButton button1 = (MaterialButton) obj1;
                final MaterialButton button2 = (MaterialButton) obj2;

                // Boolean order puts false before true, so unchecked buttons come first, then
                // unpressed ones, and remaining ties go by position in the group; checked against
                // unchecked gives a positive result, placing the checked button after.
                int result = Boolean.valueOf(button1.isChecked()).compareTo(button2.isChecked());

                if (result == 0) {
                    result = Boolean.valueOf(button1.isPressed()).compareTo(button2.isPressed());

                    if (result == 0) {
                        MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) this.sorter;
                        result = Integer.valueOf(group.indexOfChild(button1)).compareTo(
                                group.indexOfChild(button2));
                    }
                }

                return result;
        }
    }
}

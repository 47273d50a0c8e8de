/*
 * Callback that receives the whole current selection of chips after a change.
 */
package app.bodytemp;

import java.util.ArrayList;

import model.FamilyMember;

public interface ItemsChangedListener {
    void onItemsChanged(ArrayList<FamilyMember> items);
}

/*
 * Applies a pick from a relation list to the screen that opened it, with the kind choosing the
 * screen. The listener passed in must match the kind: AddMemberClickListener for 0 and
 * EditMemberClickListener for any other value, or the cast throws.
 */
package app.bodytemp.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public final class RelationChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final View.OnClickListener listener;
    /**
     * The same array given to setSingleChoiceItems, so which indexes it directly.
     */
    public final String[] items;

    public RelationChoiceListener(View.OnClickListener listener, String[] items, int kind) {
        this.kind=kind;
        this.listener=listener;
        this.items=items;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                AddMemberClickListener clickListener = (AddMemberClickListener) this.listener;
                TextView relationText = clickListener.owner.relationText;
                String[] choices = this.items;
                relationText.setText(choices[which]);
                View otherRelationEdit;
                int visibility;
                // The free-text field is only shown for the "Other" choice
                if (choices[which].equals("Other")) {
                    otherRelationEdit = clickListener.owner.otherRelationEdit;
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    visibility = 0;
                } else {
                    otherRelationEdit = clickListener.owner.otherRelationEdit;
                    visibility = 8;
                }
                otherRelationEdit.setVisibility(visibility);
                dialog.dismiss();
                return;
            }
            default:
                ((EditMemberClickListener) this.listener).owner.relationText.setText(this.items[which]);
                dialog.dismiss();
                return;
        }
    }
}

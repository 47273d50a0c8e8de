package model;

import android.net.Uri;

/**
 * One bag of public fields for every row the screens pass around: a stored reading (record slots
 * 0-4), a member of "Add", a chip, a graph point, a reminder or a report row. Each kind of row
 * fills only its own fields.
 */
public class FamilyMember {
    // reading rows: record slots [0] date-time, [1] °C text, [2] symptoms, [3] notes, [4] medicines
    public String time, bodyTemp, symptom, memo, medicine;
    // member name (log rows, member list, forms) or chip text
    public String name;
    // "allUser" in the all-members view, "no" otherwise
    public String type = "";
    public String avatarUri;
    // log rows: 1 = same day as the row above; member list: the member's index in "Add"
    public int tag;
    // log rows: 1 = same member as the row above
    public int hidden;
    // report rows (Exportdata, ReminderAdapter view type 0)
    public String date, temperature, remark, relation;
    public String userType = "";
    // graph points
    public String dateTime;
    public int dayIndex;
    // chips
    public int id;
    public String label;
    // reading forms: the slider value in the unit shown
    public String tempText, notes, medicines;
    public double tempValue;
    // reminders: list position and alarm request code
    public int position, code;
    // add and edit member
    public Uri image;

    public FamilyMember() {
    }

    public FamilyMember(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public FamilyMember(String dateTime, String temperature) {
        this.dateTime = dateTime;
        this.date = dateTime;
        this.temperature = temperature;
    }

    public FamilyMember(int dayIndex, String date, String temperature) {
        this.dayIndex = dayIndex;
        this.date = date;
        this.temperature = temperature;
    }

    /**
     * A stored reading from its slots 0-4. The report reads slot 3 as its "medicine" and slot 4
     * as its "remark" (printed under Notes and Medicines).
     */
    public FamilyMember(String time, String bodyTemp, String symptom, String memo, String medicine) {
        this.time = this.date = time;
        this.bodyTemp = this.temperature = bodyTemp;
        this.symptom = symptom;
        this.memo = memo;
        this.medicine = memo;
        this.remark = medicine;
    }
}

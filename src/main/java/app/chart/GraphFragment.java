/*
 * Shows one week of stored body-temperature readings as a line chart, under a header that names
 * the selected person and the week's date span. onCreateView reads the "Tag" index and the "Add"
 * JSON array from the "BodyTemp" preferences to fill the header, then calls setGraph("cur").
 * setGraph reads the same preferences again, so both use the current selection. It builds seven
 * date keys for the chosen week, keeps the readings whose date matches a key, turns them into
 * points indexed 0 to 6, and sets up the axes and data set before handing the data to the chart.
 */
package app.chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import util.AppUtils;
import model.FamilyMember;
import app.dralenex.ItemComparator;
import A0.a_2;
import B0.b_2;
import B0.d_2;
import B0.e_2;
import B0.f_2;
import C0.c_2;

public class GraphFragment extends Fragment{

    /**
     * These views are looked up once in onCreateView, and setGraph uses chart directly, so
     * setGraph must not run before onCreateView has set it.
     */
    public View Root;
    public LineChart chart;
    /**
     * Assigned in onCreateView and again at the start of each setGraph read, always from the
     * "BodyTemp" file in private mode.
     */
    public SharedPreferences prefs;
    public TextView Title,statusText,dateText,USERNAME;
    public ImageView Menu;
    public LinearLayout User;
    public CircleImageView image;


    /**
     * Range codes: 0 is this week from Sunday to Saturday, 1 is the week before, 2 is the single
     * date six days back, 3 is today, and any other code gives an empty string. Example: on a
     * Wednesday, code 0 spans from the Sunday three days earlier to the Saturday three days later,
     * and code 2 gives the previous Thursday.
     */
    public static String getDateRange(int range) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        Calendar dayCal = Calendar.getInstance();
        // Setting DAY_OF_WEEK keeps the current time of day. The after() test is therefore true
        // only when the locale's week starts on Monday and this week's Sunday is still to come,
        // and stepping back seven days then gives the Sunday just past.
        startCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        if (startCal.getTime().after(new Date()))
            startCal.add(Calendar.DATE, -7);
        // endCal gets no step back, so it is the Saturday of the calendar week that contains
        // today.
        endCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        if (range == 0)
        {
            return simpleDateFormat.format(startCal.getTime()) + " - " + simpleDateFormat.format(endCal.getTime());
        }
        else if (range == 1)
        {
            // Adding to DAY_OF_WEEK moves the date by whole days, so both ends move exactly one
            // week back.
            startCal.add(Calendar.DAY_OF_WEEK, -7);
            endCal.add(Calendar.DAY_OF_WEEK, -7);
            return simpleDateFormat.format(startCal.getTime()) + " - " + simpleDateFormat.format(endCal.getTime());
        }
        else if (range == 2)
        {
            dayCal.add(Calendar.DAY_OF_YEAR, -6);
            return simpleDateFormat.format(dayCal.getTime());
        }
        else if (range == 3)
            return simpleDateFormat.format(new Date());
        return "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false: the fragment returns Root, and the container attaches it.
        Root = inflater.inflate(R.layout.bodygraph_fragment,container, false);
        chart = Root.findViewById(R.id.chart);
        Title = Root.findViewById(R.id.title);
        dateText = Root.findViewById(R.id.info);
        USERNAME = Root.findViewById(R.id.username);
        statusText = Root.findViewById(R.id.stats);
        image = Root.findViewById(R.id.image);
        User = Root.findViewById(R.id.user);
        Menu = Root.findViewById(R.id.menu);


        // Tag is an index into the Add array and defaults to 0. Each entry of Add holds a name at
        // index 0 and an image URI string at index 1. If Add is absent, its default "Null" does
        // not start with '[', so the constructor throws JSONException and the header keeps the
        // layout's own texts.
        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        int tag = prefs.getInt("Tag",0);
        try {
            JSONArray add = new JSONArray(prefs.getString("Add","Null"));
            if (tag == 0)
            {
                Title.setText("My Graph");
                USERNAME.setText("Me");
                // The text "null" means no image is stored, and the view keeps its default
                // picture.
                if (!add.getJSONArray(tag).getString(1).equals("null"))
                    image.setImageURI(Uri.parse(add.getJSONArray(tag).getString(1)));
            }
            else {
                // Tag 1 shows the entry's name but never an image. setGraph treats the same tag as
                // all entries' readings merged together.
                Title.setText(add.getJSONArray(tag).getString(0)+"'s Graph");
                USERNAME.setText(add.getJSONArray(tag).getString(0));
                if (tag != 1)
                {
                    if (!add.getJSONArray(tag).getString(1).equals("null"))
                        image.setImageURI(Uri.parse(add.getJSONArray(tag).getString(1)));

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The header always shows the current week, matching the "cur" period that is drawn next.
        dateText.setText(getDateRange(0));


        // TopButtonListener hides this bar when it opens the chart or temperature screens, and
        // building this view shows it again.
        Homescreen.bottomNavigation.setVisibility(View.VISIBLE);

        setGraph("cur");


        // Mode 0 goes to the user row and mode 1 to the menu icon. TemperatureNavClickListener
        // decides what each mode does.
        User.setOnClickListener(new TemperatureNavClickListener(this,0));
        Menu.setOnClickListener(new TemperatureNavClickListener(this,1));

        return Root;

    }


    /**
     * The selected look is white text on the blue pill drawable, and setUnselectedStyle reverses
     * both parts.
     */
    public final void setSelectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.textcolorWhite));
        Resources res = getResources();
        Drawable d = ResourcesCompat.getDrawable(res, R.drawable.button_pill_blue, null);
        textView.setBackground(d);
    }
    public final void setUnselectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.bluteColor));

        // Resource id 0 removes the background, which drops the pill set by setSelectedStyle.
        textView.setBackgroundResource(0);
    }

    /**
     * PeriodType is "cur", "pre", or a start date in "dd MMM yyyy" form. Each branch yields seven
     * MM/dd/yyyy keys, and a reading's position in that list becomes its x index, 0 to 6.
     */
    public final void setGraph(String PeriodType){
        //Declaration
        chart.setDragEnabled(false);
        // With drag and scale turned off, the seven day slots cannot be panned or zoomed.
        chart.setScaleEnabled(false);
        ArrayList<d_2> mList = new ArrayList<>();
        SimpleDateFormat m_format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // This is the pattern used to parse stored reading times in the matching loop. With
        // Locale.US, the day and month names in those times must be English.
        SimpleDateFormat m_format2 = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
        ArrayList<String> dates = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        switch (PeriodType){
            case "cur":
                for (int i=1; i<8; i++) {
                    // DAY_OF_WEEK 1 to 7 runs from Sunday to Saturday of cal's week. Where weeks
                    // start on Monday, Sunday is the coming one: the header's Sunday is a week
                    // earlier, as in getDateRange.
                    Calendar day = (Calendar) cal.clone();
                    day.set(Calendar.DAY_OF_WEEK, i);
                    if (i == 1 && day.getTime().after(new Date())) day.add(Calendar.DATE, -7);
                    dates.add(m_format.format(day.getTime()));
                }
                break ;

            case "pre":
                // i runs from -7 to -1, so the keys are the seven days from last week's Sunday to
                // last week's Saturday.
                for (int i=-7; i<0; i++) {
                    Calendar cal2 = Calendar.getInstance();
                    cal2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    // The same step back as getDateRange when this Sunday is the coming one.
                    if (cal2.getTime().after(new Date())) cal2.add(Calendar.DATE, -7);
                    cal2.add(Calendar.DAY_OF_WEEK, i);dates.add(m_format.format(cal2.getTime()));
                }
                break ;

            default:
                Date startDate = null;
                try {
                    // A custom period must use the same dd MMM yyyy text that getDateRange
                    // produces. For example, the text from getDateRange(2) gives keys for the six
                    // days before today plus today.
                    startDate = (new SimpleDateFormat("dd MMM yyyy", Locale.US)).parse(PeriodType);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                for (int i=0; i<7; i++){
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(startDate);
                    cal2.add(Calendar.DAY_OF_YEAR, i);dates.add(m_format.format(cal2.getTime()));
                }
        }
        // Readings start at index 6 of an entry array, after the name and image that onCreateView
        // reads at 0 and 1. Each reading is a two-element array whose two strings are passed to
        // FamilyMember in order.
        ArrayList<FamilyMember> list = new ArrayList<FamilyMember>();
        try {
            prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            int tag = prefs.getInt("Tag",0);
            String add = prefs.getString("Add","Null");
            JSONArray json = new JSONArray(add);
            // Tag 1 collects the readings of every entry in Add, entry 1 included, into one list.
            if (tag == 1){
                    for (int i=0; i<json.length(); i++){
                        for (int j=6; j<json.getJSONArray(i).length(); j++){
                            String Name = json.getJSONArray(i).getJSONArray(j).getString(0);
                            String Temp = json.getJSONArray(i).getJSONArray(j).getString(1);
                            list.add(new FamilyMember(Name,Temp));
                        }
                    }


            }
            else
            {
                JSONArray user = json.getJSONArray(tag);
                for (int i=6; i<user.length(); i++){
                    String Name = user.getJSONArray(i).getString(0);
                    String Temp = user.getJSONArray(i).getString(1);
                    list.add(new FamilyMember(Name,Temp));
                }
            }
            // Sorting runs after collection, so in the tag 1 case readings from all entries are
            // ordered together by ItemComparator(1).
            Collections.sort(list, new ItemComparator(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<FamilyMember> fullList = new ArrayList<FamilyMember>();
        try {
            // Matching uses MM/dd/yyyy, so a reading from another year is left out. A timestamp
            // that fails to parse throws ParseException, which ends the loop and keeps only the
            // points already added.
            for (int i = list.size()-1; i > -1 ; i--) {
                // The loop walks the sorted list from its last element to its first. The seven
                // keys are distinct, so a reading matches at most one key, and that key's position
                // k becomes its index.
                Date date = m_format2.parse((list.get(i)).dateTime);
                for (int k = 0; k < dates.size() ; k++){
                    if ((m_format.format(date)).equals(dates.get(k))){
                        // When F_degree is set, the value is converted with AppUtils.toFahrenheit
                        // and kept as text for the point. The readings stored in preferences are
                        // not changed.
                        if(prefs.getBoolean("F_degree",false)){
                            fullList.add(new FamilyMember(k,m_format.format(date), String.valueOf(AppUtils.toFahrenheit(Double.parseDouble(list.get(i).temperature)))));
                        }
                        else {
                            fullList.add(new FamilyMember(k,m_format.format(date), list.get(i).temperature));
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Several readings on the same day give several points with the same index.
        for(int i=0; i<fullList.size(); i++) {
            mList.add(new d_2(fullList.get(i).dayIndex, Float.parseFloat(fullList.get(i).temperature)));
        }


        // If no reading matches, seven points of value 0 are added at indexes 0 to 6, so the chart
        // still has one point per day. In that case the left axis gets the same v, x and y
        // settings that the x axis gets later. Otherwise its v flag is cleared.
        if (mList.size() == 0){
            for (int i=0; i<7; i++) {
                mList.add(new d_2(i, 0));
            }
            a_2 yAxis = chart.getAxisLeft();
            yAxis.v = true;yAxis.x = 0;yAxis.y = Math.abs(yAxis.w - 0);

        }else {
            chart.getAxisLeft().v = false ;
        }

        // Logs each point's c and a fields under the tag "Graph".
        for (int i = 0; i < mList.size(); i++) {
            Log.d("Graph", "setGraph: "+mList.get(i).c+" , "+mList.get(i).a);
        }


        // Labels use the shorter MM/dd text. Their days follow the same rules as the keys above
        // but are computed again rather than reused.
        m_format = new SimpleDateFormat("MM/dd", Locale.US);
        ArrayList<String> values = new ArrayList<String>();

        switch (PeriodType){
            case "cur":
                for (int i=1; i<8; i++) {
                    Calendar cal2 = Calendar.getInstance();
                    // Only Sunday can fall after now, so only i == 1 needs the one-week step back.
                    // The other days are set directly on a fresh Calendar.
                    if(i == 1){
                        cal2.set(Calendar.DAY_OF_WEEK, i);
                        Date current3 = cal2.getTime();
                        if (current3.after(new Date())) cal2.add(Calendar.DATE, -7);
                    }else {
                        cal2.set(Calendar.DAY_OF_WEEK, i);
                    }
                    values.add(m_format.format(cal2.getTime()));
                }
                break ;
            case "pre":
                // Here i runs from -7 to 0, which gives eight labels: last week's Sunday through
                // this week's Sunday.
                for (int i=-7; i<1; i++) {
                    Calendar cal2 = Calendar.getInstance();
                    cal2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    if (cal2.getTime().after(new Date())) cal2.add(Calendar.DATE, -7);
                    cal2.add(Calendar.DAY_OF_WEEK, i);
                    values.add(m_format.format(cal2.getTime()));
                }
                break ;
            default:

                Date current1 = null;
                try {
                    current1 = (new SimpleDateFormat("dd MMM yyyy", Locale.US)).parse(PeriodType);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                for (int i=0; i<7; i++){
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(current1);
                    cal2.add(Calendar.DAY_OF_YEAR, i);
                    values.add(m_format.format(cal2.getTime()));
                }
        }
        // x axis labels
        a_2 xAxis = chart.getXAxis();
        // c_2 receives the label array in a and its length in b, and is then stored in the x axis
        // field f.
        c_2 my = new c_2();
        my.a = new String[0];
        my.b = 0;
        String[] labels = values.toArray(new String[values.size()]);
        if (labels == null) {
            labels = new String[0];
        }
        my.a = labels;
        my.b = labels.length;
        xAxis.f = my;
        xAxis.o = 1;
        xAxis.p = true;


        // data set defaults
        f_2 mDataset = new f_2();
        // Defaults are written first, and several fields are set again further down, where the
        // later value is the one that holds. So w, x, B and m end up as results of I0.f_2.c, and
        // the colour lists a and z end with colorAccent as their only element.
        mDataset.a = null;
        mDataset.b = null;
        mDataset.c = "DataSet";
        mDataset.d = 1;
        mDataset.e = true;
        mDataset.g = 3;
        mDataset.h = Float.NaN;
        mDataset.i = Float.NaN;
        mDataset.j = true;
        mDataset.k = true;
        mDataset.l = new I0.c_2(0);
        mDataset.m = 17.0F;
        mDataset.n = true;
        mDataset.a = new ArrayList<>();
        mDataset.b = new ArrayList<>();
        mDataset.a.add(Color.rgb(140,234,255));
        mDataset.b.add(Color.BLACK);
        mDataset.c = "Body Temperature";
        mDataset.p = -Float.MAX_VALUE;
        mDataset.q = Float.MAX_VALUE;
        mDataset.r = -Float.MAX_VALUE;
        mDataset.s = Float.MAX_VALUE;
        // o is given the point list itself, placeholders included, so any later change to mList is
        // seen through o.
        mDataset.o = mList;
        // min and max of the entries
        if (!mList.isEmpty()) {
            mDataset.p = -Float.MAX_VALUE;
            mDataset.q = Float.MAX_VALUE;
            mDataset.r = -Float.MAX_VALUE;
            mDataset.s = Float.MAX_VALUE;
            for (d_2 entry : mList) {
                if (entry == null) {
                    continue;
                }
                if (entry.c < mDataset.s) {
                    mDataset.s = entry.c;
                }
                if (entry.c > mDataset.r) {
                    mDataset.r = entry.c;
                }
                if (entry.a < mDataset.q) {
                    mDataset.q = entry.a;
                }
                if (entry.a > mDataset.p) {
                    mDataset.p = entry.a;
                }
            }
        }
        mDataset.t = Color.rgb(255, 187,115);
        mDataset.u = true;
        mDataset.v = true;
        mDataset.w = 0.5F;
        mDataset.w = I0.f_2.c(0.5F);
        mDataset.x = 2.5F;
        mDataset.y = 1;
        mDataset.z = null;
        mDataset.A = -1;
        mDataset.B = 8.0F;
        mDataset.C = 4.0F;
        mDataset.D = 0.2F;
        mDataset.E = true;
        mDataset.F = true;
        (mDataset.z = new ArrayList<>()).clear();
        mDataset.z.add(Color.rgb(140,234,255));
        mDataset.x = I0.f_2.c(2.0F); // line width
        int color = getResources().getColor(R.color.colorAccent);
        if (mDataset.a == null) {
            mDataset.a = new ArrayList<>();
        }
        mDataset.a.clear();
        mDataset.a.add(color);
        int circleColor = getResources().getColor(R.color.colorAccent);
        if (mDataset.z == null) {
            mDataset.z = new ArrayList<>();
        }
        mDataset.z.clear();
        mDataset.z.add(circleColor);
        mDataset.B = I0.f_2.c(3f);   // dot radius
        mDataset.m = I0.f_2.c(10f);

        ArrayList dataSets = new ArrayList();
        dataSets.add(mDataset);
        // The data object is built as e_2 but held as b_2. Its eight bound fields start at the
        // extremes, i receives a one-element list holding mDataset, and data.a() is called only
        // after i is assigned.
        b_2 data = new e_2();
        data.a = -Float.MAX_VALUE;
        data.b = Float.MAX_VALUE;
        data.c = -Float.MAX_VALUE;
        data.d = Float.MAX_VALUE;
        data.e = -Float.MAX_VALUE;
        data.f = Float.MAX_VALUE;
        data.g = -Float.MAX_VALUE;
        data.h = Float.MAX_VALUE;
        data.i = dataSets;
        data.a();

        chart.getXAxis().A = -75;
        a_2 xAxis1 = chart.getXAxis();
        xAxis1.v = true;xAxis1.x = 0;xAxis1.y = Math.abs(xAxis1.w - 0);
        chart.setDescription(null);

        chart.getAxisRight().a = false;
        chart.getXAxis().B = 2;
        xAxis.o = 1;
        xAxis.p = true;
        // setData comes last, after every axis and data set field above has been assigned.
        chart.setData(data);



    }


}

/*
 * Builds one onboarding page whose title and text come from OnboardingPagerAdapter's arrays at the
 * page's position.
 */
package pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nt.bodytemperature.R;

/**
 * One onboarding page: a title and a line of text.
 */
public class OnboardingPage extends Fragment {

    /**
     * The position travels in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    static OnboardingPage newInstance(int position) {
        OnboardingPage page = new OnboardingPage();
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_page, container, false);
        // requireArguments throws if the page was made without newInstance, and the position must
        // be 0 to 2 to index the arrays.
        int position = requireArguments().getInt("position");
        ((TextView) view.findViewById(R.id.pageTitle)).setText(OnboardingPagerAdapter.TITLES[position]);
        ((TextView) view.findViewById(R.id.pageText)).setText(OnboardingPagerAdapter.TEXTS[position]);
        return view;
    }
}

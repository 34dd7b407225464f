/*
 * Builds the wellness home screen: a tabbed pager of categories, a list of doctors, a list of
 * videos, bottom navigation, and links to FAQ and articles. onCreate looks up each view, attaches
 * the adapters and fills them from the local list builders. It then registers this activity as the
 * listener for navigation, clicks and doctor selection. Doctor taps come back through
 * DoctorsAdapter.Callback and open a detail screen, and FAQ and articles taps open their own
 * screens.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class WellnessHomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        DoctorsAdapter.Callback, View.OnClickListener {

    private WellnessCategoriesPagerAdapter mCategoriesAdapter;
    private DoctorsAdapter mDoctorsAdapter;
    private WellnessVideosAdapter mVideosAdapter;

    private View vFaq;
    private View vArticles;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private RecyclerView vDoctorsRecycler;
    private RecyclerView vVideosRecycler;

    private BottomNavigationView vBottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellness);
        setUpActionBar();
        vFaq = findViewById(R.id.faq);
        vArticles = findViewById(R.id.articles);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        vDoctorsRecycler = findViewById(R.id.doctorsRecycler);
        vVideosRecycler = findViewById(R.id.videosRecycler);
        vBottomNavigation = findViewById(R.id.bottomNavigation);
        mCategoriesAdapter = new WellnessCategoriesPagerAdapter(getSupportFragmentManager());
        // The pager needs its adapter before setupWithViewPager, because TabLayout builds its tabs
        // from the adapter it finds on the pager.
        mViewPager.setAdapter(mCategoriesAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Three categories are supplied, so the pager shows three tabs.
        mCategoriesAdapter.update(geCategories());

        mDoctorsAdapter = new DoctorsAdapter(this);
        vDoctorsRecycler.setAdapter(mDoctorsAdapter);
        mDoctorsAdapter.update(getDoctors());

        // The videos adapter is attached here but given no data in this class.
        mVideosAdapter = new WellnessVideosAdapter();
        vVideosRecycler.setAdapter(mVideosAdapter);

        vBottomNavigation.setOnNavigationItemSelectedListener(this);
        vFaq.setOnClickListener(this);
        vArticles.setOnClickListener(this);
    }

    /**
     * Returns three categories in tab order, each with a string id from "1" to "3" and a display
     * name.
     */
    private List<WellnessCategory> geCategories() {
        List<WellnessCategory> wellnessCategories = new ArrayList<>();
        WellnessCategory category = new WellnessCategory("1", "Face");
        WellnessCategory category1 = new WellnessCategory("2", "Body");
        WellnessCategory category2 = new WellnessCategory("3", "Hair");
        wellnessCategories.add(category);
        wellnessCategories.add(category1);
        wellnessCategories.add(category2);
        return wellnessCategories;
    }

    /**
     * Returns five Doctor entries with identical name and specialty values, so the list shows five
     * matching rows.
     */
    private List<Doctor> getDoctors() {
        List<Doctor> doctors = new ArrayList<>();
        Doctor doctor = new Doctor("Priya Sharma", "Dietcian");
        Doctor doctor1 = new Doctor("Priya Sharma", "Dietcian");
        Doctor doctor2 = new Doctor("Priya Sharma", "Dietcian");
        Doctor doctor3 = new Doctor("Priya Sharma", "Dietcian");
        Doctor doctor4 = new Doctor("Priya Sharma", "Dietcian");
        doctors.add(doctor);
        doctors.add(doctor1);
        doctors.add(doctor2);
        doctors.add(doctor3);
        doctors.add(doctor4);
        return doctors;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        // Returning false tells BottomNavigationView not to show the tapped item as selected.
        return false;
    }

    @Override
    public void onClick(View view) {
        // One listener serves both links, so views are told apart by identity; a click from any
        // other view does nothing.
        if (view == vFaq) {
            startActivity(new Intent(WellnessHomeActivity.this, WellnessFaqActivity.class));
        } else if (view == vArticles) {
            startActivity(new Intent(WellnessHomeActivity.this, ArticlesActivity.class));
        }
    }

    @Override
    public void onSelectDoctor(Doctor doctor) {
        Intent intent = new Intent(this, DoctorActivity.class);
        // The doctor travels as an extra under the "DETAILS" key, which the receiving activity has
        // to read with the same key.
        intent.putExtra("DETAILS", doctor);
        startActivity(intent);
    }
}

/*
 * Shows a list of wellness subcategories for one category and opens a detail screen when one is
 * tapped. The category id arrives through the fragment arguments that newInstance sets. The list
 * is filled once the view exists, and the adapter reports taps back through the Callback this
 * fragment implements.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;

public class WellnessFragment extends BaseFragment implements WellnessSubCategoriesAdapter.Callback {

    /**
     * Argument key shared by newInstance and onCreate; both must use the same string or the id is
     * lost.
     */
    private static final String CATEGORY_ID = "CATEGORY_ID";

    private WellnessSubCategoriesAdapter mWellnessSubCategoriesAdapter;
    private RecyclerView vRecyclerView;

    /**
     * Stays null when the fragment is created without arguments, and becomes an empty string when
     * arguments exist but lack the key.
     */
    private String mCategoryId;

    /**
     * Passing the id through arguments rather than a field lets the framework restore it when it
     * recreates the fragment.
     */
    public static WellnessFragment newInstance(String categoryId) {
        WellnessFragment instance = new WellnessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID, categoryId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategoryId = getArguments().getString(CATEGORY_ID, "");
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_wellness;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vRecyclerView = view.findViewById(R.id.recyclerView);
        // The fragment passes itself as the callback, so a row tap reaches onSelectSubCategory
        // below.
        mWellnessSubCategoriesAdapter = new WellnessSubCategoriesAdapter(this);
        vRecyclerView.setAdapter(mWellnessSubCategoriesAdapter);
        // Six entries are supplied whatever mCategoryId holds, so the list shows six rows.
        mWellnessSubCategoriesAdapter.update(getSubCategories());
    }

    private List<WellnessSubcategory> getSubCategories() {
        List<WellnessSubcategory> subcategories = new ArrayList<>();
        WellnessSubcategory first = new WellnessSubcategory(null);
        WellnessSubcategory second = new WellnessSubcategory(null);
        WellnessSubcategory third = new WellnessSubcategory(null);
        WellnessSubcategory fourth = new WellnessSubcategory(null);
        WellnessSubcategory fifth = new WellnessSubcategory(null);
        WellnessSubcategory sixth = new WellnessSubcategory(null);
        subcategories.add(first);
        subcategories.add(second);
        subcategories.add(third);
        subcategories.add(fourth);
        subcategories.add(fifth);
        subcategories.add(sixth);
        return subcategories;
    }

    @Override
    public void onSelectSubCategory(WellnessSubcategory subcategory) {
        Intent intent = new Intent(getContext(), WellnessSubCategoryActivity.class);
        // WellnessSubcategory is Parcelable, which lets it travel as an extra under the key the
        // target activity declares.
        intent.putExtra(WellnessSubCategoryActivity.DATA, subcategory);
        startActivity(intent);
    }
}

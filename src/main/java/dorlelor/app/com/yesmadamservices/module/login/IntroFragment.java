package dorlelor.app.com.yesmadamservices.module.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shows one intro page; the fragment has no layout of its own and inflates whatever layout
 * resource id newInstance was given.
 */
public class IntroFragment extends Fragment {
    //region Local Members
    static final String LAYOUT_ID = "layoutid";

    private Context mContext;
    //endregion

    //region Static Members

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param layoutId Layout ID of the fragment you want to instantiate
     * @return A new instance of fragment IntroFragment.
     */
    public static IntroFragment newInstance(int layoutId) {
        // The id goes through the arguments Bundle rather than a field so that it survives when
        // the system recreates the fragment with its no-argument constructor.
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region Fragment LifeCycle

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the fragment came from newInstance. Without arguments, getArguments() is null
        // and this throws. attachToRoot is false because the fragment manager adds the view
        // itself.
        return (ViewGroup) inflater.inflate(getArguments().getInt(LAYOUT_ID), container, false);
    }
//endregion
}

/*
 * Drives the address-entry bottom sheet in the host activity: the constructor looks up every view
 * through the activity, wires listeners, pre-fills fields from intent extras and opens the sheet
 * expanded with the building/street block hidden. The Continue label is recomputed from the
 * Callback's mode flags and the field contents on every building or street edit. onClick then
 * branches on that label's text, so the label strings and the click branches must stay in step.
 * The host Callback supplies the mode flags and receives the final location, building and street
 * values.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class AddressSheetManager implements View.OnClickListener, TextWatcher {
    private final BottomSheetBehavior sheetBehavior;
    private final Activity mActivity;
    private final Callback mCallback;
    private final ImageView vBottomSheetArrow;
    private final AppCompatImageView vShareIcon;
    private final View vContinueContainer;
    private final TextView vContinue;
    private final View vBottomSheetArrowContainer;
    private final View vContainerBuildingStreet;
    private final TextView vLocation;
    private final EditText vBuilding;
    private final EditText vStreet;
    @NonNull
    private final View vBottomSheet;
    public AddressSheetManager(Activity activity, final Callback callback) {
        mActivity = activity;
        mCallback = callback;
        vBottomSheetArrow = findViewById(R.id.bottom_sheet_arrow);
        vShareIcon = findViewById(R.id.vShareIcon);
        vShareIcon.setVisibility(View.GONE);
        vContinueContainer = findViewById(R.id.vContinueContainer);
        vContinueContainer.setOnClickListener(this);
        vContinue = (TextView) findViewById(R.id.vContinue);
        vContinue.setText(getActivity().getString(R.string.Continue_));
        vBottomSheetArrowContainer = findViewById(R.id.arrow_container);
        vContainerBuildingStreet = findViewById(R.id.container_building_street);
        vLocation = findViewById(R.id.vLocation);
              // Only a hint is set here, so the field counts as empty until intent extras or
              // setLocation supply text.
              vLocation.setHint("Trying to fetch your location...");
        vBuilding = (EditText) findViewById(R.id.building_name);
        vStreet = (EditText) findViewById(R.id.street_colony);
        vBottomSheet = findViewById(R.id.bottom_sheet);

        // BottomSheetBehavior.from throws IllegalArgumentException unless the bottom_sheet view is
        // a CoordinatorLayout child with a bottom-sheet behavior.
        sheetBehavior = BottomSheetBehavior.from(vBottomSheet);
        vBottomSheetArrow.setOnClickListener(this);
        vBottomSheetArrowContainer.setOnClickListener(this);
        vLocation.setOnClickListener(this);
        vBuilding.addTextChangedListener(this);
        vStreet.addTextChangedListener(this);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Only the two settled states are handled; dragging, settling and hidden leave the
                // arrow icon as it was.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        vBottomSheetArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.arrow_down));
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Utility.hideKeyBoard(getActivity());
                        vBottomSheetArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.arrow_up));
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }


        });
        // Runs after the text watchers are attached, so pre-filled building/street text also fires
        // afterTextChanged. mCallback must already be non-null because setContinueText queries it
        // during construction.
        processIntent();
        // The building/street block starts hidden even when pre-filled; it is revealed only from
        // the "Add Building Name" or "Add Locality" click branches.
        enableBuildingAndStreet(false);
        if (mCallback.isFetchLocationToShare()) {
            vShareIcon.setVisibility(View.VISIBLE);
        } else {
            vShareIcon.setVisibility(View.GONE);
        }
        vBottomSheetArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.arrow_down));
        // The icon is set by hand here so the arrow matches the expanded state the sheet opens in.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    private void enableBuildingAndStreet(boolean show) {
        if (show) {
            vContainerBuildingStreet.setVisibility(View.VISIBLE);
        } else {
            vContainerBuildingStreet.setVisibility(View.GONE);
        }

    }

    /**
     * The result is cast to whatever type the caller assigns it to, so an id whose view has a
     * different class fails with ClassCastException at that assignment.
     */
    private <T extends View> T findViewById(int viewId) {
        return mActivity.findViewById(viewId);
    }

    private Activity getActivity() {
        return mActivity;
    }


    /**
     * If the intent is missing, setContinueText is skipped and the label keeps the Continue_ text
     * set in the constructor. An empty or absent extra leaves its view unchanged.
     */
    private void processIntent() {
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }
        String Loc = getActivity().getIntent().getStringExtra("LOCATION");
        String BuldName = getActivity().getIntent().getStringExtra("BUILDING_NAME");
        String StreetCol = getActivity().getIntent().getStringExtra("STREET_COLONY");
        if (!TextUtils.isEmpty(Loc)) vLocation.setText(Loc);
        if (!TextUtils.isEmpty(BuldName)) vBuilding.setText(BuldName);
        if (!TextUtils.isEmpty(StreetCol)) vStreet.setText(StreetCol);
        setContinueText();
    }

    /**
     * Conditions are checked in priority order: share mode, then temporary address, then a missing
     * building, then a missing street. Example: not sharing, not temporary, building "A", street
     * empty gives "Add Locality". The 18f text size is set only in the share branch and is never
     * reset.
     */
    private void setContinueText() {
        if (mCallback.isFetchLocationToShare()) {
            vContinue.setText("Share Location");
            vContinue.setTextSize(18f);
        } else if (mCallback.isTemporaryAddress()) {
            vContinue.setText(getActivity().getString(R.string.Continue_));
        } else if (vBuilding.getText().length() < 1) {
            vContinue.setText("Add Building Name");
        } else if (vStreet.getText().length() < 1) {
            vContinue.setText("Add Locality");
        }else {
            vContinue.setText(getActivity().getString(R.string.Continue_));

        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only building and street have this watcher, so changes made through setLocation do not
     * recompute the label.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setContinueText();
    }

    /**
     * Collapsing fires the sheet callback, which hides the keyboard and switches to the up arrow.
     */
    public void collapse() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        // The action is chosen by comparing the current label text, so any wording change in
        // setContinueText has to be matched in these comparisons.
        if (v == vContinueContainer) {
            if (vContinue.getText().toString().equals("Share Location")) {
                // In share mode only the location is needed; building and street are not checked.
                if (TextUtils.isEmpty(vLocation.getText().toString())) {
                    Dialogs.showSnack(vLocation, getActivity().getString(R.string.selectloc));
                    return;
                }
                mCallback.onClickShareLocation(vLocation.getText().toString());
                }else if (vContinue.getText().equals(getActivity().getString(R.string.Continue_))){
                // Validation may still fail here in non-temporary mode, for example while the
                // label reads Continue_ because the flags changed.
                if(!validateAddressFields()) return;
                String location = vLocation.getText().toString();
                String buildingName = vBuilding.getText().toString();
                String streetColony = vStreet.getText().toString();
                mCallback.onClickContinue(location, buildingName, streetColony);
            } else if (vContinue.getText().equals("Add Building Name")) {
                enableBuildingAndStreet(true);
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                vBuilding.requestFocus();
            } else if (vContinue.getText().equals("Add Locality")) {
                enableBuildingAndStreet(true);
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                vStreet.requestFocus();
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (v == vBottomSheetArrow || v == vBottomSheetArrowContainer) {
            // Every state except collapsed, including settling and dragging, counts as open and is
            // collapsed.
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else  {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    public void setLocation(String location) {
        vLocation.setText(location);
    }

    /**
     * Stops at the first empty field and shows a snackbar anchored to it. Location is always
     * required; building and street only outside temporary-address mode. Example: temporary mode,
     * location "X", empty building returns true.
     */
    public boolean validateAddressFields() {
        if (TextUtils.isEmpty(vLocation.getText().toString())) {
            Dialogs.showSnack(vLocation, getActivity().getString(R.string.selectloc));
            return false;
        }

        if (!mCallback.isTemporaryAddress()) {
            if (TextUtils.isEmpty(vBuilding.getText().toString())) {
                Dialogs.showSnack(vBuilding, getActivity().getString(R.string.abuildingname));
                return false;
            }
            if (TextUtils.isEmpty(vStreet.getText().toString())) {
                Dialogs.showSnack(vStreet, getActivity().getString(R.string.addreslineone));
                return false;
            }
        }
        return true;
    }

    /**
     * The two flag methods are asked again each time the label is computed or fields are
     * validated, so a changed answer affects the next evaluation.
     */
    public  interface  Callback {

        void onClickContinue(String address, String buildingName, String street);

        boolean isTemporaryAddress();

        boolean isFetchLocationToShare();

        void onClickShareLocation(String address);
    }

}

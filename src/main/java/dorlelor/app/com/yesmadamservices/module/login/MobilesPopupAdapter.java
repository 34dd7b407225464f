/*
 * Lists saved mobile numbers kept in one comma-joined preference string under KEY_SAVED_MOBILES.
 * getSavedNumbers parses that string into an ordered set without duplicates, and a caller feeds
 * the numbers in through update. Each row's delete icon removes its number, writes the remaining
 * list back to the same preference and refreshes the list. Tie-up mode hides the delete icon.
 */
package dorlelor.app.com.yesmadamservices.module.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class MobilesPopupAdapter extends BaseAdapter {
    /**
     * This is the list the adapter draws. update replaces its contents, and the delete handler
     * shrinks it.
     */
    ArrayList<String> savedMobiles = new ArrayList<String>();

    private boolean isTieUpTypes;

    /**
     * A LinkedHashSet keeps the saved order and drops repeats, so "98,97,98" gives {98, 97}. When
     * the key is missing, the read returns null, split throws, and the catch returns an empty set.
     * A stored literal "null" entry is removed.
     */
    public static LinkedHashSet<String> getSavedNumbers(Context context) {

        LinkedHashSet<String> mobiles;

        try {
            String mobilesAsString = PreferenceHandler.
                    readString(context, "KEY_SAVED_MOBILES", null);
            String[] savedArray = mobilesAsString.split(",");

            mobiles = new LinkedHashSet<>();
            mobiles.addAll(Arrays.asList(savedArray));
            mobiles.remove("null");
        } catch (Exception e) {

            mobiles = new LinkedHashSet<>();
        }

        return mobiles;
    }

    @Override
    public int getCount() {
        return savedMobiles.size();
    }

    @Override
    public String getItem(int i) {
        return savedMobiles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they change when a row above is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        MobileHolder holder;

        // Recycled rows reuse their holder. Only new rows are inflated and looked up.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_popup_saved_mobiles, parent, false);
            holder = new MobileHolder();

            holder.vMobile = (TextView) view.findViewById(R.id.mobile);
            holder.vIcon = (ImageView) view.findViewById(R.id.delete);

            view.setTag(holder);
        } else {
            holder = (MobileHolder) view.getTag();
        }

        holder.vMobile.setText(getItem(position));
        // The listener is set again on every bind so it captures the row's current position.
        holder.vIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String item = getItem(position);
                // remove(Object) drops the first entry equal to the number, which is the same row
                // as long as the list has no duplicates.
                savedMobiles.remove(item);

                // The list is joined back with commas and the last comma removed, so [a, b]
                // becomes "a,b," and then "a,b", the format getSavedNumbers splits.
                StringBuilder mobileStringBuilder = new StringBuilder();
                for (String mobile : savedMobiles)

                    mobileStringBuilder.append(mobile + ",");

                if (mobileStringBuilder.length() > 0) {
                    mobileStringBuilder.deleteCharAt(mobileStringBuilder.lastIndexOf(","));
                    PreferenceHandler.writeString(v.getContext(), "KEY_SAVED_MOBILES", mobileStringBuilder.toString());
                } else {
                    LoginActivity activity = (LoginActivity) parent.getContext();
                    // With no numbers left, null is written. getSavedNumbers then falls into its
                    // catch and returns an empty set.
                    PreferenceHandler.writeString(v.getContext(), "KEY_SAVED_MOBILES", null);
                }
                notifyDataSetChanged();
            }
        });
        // The flag is checked on each bind and only ever hides the icon. Rows bound after
        // setIsTieUpTypes(true) show no delete icon.
        if (isTieUpTypes) {
            holder.vIcon.setVisibility(View.GONE);
        }
        return view;
    }

    public void setIsTieUpTypes(boolean isTieUpTypes) {
        this.isTieUpTypes = isTieUpTypes;
    }

    /**
     * The given list is copied into the adapter's own list, and this is returned so calls can be
     * chained.
     */
    public MobilesPopupAdapter update(ArrayList<String> data) {
        this.savedMobiles.clear();
        this.savedMobiles.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Caches a row's text and icon views in the row's tag so recycled rows skip findViewById.
     */
    public class MobileHolder {
        TextView vMobile;
        ImageView vIcon;
    }
}

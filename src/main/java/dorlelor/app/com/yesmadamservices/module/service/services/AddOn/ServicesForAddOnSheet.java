/*
 * Shows a centered, cancelable bottom sheet that lists, by name, the parent services an add-on
 * belongs to. The constructor builds the parent list once from the Callback's add-on and service
 * list, before the adapter is attached; nothing rebuilds it while the sheet is open. Tapping a
 * name reports that service together with its index in the Callback's full list, then closes the
 * sheet. The close button only dismisses.
 */
package dorlelor.app.com.yesmadamservices.module.service.services.AddOn;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SimpleDividerItemDecoration;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ServicesForAddOnSheet extends BottomSheetDialog implements View.OnClickListener {

    private final Callback mCallback;
    private final View vClose;
    private final RecyclerView vServices;
    /**
     * Filled by refreshServices. ServicesAdapter reads it for both the item count and binding.
     */
    private ArrayList<Service> parentServices;

    public ServicesForAddOnSheet(Context context, Callback callback) {
        super(context, R.style.bottom_sheet);
        this.mCallback = callback;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // The layout is set here so the lookups below can find vClose and vServices.
        setContentView(R.layout.services_for_add_on);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Init ///////////////////////////////////////////////////////////////
        this.vClose = findViewById(R.id.vClose);
        this.vClose.setOnClickListener(this);
        this.vServices = (RecyclerView) findViewById(R.id.vServices);
        this.vServices.setHasFixedSize(true);
        this.vServices.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // The list is filled before the adapter is set, so the first layout pass already sees
        // every parent.
        refreshServices();
        this.vServices.setAdapter(new ServicesAdapter());
    }

    // Core ///////////////////////////////////////////////////////////////////

    private void refreshServices() {
        // The list is created lazily and then cleared, so repeated calls replace its contents
        // rather than append.
        if (parentServices == null) {
            parentServices = new ArrayList<>();
        }
        parentServices.clear();
        // The outer loop walks the parent ids, so the result follows the add-on's id order rather
        // than the service list's. Ids match case-insensitively, and a service whose id occurs
        // twice is added twice.
        for (String s : mCallback.getAddOn().getParentids()) {
            for (Service s1 : mCallback.getServices()) {
                if (s.equalsIgnoreCase(s1.getId())) {
                    parentServices.add(s1);
                }
            }
        }
    }

    // Callback ///////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vClose) {
            dismiss();
        }
    }

    // Subclasses /////////////////////////////////////////////////////////////

    class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address, parent, false));
        }

        @Override
        public int getItemCount() {
            return parentServices.size();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Service service = parentServices.get(position);
            holder.vName.setText(service.getName());
        }

        public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView vName;

            public Holder(View v) {
                super(v);
                this.vName = v.findViewById(R.id.name);
                this.vName.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utility.disableDoubleClick(v);
                // A row with no bound position, for example one being removed, ignores the tap.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                Service service = parentServices.get(getBindingAdapterPosition());
                int position = findScrollPosition(service);
                // The position is the parent's index in the full service list, which lets the
                // caller scroll to it. The sheet closes right after.
                mCallback.onClickParent(service, position);
                dismiss();
            }
        }

        /**
         * A linear search by exact id equality over the Callback's list. For services [A, B, C]
         * and parent C it returns 2, and it returns 0 when no id matches.
         */
        private int findScrollPosition(Service service) {
            for (int i = 0; i < mCallback.getServices().size(); i++) {
                Service service1 = mCallback.getServices().get(i);
                if (service1.getId().equals(service.getId())) {
                    return i;
                }
            }
            return 0;
        }

    }

    // Interfaces /////////////////////////////////////////////////////////////

    public interface Callback {
        /**
         * The add-on whose parent ids select the rows shown.
         */
        Service getAddOn();

        void onClickParent(Service service, int position);

        List<Service> getServices();
    }


}

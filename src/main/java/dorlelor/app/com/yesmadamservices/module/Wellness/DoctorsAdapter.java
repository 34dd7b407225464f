/*
 * Binds Doctor objects into RecyclerView rows that show a name and a category, and reports a
 * tapped row to the Callback given at construction. update replaces the whole list and redraws it,
 * and the row count is capped, so only the first entries appear.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

public class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.Holder> {

	/**
	 * Holds its own copy of the entries: later changes to the caller's list do not reach the
	 * adapter until update is called again.
	 */
	private final List<Doctor> doctors = new ArrayList<>();
	private final Callback     callback;

	public DoctorsAdapter(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Clears the list, copies in the new entries and asks for a full rebind. An empty list leaves
	 * no rows, and a null list throws from addAll.
	 */
	public void update(List<Doctor> doctors) {
		this.doctors.clear();
		this.doctors.addAll(doctors);
		notifyDataSetChanged();
	}

	@Override public void onBindViewHolder(Holder holder, int position) {
		Doctor doctor = doctors.get(position);
		holder.vName.setText(doctor.getName());
		holder.vCategory.setText(doctor.getCategory());
	}

	@Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_doctor, parent, false));
	}

	/**
	 * With 8 doctors stored, 5 rows are shown; with 3 stored, 3 rows are shown.
	 */
	@Override public int getItemCount() {
		// At most 5 rows are shown, never more than the list holds.
		return Math.min(doctors.size(), 5);
	}

	public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final View     vDoctorContainer;
		private final TextView vName;
		private final TextView vCategory;

		public Holder(View itemView) {
			super(itemView);
			vDoctorContainer = itemView.findViewById(R.id.doctor_container);
			vName = itemView.findViewById(R.id.name);
			vCategory = itemView.findViewById(R.id.category);

			vDoctorContainer.setOnClickListener(this);
		}

		@Override public void onClick(View v) {
			// A null callback is allowed, and taps are then ignored.
			if (v == vDoctorContainer && callback != null) {
				// A row that is being removed or is not yet laid out reports NO_POSITION. Reading
				// that index would throw, so the tap is dropped.
				if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
				callback.onSelectDoctor(doctors.get(getBindingAdapterPosition()));
			}
		}
	}

	public interface Callback {
		void onSelectDoctor(Doctor doctor);
	}
}

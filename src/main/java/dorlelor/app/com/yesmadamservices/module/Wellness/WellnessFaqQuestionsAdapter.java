/*
 * Shows general wellness FAQ questions as RecyclerView rows, using the same
 * row_wellness_faq_question layout as the common-conditions adapter. Data enters only through
 * update, which copies the list and triggers a full rebind.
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

public class WellnessFaqQuestionsAdapter extends RecyclerView.Adapter<WellnessFaqQuestionsAdapter.Holder> {

	private final List<WellnessFaqQuestion> wellnessFaqQuestions = new ArrayList<>();


	@Override public int getItemCount() {
		return wellnessFaqQuestions.size();
	}

	/**
	 * Replaces all entries: clear and then addAll, followed by a full change notice. An empty list
	 * clears the rows, and null throws from addAll.
	 */
	public void update(List<WellnessFaqQuestion> quest) {
		wellnessFaqQuestions.clear();
		wellnessFaqQuestions.addAll(quest);
		notifyDataSetChanged();
	}

	/**
	 * Reads the question at the bound position, which stays below the copied list's size reported
	 * by getItemCount.
	 */
	@Override public void onBindViewHolder(Holder holder, int position) {

		WellnessFaqQuestion wellnessFaqQuestion = wellnessFaqQuestions.get(position);

		holder.vQuestion.setText(wellnessFaqQuestion.getQuestion());
	}

	@Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_wellness_faq_question, parent, false));
	}

	/**
	 * Finds the question TextView once when the row is created, so each bind only sets its text.
	 */
	public class Holder extends RecyclerView.ViewHolder {

		private final TextView vQuestion;

		public Holder(View itemView) {
			super(itemView);
			vQuestion = itemView.findViewById(R.id.question);
		}
	}
}

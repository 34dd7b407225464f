package dorlelor.app.com.yesmadamservices.module.Faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorlelor.app.com.yesmadamservices.R;

@RunWith(RobolectricTestRunner.class)
public class FaqSubCategoryAdapterTest {

    @Test
    public void rowInflatesTheLayoutWithTheViewsTheHolderLooksUp() {
        FaqSubCategoryAdapter adapter = new FaqSubCategoryAdapter(new FaqSubCategoryAdapter.Callback() { });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        FaqSubCategoryAdapter.Holder holder = adapter.onCreateViewHolder(parent, 0);

        assertEquals(1, adapter.getItemCount());
        assertTrue(holder.itemView.findViewById(R.id.container_row_faq).hasOnClickListeners());
        TextView text = holder.itemView.findViewById(R.id.text);
        assertEquals("Questions", text.getText().toString());
    }
}

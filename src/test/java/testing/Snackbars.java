package testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;

/** Keeps the text of each snackbar shown in a screen's layout from now on (each is gone after a few seconds). */
public final class Snackbars {
    private Snackbars() {
    }

    /** parent: where the snackbar is added, the screen's content or its CoordinatorLayout. */
    public static List<String> shownIn(ViewGroup parent) {
        List<String> shown = new ArrayList<>();
        parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View p, View child) {
                TextView text = child.findViewById(R.id.snackbar_text);
                if (text != null) shown.add(text.getText().toString());
            }

            @Override
            public void onChildViewRemoved(View p, View child) {
            }
        });
        return shown;
    }
}

package listener;

import android.view.View;

/**
 * The click listener a page view gets when the caller sets none: a click on the page does nothing.
 */
public class DefaultClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

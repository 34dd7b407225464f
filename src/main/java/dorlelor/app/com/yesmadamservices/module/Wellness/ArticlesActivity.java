/*
 * Shows a static articles screen by inflating its layout, with no action bar setup, data loading
 * or click handling.
 */
package dorlelor.app.com.yesmadamservices.module.Wellness;

import android.os.Bundle;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

public class ArticlesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);
    }
}

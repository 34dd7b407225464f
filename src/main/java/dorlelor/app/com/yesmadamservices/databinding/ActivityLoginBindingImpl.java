package dorlelor.app.com.yesmadamservices.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import dorlelor.app.com.yesmadamservices.R;

/**
 * The implementation of ActivityLoginBinding for layout/activity_login_0. The layout binds no
 * variables or expressions, so there is nothing to execute.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.vBanners),
                root.findViewById(R.id.vFacebookLogin),
                root.findViewById(R.id.vFacebookLoginContainer),
                root.findViewById(R.id.vLogin),
                root.findViewById(R.id.vMobile),
                root.findViewById(R.id.vMobilesDropdown),
                root.findViewById(R.id.vSkip),
                root.findViewById(R.id.vTrueCaller));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

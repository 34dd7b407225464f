package dorlelor.app.com.yesmadamservices.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.widget.LoginButton;

/**
 * The binding of layout activity_login (what the data-binding compiler generates): its views with
 * an id, as fields named after the ids.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView vBanners;
    @NonNull
    public final LoginButton vFacebookLogin;
    @NonNull
    public final LinearLayout vFacebookLoginContainer;
    @NonNull
    public final TextView vLogin;
    @NonNull
    public final EditText vMobile;
    @NonNull
    public final TextView vMobilesDropdown;
    @NonNull
    public final TextView vSkip;
    @NonNull
    public final TextView vTrueCaller;

    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   RecyclerView vBanners, LoginButton vFacebookLogin, LinearLayout vFacebookLoginContainer,
                                   TextView vLogin, EditText vMobile, TextView vMobilesDropdown, TextView vSkip, TextView vTrueCaller) {
        super(bindingComponent, root, localFieldCount);
        this.vBanners = vBanners;
        this.vFacebookLogin = vFacebookLogin;
        this.vFacebookLoginContainer = vFacebookLoginContainer;
        this.vLogin = vLogin;
        this.vMobile = vMobile;
        this.vMobilesDropdown = vMobilesDropdown;
        this.vSkip = vSkip;
        this.vTrueCaller = vTrueCaller;
    }
}

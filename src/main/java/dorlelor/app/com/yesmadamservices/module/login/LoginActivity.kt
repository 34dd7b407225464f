/*
 * Runs the login screen. The user types a mobile number or picks one saved in preferences, and
 * LoginViewModel checks it; Truecaller and Facebook sign-in are offered as well, and a banner
 * carousel scrolls on its own. Results come back as LiveData that initObserver watches, and they
 * route the user to VerifyOTPActivity or RegistrationActivity by status code. A Truecaller success
 * goes straight to HomeActivity with the task cleared. onActivityResult hands results to both
 * TrueCaller and the Facebook CallbackManager, so onCreate must finish initTrueCaller and
 * initFacebookLogin before any result arrives.
 */
package dorlelor.app.com.yesmadamservices.module.login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import dorlelor.app.com.yesmadamservices.R
import dorlelor.app.com.yesmadamservices.core.BaseViewModel
import dorlelor.app.com.yesmadamservices.core.TrueCaller
import dorlelor.app.com.yesmadamservices.core.logger.Log
import dorlelor.app.com.yesmadamservices.core.login.SignUp
import dorlelor.app.com.yesmadamservices.core.misc.AutoScroll
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity
import dorlelor.app.com.yesmadamservices.databinding.ActivityLoginBinding
import dorlelor.app.com.yesmadamservices.misc.CirclePagerIndicatorDecoration
import dorlelor.app.com.yesmadamservices.misc.EndlessAdapter
import dorlelor.app.com.yesmadamservices.module.home.HomeActivity
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler
import dorlelor.app.com.yesmadamservices.utitlity.Utility

class LoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * The viewModels() delegate creates the model on first access and keeps it across
     * configuration changes.
     */
    private val mViewModel: LoginViewModel by viewModels()
    private lateinit var mBinding: ActivityLoginBinding
    /**
     * Set in initTrueCaller; onActivityResult, onDestroy and the Truecaller click all read it, so
     * it must be set before they run.
     */
    private lateinit var mTrueCaller: TrueCaller
    /**
     * Drawable ids of the banners; empty until getBanners fills it on first call.
     */
    private val mBanners = mutableListOf<Int>()
    /**
     * Started in onStart and cancelled in onStop, so banners only scroll while the screen is
     * visible.
     */
    private lateinit var mBannerAutoScroll: AutoScroll
    private lateinit var mFacebookCallbackManager: CallbackManager

    /**
     * Gives BaseActivity the activity's own LoginViewModel.
     */
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is reset every time the login screen is created.
        SignUp.REGISTRATION_IN_PROGRESS = false
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        mBinding.vSkip.setOnClickListener(this)
        // ORs the underline flag into the existing paint flags, so flags already set are kept.
        mBinding.vSkip.paintFlags = mBinding.vSkip.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The Skip link is hidden only when the caller passes HIDE_SKIP as true; without the extra
        // it defaults to false and stays visible.
        mBinding.vSkip.visibility = if (intent.getBooleanExtra(
                HIDE_SKIP, false
            )
        ) View.GONE else View.VISIBLE
        // Pressing Done or Enter on the keyboard follows the same path as tapping the login
        // button, including number validation.
        mBinding.vMobile.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                try {
                    Utility.disableDoubleClick(v)
                    // IME actions can arrive with a null event, so the null check must come before
                    // keyCode is read.
                    val pressedEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                    if (actionId == EditorInfo.IME_ACTION_DONE || pressedEnter) {
                        mBinding.vLogin.performClick()
                        return true
                    }
                } catch (ignored: Exception) {
                }
                // Returning false lets the system handle any other editor action.
                return false
            }
        })
        mBinding.vLogin.setOnClickListener(this)
        initObserver()
        initBanners()
        initSavedNumbers()
        initTrueCaller()
        initFacebookLogin()
    }

    private fun initFacebookLogin() {
        // WEB_ONLY makes Facebook login always use the web dialog.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
        mBinding.vFacebookLoginContainer.setOnClickListener(this)
        // Must be created here, before onActivityResult forwards Facebook results to it.
        mFacebookCallbackManager = CallbackManager.Factory.create()
        mBinding.vFacebookLogin.registerCallback(
            mFacebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    // Without a current access token no profile is fetched and the success is
                    // ignored.
                    if (AccessToken.getCurrentAccessToken() == null) return
                    // Fetch the Facebook profile, then log in with its id, name and e-mail
                    GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken()
                    ) { _, response ->
                        val result = response.jsonObject
                        // A null jsonObject means the profile could not be read, so an error
                        // dialog is shown and nothing else happens.
                        if (result == null) {
                            showAppDialog("Unable to login via facebook! Please try after some time")
                            return@newMeRequest
                        }
                        // optString does not throw when a field is absent from the response.
                        val fbId = result.optString("id")
                        val name = result.optString("name")
                        val email = result.optString("email")
                        // The loader is shown while the view model logs in; the fbLoginData
                        // observer acts on the outcome.
                        showLoader(true)
                        mViewModel.loginViaFb(fbId, name, email)
                    }.apply {
                        val parameters = Bundle()
                        // Asks the Graph API for these profile fields, but the callback above
                        // reads only id, name and email.
                        parameters.putString("fields", "id,name,link,email,picture")
                        this.parameters = parameters
                        // The request's parameters must be set before it is executed
                        // asynchronously.
                        executeAsync()
                    }
                }

                // A cancelled Facebook login is silently ignored.
                override fun onCancel() {}
                override fun onError(exception: FacebookException?) {
                    showAppDialog("Unable to login via facebook! Please try after some time")
                }
            })
    }

    /**
     * The defaults suit the mobile path. USER_NAME is always read from the mobile field at call
     * time, even for Facebook sign-ups.
     */
    private fun goToRegistration(
        source: String,
        sourceId: String = "",
        name: String = "",
        email: String = ""
    ) {
        startActivity(Intent(this, RegistrationActivity::class.java).apply {
            putExtra("EMAIL", email)
            putExtra("NAME", name)
            putExtra("sourceId", sourceId)
            putExtra("source", source)
            // The requesting screen is passed on as is, even when the extra is absent.
            putExtra("screen", intent.getStringExtra("screen"))
            putExtra("USER_NAME", mBinding.vMobile.text.toString())
        })
    }

    private fun initObserver() {
        mViewModel.loginData.observe(this,
            { integer ->
                when (integer) {
                    // A 400 code sends the user to registration with source "mobile". Any other
                    // value goes to OTP with the typed number.
                    400 -> goToRegistration("mobile")
                    else -> {
                        goToOtp("login", mBinding.vMobile.text.toString())
                    }
                }
            })
        mViewModel.fbLoginData.observe(this, Observer {
            // Only 401 and 500 are handled; any other statusCode in the map does nothing. 401
            // leads to OTP with the mobile from the result, and 500 to registration with the
            // Facebook id, name and e-mail.
            when (it["statusCode"]) {
                401 -> goToOtp("login", it["mobile"].toString())
                500 -> goToRegistration(
                    "facebook",
                    it["fbId"].toString(),
                    it["name"].toString(),
                    it["email"].toString()
                )
            }
        })
    }

    /**
     * SOURCE and USER_NAME tell VerifyOTPActivity how the user got here and which number to
     * verify.
     */
    private fun goToOtp(source: String, userName: String) {
        startActivity(Intent(this, VerifyOTPActivity::class.java).apply {
            // The screen that asked for the login is handed on, so VerifyOTPActivity returns to it.
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("screen")))
                putExtra("screen", intent.getStringExtra("screen"))
            putExtra("SOURCE", source)
            putExtra("USER_NAME", userName)
        })
    }

    private fun initSavedNumbers() {
        // The dropdown arrow is shown only when saved numbers exist; otherwise the method returns
        // without building the popup.
        mBinding.vMobilesDropdown.visibility =
            if (MobilesPopupAdapter.getSavedNumbers(this).isNotEmpty()) View.VISIBLE else View.GONE
        if (mBinding.vMobilesDropdown.visibility != View.VISIBLE)
            return
        val popup = ListPopupWindow(this)
        popup.setAnchorView(mBinding.vMobile)
        // The adapter gets its own ArrayList copy of the saved numbers.
        popup.setAdapter(MobilesPopupAdapter().update(ArrayList(MobilesPopupAdapter.getSavedNumbers(this))))
        // Picking an entry puts that number into the mobile field and closes the popup.
        popup.setOnItemClickListener { parent, _, position, _ ->
            mBinding.vMobile.setText(parent!!.getItemAtPosition(position) as String)
            popup.dismiss()
        }
        mBinding.vMobilesDropdown.setOnClickListener { popup.show() }
    }

    private fun initTrueCaller() {
        mBinding.vTrueCaller.setOnClickListener(this)
        // The callback sends Truecaller's loader, success and error events to this activity's UI.
        mTrueCaller = TrueCaller(this, object : TrueCaller.Callback {
            override fun showLoader(show: Boolean) {
                this@LoginActivity.showLoader(show)
            }

            override fun onSuccess() {
                val intent = Intent(this@LoginActivity, HomeActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Home does not
                // return to login.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }

            override fun onError(exception: String?) {
                showAppDialog(exception)
            }
        })
    }

    private fun initBanners() {
        mBinding.vBanners.adapter = BannersAdapter()
        val decoration = CirclePagerIndicatorDecoration()
        // The infinite indicator gets the real banner count from getBanners (5 here), not from the
        // endless adapter.
        decoration.setInfinite(true) { getBanners().size }
        decoration.setOffsetFromRecycyler(-26)
        decoration.setFullWidthItem(true)
        decoration.setInactiveColor(context.resources.getColor(R.color.grey_extra_light))
        mBinding.vBanners.addItemDecoration(decoration)
        // PagerSnapHelper makes each fling settle on exactly one full-width banner.
        val helper: SnapHelper = PagerSnapHelper()
        helper.attachToRecyclerView(mBinding.vBanners)
        mBannerAutoScroll = AutoScroll()
        mBannerAutoScroll.setRecycler(mBinding.vBanners)
        // Endless mode lets auto-scroll keep advancing through the adapter; the timer itself
        // starts in onStart.
        mBannerAutoScroll.setEndless(true)
    }

    /**
     * Fills the list lazily, only when it is empty, so repeated calls return the same five
     * drawable ids without duplicates.
     */
    fun getBanners(): List<Int> {
        if (mBanners.isEmpty()) {
            mBanners.add(R.drawable.login_banner_1)
            mBanners.add(R.drawable.login_banner_2)
            mBanners.add(R.drawable.login_banner_3)
            mBanners.add(R.drawable.login_banner_4)
            mBanners.add(R.drawable.login_banner_5)
        }
        return mBanners
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // TrueCaller and the Facebook CallbackManager each get the result; any exception is
            // logged and does not crash the activity.
            mTrueCaller.onActivityResult(this, requestCode, resultCode, data)
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            Log.exception(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTrueCaller.onDestroy()
        // Logs out of Facebook when the screen is destroyed, so the next Facebook tap starts a
        // fresh login.
        LoginManager.getInstance().logOut()
    }

    override fun onStart() {
        super.onStart()
        mBannerAutoScroll.startTimer()
    }

    override fun onStop() {
        super.onStop()
        mBannerAutoScroll.cancel()
    }

    companion object {
        /**
         * Intent extra key; onCreate reads it to decide whether Skip is shown.
         */
        const val HIDE_SKIP = "HIDE_SKIP"
    }

    /**
     * Finds which view was clicked by comparing it with the bound views.
     */
    override fun onClick(view: View?) {
        Utility.disableDoubleClick(view)
        if (view == mBinding.vSkip) {
            // Skip opens Home on a cleared task, the same way a Truecaller success does, and
            // finishes login.
            startActivity(Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        } else if (view == mBinding.vLogin) {
            val mobile = mBinding.vMobile.text.toString()
            // An invalid number shows a toast and stops here, so nothing is saved or sent.
            if (!Utility.isValidMobile(mobile)) {
                Dialogs.showToast(
                    context,
                    "Invalid Mobile Number!"
                )
                return
            }
            // Remember the number for the saved numbers dropdown
            if (!MobilesPopupAdapter.getSavedNumbers(this).contains(mobile)) {
                // Appends the number after a comma to the stored list of numbers; the contains
                // check above keeps it from being added twice.
                PreferenceHandler.writeString(
                    this,
                    "KEY_SAVED_MOBILES",
                    PreferenceHandler.readString(
                        this, "KEY_SAVED_MOBILES", null
                    ) + "," + mobile
                )
            }
            // The result comes back through the loginData observer set up in initObserver.
            mViewModel.login(mobile)
        } else if (view == mBinding.vTrueCaller) {
            mTrueCaller.verify()
        } else if (view == mBinding.vFacebookLoginContainer) {
            // Tapping the visible container clicks the Facebook login button, which starts login
            // and reports to the callback registered in initFacebookLogin.
            mBinding.vFacebookLogin.performClick()
        }
    }

    /**
     * Banner adapter whose items come from getBanners; each item is a drawable id shown in the
     * row's image view.
     */
    inner class BannersAdapter : EndlessAdapter() {
        override fun onBind(holder: RecyclerView.ViewHolder?, item: Any?) {
            (holder as Holder).vImage.setImageResource(item as Int)
        }

        override fun getItems(): List<Int> {
            return getBanners()
        }

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.row_login_banner, parent, false).let {
                return Holder(
                    it
                )
            }
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! throws at holder creation if row_login_banner has no view with id vImage.
             */
            val vImage: AppCompatImageView = itemView.findViewById(R.id.vImage)!!
        }
    }
}

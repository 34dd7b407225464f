package dorlelor.app.com.yesmadamservices.module.login

import androidx.lifecycle.MutableLiveData
import dorlelor.app.com.yesmadamservices.core.Api
import dorlelor.app.com.yesmadamservices.core.BaseViewModel
import dorlelor.app.com.yesmadamservices.core.Core
import dorlelor.app.com.yesmadamservices.core.api.ApiHelper
import dorlelor.app.com.yesmadamservices.core.logger.Log
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Logs in by mobile number or by Facebook through the server. loginData gets the status code of a
 * mobile login that may go on (400 = register first, else the OTP was sent); fbLoginData gets the
 * Facebook login's status code with what the next screen needs. Failures show as a dialog.
 */
class LoginViewModel : BaseViewModel() {

    val loginData = MutableLiveData<Int>()
    val fbLoginData = MutableLiveData<Map<String, Any?>>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val api: Api by lazy { Api.create() }

    private fun basicParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        for ((key, value) in ApiHelper.getBasicParams(Core.getAppContext())) {
            if (value != null) params[key] = value
        }
        return params
    }

    fun login(mobile: String) {
        loader(true)
        scope.launch {
            try {
                val params = basicParams()
                params["mobile"] = mobile
                // The app's hash, so the OTP message can be read back automatically.
                params["messagehash"] = "WMmp67Ou74K"
                params["userAgent"] = PreferenceHandler.readString(Core.getAppContext(), "REGID", "")
                val response = api.login(params)
                loader(false)
                if (!Api.SUCCESS.equals(response.status, ignoreCase = true)) {
                    dialog(response.message ?: SERVER_DOWN)
                    return@launch
                }
                when (response.status_code) {
                    500 -> dialog("You have reached the maximum number of login attempts. Please try after some time")
                    else -> loginData.value = response.status_code ?: 401
                }
            } catch (e: Exception) {
                Log.exception(e)
                loader(false)
                dialog(SERVER_DOWN)
            }
        }
    }

    /**
     * A known Facebook user (401) is remembered as the current user, whose mobile gets the OTP; an
     * unknown one (500) goes on to registration with the Facebook profile.
     */
    fun loginViaFb(fbId: String, name: String, email: String) {
        loader(true)
        scope.launch {
            try {
                val params = basicParams()
                params["fbId"] = fbId
                params["source"] = "facebook"
                val response = api.loginViaFb(params)
                loader(false)
                if (!Api.SUCCESS.equals(response.status, ignoreCase = true)) {
                    dialog(response.message ?: SERVER_DOWN)
                    return@launch
                }
                when (response.status_code) {
                    401 -> {
                        val user = response.`object`
                        val context = Core.getAppContext()
                        PreferenceHandler.writeString(context, "sellerId", user?.user_id?.toString() ?: "")
                        PreferenceHandler.writeString(context, "sellerName", user?.name ?: "")
                        PreferenceHandler.writeString(context, "sellerEmail", user?.email ?: "")
                        PreferenceHandler.writeString(context, "mobile", user?.mobile ?: "")
                        fbLoginData.value = mapOf("statusCode" to 401, "mobile" to (user?.mobile ?: ""))
                    }
                    500 -> {
                        Core.logoutFromFacebook()
                        fbLoginData.value = mapOf("statusCode" to 500, "fbId" to fbId, "name" to name, "email" to email)
                    }
                }
            } catch (e: Exception) {
                Log.exception(e)
                loader(false)
                dialog(SERVER_DOWN)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    companion object {
        private const val SERVER_DOWN = "Servers may be temporarily down. Please try after some time"
    }
}

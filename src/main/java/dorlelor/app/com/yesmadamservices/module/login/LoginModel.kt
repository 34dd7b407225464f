package dorlelor.app.com.yesmadamservices.module.login

/**
 * The answer to a mobile login: status "success" with a status_code saying what comes next (401
 * send the OTP, 400 register first, 500 too many attempts), or a failure with its message.
 * Every field is nullable with a null default, so a missing key leaves it null.
 */
data class LoginModel(
    var message: String? = null,
    var status: String? = null,
    var status_code: Int? = null,
    var `object`: Any? = null
)

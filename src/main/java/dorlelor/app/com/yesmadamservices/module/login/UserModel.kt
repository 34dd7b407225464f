/*
 * Holds a login response and the user profile nested inside it as mutable Kotlin data classes.
 * Every constructor parameter has a default of null, so either class can be built with no
 * arguments and any field can be left unset.
 */
package dorlelor.app.com.yesmadamservices.module.login

/**
 * The property `object` needs backticks because object is a Kotlin keyword. The data class bases
 * equals, hashCode, toString and copy on all six fields.
 */
data class UserModel(
    var message: String? = null,
    var `object`: Object? = null,
    var object2: Any? = null,
    var status: String? = null,
    var status_code: Int? = null,
    var token: Any? = null
) {
    /**
     * The type written as Object on the `object` property refers to this nested class. Fields
     * typed Any? accept a value of any type, while created_at and updated_at are Long? and user_id
     * is Int?.
     */
    data class Object(
        var advertisingId: Any? = null,
        var advertising_id_facebook: Any? = null,
        var advertising_id_google: String? = null,
        var anniversaryDate: Any? = null,
        var appInstalledTime: Any? = null,
        var appUninstalledTime: Any? = null,
        var campaign: Any? = null,
        var city: Any? = null,
        var countryCode: Any? = null,
        var created_at: Long? = null,
        var deviceType: Any? = null,
        var dob: Any? = null,
        var email: String? = null,
        var expireAt: Any? = null,
        var filePath: Any? = null,
        var gender: String? = null,
        var httpPath: Any? = null,
        var idfa: Any? = null,
        var install_source: Any? = null,
        var installedDays: Any? = null,
        var installedMin: Any? = null,
        var isBlock: Any? = null,
        var whatsAppOptIn: Any? = null,
        var isMessageBlock: Any? = null,
        var know_about_us: Any? = null,
        var matrimonyStatus: Any? = null,
        var mediaSource: Any? = null,
        var message: String? = null,
        var mobile: String? = null,
        var name: String? = null,
        var password: Any? = null,
        var platform: String? = null,
        var postalCode: Any? = null,
        var reference_id: String? = null,
        var source: Any? = null,
        var source_id: Any? = null,
        var state: Any? = null,
        var status: Boolean? = null,
        var updated_at: Long? = null,
        var uploadAt: Any? = null,
        var user_id: Int? = null,
        var username: Any? = null,
        var verified: Boolean? = null,
        var walletMin: Int? = null
    )
}

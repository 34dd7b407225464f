/*
 * Defines the login endpoints and builds the Retrofit client that calls them. The create method
 * configures an OkHttp client with long timeouts, a network interceptor that stamps each request
 * with auth and device headers, and basic logging. It then binds the interface to the base URL
 * with a Gson converter, so map bodies go out as JSON and responses are parsed into the model
 * types.
 */
package dorlelor.app.com.yesmadamservices.core

import android.os.Build
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import dorlelor.app.com.yesmadamservices.core.api.WebAPIConstants
import dorlelor.app.com.yesmadamservices.module.login.LoginModel
import dorlelor.app.com.yesmadamservices.module.login.UserModel

interface Api {

    @POST("userapi/login")
    suspend fun login(@Body params: HashMap<String,Any>) : LoginModel

    @POST("userapi/facebook/login")
     suspend fun loginViaFb(@Body params: HashMap<String,Any>) : UserModel

    companion object {
        const val SUCCESS = "success"
        fun create() : Api {
            // Two-minute connect, write and read timeouts let slow calls run long before failing.
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)

            // The token and hub id are read from App for each request, so a changed value applies
            // without rebuilding the client.
            okHttpClient.addNetworkInterceptor { chain ->
                val request = chain.request().newBuilder()
                request.addHeader("Authorization","Bearer ${App.getInstance().authToken}")
                // The pattern "z" formats only the device's current time zone name, not a date or
                // time.
                val sdf = SimpleDateFormat("z", Locale.getDefault())
                val currentDateAndTime = sdf.format(Date())
                request.addHeader("timezone",currentDateAndTime)
                request.addHeader("x_hubid", App.getInstance().hubId )
                request.addHeader("x-hubid", App.getInstance().hubId )
                request.addHeader("os","Android${Build.VERSION.RELEASE}")
                request.addHeader("Content-Type","application/json")
                request.addHeader("accept","application/json")
                chain.proceed(request.build())
            }
            // With BASIC level, only request and response lines with sizes and timing are logged,
            // not headers or bodies.
            okHttpClient.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(WebAPIConstants.getBaseUrl())
                .client(okHttpClient.build())
                .build()
                .create(Api::class.java)
        }
    }
}

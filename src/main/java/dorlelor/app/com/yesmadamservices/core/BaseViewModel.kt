/*
 * Gives view models three LiveData channels that the UI observes, for loader state, toast text and
 * dialog text. The setters assign value, so they must be called on the main thread.
 */
package dorlelor.app.com.yesmadamservices.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    val loader = MutableLiveData<Boolean>()
    val toast = MutableLiveData<String>()
    val dialog = MutableLiveData<String>()

    fun loader(showLoader: Boolean) {
        loader.value = showLoader
    }

    fun toast(message: String) {
        toast.value = message
    }

    fun dialog(message: String) {
        dialog.value = message
    }
}

/*
 * Lazily builds one shared FirebaseRepository, backed by a LocalRepository made from the first
 * caller's Context and the SDK config. Creation is double-checked under a lock, and later calls
 * return the same instance whatever Context they pass.
 */
package firebase.push

import android.content.Context
import com.moengage.core.SdkConfig
import repository.FirebaseRepository
import repository.LocalRepository

object RepositoryProvider {
    private var repository: FirebaseRepository? = null
    private val lock: Any = Any()

    fun getRepository(context: Context): FirebaseRepository {
        if (repository == null) {
            synchronized(lock) {
                if (repository == null) {
                    val pushSdkConfig = SdkConfig.getConfig()
                    val repositoryConfig = LocalRepository(context, pushSdkConfig)
                    repository = FirebaseRepository(repositoryConfig)
                }
            }
        }
        return repository as FirebaseRepository
    }

}

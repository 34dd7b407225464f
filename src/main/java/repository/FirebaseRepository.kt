package repository

import app.config.CampaignConfig

/**
 * What the Firebase module reads and stores about the push token.
 */
class FirebaseRepository(private val localRepository: LocalRepository) {
    fun getSdkStatus(): CampaignConfig = localRepository.getSdkStatus()

    fun getPushToken(): String? = localRepository.getPushToken()

    fun savePushToken(token: String) = localRepository.savePushToken(token)

    fun isPushDisabled(): Boolean = localRepository.isPushDisabled()
}

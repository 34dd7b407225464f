package remote

import campaign.FetchRequest
import campaign.FetchResult

internal interface RemoteRepository {
    fun fetchFromServer(request: FetchRequest): FetchResult
}

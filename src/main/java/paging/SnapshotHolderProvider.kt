// PageFetcherSnapshotState is internal to paging-common, of which this piece was once a part.
@file:Suppress("INVISIBLE_REFERENCE")

package paging

import androidx.paging.PageFetcherSnapshotState

internal class SnapshotHolderProvider<Key : Any, Value : Any> {

    internal companion object {

        @JvmStatic
        fun <Key : Any, Value : Any> createHolder(
            provider: SnapshotHolderProvider<Key, Value>
        ): PageFetcherSnapshotState.Holder<Key, Value> {
            // Never returns a holder; every call throws NullPointerException, whatever provider is
            // passed.
            throw NullPointerException()
        }
    }
}

/*
 * Immutable result of a campaign meta sync, holding a success flag, the campaign list, the sync
 * interval and the global delay. Value equality and a multi-line text form support comparing and
 * logging results.
 */
package inapp.meta;

import java.util.List;

import campaign.Campaign;

public class InAppMetaResponse {

    public final boolean isSyncSuccess;
    public final List<Campaign> campaignMetaList;
    public final long syncInterval;
    public final long globalDelay;

    /**
     * Creates a meta result without campaigns; sync interval and global delay are set to -1.
     */
    public InAppMetaResponse(boolean isSuccess) {
        this(isSuccess, null, -1, -1);
    }

    public InAppMetaResponse(boolean isSuccess, List<Campaign> campaignMetaList, long syncInterval, long globalDelay) {
        this.isSyncSuccess = isSuccess;
        this.campaignMetaList = campaignMetaList;
        this.syncInterval = syncInterval;
        this.globalDelay = globalDelay;
    }

    //region Utility
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InAppMetaResponse response = (InAppMetaResponse) o;
        if (this.isSyncSuccess != response.isSyncSuccess) {
            return false;
        }
        if(syncInterval != response.syncInterval) {
            return false;
        }
        if(globalDelay != response.globalDelay) {
            return false;
        }
        // The list check is null-aware: two null lists are equal and a null list never equals a
        // non-null one. Otherwise List.equals compares the elements one by one, in order.
        if (campaignMetaList != null) {
            return campaignMetaList.equals(response.campaignMetaList);
        } else return response.campaignMetaList == null;
    }

    @Override
    public String toString() {
        // Each field goes on its own line, ending with a comma, except the last, which is followed
        // directly by the closing brace.
        return "InAppMetaResponse{" + "\n"
                + "isSyncSuccess= " + isSyncSuccess +","+"\n"
                + "campaignMetaList= " + campaignMetaList +","+"\n"
                + "syncInterval= " + syncInterval +","+"\n"
                + "globalDelay= " + globalDelay
                + "}";
    }
    //endregion
}

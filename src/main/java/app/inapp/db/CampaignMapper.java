/*
 * Maps campaign and event rows between Android SQLite cursors and model objects in both
 * directions. Reads pick columns by fixed index, so each cursor's projection must list its columns
 * in the order these methods expect. Writes build ContentValues keyed by column name. Campaign
 * state and meta are stored as JSON text and parsed back when read. Nested JSON fields are parsed
 * through the static toJson/fromJson helpers of CampaignState and CampaignMeta.
 */
package app.inapp.db;

import android.content.ContentValues;
import android.database.Cursor;

import utils.CoreUtils;

import java.util.ArrayList;
import java.util.HashSet;

import logger.Logger;

import app.inapp.model.CampaignRecord;

import org.json.JSONException;
import org.json.JSONObject;

import campaign.Campaign;
import campaign.CampaignMeta;
import campaign.CampaignState;

class CampaignMapper {

    /**
     * Meta JSON comes from column 10. When that column is blank, the method returns a meta holding
     * only the campaign id from column 1, with zero times and every other field null. Malformed
     * non-empty JSON throws JSONException to the caller.
     */
    private CampaignMeta metaFromCursor(Cursor cursor) throws JSONException {
        String metaString = cursor.getString(10);
        if (CoreUtils.isNullOrEmpty(metaString)) {
            // no stored meta: build a minimal one from the campaign id
            String id = cursor.getString(1);
            return new CampaignMeta(id, null, 0L, 0L, null, null, null,
                    null, null, null, null);
        } else {
            return CampaignMeta.fromJson(new JSONObject(metaString));
        }
    }

    /**
     * Column 4 is parsed with no emptiness check, so content that is not a JSON object makes this
     * throw.
     */
    private CampaignState stateFromCursor(Cursor cursor) throws JSONException {
        String stateString = cursor.getString(4);
        return CampaignState.fromJson(new JSONObject(stateString));
    }

    /**
     * Collects column 0 of every row. Duplicate values collapse into one entry, and a null or
     * empty cursor gives an empty set. The cursor is left open.
     */
    HashSet<String> stringSetFromCursor(Cursor cursor) {
        HashSet<String> dataHashSet = new HashSet<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String string = cursor.getString(0);
                dataHashSet.add(string);
            } while (cursor.moveToNext());
        }
        return dataHashSet;
    }

    /**
     * A row that fails to map is logged and skipped, so one bad row does not stop the rest. The
     * list can therefore hold fewer items than the cursor has rows.
     */
    ArrayList<Campaign> campaignListFromCursor(Cursor cursor) {
        ArrayList<Campaign> dataArrayList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                try {
                    Campaign campaign = campaignFromCursor(cursor);
                    dataArrayList.add(campaign);
                } catch (Exception e) {
                    Logger.error("InApp_5.2.1_MarshallingHelper campaignListFromCursor() : ", e);
                }
            } while (cursor.moveToNext());
        }
        return dataArrayList;
    }

    ContentValues stateToValues(CampaignState state) {

        final ContentValues values = new ContentValues();
        // Stored as JSON text so stateFromCursor can parse it back.
        values.put("state", CampaignState.toJson(state).toString());
        return values;
    }

    ContentValues statusToValues(String status) {

        final ContentValues values = new ContentValues();
        values.put("status", status);
        return values;
    }

    ContentValues campaignToValues(Campaign campaignData) {
        final ContentValues values = new ContentValues();
        // An id of -1 leaves _id out of the values entirely.
        if (campaignData.id != -1) {
            values.put("_id", campaignData.id);
        }
        values.put("campaign_id", campaignData.meta.campaignId);
        values.put("type", campaignData.type);
        values.put("status", campaignData.status);
        values.put("state", CampaignState.toJson(campaignData.state).toString());
        // Priority, update time and template type are copied into their own columns, even though
        // the full meta is also serialized into campaign_meta below.
        values.put("priority", campaignData.meta.deliveryControl.priority);
        values.put("last_updated_time", campaignData.meta.lastUpdatedTime);
        values.put("template_type", campaignData.meta.templateType);
        values.put("deletion_time", campaignData.deletionTime);
        values.put("last_received_time", campaignData.lastReceivedTime);
        values.put("campaign_meta", CampaignMeta.toJson(campaignData.meta).toString());
        return values;
    }

    /**
     * Expects column 0 to be the row id, 2 and 3 strings, and 8 and 9 longs. Column 4 holds the
     * state, column 10 the meta, and column 1 the fallback campaign id.
     */
    Campaign campaignFromCursor(Cursor cursor) throws JSONException {

        return new Campaign(
                cursor.getLong(0),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getLong(8),
                cursor.getLong(9),
                metaFromCursor(cursor),
                stateFromCursor(cursor)
        );
    }

    /**
     * Column 3 must hold JSON object text. Null or invalid payload text makes construction fail.
     */
    CampaignRecord eventFromCursor(Cursor cursor) throws JSONException {

        return new CampaignRecord(
                cursor.getLong(0),
                cursor.getLong(1),
                cursor.getString(2),
                new JSONObject(cursor.getString(3))
        );
    }

    ContentValues eventToValues(CampaignRecord eventData) {
        final ContentValues values = new ContentValues();
        if (eventData.id != -1) {
            values.put("_id", eventData.id);
        }
        values.put("timestamp", eventData.timestamp);
        // The event name is written under the request_id column.
        values.put("request_id", eventData.eventName);
        values.put("payload", eventData.payload.toString());
        return values;
    }

}

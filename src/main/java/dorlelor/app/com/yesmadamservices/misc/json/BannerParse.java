/*
 * Turns a JSON response into Banner objects: one Banner for each element of the array under
 * "object", in array order.
 */
package dorlelor.app.com.yesmadamservices.misc.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.module.home.banners.Banner;

public class BannerParse {

	/**
	 * "object", "id" and "image_url" are required. If one is missing or has the wrong type, a
	 * JSONException is thrown and no list is returned.
	 */
	public static List<Banner> getHome(JSONObject jsonObject) throws JSONException {
		List<Banner> bannerList = new ArrayList<>();

        JSONArray array = jsonObject.getJSONArray("object");

        for (int j = 0; j < array.length(); j++) {
			Banner banner = new Banner();

			JSONObject bannerJsonObject = array.getJSONObject(j);
			banner.setId(bannerJsonObject.getInt("id"));
			banner.setImageUrl(bannerJsonObject.getString("image_url"));
			// optInt gives 0 for a missing or unparsable value, so a banner without catId gets
			// "0", not null. The same holds for subCatId and serviceId. optString falls back to ""
			// and optBoolean to false.
			banner.setCatId(String.valueOf(bannerJsonObject.optInt("catId")));
			banner.setSubCatId(String.valueOf(bannerJsonObject.optInt("subCatId")));
			banner.setSubHeading(bannerJsonObject.optString("subHeading"));
			banner.setServiceId(String.valueOf(bannerJsonObject.optInt("serviceId")));
			banner.setReferToFriend(bannerJsonObject.optBoolean("isRefer"));
			banner.setThirdParty(bannerJsonObject.optBoolean("isThirdParty"));
			banner.setVoucher(bannerJsonObject.optBoolean("isVoucher"));
			bannerList.add(banner);
		}



		return bannerList;
	}

}

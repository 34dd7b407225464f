/*
 * Holds the common fields sent with every request: app id, SDK config, API version, and fixed
 * platform values.
 */
package model;

import com.moengage.core.SdkConfig;

/*
 * Base request for all urls.
 *
 * */
public class BaseRequest {
	public final String appId;
	public final SdkConfig config;
	public final String version;
	public final int platformCode;
	public final String platform;

	public BaseRequest(String appId, SdkConfig config, String api_version) {
		this.appId = appId;
		this.config = config;
		this.version = api_version;
		this.platformCode = 11402;
		this.platform = "ANDROID";
	}

	public BaseRequest(BaseRequest baseRequest) {
		// Copies by re-running the main constructor, so the fixed platform fields are set afresh
		// instead of copied.
		this(baseRequest.appId, baseRequest.config, baseRequest.version);
	}
}

/*
 * Builds a SIM info provider for a context. The implementations shown return null when the device
 * lacks the required APIs.
 */
package multisim;

import android.content.Context;
import android.telephony.TelephonyManager;

interface SimProviderFactory {
    SimInfoProvider create(Context context, TelephonyManager telephonyManager);
}

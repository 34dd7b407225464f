package app.inapp3;

import com.moengage.inapp.internal.model.enums.StateUpdateType;

/**
 * Maps each StateUpdateType ordinal to a case number: SHOWN to 1, CLICKED to 2, and all others
 * stay 0.
 */
public final class StateUpdateTypeSwitchMap {
    public static final int[] $SwitchMap$com$moengage$inapp$internal$model$enums$StateUpdateType = new int[StateUpdateType.values().length];

    static {
        $SwitchMap$com$moengage$inapp$internal$model$enums$StateUpdateType[StateUpdateType.SHOWN.ordinal()] = 1;
        $SwitchMap$com$moengage$inapp$internal$model$enums$StateUpdateType[StateUpdateType.CLICKED.ordinal()] = 2;
    }
}

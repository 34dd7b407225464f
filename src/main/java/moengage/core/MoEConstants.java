package moengage.core;

public final class MoEConstants {
    /** Who registered the push token: the SDK itself. */
    public static final String ATTRIBUTE_TOKEN_REGISTERED_MOE = "MoE";

    private MoEConstants() {
    }
}

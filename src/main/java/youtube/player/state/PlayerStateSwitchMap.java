/*
 * Holds two lookup tables, indexed by PlayerState ordinal, that map player states to small
 * integers. Each array has one slot per enum constant, so states not assigned below read 0, the
 * Java default for int arrays. The static block fills both tables once, when the class is first
 * loaded.
 */
package youtube.player.state;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

public final class PlayerStateSwitchMap {
    public static final int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState = new int[PlayerConstants.PlayerState.values().length];
    public static final int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$;

    static {
        PlayerConstants.PlayerState state = PlayerConstants.PlayerState.ENDED;
        // First table: ENDED 1, PAUSED 2, PLAYING 3, UNSTARTED 4; VIDEO_CUED, BUFFERING, UNKNOWN
        // and any other states read 0.
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[state.ordinal()] = 1;
        PlayerConstants.PlayerState state1 = PlayerConstants.PlayerState.PAUSED;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[state1.ordinal()] = 2;
        PlayerConstants.PlayerState state2 = PlayerConstants.PlayerState.PLAYING;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[state2.ordinal()] = 3;
        PlayerConstants.PlayerState state3 = PlayerConstants.PlayerState.UNSTARTED;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[state3.ordinal()] = 4;
        // Second table sets seven slots: PLAYING 1, PAUSED 2, VIDEO_CUED 3, BUFFERING 4, UNSTARTED
        // 5, UNKNOWN 6, ENDED 7; so PAUSED reads 2 in both tables while PLAYING reads 3 in the
        // first and 1 in the second.
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$ = new int[PlayerConstants.PlayerState.values().length];
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[state2.ordinal()] = 1;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[state1.ordinal()] = 2;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[PlayerConstants.PlayerState.VIDEO_CUED.ordinal()] = 3;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[PlayerConstants.PlayerState.BUFFERING.ordinal()] = 4;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[state3.ordinal()] = 5;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[PlayerConstants.PlayerState.UNKNOWN.ordinal()] = 6;
        $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState$[state.ordinal()] = 7;
    }
}

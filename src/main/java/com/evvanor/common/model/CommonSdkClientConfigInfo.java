/*
 * Process-wide holder of the game id; QxSDK.init writes it, and it stays null until then.
 */
package com.evvanor.common.model;

/**
 * The client configuration of the running game.
 */
public class CommonSdkClientConfigInfo {
    private static final CommonSdkClientConfigInfo INSTANCE = new CommonSdkClientConfigInfo();

    private String gameId;

    public static CommonSdkClientConfigInfo getInstance() {
        return INSTANCE;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}

/*
 * Immutable carrier of the game id, which QxSDK.init copies into CommonSdkClientConfigInfo.
 */
package com.evvanor.common.model;

/**
 * What the game starts the SDK with.
 */
public class QxInitParams {
    private final String gameId;

    public QxInitParams(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }
}

// Stand-in for the channel hub SDK (not served by any registry): game event types.
package com.netease.yofun.external;

public enum GameEventType {
    LOGIN_SUCCESS,
    ROLE_CREATE,
    ROLE_LEVEL_UP
}

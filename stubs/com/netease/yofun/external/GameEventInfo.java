// Stand-in for the channel hub SDK (not served by any registry): a game event to upload.
package com.netease.yofun.external;

public class GameEventInfo {
    private GameEventType eventType;
    private String roleId;
    private String roleName;
    private long roleLevel;
    private String serverId;
    private String serverName;
    private String roleType;
    private String partyName;
    private long powerNum;
    private long gameVipLevel;
    private long gameMoney;

    @Override
    public String toString() {
        return "GameEventInfo{eventType=" + eventType + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", serverId=" + serverId + ", serverName=" + serverName
                + ", roleType=" + roleType + ", partyName=" + partyName + ", powerNum=" + powerNum
                + ", gameVipLevel=" + gameVipLevel + ", gameMoney=" + gameMoney + "}";
    }

    public static class GameEventInfoBuilder {
        private final GameEventInfo info = new GameEventInfo();

        public GameEventInfoBuilder eventType(GameEventType eventType) { info.eventType = eventType; return this; }
        public GameEventInfoBuilder roleId(String roleId) { info.roleId = roleId; return this; }
        public GameEventInfoBuilder roleName(String roleName) { info.roleName = roleName; return this; }
        public GameEventInfoBuilder roleLevel(long roleLevel) { info.roleLevel = roleLevel; return this; }
        public GameEventInfoBuilder serverId(String serverId) { info.serverId = serverId; return this; }
        public GameEventInfoBuilder serverName(String serverName) { info.serverName = serverName; return this; }
        public GameEventInfoBuilder roleType(String roleType) { info.roleType = roleType; return this; }
        public GameEventInfoBuilder partyName(String partyName) { info.partyName = partyName; return this; }
        public GameEventInfoBuilder powerNum(long powerNum) { info.powerNum = powerNum; return this; }
        public GameEventInfoBuilder gameVipLevel(long gameVipLevel) { info.gameVipLevel = gameVipLevel; return this; }
        public GameEventInfoBuilder gameMoney(long gameMoney) { info.gameMoney = gameMoney; return this; }

        public GameEventInfo build() {
            return info;
        }
    }
}

/*
 * Immutable snapshot of the player's role, passed through QxSDK to the channel for role reports.
 * Every field, the level included, is kept as the String given, so any parsing happens on the
 * channel side.
 */
package com.evvanor.common.model;

/**
 * The game's role, as reported to the channel.
 */
public class QxRoleData {
    private final String roleId;
    private final String roleName;
    /**
     * ChannelSdkTest expects a level that is not a whole number, such as "12.5", to make
     * roleLevelUpdate throw NumberFormatException.
     */
    private final String roleLevel;
    private final String servceId;
    private final String servceName;
    private final String partyname;

    public QxRoleData(String roleId, String roleName, String roleLevel, String servceId, String servceName, String partyname) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.servceId = servceId;
        this.servceName = servceName;
        this.partyname = partyname;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServceId() {
        return servceId;
    }

    public String getServceName() {
        return servceName;
    }

    public String getPartyname() {
        return partyname;
    }
}

/*
 * Collects role fields as string pairs under fixed key names, one setter per key, starting from
 * the dataType given to the constructor. Any field left unset is simply absent from the map.
 */
package com.bririnix.gamesdk.api.bean.params;

import java.util.HashMap;

/**
 * The role data that the game reports, kept as the map that the channel's reportData reads.
 */
public class GameRoleParams {
    /**
     * getRoleData returns this map itself, so a setter called later still changes what a holder of
     * the map sees.
     */
    private final HashMap<String, String> roleData = new HashMap<String, String>();

    /**
     * dataType is set only here; no setter changes it.
     */
    public GameRoleParams(String dataType) {
        // Every setter uses put, so a second call for the same key keeps the last value, and a
        // null value is stored as null.
        roleData.put("dataType", dataType);
    }

    public HashMap<String, String> getRoleData() {
        return roleData;
    }

    public void setRoleId(String roleId) {
        roleData.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        roleData.put("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        roleData.put("roleLevel", roleLevel);
    }

    public void setRoleGender(String roleGender) {
        roleData.put("roleGender", roleGender);
    }

    public void setRolePower(String rolePower) {
        roleData.put("rolePower", rolePower);
    }

    public void setSavedBalance(String savedBalance) {
        roleData.put("savedBalance", savedBalance);
    }

    public void setVipLevel(String vipLevel) {
        roleData.put("vipLevel", vipLevel);
    }

    public void setPartyName(String partyName) {
        roleData.put("partyName", partyName);
    }

    public void setPartyId(String partyId) {
        roleData.put("partyId", partyId);
    }

    public void setPartyRoleId(String partyRoleId) {
        roleData.put("partyRoleId", partyRoleId);
    }

    public void setPartyRoleName(String partyRoleName) {
        roleData.put("partyRoleName", partyRoleName);
    }

    public void setProfessionId(String professionId) {
        roleData.put("professionId", professionId);
    }

    public void setProfessionName(String professionName) {
        roleData.put("professionName", professionName);
    }

    /**
     * Kept as one string; any list format inside it is up to the caller.
     */
    public void setFriendList(String friendList) {
        roleData.put("friendList", friendList);
    }

    /**
     * Times are stored as strings; this class fixes no unit or format.
     */
    public void setRoleCreateTime(String roleCreateTime) {
        roleData.put("roleCreateTime", roleCreateTime);
    }

    public void setRoleLevelTime(String roleLevelTime) {
        roleData.put("roleLevelTime", roleLevelTime);
    }

    public void setServerId(String serverId) {
        roleData.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        roleData.put("serverName", serverName);
    }

    public void setExt(String ext) {
        roleData.put("ext", ext);
    }
}

package com.bririnix.gamesdk.api.bean.info;

/**
 * An account event for the game: 1000 login, 1003 account switched, 1006 logout, and their
 * failures 1001, 1004, 1007. The player is null where the event has none.
 */
public class AccountEventResult {
    private final int eventType;
    private final Player playerInfo;

    public AccountEventResult(int eventType, Player playerInfo) {
        this.eventType = eventType;
        this.playerInfo = playerInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public Player getPlayerInfo() {
        return playerInfo;
    }
}

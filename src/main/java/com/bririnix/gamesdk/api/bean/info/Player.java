/*
 * Immutable pair of player id and token that MCSDK builds from the login JSON's accountid and
 * sessionid; toString prints both values.
 */
package com.bririnix.gamesdk.api.bean.info;

public class Player {
    private final String playerId;
    private final String token;

    public Player(String playerId, String token) {
        this.playerId = playerId;
        this.token = token;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Player{playerId=" + playerId + ", token=" + token + "}";
    }
}

/*
 * A plain holder with no checks: setGame overwrites all four game fields together, only the
 * publisher and game number can be read back, and the account id is set on its own so a login can
 * replace it without touching the game fields.
 */
package com.pridebex.agent.sdk;

/**
 * The game's arguments given to LingliuSdk.init, and the account id of the last login.
 */
public class GameArgs {
    private String publisher;
    private String gameno;
    private String gkid;
    private String gamename;
    private String account_id;

    public void setGame(String publisher, String gameno, String gkid, String gamename) {
        this.publisher = publisher;
        this.gameno = gameno;
        this.gkid = gkid;
        this.gamename = gamename;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getGameno() {
        return gameno;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }
}

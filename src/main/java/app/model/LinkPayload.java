package app.model;

import java.util.List;

/** What a vpapk://v1/ unlock link carries: its id, market, secret and bootstrap routes. */
public final class LinkPayload {
    public final int version;
    public final long linkId;
    public final String market;
    public final String secret;
    public final List routes;

    public LinkPayload(int version, long linkId, String market, String secret, List routes) {
        this.version = version;
        this.linkId = linkId;
        this.market = market;
        this.secret = secret;
        this.routes = routes;
    }
}

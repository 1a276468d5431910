/*
 * Plain holder for a token and a client type, both set once by the constructor.
 */
package com.velravik.sdk.cloud.v5;

/**
 * Body posted to the pay web server for a client token.
 */
public class ClientTokenRequest {
    public String token;
    public int client_type;

    public ClientTokenRequest(String token, int clientType) {
        this.token = token;
        this.client_type = clientType;
    }
}

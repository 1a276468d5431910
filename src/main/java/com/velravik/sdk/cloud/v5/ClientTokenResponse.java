package com.velravik.sdk.cloud.v5;

/**
 * The pay server's client token answer (its fields are filled in with the cloud service).
 */
public class ClientTokenResponse {
}

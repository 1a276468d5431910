package com.velravik.stub.server;

/**
 * Stand-in for the cloud platform server, part 2: the device info, push, cloud, DNS and pay
 * server commands, added to PlatformServer here.
 */
public class InfoCommands {
    public static void register(PlatformServer server) {
    }
}

/*
 * Part of the stand-in bank server (see BankServer): registers the services of each area.
 */
package com.evtanix.stub.server;

final class Services {

    private Services() {
    }

    static void register(BankServer server) {
        new StartService(server);
    }
}

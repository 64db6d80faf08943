/*
 * Part of the stand-in bank server (see BankServer): registers the services of each area.
 */
package com.evtanix.stub.server;

final class Services {

    private Services() {
    }

    static void register(BankServer server) {
        new StartService(server);
        new FundService(server);
        new FinancingService(server);
        new UserService(server);
        new ProductService(server);
        new QuoteService(server);
        new TradeAccountService(server, new TradeService(server));
        new NewsService(server);
        new BookingService(server);
    }
}

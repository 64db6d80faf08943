/*
 * Part of the stand-in bank server (see BankServer): the bookings that orderProduct makes and the
 * booking lists show, kept in memory while the server runs.
 */
package com.evtanix.stub.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Bookings {

    public static final List<JSONObject> ALL = new ArrayList<>();

    private Bookings() {
    }
}

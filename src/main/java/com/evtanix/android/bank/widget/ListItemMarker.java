/*
 * An empty interface that declares no methods, so implementing it only tags a type.
 */
package com.evtanix.android.bank.widget;

public interface ListItemMarker {
}

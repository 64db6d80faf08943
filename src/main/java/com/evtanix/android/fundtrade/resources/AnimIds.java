/*
 * Copies four integer ids out of ResourceIdMap.resourceIds into public static fields once, at
 * class initialization, each read under the snake_case key matching its field name.
 */
package com.evtanix.android.fundtrade.resources;

public final class AnimIds {
    public static int pushLeftIn = 0;

    public static int pushLeftOut = 0;

    public static int pushRightIn = 0;

    public static int pushRightOut = 0;
    static {
        pushLeftIn = ((Integer) ResourceIdMap.resourceIds.get("push_left_in")).intValue();
        pushLeftOut = ((Integer) ResourceIdMap.resourceIds.get("push_left_out")).intValue();
        pushRightIn = ((Integer) ResourceIdMap.resourceIds.get("push_right_in")).intValue();
        pushRightOut = ((Integer) ResourceIdMap.resourceIds.get("push_right_out")).intValue();
    }
}

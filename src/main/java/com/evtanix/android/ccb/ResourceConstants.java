package com.evtanix.android.ccb;

/**
 * 资源常量类
 *
 */
public final class ResourceConstants {
    
}

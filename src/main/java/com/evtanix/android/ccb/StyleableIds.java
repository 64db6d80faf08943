/*
 * Holds public static int arrays of attribute resource ids, grouped under styleable names; the
 * class has no behaviour of its own.
 */
package com.evtanix.android.ccb;

/**
 * 存放Styleable资源id
 *
 */
public final class StyleableIds {
    
    /*
     * Styleable数组
     */
    public static final int[] attrsSingle = {0x7f010023};
    /**
     * If an array is passed to obtainStyledAttributes, each attribute's index in the returned
     * TypedArray is its position here, so the entries must keep their order.
     */
    public static final int[] attrsPair = {0x7f010000, 0x7f010001};
    public static final int[] attrsTriple = {0x7f010024, 0x7f010025, 0x7f010026};
    public static final int[] attrsNine = {0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a};
    public static final int[] attrsFive = {0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
    public static final int[] attrsEleven = {0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d};
    public static final int[] androidAttrs = {0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010099, 0x0101009a, 0x0101009b};
    public static final int[] attrsOne = {0x7f010012};
    public static final int[] attrsFiveAlt = {0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022};
    public static final int[] attrsTwoAlt = {0x7f010010, 0x7f010011};
    public static final int[] attrsTwoAlt2 = {0x7f010027, 0x7f010028};
    
}

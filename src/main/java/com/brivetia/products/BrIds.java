package com.brivetia.products;

/**
 * Ids of bindable properties; 0 means all properties at once, as InnerBrLookup also does.
 */
public abstract class BrIds {

    /** Id 0 stands for all bindable properties at once. */
    public static final int ALL = 0;

    public static final int TITLE = 16;

    public static final int VM = 19;

    /**
     * Must match the index of "showLimitedOffer" in InnerBrLookup.
     */
    public static final int SHOW_LIMITED_OFFER = 4;

    /**
     * Must match the index of "isChina" in InnerBrLookup.
     */
    public static final int IS_CHINA = 2;

    public static final int CHECKED = 7;

    public static final int PRODUCT = 12;

}

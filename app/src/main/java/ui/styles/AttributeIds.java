/*
 * Groups integer ids into public static final int arrays, one array per name, with no code here
 * that reads them. Every array lists its values in ascending order. Whenever an array mixes both
 * ranges, values from the lower range near 16842754 come before those from the higher range near
 * 2130903053. Several values appear in more than one array, so an id changed in one place may need
 * the same change elsewhere.
 */
package ui.styles;

public abstract class AttributeIds {
    /**
     * The largest group here, 29 ids, all from the higher range; compactAttrIds shares five of
     * them.
     */
    public static final int[] mainAttrIds = {
        2130903102,
        2130903104,
        2130903105,
        2130903159,
        2130903160,
        2130903161,
        2130903162,
        2130903163,
        2130903164,
        2130903168,
        2130903182,
        2130903183,
        2130903206,
        2130903243,
        2130903244,
        2130903245,
        2130903246,
        2130903247,
        2130903255,
        2130903261,
        2130903295,
        2130903315,
        2130903338,
        2130903353,
        2130903354,
        2130903406,
        2130903409,
        2130903445,
        2130903454
    };
    
    /**
     * Single-element array; its one value also opens labelAttrIds.
     */
    public static final int[] androidPrimaryAttrIds = {16842931};
    /**
     * Also a one-value array; its value appears in no other array here.
     */
    public static final int[] androidFlagAttrIds = {16843071};
    /**
     * Six ids; all except 2130903142 also occur in mainAttrIds.
     */
    public static final int[] compactAttrIds = {
        2130903102,
        2130903104,
        2130903142,
        2130903243,
        2130903409,
        2130903454
    };
    public static final int[] pairedAttrIds = {
        16843033,
        2130903399,
        2130903443,
        2130903444
    };
    /**
     * All seven values are from the lower range; the first, 16842804, also opens listAttrIds.
     */
    public static final int[] frameAttrIds = {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    /**
     * Ids 2130903226, 2130903236, 2130903423 and 2130903434 here are also the last four entries of
     * menuAttrIds.
     */
    public static final int[] listAttrIds = {
        16842804,
        2130903097,
        2130903098,
        2130903099,
        2130903100,
        2130903101,
        2130903189,
        2130903190,
        2130903191,
        2130903192,
        2130903194,
        2130903195,
        2130903196,
        2130903197,
        2130903224,
        2130903226,
        2130903236,
        2130903265,
        2130903278,
        2130903423,
        2130903434
    };
    /**
     * One higher-range id, found in no other array.
     */
    public static final int[] singleAttrIds = {2130903087};
    /**
     * Mixes five lower-range and four higher-range ids; 16842927 is shared with dialogAttrIds and
     * 2130903183 with mainAttrIds.
     */
    public static final int[] gridAttrIds = {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130903183,
        2130903185,
        2130903309,
        2130903378
    };
    public static final int[] labelAttrIds = {
        16842931,
        16842996,
        16842997,
        16843137
    };
    public static final int[] sizeAttrIds = {
        16843436,
        16843437
    };
    /**
     * Every value here except 16843232 also appears in extendedAttrIds.
     */
    public static final int[] boundsAttrIds = {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    /**
     * Twenty-three ids: thirteen from the lower range, then ten from the higher.
     */
    public static final int[] extendedAttrIds = {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130903053,
        2130903071,
        2130903072,
        2130903089,
        2130903158,
        2130903249,
        2130903250,
        2130903318,
        2130903377,
        2130903460
    };
    public static final int[] toolbarAttrIds = {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130903351,
        2130903404
    };
    public static final int[] iconAttrIds = {
        16843126,
        16843465,
        2130903321
    };
    public static final int[] badgeAttrIds = {
        2130903322,
        2130903325
    };
    /**
     * Four lower-range ids followed by thirteen higher-range ones.
     */
    public static final int[] tabAttrIds = {
        16842970,
        16843039,
        16843296,
        16843364,
        2130903141,
        2130903157,
        2130903170,
        2130903242,
        2130903251,
        2130903270,
        2130903355,
        2130903356,
        2130903364,
        2130903365,
        2130903405,
        2130903410,
        2130903477
    };
    public static final int[] chipAttrIds = {
        16843044,
        16843045,
        16843074,
        2130903380,
        2130903398,
        2130903414,
        2130903415,
        2130903419,
        2130903437,
        2130903438,
        2130903439,
        2130903461,
        2130903462,
        2130903463
    };
    /**
     * Twelve lower-range ids, then four higher-range ids that also occur in listAttrIds.
     */
    public static final int[] menuAttrIds = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130903226,
        2130903236,
        2130903423,
        2130903434
    };
    /**
     * Thirty ids; the six from 2130903159 to 2130903164 match a run in mainAttrIds.
     */
    public static final int[] dialogAttrIds = {
        16842927,
        16843072,
        2130903116,
        2130903143,
        2130903144,
        2130903159,
        2130903160,
        2130903161,
        2130903162,
        2130903163,
        2130903164,
        2130903295,
        2130903296,
        2130903306,
        2130903310,
        2130903313,
        2130903314,
        2130903338,
        2130903406,
        2130903407,
        2130903408,
        2130903445,
        2130903446,
        2130903447,
        2130903448,
        2130903449,
        2130903450,
        2130903451,
        2130903452,
        2130903453
    };
    public static final int[] scrollAttrIds = {
        16842964,
        2130903106,
        2130903107
    };
    /**
     * Its first value, 16842960, also appears in boundsAttrIds and extendedAttrIds.
     */
    public static final int[] spinnerAttrIds = {
        16842960,
        16842994,
        16842995
    };
}

package resources;

/**
 * Holder for one static array only; entry order fixes each attribute's read index.
 */
public abstract class ThemeAttributes {
   // Attribute resource ids that are read together from one styled attribute set.
   public static final int[] ATTRS = {16842948, 16842993, 2130903216, 2130903217, 2130903218, 2130903219, 2130903220,
         2130903271, 2130903362, 2130903384, 2130903400};
}

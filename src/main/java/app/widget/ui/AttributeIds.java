/*
 * Holds one fixed, publicly shared array of five integer attribute ids.
 */
package app.widget.ui;

public abstract class AttributeIds {
    public static final int[] attributeIds = new int[]{
            2130969571,
            2130969572,
            2130969573,
            2130969574,
            2130969575
    };
}

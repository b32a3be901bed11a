/*
 * Stand-in for the LuckyWheel library's item, which no registry serves: one segment's text and colour.
 */
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int color;
}

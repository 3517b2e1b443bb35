/*
 * Holds one added sticker's text with the order number addSticker gave it.
 */
package app.ads;

public class StickerItem {
    public int order;
    public String text;
}

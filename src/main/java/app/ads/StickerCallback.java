/*
 * Declares an interface with no methods, so any class can implement it.
 */
package app.ads;

public interface StickerCallback {
}

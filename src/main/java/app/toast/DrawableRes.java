/*
 * Drawable resource IDs for the check and error icons ProgressView shows when done.
 */
package app.toast;

public final class DrawableRes {
    public static final int ic_error = 0x7f0200cd;

    public static final int ic_navigation_check = 0x7f0200d3;

}

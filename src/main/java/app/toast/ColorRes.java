/*
 * Color resource IDs; ProgressView turns the success and error entries into paint colors.
 */
package app.toast;

public final class ColorRes {
    public static final int color_accent = 0x7f0d0031;

    public static final int color_error = 0x7f0d0032;

    public static final int color_success = 0x7f0d0033;

}

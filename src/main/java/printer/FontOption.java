/*
 * Names the font size and style choices passed to setFontStyle.
 */
package printer;

public enum FontOption {

        FONT_SIZE_NORMAL,
        FONT_SIZE_DOUBLE_HEIGHT,
        FONT_SIZE_DOUBLE_WIDTH,
        FONT_SIZE_DOUBLE_W_H,

        FONT_STYLE_REGULAR,
        FONT_STYLE_BOLD,
        FONT_KANNADA

}

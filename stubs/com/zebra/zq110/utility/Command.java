// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.utility.Command): the ESC/POS sequences ZQ110
// puts into its print data. Variants of one setting have equal lengths (ZQ110 sizes its buffers from
// the defaults).
package com.zebra.zq110.utility;

public final class Command {

    private static final byte ESC = 0x1B, GS = 0x1D, DLE = 0x10;

    public static final byte[] ALIGNMENT_LEFT = {ESC, 'a', 0};
    public static final byte[] ALIGNMENT_CENTER = {ESC, 'a', 1};
    public static final byte[] ALIGNMENT_RIGHT = {ESC, 'a', 2};
    public static final byte[] DEVICE_FONT_A = {ESC, 'M', 0};
    public static final byte[] DEVICE_FONT_B = {ESC, 'M', 1};
    public static final byte[] DEVICE_FONT_C = {ESC, 'M', 2};
    public static final byte[] UNDERLINE_OFF = {ESC, '-', 0};
    public static final byte[] UNDERLINE_1DOT_THICK = {ESC, '-', 1};
    public static final byte[] UNDERLINE_2DOT_THICK = {ESC, '-', 2};
    public static final byte[] EMPHASIZED_OFF = {ESC, 'E', 0};
    public static final byte[] EMPHASIZED_ON = {ESC, 'E', 1};
    public static final byte[] REVERSE_OFF = {GS, 'B', 0};
    public static final byte[] REVERSE_ON = {GS, 'B', 1};
    /** GS ! n: the size byte follows. */
    public static final byte[] CHARACTER_SIZE = {GS, '!'};
    public static final byte[] LINE_FEED = {0x0A};
    /** ESC $ nL nH / GS $ nL nH: the position follows. */
    public static final byte[] ABSOLUTE_POSITION = {ESC, '$'};
    public static final byte[] ABSOLUTE_VERTICAL_POSITION = {GS, '$'};
    /** GS v 0 m: xL xH yL yH and the raster data follow. */
    public static final byte[] RASTER_BIT_IMAGE_NORMAL = {GS, 'v', '0', 0};
    /** GS ( L: pL pH follow, then the define function. */
    public static final byte[] NV_IMAGE_DEFINITION = {GS, '(', 'L'};
    public static final byte[] NV_IMAGE_DEFINITION_FUNCTION = {'0', 'C', '0'};
    public static final byte[] NV_IMAGE_PRINT = {GS, '(', 'L', 6, 0, '0', 'E'};
    public static final byte[] NV_IMAGE_PRINT_FOOTER = {1, 1};
    public static final byte[] NV_IMAGE_REMOVAL = {GS, '(', 'L', 4, 0, '0', 'B'};
    public static final byte[] NV_IMAGE_ALL_REMOVAL = {GS, '(', 'L', 5, 0, '0', 'A', 'C', 'L', 'R'};
    public static final byte[] INITIALIZATION = {ESC, '@'};
    public static final byte[] ENABLE_ASB = {GS, 'a', (byte) 0xFF};
    public static final byte[] DISABLE_ASB = {GS, 'a', 0};
    public static final byte[] FORM_FEED = {0x0C};
    public static final byte[] PAGE_MODE = {ESC, 'L'};
    public static final byte[] STANDARD_MODE = {ESC, 'S'};
    /** ESC W: x, y, dx, dy (little-endian pairs) follow. */
    public static final byte[] PRINT_AREA = {ESC, 'W'};
    public static final byte[] PRINT_DIRECION_LEFT_TO_RIGHT = {ESC, 'T', 0};
    public static final byte[] PRINT_DIRECION_BOTTOM_TO_TOP = {ESC, 'T', 1};
    public static final byte[] PRINT_DIRECION_RIGHT_TO_LEFT = {ESC, 'T', 2};
    public static final byte[] PRINT_DIRECION_TOP_TO_BOTTOM = {ESC, 'T', 3};
    public static final byte[] MSR_SET_123TRACK_READER_MODE = {ESC, 'M', 'S', 'R', '1'};
    public static final byte[] MSR_CANCEL_READER_MODE = {ESC, 'M', 'S', 'R', '0'};
    public static final byte[] BLACK_MARK_MODE = {GS, '(', 'E', 3, 0, 1, 'B'};
    public static final byte[] RECEIPT_MODE = {GS, '(', 'E', 3, 0, 1, 'R'};
    public static final byte[] AUTOMATIC_CALIBRATION = {GS, '(', 'E', 3, 0, 1, 'C'};
    public static final byte[] SELF_TEST = {GS, '(', 'A', 2, 0, 0, 2};
    /** DLE EOT 1: real-time printer status. */
    public static final byte[] STATUS_REQUEST = {DLE, 4, 1};
    /** ESC t n: the code page follows. */
    public static final byte[] CODE_PAGE = {ESC, 't'};

    private Command() {
    }
}

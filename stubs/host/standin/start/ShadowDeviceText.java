/*
 * Stand-in for the device's text measurement (android.graphics.Paint) under the start command and
 * the tests: Robolectric's Paint shadow measures text at 1 px a character, but answers the width of
 * the whole run for every offset inside it and no cursor positions, so a laid-out text can't tell
 * which character a touch is on, and a touch on a link inside a text (ClickableSpan) misses it.
 * Here the advance up to an offset and the cursor steps go by the same 1 px a character.
 */
package standin.start;

import android.graphics.Paint;
import android.graphics.RectF;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

@Implements(Paint.class)
public class ShadowDeviceText extends ShadowPaint {

    @Implementation
    protected static float nGetRunAdvance(long paint, char[] text, int start, int end, int contextStart,
                                          int contextEnd, boolean isRtl, int offset) {
        return isRtl ? end - offset : offset - start;
    }

    @Implementation(minSdk = 35)
    protected static float nGetRunCharacterAdvance(long paint, char[] text, int start, int end, int contextStart,
                                                   int contextEnd, boolean isRtl, int offset, float[] advances,
                                                   int advancesIndex, RectF drawBounds,
                                                   @ClassName("android.graphics.Paint$RunInfo") Object runInfo) {
        if (advances != null) {
            for (int i = start; i < end; i++) {
                advances[advancesIndex + i - start] = 1;
            }
        }
        return nGetRunAdvance(paint, text, start, end, contextStart, contextEnd, isRtl, offset);
    }

    @Implementation
    protected static int nGetTextRunCursor(long paint, char[] text, int contextStart, int contextLength, int dir,
                                    int offset, int cursorOpt) {
        return cursor(contextStart, contextStart + contextLength, offset, cursorOpt);
    }

    @Implementation
    protected static int nGetTextRunCursor(long paint, String text, int contextStart, int contextEnd, int dir,
                                    int offset, int cursorOpt) {
        return cursor(contextStart, contextEnd, offset, cursorOpt);
    }

    /** Every character is a cursor position: the one after, before or at the offset. */
    private static int cursor(int contextStart, int contextEnd, int offset, int cursorOpt) {
        switch (cursorOpt) {
            case Paint.CURSOR_AFTER:
                return Math.min(offset + 1, contextEnd);
            case Paint.CURSOR_BEFORE:
                return Math.max(offset - 1, contextStart);
            default:
                return offset;
        }
    }
}

/*
 * Draws a turning wheel of strings whose position is one float, scrolled, measured in pixels from
 * initPosition. Dragging changes scrolled directly. scrollBy starts flingStep, which moves the
 * wheel each frame with a decaying speed. A touch-up that is not a fling, or a fling that has
 * slowed down, calls settle. settle snaps scrolled to a whole item and posts the selection to the
 * listener. onDraw and getSelectedItem both turn scrolled into item indexes through indexAt.
 */
package com.prirevia.pay.View.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items with the selected one in the middle between two lines. A drag
 * turns it, a fling spins it on and slows down; then it settles on the nearest item and reports
 * it to the listener. It wraps around unless setNotLoop was called.
 */
public class LoopView extends View {
    /**
     * Sets the preferred height of 5 rows, and onDraw paints one extra row past each edge.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * 16 ms gives about 60 frames a second.
     */
    private static final long FRAME_MILLIS = 16;

    OnItemSelectedListener onItemSelectedListener;
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int initPosition;
    private boolean loop = true;
    /** How far, in pixels, the wheel has turned from initPosition: one item per itemHeight. */
    private float scrolled;
    /** Pixels per second while a fling runs. */
    private float velocity;
    private float lastY;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            // A fling stops once its speed drops below one item height per second. At density 2,
            // itemHeight is 80, so under 80 px/s the wheel settles.
            if (Math.abs(velocity) > itemHeight) {
                // At 1000 px/s one frame moves the wheel 16 px, and then the speed drops to 920
                // px/s.
                moveBy(velocity * FRAME_MILLIS / 1000f);
                velocity *= 0.92f;
                handler.postDelayed(this, FRAME_MILLIS);
            } else {
                settle();
            }
        }
    };

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
    }

    public void setItems(List<String> items) {
        this.items = items;
        scrolled = 0;
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        scrolled = 0;
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedItem() {
        // Rounds to the nearest item. With itemHeight 80 and scrolled 130, 1.625 becomes 2, which
        // selects the item two after initPosition.
        return indexAt(Math.round(scrolled / itemHeight));
    }

    /** The index of the item offset places from initPosition, wrapping around the list. */
    private int indexAt(int offset) {
        // The list needs at least one item, because the remainder by zero throws.
        int n = items.size();
        // Java's remainder keeps the sign of the dividend, so adding n makes the result
        // non-negative. With initPosition 1, offset -3 and n 5: -2 % 5 is -2, plus 5 gives 3, and
        // 3 % 5 is 3.
        return ((initPosition + offset) % n + n) % n;
    }

    /**
     * Starts a fling; velocityY is the finger's speed in pixels per second, negative upwards,
     * which brings later items to the middle.
     */
    void scrollBy(float velocityY) {
        // A finger moving up gives a negative velocityY, and the sign flip makes scrolled grow,
        // which brings later items to the middle.
        velocity = -velocityY;
        // Removing any pending step first means only one fling loop runs at a time.
        handler.removeCallbacks(flingStep);
        handler.post(flingStep);
    }

    private void moveBy(float dy) {
        scrolled += dy;
        if (!loop) {
            // Without looping, scrolled stays where initPosition plus the offset is a real index.
            // With initPosition 2, 5 items and itemHeight 80, the range is -160 to 160.
            float min = -initPosition * itemHeight;
            float max = (items.size() - 1 - initPosition) * itemHeight;
            if (scrolled < min || scrolled > max) {
                scrolled = Math.max(min, Math.min(max, scrolled));
                // At an edge the speed drops to zero, so the next flingStep settles the wheel at
                // once.
                velocity = 0;
            }
        }
        invalidate();
    }

    private void settle() {
        velocity = 0;
        // Snaps to a whole multiple of itemHeight, so the selected item sits exactly between the
        // lines.
        scrolled = Math.round(scrolled / itemHeight) * itemHeight;
        invalidate();
        if (onItemSelectedListener != null && !items.isEmpty()) {
            // The listener is reached through a runnable posted to the main handler, so it runs on
            // a later turn of the loop and not inside this frame.
            handler.post(new OnItemSelectedRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch-up the detector reports whether it handled the gesture; if it did, settle is
        // skipped here and left to the fling.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling where it is.
                handler.removeCallbacks(flingStep);
                velocity = 0;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up 10 px adds 10 to scrolled, so later items come into view.
                moveBy(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) settle();
                break;
        }
        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the 5-row height unless the parent's spec limits or fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float centerY = getHeight() / 2f;
        // floor keeps shift between 0 and itemHeight even for negative scrolls. With scrolled -30
        // and itemHeight 80, first is -1 and shift is 50.
        int first = (int) Math.floor(scrolled / itemHeight);
        float shift = scrolled - first * itemHeight;
        // This offset centres the text's glyphs vertically on y instead of sitting them on it.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // k runs from -3 to 3, so 7 rows are drawn, and rows only partly shown at the top and
        // bottom still appear while the wheel turns.
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int position = initPosition + first + k;
            // Without looping, rows beyond either end of the list are left blank.
            if (!loop && (position < 0 || position >= items.size())) continue;
            float y = centerY + k * itemHeight - shift;
            // Only the row within half an item of the centre is drawn black.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(indexAt(first + k)), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }
}

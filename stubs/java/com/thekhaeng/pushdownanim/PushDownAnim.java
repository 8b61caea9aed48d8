// Small replacement for PushDownAnim (com.thekhaeng.pushdownanim, not served here): a view shrinks
// while it is pressed and its click is passed on.
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim {
    public static final int MODE_SCALE = 0;
    public static final int MODE_STATIC_DP = 1;

    private final View view;
    private int mode = MODE_SCALE;
    private float scale = 0.97f;

    private PushDownAnim(View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View view) {
        final PushDownAnim anim = new PushDownAnim(view);
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                anim.press(anim.pressedScale());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                anim.press(1f);
            }
            return false;
        });
        return anim;
    }

    /**
     * MODE_SCALE takes a factor; MODE_STATIC_DP takes the dp by which the view shrinks.
     */
    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    float pressedScale() {
        if (mode == MODE_SCALE) {
            return scale;
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scale, view.getResources().getDisplayMetrics());
        int size = Math.max(view.getWidth(), 1);
        return Math.max(0f, (size - 2 * px) / size);
    }

    void press(float to) {
        view.animate().scaleX(to).scaleY(to).setDuration(50).start();
    }
}

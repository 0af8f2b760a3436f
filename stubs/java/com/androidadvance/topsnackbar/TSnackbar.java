// Stands in for the top-snackbar library's TSnackbar: a bar with a text (id snackbar_text) laid
// on top of the given window's decor view and taken away after its duration.
package com.androidadvance.topsnackbar;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belromex.jywl.R;

public class TSnackbar {
    public static final int LENGTH_SHORT = -1;
    private static final long SHORT_MILLIS = 1500;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A bar for the FrameLayout at or above view; duration LENGTH_SHORT or milliseconds. */
    public static TSnackbar a(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                parent = (ViewGroup) current;
                break;
            }
            ViewParent up = current.getParent();
            current = up instanceof View ? (View) up : null;
        }
        if (parent == null) {
            parent = (ViewGroup) view.getRootView();
        }
        return new TSnackbar(parent, text, duration);
    }

    /** Puts the icon left of the text, sized sizeDp square. */
    public TSnackbar a(int iconRes, float sizeDp) {
        Drawable icon = view.getContext().getResources().getDrawable(iconRes, view.getContext().getTheme());
        if (icon != null) {
            int size = (int) (sizeDp * view.getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
            textView.setCompoundDrawables(icon, null, null, null);
        }
        return this;
    }

    /** Space between icon and text, in pixels. */
    public TSnackbar d(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public View d() {
        return view;
    }

    /** Shows the bar at the top and removes it when its time is up. */
    public void g() {
        if (view.getParent() != null) {
            return;
        }
        parent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.bringToFront();
        long millis = duration < 0 ? SHORT_MILLIS : duration;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }, millis);
    }
}

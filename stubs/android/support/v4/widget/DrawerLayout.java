package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's DrawerLayout. Children whose layout_gravity is start, left,
 * end or right are drawers, laid out but hidden until opened. d opens a drawer, a moment later on
 * the main thread as a sliding drawer does; e closes one (and drops an opening still on its way);
 * f says whether one is open.
 */
public class DrawerLayout extends FrameLayout {
    private final Map<View, Runnable> openings = new HashMap<>();
    private DrawerListener listener;

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(child) != 0) child.setVisibility(INVISIBLE);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** The absolute side, left or right, that a gravity names; 0 for neither. */
    private int side(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private int sideOf(View child) {
        return side(((LayoutParams) child.getLayoutParams()).gravity);
    }

    private View drawer(int gravity) {
        int side = side(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            if (side != 0 && sideOf(getChildAt(i)) == side) return getChildAt(i);
        }
        return null;
    }

    public void d(int gravity) {
        final View drawerView = drawer(gravity);
        if (drawerView == null || openings.containsKey(drawerView)) return;
        Runnable opening = new Runnable() {
            @Override
            public void run() {
                openings.remove(drawerView);
                if (drawerView.getVisibility() == VISIBLE) return;
                drawerView.setVisibility(VISIBLE);
                drawerView.bringToFront();
                if (listener != null) listener.onDrawerOpened(drawerView);
            }
        };
        openings.put(drawerView, opening);
        post(opening);
    }

    public void e(int gravity) {
        View drawerView = drawer(gravity);
        if (drawerView == null) return;
        removeCallbacks(openings.remove(drawerView));
        if (drawerView.getVisibility() != VISIBLE) return;
        drawerView.setVisibility(INVISIBLE);
        if (listener != null) listener.onDrawerClosed(drawerView);
    }

    public boolean f(int gravity) {
        View drawerView = drawer(gravity);
        return drawerView != null && drawerView.getVisibility() == VISIBLE;
    }
}

/*
 * Adds an elastic pull to a ScrollView's first child. When a drag starts at the top and moves
 * down, or at the bottom and moves up, the child is laid out offset by half the finger travel. On
 * release it is animated back to the bounds captured in onLayout. dispatchTouchEvent keeps the
 * edge state between touch events, and onOverScrolled reports over-scrolls with a nonzero scrollY
 * to an optional listener.
 */
package com.telrotro.relation.device.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    private View contentView;// 孩子View
    private Rect originalRect = new Rect();// 孩子View的原始位置
    private float downY;
    private boolean atTop = false, atBottom = false;// 在顶部在底部
    private boolean isPulling = false;// 回弹状态

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        // 关闭系统自带的越界效果
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is moved. With no child, contentView stays null and touch handling
        // falls back to plain ScrollView behaviour.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    private boolean isAtTop() {
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // At the bottom when the child ends at or above the viewport's lower edge, e.g. child
        // 1200, viewport 800, scroll 400 gives 1200 <= 1200.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the drag started mid-content, the reference point and edge flags are reset on
                // every move. The pull distance is then measured from where scrolling first
                // reaches an edge.
                if (!atTop && !atBottom) {
                    downY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                    break;
                }
                int deltaY = (int) (ev.getY() - downY);
                boolean needMove = false;
                if (atTop && deltaY > 0) {
                    needMove = true;
                } else if (atBottom && deltaY < 0) {
                    needMove = true;
                } else if (atBottom && atTop) {
                    needMove = true;
                }
                if (needMove) {
                    // Half the finger travel, truncated: a 45 px drag moves the child 22 px.
                    int offset = (int) (deltaY * 0.5f);
                    contentView.layout(originalRect.left, originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset);
                    isPulling = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isPulling) {
                    // Uses the current and original tops as the vertical start and end of a 300 ms
                    // translation, while the layout snaps back at once. The flags are then cleared
                    // so the next gesture checks the edges again.
                    TranslateAnimation tranAnim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    tranAnim.setDuration(300);
                    contentView.startAnimation(tranAnim);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    atTop = false;
                    atBottom = false;
                    isPulling = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Any over-scroll with a nonzero scrollY reaches the listener along with clampedY; at
        // scroll position 0 the listener is not called.
        if (scrollY == 0) {
            return;
        }
        if (scrollToBottomListener != null) {
            scrollToBottomListener.onScrollToBottom(clampedY);
        }
    }

    private OnScrollToBottomListener scrollToBottomListener;

    /**
     * 设置滚动到底部监听
     */
    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        scrollToBottomListener = listener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean clampedY);
    }
}

/*
 * Tests the title layout bound through data binding and its BounceScrollView. show() sets
 * layout_title as the activity content, fills the content TextView with the given number of lines
 * and lays it out; touch() sends synthetic events at x 10 so tests can drag vertically. Short
 * content moves when pulled down and springs back; tall content scrolls and reports to the
 * scroll-to-bottom listener.
 */
package com.telrotro.relation.device.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telrotro.relation.AppTest;
import com.telrotro.relation.R;
import com.telrotro.relation.databinding.TitleBinding;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TitleLayoutTest extends AppTest {
    private BounceScrollView scrollView;
    private View content;

    private TitleBinding show(int lines) throws Exception {
        TitleBinding binding = DataBindingUtil.setContentView(startApp(null), R.layout.layout_title);
        scrollView = binding.getRoot().findViewById(R.id.scrollView);
        content = binding.getRoot().findViewById(R.id.content);
        StringBuilder text = new StringBuilder("line");
        for (int i = 1; i < lines; i++) {
            text.append("\nline");
        }
        ((TextView) content).setText(text);
        idle();
        return binding;
    }

    private void touch(int action, float y) {
        // Down time 0 and no meta state; only the action and y change between calls.
        scrollView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void setContentViewGivesTheTitleBinding() throws Exception {
        TitleBinding binding = show(1);
        assertTrue(binding.getRoot() instanceof RelativeLayout);
        assertEquals(main.get().findViewById(android.R.id.content), binding.getRoot().getParent());
    }

    @Test
    public void dragPastTheTopMovesByHalfAndSpringsBack() throws Exception {
        show(1);
        int top = content.getTop();
        touch(MotionEvent.ACTION_DOWN, 100);
        // A 120 px drag down at the top moves the content by half, 60 px, and release returns it
        // to its original top.
        touch(MotionEvent.ACTION_MOVE, 220);
        assertEquals(top + 60, content.getTop());
        touch(MotionEvent.ACTION_UP, 220);
        assertEquals(top, content.getTop());
    }

    @Test
    public void dragInTallContentScrollsAndReportsOverScroll() throws Exception {
        show(300);
        List<Boolean> overScrolls = new ArrayList<>();
        scrollView.setOnScrollToBottomListener(overScrolls::add);
        // Starting mid-scroll at 200, an upward drag scrolls the view instead of moving the
        // content, and the first report is false.
        scrollView.scrollTo(0, 200);
        touch(MotionEvent.ACTION_DOWN, 300);
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_MOVE, 100);
        assertEquals(0, content.getTop());
        assertTrue(scrollView.getScrollY() > 200);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals("[false]", overScrolls.subList(0, 1).toString());

        // Scrolled to the content height, a further upward drag makes the latest report true.
        scrollView.scrollTo(0, content.getHeight());
        touch(MotionEvent.ACTION_DOWN, 300);
        touch(MotionEvent.ACTION_MOVE, 200);
        assertTrue(overScrolls.get(overScrolls.size() - 1));
    }
}

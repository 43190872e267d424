/*
 * A vertical pager: a header with an up arrow and title, a flipper showing one horizontal row of
 * up to pageSize items, and a footer with a description and down arrow. selectedIndex is an
 * absolute index into items, its page is selectedIndex / pageSize, and previousIndex holds the
 * selection before the latest change. Clicks, page moves, setItems and setSelction set both and
 * call refresh, which refills the current row when the page is unchanged or builds and slides in a
 * new row otherwise. refresh does nothing until the view is attached, and rows get items only with
 * a controller set.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.brivelia.autofitviews.ViewFlipper;
import com.brivelia.dev.common.util.AppUtils;
import net.elnerex.v2.extra.AnimRes;
import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.report.DimenUtil;

import java.util.List;

public class PagedGridView2 extends LinearLayout {

    Context context;

    /**
     * Holds the visible row plus, after a page change, the row it slid away from; refresh keeps it
     * at two rows at most.
     */
    ViewFlipper pageFlipper;
    /**
     * Absolute item index of the current selection; PageRow2 also moves it on left and right keys.
     */
    int selectedIndex = 0;
    /**
     * Selection before the latest change; refresh compares its page with selectedIndex's page to
     * decide whether to build a new row.
     */
    int previousIndex = 0;
    List items = null;
    /**
     * Items per row and per page; every page calculation divides by it, so it must be positive.
     */
    int pageSize = 10;
    PagedController controller = null;

    /**
     * Pixel gap between slots and at both row ends, applied as left margins and row padding.
     */
    int itemSpacing = 10;

    /**
     * Created after init; only PageRow2's touch dispatch feeds it.
     */
    GestureDetector gestureDetector = null;

    private ImageView upArrow;
    /**
     * Started while an earlier page exists, stopped otherwise and on detach; the down arrow's
     * drawable follows the same rule for a later page.
     */
    private AdFadeDrawable upArrowDrawable;
    private ImageView downArrow;
    private AdFadeDrawable downArrowDrawable;


    /**
     * Builds the whole layout at once; the list and controller arrive later through setItems and
     * setControll.
     */
    public PagedGridView2(Context context, int pageSize) {
        super(context);
        this.context = context;
        this.pageSize = pageSize;
        init();
        this.gestureDetector = new GestureDetector(this.context, new PagedFlingListener2(this));
    }

    TextView titleView;
    TextView descriptionView;

    /**
     * Stacks three parts top to bottom: a header frame with the up arrow centred and the title at
     * its bottom, the page flipper taking the leftover height, and a footer frame with the
     * description at its top and the down arrow centred.
     */
    private void init() {

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Black with alpha 0xd8, so whatever lies behind shows through slightly.
        setBackgroundColor(0xd8000000);


        FrameLayout previousLayout = new FrameLayout(context);
        previousLayout.setPadding(DimenUtil.scaleSize(context, 23), 0, DimenUtil.scaleSize(context, 23), 0);

        upArrow = new ImageView(context);
        upArrow.setPadding(DimenUtil.scaleSize(context, 35),
                DimenUtil.scaleSize(context, 35),
                DimenUtil.scaleSize(context, 35),
                DimenUtil.scaleSize(context, 35));
        upArrow.setOnClickListener(new PreviousClickListener(this));
        // The drawable must be a BitmapDrawable; any other kind fails this cast and the
        // constructor throws.
        upArrowDrawable = new AdFadeDrawable(((BitmapDrawable) AppUtils.getDrawable(context, DrawableRes.set_up_arrow)).getBitmap());
        upArrow.setImageDrawable(upArrowDrawable);
        previousLayout.addView(upArrow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        titleView = new MarqueeTextView(context);
        DimenUtil.applyTextStyle(titleView);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scaleSize(context, 28));
        titleView.setTextColor(Color.WHITE);
        // Marquee ellipsizing takes effect only on single-line text, which is set just below.
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        titleView.setSingleLine(true);
        previousLayout.addView(titleView, new FrameLayout.LayoutParams(
                DimenUtil.scaleSize(context, 470),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        addView(previousLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        pageFlipper = new ViewFlipper(this.context);
        pageFlipper.setEnabledAutoFit(false);
        // An empty starting row, so refresh's same-page path always finds a PageRow2 as the
        // current view; the first refresh after setItems fills it in place.
        PageRow2 row = new PageRow2(this, this.context);
        pageFlipper.addView(row, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        // Height 0 with weight 1 lets the flipper take whatever height the header and footer
        // leave.
        LayoutParams flipperLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(pageFlipper, flipperLp);

        FrameLayout nextLayout = new FrameLayout(context);
        nextLayout.setPadding(DimenUtil.scaleSize(context, 23), 0, DimenUtil.scaleSize(context, 23), 0);

        descriptionView = new TextView(context);
        DimenUtil.applyTextStyle(descriptionView);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scaleSize(context, 28));
        nextLayout.addView(descriptionView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        downArrow = new ImageView(context);
        downArrowDrawable = new AdFadeDrawable(((BitmapDrawable) AppUtils.getDrawable(context, DrawableRes.set_down_arrow)).getBitmap());
        downArrow.setImageDrawable(downArrowDrawable);
        downArrow.setPadding(DimenUtil.scaleSize(context, 35),
                DimenUtil.scaleSize(context, 35),
                DimenUtil.scaleSize(context, 35),
                DimenUtil.scaleSize(context, 35));
        nextLayout.addView(downArrow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        downArrow.setOnClickListener(new NextClickListener(this));
        addView(nextLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The clicked item becomes the selection, and refresh refills its page around it.
     */
    void onItemClicked(int index, View view) {
        // Clicks do nothing until a controller is set.
        if (this.controller != null) {
            this.previousIndex = this.selectedIndex;
            this.selectedIndex = index;
            Object item = this.getItem(index);
            // The clicked view is bound as pressed before refresh rebinds the row for the new
            // selection.
            this.controller.bindItem(index, item, view, true, true);
            this.controller.bindSelection(index, item, titleView, descriptionView);
            this.refresh();
        }
    }

    /**
     * Creates a new row for the page holding index, like fillRow but with full-height slots and
     * listeners that call this pager directly. It returns null when there is no list, no
     * controller, or index lies outside 0 to count - 1. Example: pageSize 10, 13 items, index 13
     * gives start 10 and end clipped to 12, so three items and seven Spaces.
     */
    private View buildPage(int index) {
        View result = null;
        int count = 0;
        if (this.items != null) {
            if (this.controller != null) {
                count = this.items.size();
                if (index >= 0 && index < count) {
                    int startIndex = index / pageSize * pageSize;
                    int endIndex = startIndex + pageSize - 1;
                    if (endIndex > count - 1) {
                        endIndex = count - 1;
                    }
                    PageRow2 row = new PageRow2(this, this.context);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(itemSpacing, 0, itemSpacing, 0);
                    int i = startIndex;
                    while (i <= endIndex) {
                        Object item = this.items.get(i);
                        View view = this.controller.createView(i, item, null);
                        view.setOnClickListener(new ItemClickListener2(this, i));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        if (i > startIndex) {
                            lp.leftMargin = itemSpacing;
                        }
                        row.addView(view, lp);
                        i++;
                    }
                    // fill the rest of a short page with empty slots
                    int blanks = pageSize - row.getChildCount();
                    for (i = 0; i < blanks; i++) {
                        Space space = new Space(this.context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        row.addView(space, lp);
                    }
                    // Selecting before the row is shown binds every item and updates the title and
                    // description.
                    row.selectInRow(index);
                    result = row;
                }
            }
        }
        return result;
    }

    /**
     * Redraws for the current selection, and does nothing until attached. When previousIndex and
     * selectedIndex share a page the current row is refilled; otherwise a new row is built,
     * appended, and slid in from the right for a later page or from the left for an earlier one.
     * Arrows are updated in both cases, and any throwable is printed and swallowed.
     */
    final void refresh() {

        try {

            if (this.attached) {
                int oldPage = previousIndex / pageSize;
                int newPage = selectedIndex / pageSize;
                if (oldPage == newPage) {
                    PageRow2 row = (PageRow2) pageFlipper.getCurrentView();
                    row.fillRow(selectedIndex);
                } else {
                    View view = buildPage(selectedIndex);
                    // Dropping the oldest row before appending keeps the flipper at two rows at
                    // most.
                    if (pageFlipper.getChildCount() > 1) {
                        pageFlipper.removeViewAt(0);
                    }
                    pageFlipper.addView(view, pageFlipper.getChildCount(), new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    if (newPage > oldPage) {
                        pageFlipper.setInAnimation(this.context, AnimRes.translate_right_in);
                        pageFlipper.setOutAnimation(this.context, AnimRes.translate_left_out);
                        pageFlipper.showNext();
                    } else {
                        pageFlipper.setInAnimation(this.context, AnimRes.translate_left_in);
                        pageFlipper.setOutAnimation(this.context, AnimRes.translate_right_out);
                        pageFlipper.showPrevious();
                    }
                    // Focus returns to the pager after the rows change.
                    this.requestFocus();
                }

                updateArrows();

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the up arrow when an earlier page exists and the down arrow when a later one does. The
     * page count is the item count over pageSize, rounded up: 25 items with pageSize 10 give 2,
     * then 2.5 > 2 makes 3. On page 0 of 3 only the down arrow shows, and on page 2 only the up
     * arrow.
     */
    private void updateArrows() {
        int cnt = getCount() / pageSize;
        if ((float) getCount() / (float) pageSize > cnt) cnt++;

        int index = selectedIndex / pageSize;
        if (index - 1 >= 0) {
            upArrow.setVisibility(View.VISIBLE);
            upArrowDrawable.start();
        } else {
            upArrow.setVisibility(View.INVISIBLE);
            upArrowDrawable.stop();
        }
        // The pre-increment turns index into the next page number before comparing it with the
        // last page, cnt - 1.
        if (++index <= cnt - 1) {
            downArrow.setVisibility(View.VISIBLE);
            downArrowDrawable.start();
        } else {
            downArrow.setVisibility(View.INVISIBLE);
            downArrowDrawable.stop();
        }
    }

    /**
     * Moves the selection to the first item of the page before the current one, or does nothing on
     * page 0. Example with pageSize 10: selection 23 is on page 2, so it becomes 10.
     */
    final void previousPage() {
        int index = selectedIndex / pageSize;
        index--;
        if (index >= 0) {
            int newSelection = index * pageSize;
            this.previousIndex = this.selectedIndex;
            this.selectedIndex = newSelection;
            this.refresh();
        }

    }

    /**
     * Moves the selection to the first item of the next page if one exists. Example with pageSize
     * 10 and 25 items: there are 3 pages, so selection 13 becomes 20 while 23 stays put. With no
     * list, getCount is -1, giving 0 pages, so nothing happens.
     */
    final void nextPage() {
        int index = selectedIndex / pageSize;
        int cnt = getCount() / pageSize;
        if ((float) getCount() / (float) pageSize > cnt) cnt++;
        index++;
        if (index <= cnt - 1) {
            int newSelection = index * pageSize;
            this.previousIndex = this.selectedIndex;
            this.selectedIndex = newSelection;
            this.refresh();
        }
    }

    /**
     * Returns null for a missing list or an index outside it.
     */
    public Object getItem(int index) {
        Object result = null;
        if (items != null) if (index < items.size()) if (index >= 0) result = items.get(index);
        return result;
    }

    /**
     * Replaces the list and selects index, or item 0 when index is outside the list; a null list
     * is ignored. previousIndex then equals selectedIndex, so refresh refills the current row in
     * place instead of sliding in a new one.
     */
    public void setItems(List items, int index) {
        if (items != null) {
            int maxIndex = items.size() - 1;
            if (index < 0 || index > maxIndex) {
                index = 0;
            }
            this.items = items;
            this.previousIndex = index;
            this.selectedIndex = index;
            refresh();
        }

    }
    public int getCount() {
        // Returns -1, not 0, when no list has been set.
        return this.items != null ? this.items.size() : -1;
    }
    public int getMaxItem() {
        return pageSize;
    }
    public Object getSelectionItem() {
        return this.items != null && selectedIndex < items.size() &&
                selectedIndex >= 0 ? this.items.get(selectedIndex) : null;
    }

    /**
     * Up and down page the grid; their events are always consumed, but only the first key-down
     * moves, so a held key does not repeat. Other keys, left and right included, go on to the
     * children, where the current row handles left and right.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = true;
        boolean firstPress = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (firstPress)
                previousPage();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (firstPress)
                nextPage();
        } else
            consumed = super.dispatchKeyEvent(event);
        return consumed;
    }

    /**
     * Gate for refresh: set on attach, cleared on detach.
     */
    private boolean attached = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The controller is told first, then refresh draws whatever setItems stored while the
            // view was detached.
            if (this.controller != null) this.controller.onAttached();
            attached = true;
            refresh();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Both arrow drawables are stopped while off the window; updateArrows starts them again on
        // the next refresh.
        upArrowDrawable.stop();
        downArrowDrawable.stop();
    }


    /**
     * Rows get items only when a controller is set, and fillRow calls createView on it directly,
     * so set it before items are shown.
     */
    public void setControll(PagedController controller) {
        this.controller = controller;
    }

    /**
     * Selects an absolute index and redraws; selecting the current index again does nothing.
     */
    public void setSelction(int index) {
        if(selectedIndex != index){
            this.previousIndex = this.selectedIndex;
            this.selectedIndex = index;
            this.refresh();
        }
    }
}

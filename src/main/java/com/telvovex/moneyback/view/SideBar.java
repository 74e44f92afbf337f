/*
 * Draws a vertical strip of index letters and reports which one the finger is over. setLetters
 * builds LetterIndex entries that pair each letter with its list index. onDraw splits the view
 * height evenly among those entries, and dispatchTouchEvent maps the touch y to the same slot. It
 * then highlights that slot through lastIndex and notifies the listener from
 * setOnTouchingLetterChangedListener, which has to be set before any touch arrives because it is
 * called unconditionally.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.base.util.view.sidebar.letter.model.LetterIndex;

import com.asw.moneyback.R;

import java.util.ArrayList;

public class SideBar extends View {

    public ArrayList<?> letterList;
    public ArrayList<LetterIndex> letters = new ArrayList<LetterIndex>();
    public Context context;
    /**
     * Index of the highlighted letter; -1 means none, which also makes the first touched slot
     * count as a change.
     */
    public int lastIndex = -1;
    public int drawCount = 0;
    public OnTouchingLetterChangedListener listener;
    public int normalTextColor = getResources().getColor(R.color.text_hint_gray);
    public int selectedTextColor = getResources().getColor(R.color.black);
    public TextView hintTextView;
    public Paint paint = new Paint();// 画笔
    public boolean showBackground = false;

    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics());
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        letterList = new ArrayList<>();
        hintTextView = new TextView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final Float y = event.getY();
        final int oldIndex = lastIndex;
        // The slot comes from the touch's share of the height: with height 500 and 20 letters,
        // y=130 gives 130/500*20 = 5.2, truncated to 5. Results outside the list, such as from a
        // touch dragged well past either edge, are skipped by the bounds check further down.
        final int selectIndex = (int) (y / getHeight() * letters.size());
        switch (action) {
            // On release the background is made transparent and the highlight is cleared, so the
            // next onDraw shows every letter in the normal color.
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                lastIndex = -1;
                invalidate();
                hintTextView.setVisibility(VISIBLE);
                listener.onTouchingChanged(false);
                break;
            default:
                listener.onTouchingChanged(true);
                if (showBackground)
                    setBackgroundResource(R.drawable.sidebar_bg);
                // The listener only hears about a letter when the slot differs from the last one,
                // so dragging within one slot fires no repeated selection.
                if (oldIndex != selectIndex) {
                    if (selectIndex >= 0 && selectIndex < letters.size()) {
                        listener.onLetterSelected(letters.get(selectIndex).getLetter(), event.getY());
                        listener.onPositionSelected(letters.get(selectIndex).getPosition());
                        hintTextView.setText(letters.get(selectIndex).getLetter());
                        hintTextView.setVisibility(VISIBLE);
                        lastIndex = selectIndex;
                        invalidate();
                    }
                }
        }
        return true;
    }

    public ArrayList<?> getLetterList() {
        return letterList;
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.size() > 0) {
            int height = getHeight();
            int width = getWidth();
            // Integer division: 500 px over 20 letters gives 25 px per slot, and any remainder is
            // left empty at the bottom.
            int singleHeight = height / letters.size();// 获取每一个字母的高度

            for (int i = 0; i < letters.size(); i++) {
                paint.setColor(normalTextColor);
                paint.setTypeface(Typeface.DEFAULT);
                paint.setAntiAlias(false);
                paint.setTextSize(spToPx(10));
                if (i == lastIndex) {
                    paint.setColor(selectedTextColor);
                     paint.setFakeBoldText(true);
                }
                float xPos = width / 2 - paint.measureText(letters.get(i).getLetter()) / 2;
                // Text is drawn on its baseline at the bottom of its slot, e.g. letter 2 sits at y
                // = 25*2 + 25 = 75.
                float yPos = singleHeight * i + singleHeight;
                drawCount++;
                canvas.drawText(letters.get(i).getLetter(), xPos, yPos, paint);
                // The paint is reset after each letter because the highlighted one turns on
                // fake-bold and the selected color, which would otherwise carry over. The normal
                // settings are reapplied at the top of each pass.
                paint.reset();// 重置画笔
            }
        }
    }

    /**
     * Each letter gets its place in the list as its position; nothing here triggers a redraw.
     */
    public void setLetters(ArrayList<String> letters) {
        this.letters = new ArrayList<>();
        for (int i = 0; i < letters.size(); i++) {
            this.letters.add(new LetterIndex(letters.get(i), i));
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterSelected(String letter, float y);

        void onTouchingChanged(boolean isTouching);

        void onPositionSelected(int position);
    }
}

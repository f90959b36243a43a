/*
 * Draws a 3x3 grid of dots and turns a finger drag into an ordered list of distinct cells. Touch
 * events go through addCellAt, which maps a point to a cell with hitCell, records it in both the
 * pattern list and the drawn grid, repaints, and reports a copy of the list to the listener. A new
 * touch clears any earlier pattern; lifting the finger reports the finished pattern, which stays
 * on screen until the next touch or until clearPattern is called. onDraw uses the same geometry
 * helpers, so hit areas and drawn dots always share centres.
 */
package com.evrotor.houselive.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; dragging a finger across them draws a pattern, reported to the listener when
 * the finger lifts.
 */
public class LockPatternView extends View {

    /**
     * One dot of the grid. There is one instance per dot, so patterns compare with equals; the
     * text of a pattern is what gets stored.
     */
    public static final class Cell {
        /**
         * Filled once when the class loads, so of returns the same instance for the same position.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Rows and columns run from 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            // Gives text such as "(row=1,clmn=2)".
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Cells in the order they were reached; a cell appears at most once, so the list holds at most
     * nine entries.
     */
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors pattern for a quick duplicate check and tells onDraw which dots to colour.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
        // The stroke width affects the lines between cells; dots are drawn filled with the same
        // paint.
        selectedPaint.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Also called by onTouchEvent, so onPatternCleared fires at the start of every new touch as
     * well as when cleared from outside.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        invalidate();
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    private float cellWidth() {
        // Padding is removed before splitting into three. With a width of 300 and no padding, each
        // cell is 100 wide.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // Centre of the column's cell: with 100-wide cells and no left padding, column 2 gives 100
        // * 2.5 = 250.
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /**
     * The dot whose circle (a third of the cell) holds the point, or null.
     */
    private Cell hitCell(float x, float y) {
        // With 100x100 cells the radius is about 33.3; the point (70, 60) lies 20 and 10 from the
        // centre (50, 50) of cell (0,0), and 500 <= 1111, so it hits that cell.
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float dx = x - centerX(j);
                float dy = y - centerY(i);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(i, j);
                }
            }
        }
        return null;
    }

    private void addCellAt(float x, float y) {
        Cell cell = hitCell(x, y);
        // A point outside every circle, or on a cell already in the pattern, changes nothing.
        // Cells the finger skips over are not filled in.
        if (cell != null && !drawn[cell.row][cell.column]) {
            drawn[cell.row][cell.column] = true;
            pattern.add(cell);
            invalidate();
            if (onPatternListener != null) {
                // The listener gets a copy, so changes it makes do not affect the view's own list.
                onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view returns false and takes no part in the gesture.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The earlier pattern is cleared before onPatternStart, so the listener sees
                // cleared first and then start.
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Points batched into one move event are checked first, in time order, so a fast
                // swipe still picks up the cells it crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addCellAt(event.getX(), event.getY());
                // A touch that hit no dot reports nothing; the pattern is kept and stays drawn
                // after the finger lifts.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is thrown away without calling onPatternDetected.
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are drawn at half the hit radius, so the touch area reaches past the visible dot.
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        // Lines are drawn first so the dots paint over their ends; with fewer than two cells, no
        // line is drawn.
        for (int k = 1; k < pattern.size(); k++) {
            Cell a = pattern.get(k - 1);
            Cell b = pattern.get(k);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), selectedPaint);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                canvas.drawCircle(centerX(j), centerY(i), radius, drawn[i][j] ? selectedPaint : dotPaint);
            }
        }
    }
}

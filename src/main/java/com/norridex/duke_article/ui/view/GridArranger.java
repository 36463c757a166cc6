/*
 * Pads a list up to whole pages of rows × columns cells and reorders it through the subclass's
 * mapIndex, putting null in every cell whose mapped index falls outside the list. The constructor
 * rejects a zero or negative row or column count, so a page always holds at least one cell.
 */
package com.norridex.duke_article.ui.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类所做的工作就是提供一个布局算法的抽象类
 */
public abstract class GridArranger<T> {

    private int rows = defaultRows;
    private int columns = defaultColumns;

    private static final int defaultRows = 1;
    private static final int defaultColumns = 1;

    public GridArranger(int rows, int columns) {
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("row or column must be not null");
        }
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * 根据行列重新排列数据，总数补齐为整页，空位填 null
     */
    public List<T> arrange(List<T> list) {
        List<T> result = new ArrayList<T>();
        int minSize = rows * columns;
        int realSize = list.size();
        // Shorter lists, including an empty one, still yield exactly one page, so an empty list
        // with a 1×2 grid returns two nulls.
        if (realSize >= minSize) {
            if (realSize % minSize == 0) {
                minSize = realSize;
            } else {
                // Rounds up to the next full page: with rows 1 and columns 2, minSize is 2, so 5
                // items give 2 * (5 / 2 + 1) = 6 cells.
                minSize = minSize * (realSize / minSize + 1);
            }
        }
        for (int i = 0; i < minSize; i++) {
            int index = mapIndex(i, rows, columns);
            // mapIndex may point past the data or below zero for padding cells, and both cases
            // become null rather than throwing.
            if (index >= 0 && index < realSize) {
                result.add(list.get(index));
            } else {
                result.add(null);
            }
        }
        return result;
    }

    //根据排列后的位置和行列数，返回原列表中的下标
    protected abstract int mapIndex(int i, int row, int column);
}

/*
 * Removes from a list the items that a subclass's needRemove rejects. It can remove them from the
 * list in place, or copy the kept items into a new ArrayList. The subclass supplies only the
 * predicate.
 */
package com.dorvolio.enssilibrary.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 过滤器
 */
public abstract class AbsFilter<T> implements Serializable {
    private static final long serialVersionUID = 0;

    /**
     * 效率高
     * 在原List上做删除
     *
     * @param srcList
     */
    public void doFilter(List<T> srcList) {
        if (srcList == null || srcList.isEmpty()) return;

        // The list must support remove(int). The loop re-reads size() on each pass, so it stays in
        // bounds as items are removed.
        for (int i = 0; i < srcList.size(); i++) {
            T item = srcList.get(i);
            if (needRemove(item)) {
                srcList.remove(i);
                // After a removal the next item shifts down into index i, so i is stepped back to
                // test it. For [a,b,c] where a is removed, i goes to -1, then to 0, and b is
                // checked.
                i--;
            }
        }
    }

    /**
     * 返回新的实例
     * 有可能导致内存抖动
     * @param srcList
     * @return 新的实例
     */
    public ArrayList<T> doFilterWithNewInstance(List<T> srcList) {
        // The result is never null. Null or empty input gives an empty list, and the source list
        // is left unchanged.
        ArrayList<T> retList = new ArrayList<>();
        if (srcList == null || srcList.isEmpty()) return retList;

        for (int i = 0; i < srcList.size(); i++) {
            T item = srcList.get(i);
            if (!needRemove(item)) {
                retList.add(item);
            }
        }
        return retList;
    }

    /**
     * 判断是否需要去掉这个元素
     *
     * @param item
     * @return
     */
    public abstract boolean needRemove(T item);
}

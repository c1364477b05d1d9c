/*
 * Adapts the string-based MultipleChoiceDialog to DataListBean items. setItems turns the beans
 * into display names and pre-checks every bean whose srid matches one in the chosen set.
 * setOnItemClick turns the checked names back into beans by index. setItems must run before a
 * confirm is delivered, because the wrapper reads beans.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部多选框（按名称列出 DataListBean），已有的项（按 srid 对应）先勾上；确定时交回勾选的项。
 */
public class DuoChooseDialogFra extends MultipleChoiceDialog {

    /**
     * Kept so that confirm can map back by index. Position i here matches position i of the names
     * handed to the parent dialog.
     */
    List<DataListBean> beans;

    //chosen 为 Iterable：两个 List 参数会与 MultipleChoiceDialog.setItems 擦除后同名冲突
    public DuoChooseDialogFra setItems(List<DataListBean> beans, Iterable<DataListBean> chosen) {
        this.beans = beans;
        List<String> names = new ArrayList<>();
        List<String> selects = new ArrayList<>();
        for (DataListBean item : beans) {
            names.add(item.name);
            // The chosen Iterable is walked once per bean, so it must allow repeated iteration. A
            // List does; a one-shot iterator source would pre-check at most the first match.
            for (DataListBean c : chosen) {
                // A bean with a null srid is never pre-checked. The break stops the scan after the
                // first match, so each pre-checked name is added only once.
                if (item.srid != null && item.srid.equals(c.srid)) {
                    selects.add(item.name);
                    break;
                }
            }
        }
        setItems(names, selects);
        return this;
    }

    public DuoChooseDialogFra setOnItemClick(final OnItemClick onItemClick) {
        setOnItemClick(new MultipleChoiceDialog.OnItemClick() {
            @Override
            public void onItemClick(List<String> selects) {
                List<DataListBean> chosen = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    // Matching is by name against the parent's item list at the same index. If two
                    // beans share a name, checking that name returns both. For example, names
                    // ["A","B","A"] with "A" checked yield beans 0 and 2.
                    if (selects.contains(items.get(i))) {
                        chosen.add(beans.get(i));
                    }
                }
                onItemClick.onItemClick(chosen);
            }
        });
        return this;
    }

    public interface OnItemClick {
        void onItemClick(List<DataListBean> selected);
    }
}

// Stand-in for IndexBar (com.mcxtzhang.indexlib), not served by the Maven registry.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * An entry of an index-bar list: getTarget() is the text it is sorted and grouped by; entries may
 * keep out of the pinyin conversion and of the floating group header.
 */
public abstract class BaseIndexPinyinBean {

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }
}

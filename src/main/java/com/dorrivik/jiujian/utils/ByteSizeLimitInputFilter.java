/*
 * Limits an edit field's text by a byte count in which chars below THRESHOLD weigh 1 and all
 * others 2. On each edit, filter sums the bytes of the existing text outside the replaced range.
 * It then admits as many leading source chars as still fit, leaving the total in byteCount for
 * getByteCount to read afterwards.
 */
package com.dorrivik.jiujian.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 按字节数限制输入字符串长度 输入框专用
 */
public class ByteSizeLimitInputFilter implements InputFilter {
    // 临界字符值 字符值小于此值的为ASCII字符(半角)，计1个字节，否则计2个字节
    public static final int THRESHOLD = 128;
    // 最大字节数(默认为0)
    private int maxByteLength = 0;
    // 当前字节数
    private int byteCount;

    public ByteSizeLimitInputFilter(int maxByteLength) {
        this.maxByteLength = maxByteLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        byteCount = 0;
        // 删除操作
        if (start == end && dstart != dend) {
            int i = 0;
            while (byteCount < maxByteLength && i < dest.length()) {
                char destChar = dest.charAt(i);
                i++;
                // 跳过要移除的字符
                if ((i > dstart && i <= dend)) {
                    continue;
                }
                int charBytes = destChar < THRESHOLD ? 1 : 2;
                byteCount += charBytes;
            }
            // Deletions are accepted as is; the loop above only refreshes byteCount, and it stops
            // counting once the total reaches maxByteLength.
            return source.subSequence(0, 0);
        }
        // 添加操作
        if (start != end) {
            int i = 0;
            int charBytes = 0;
            while (byteCount < maxByteLength && i < dest.length()) {
                char destChar = dest.charAt(i);
                i++;
                // 跳过被替换的字符
                if (i > dstart && i <= dend) {
                    continue;
                }
                charBytes = destChar < THRESHOLD ? 1 : 2;
                byteCount += charBytes;
            }
            // Only a two-byte char counted last can push the total past the maximum; the existing
            // text is then already full, so nothing is inserted.
            if (byteCount > maxByteLength) {
                byteCount = byteCount - charBytes;
                return source.subSequence(0, 0);
            }
            int j = 0;
            while (byteCount < maxByteLength && j < source.length()) {
                char srcChar = source.charAt(j);
                j++;
                charBytes = srcChar < THRESHOLD ? 1 : 2;
                byteCount += charBytes;
            }
            // Example with max 4, kept text "ab" (2 bytes) and source "a中": "a" makes 3, "中" makes
            // 5, so "中" is dropped and "a" is returned.
            if (j > 0 && byteCount > maxByteLength) {
                byteCount = byteCount - charBytes;
                j = j - 1;
            }
            source = source.subSequence(0, j);
        }
        return source;
    }

    public int getByteCount() {
        return byteCount;
    }

}

/*
 * Filters keystrokes in an amount field. Source text must be all digits, a lone "0" may only be
 * followed by the point, and the text resulting from the edit must not exceed MAX_VALUE. Each
 * rejection returns either "" or the replaced span of dest, which leaves the field unchanged.
 */
package com.dorrivik.jiujian.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    /**
     * matches() requires the whole source to be digits, so a pasted string containing any other
     * char is refused.
     */
    Pattern mPattern = Pattern.compile("([0-9])*");//仅数字
    private static final int POINTER_LENGTH = 0;//几位小数
    /**
     * The limit is checked against the text that results from the edit: "200" plus "1" gives 2001
     * and is rejected.
     */
    private static final int MAX_VALUE = 2000;//金额的最大值
    private static final String POINTER = ".";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText))
            return "";

        Matcher matcher = mPattern.matcher(source);

        //开头是0的话,除了点号不放行，直接返回空
        if (destText.equals("0") && !sourceText.equals(POINTER))
            return "";

        //已经有点号  验证是否合法输入
        if (destText.contains(POINTER)) {
            //验证输入合法性
            if (!matcher.matches())
                return "";
            else {
                if (POINTER.equals(source)) {  //只能输入一个小数点
                    return "";
                }
            }

            //小数点后有几位
            if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        }
        //没有点号
        else {
            //验证输入合法性
            if (!matcher.matches())
                return "";
            else {
                if (POINTER.equals(source) && TextUtils.isEmpty(destText)) {  //首位不能输入小数点
                    return "";
                }
            }
        }

        //最大金额限制
        if (Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend)) > MAX_VALUE)
            return dest.subSequence(dstart, dend);

        return sourceText;
    }
}

/*
 * The constructor copies three strings into public fields in the order education, university,
 * employment. All three are strings, so callers must keep that order.
 */
package com.dorrivik.jiujian.event;

/**
 * 教育背景：学历、毕业院校、从业时间，由 AddJybjFra 发出。
 */
public class JybjEvent {
    public String education;
    public String university;
    public String employment;

    public JybjEvent(String education, String university, String employment) {
        this.education = education;
        this.university = university;
        this.employment = employment;
    }
}

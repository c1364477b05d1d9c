// Stand-in for Tencent IM SDK (served only as native code): the profile fields that setSelfInfo sets.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String nickName, faceUrl;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}

// Stand-in for the ad SDK's reward settings (cn.jiguang.jgssp, not served by Maven): the user and reward a video pays.
package cn.jiguang.jgssp.ad.entity;

public class ADJgRewardExtra {
    private final String userId;
    private String customData;
    private String rewardName;
    private int rewardAmount;

    public ADJgRewardExtra(String userId) {
        this.userId = userId;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}

// Stand-in for the ad SDK's per-load settings (cn.jiguang.jgssp, not served by Maven): a plain holder built by its Builder.
package cn.jiguang.jgssp.ad.entity;

public class ADJgExtraParams {
    private ADJgAdSize adSize;
    private boolean videoWithMute;
    private ADJgRewardExtra rewardExtra;

    private ADJgExtraParams() {
    }

    public static class Builder {
        private final ADJgExtraParams params = new ADJgExtraParams();

        public Builder adSize(ADJgAdSize adSize) {
            params.adSize = adSize;
            return this;
        }

        public Builder setVideoWithMute(boolean mute) {
            params.videoWithMute = mute;
            return this;
        }

        public Builder rewardExtra(ADJgRewardExtra rewardExtra) {
            params.rewardExtra = rewardExtra;
            return this;
        }

        public ADJgExtraParams build() {
            return params;
        }
    }
}

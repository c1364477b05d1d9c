/*
 * Keeps one reward video ad loaded ahead of time so a screen can play it without waiting.
 * initAdLoader has to run first: it builds the loader for an activity and installs a listener that
 * sets isHaveCache when an ad arrives. The listener clears the flag on a failed load, a video
 * error or a close, and a close also posts AdEvent TYPE_CLOSE on the default EventBus. cacheAd
 * then either starts a load or, if the ad it holds is not released yet, keeps that ad.
 */
package com.dorrivik.jiujian.ad;

import android.app.Activity;

import com.dorrivik.jiujian.ADJgDemoConstant;

import org.greenrobot.eventbus.EventBus;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

/**
 * Keeps one reward video loaded ahead of time, so a screen can play one without waiting.
 * isHaveCache tells whether a loaded ad is held that has not been shown and released yet.
 */
public class AdUtils {

    public boolean isHaveCache = false;
    private ADJgRewardVodAd rewardVodAd;
    private ADJgRewardVodAdInfo adInfo;

    public void initAdLoader(Activity activity) {
        rewardVodAd = new ADJgRewardVodAd(activity);
        rewardVodAd.setOnlySupportPlatform(ADJgDemoConstant.REWARD_VOD_AD_ONLY_SUPPORT_PLATFORM);
        rewardVodAd.setListener(new ADJgRewardVodAdListener() {
            @Override
            public void onAdReceive(ADJgRewardVodAdInfo info) {
                // The info is kept so that a later cacheAd can ask it whether it has been released
                // yet.
                adInfo = info;
                isHaveCache = true;
            }

            @Override
            public void onVideoCache(ADJgRewardVodAdInfo info) {
            }

            @Override
            public void onVideoComplete(ADJgRewardVodAdInfo info) {
            }

            @Override
            public void onVideoError(ADJgRewardVodAdInfo info, ADJgError error) {
                isHaveCache = false;
            }

            @Override
            public void onReward(ADJgRewardVodAdInfo info) {
            }

            @Override
            public void onAdExpose(ADJgRewardVodAdInfo info) {
            }

            @Override
            public void onAdClick(ADJgRewardVodAdInfo info) {
            }

            @Override
            public void onAdClose(ADJgRewardVodAdInfo info) {
                // The flag is cleared before the event is posted, so any subscriber that reads
                // isHaveCache on TYPE_CLOSE already sees no ad held.
                isHaveCache = false;
                EventBus.getDefault().post(new AdEvent(AdEvent.TYPE_CLOSE));
            }

            @Override
            public void onAdFailed(ADJgError error) {
                isHaveCache = false;
            }
        });
    }

    /**
     * Loads a reward video unless an unreleased one is already held.
     */
    public void cacheAd() {
        // If initAdLoader has not run, there is no loader and the call does nothing.
        if (rewardVodAd == null) {
            return;
        }
        // A received ad that is not yet released is still usable, so no second load is started and
        // the flag is set again.
        if (adInfo != null && !adInfo.isReleased()) {
            isHaveCache = true;
            return;
        }
        // The flag stays false until onAdReceive delivers the new ad.
        isHaveCache = false;
        rewardVodAd.setSceneId(ADJgDemoConstant.REWARD_VOD_AD_SCENE_ID);
        rewardVodAd.loadAd(ADJgDemoConstant.REWARD_VOD_AD_POS_ID_SIGN);
    }
}

/*
 * Base listener for Beizi ads that stores the platform position id through the SDK base class and
 * names the platform as "beizi".
 */
package cn.jiguang.jgssp.adapter.beizi.listener;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class AdListenerAdapter<T extends ADJgAdListener>  extends ADSuyiAdapterBaseAdListener<T> {

    /**
     * @param posId 平台广告位id
     * @param adapterAdListener 广告回调的接口
     */
    public AdListenerAdapter(String posId, T adapterAdListener) {
        super(posId,adapterAdListener);
    }

    @Override
    public String getPlatform() {
        return "beizi";
    }

}

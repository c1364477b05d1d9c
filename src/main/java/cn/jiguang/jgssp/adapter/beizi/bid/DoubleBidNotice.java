/*
 * Turns the host SDK's bid outcome callbacks into parameter maps for the response's BidReporter,
 * with prices scaled by 100. A DoubleBidResponse creates this notice and passes itself in, so the
 * reporter and the stored cpm come from that response. A loss notice sends the winning price and,
 * for adnId 1 to 3, a loss reason. A win notice always sends the response's own cpm as the winning
 * price and picks the highest losing price from the price list. Nothing is sent when the response
 * has no reporter.
 */
package cn.jiguang.jgssp.adapter.beizi.bid;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class DoubleBidNotice implements ADSuyiBidNotice {
     /**
      * Shared with the creating response; its reporter and cpm are read at notice time, not copied
      * here.
      */
     final DoubleBidResponse response;

    /**
     * 构造函数，由于{@link ADSuyiBidNotice}需要{@link DoubleBidResponse}
     * 中的一些信息，所以在{@link DoubleBidResponse}中实例化
     */
    DoubleBidNotice(DoubleBidResponse response){
        this.response = response;
    }

    @Override
    public void sendLossNotice(int adnId, ArrayList<Double> prices) {
        //loss 失败回调
        int winPrice = 0 ;
        if(prices != null && prices.size() > 0){
            // Only the first price is used, as the winner's, scaled by 100 and truncated: 3.456
            // gives 345; with a null or empty list 0 is sent.
            winPrice = BigDecimal.valueOf(prices.get(0)).multiply( new BigDecimal(100)).intValue();
        }

        if(response.reporter !=null){
            Map<String, String>map =  new HashMap<>();
            map.put("winPrice", "" + winPrice); // 竞胜价格
            // The adnId key is always the constant "9999"; the adnId argument only selects the
            // loss reason below.
            map.put("adnId", "9999"); //adn ID
            // Any adnId other than 1, 2 or 3 leaves the lossReason key out of the map.
            if(adnId == 1){
                map.put("lossReason", "1");
            }else if (adnId == 2){
                map.put("lossReason", "2");
            }else if (adnId == 3){
                map.put("lossReason", "999");
            }
            response.reporter.reportLoss(map);
        }
    }

    @Override
    public void sendWinNotice(ArrayList<Double> prices) {
        //win  成功回调
        if(prices != null){
            // With two or more prices, index 1 is taken as the highest losing price.
            if(prices.size() > 1){
                if(response.reporter !=null) {
                    // Scaled but not truncated: BigDecimal 2.5 times 100 keeps scale 1, so the
                    // string sent is "250.0".
                    BigDecimal secondPrice = BigDecimal.valueOf(prices.get(1)).multiply(new BigDecimal(100));
                    Map<String, String> map = new HashMap<>();
                    // The cpm field is a double already in hundredths, so 12.34 arrives here as
                    // "1234.0".
                    map.put("winPrice", "" + response.cpm); // 竞胜价格
                    map.put("adnId", "9999"); //adn ID
                    if (secondPrice != null) {
                        map.put("highestLossPrice", "" + secondPrice); // 竞败的最高价格
                    } else {
                        map.put("highestLossPrice", "" + response.cpm); // 最小上报价格
                    }
                    response.reporter.reportWin(map);

                }
            }else if (prices.size() == 1){
                // With a single price there is no runner-up, so the losing price is reported equal
                // to the winning price.
                if(response.reporter !=null){
                    Map<String, String> map = new HashMap<>();
                    map.put("winPrice", "" + response.cpm); // 竞胜价格
                    map.put("adnId", "9999"); //adn ID
                    map.put("highestLossPrice", "" + response.cpm); // 最小上报价格 等于竞胜价格
                    response.reporter.reportWin(map);
                }
            }
        }else{
            // A null list is treated like a one-price list.
            if(response.reporter !=null){
                Map<String, String> map = new HashMap<>();
                map.put("winPrice", "" + response.cpm); // 竞胜价格
                map.put("adnId", "9999"); //adn ID
                map.put("highestLossPrice", "" + response.cpm); //最小上报价格  等于竞胜价格
                response.reporter.reportWin(map);
            }
        }
    }
}

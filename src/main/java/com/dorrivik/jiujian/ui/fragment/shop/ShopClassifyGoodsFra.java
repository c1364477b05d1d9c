package com.dorrivik.jiujian.ui.fragment.shop;

import com.dorrivik.jiujian.ui.fragment.TitleFragment;

//店铺分类产品页面
public class ShopClassifyGoodsFra extends TitleFragment {
}

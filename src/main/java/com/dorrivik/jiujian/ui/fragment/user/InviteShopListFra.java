package com.dorrivik.jiujian.ui.fragment.user;

import com.dorrivik.jiujian.http.Url;

/**
 * The shops the user has brought in, page by page; the same list as InviteUserListFra from
 * inviteShopList.
 */
public class InviteShopListFra extends InviteUserListFra {

    @Override
    protected String listUrl() {
        return Url.inviteShopList;
    }
}

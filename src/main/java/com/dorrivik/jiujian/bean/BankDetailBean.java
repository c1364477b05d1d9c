/*
 * Reply for one exchange bank, shaped as the BaseBean status fields plus info, which holds the
 * query text chaxun and a cat_list of categories with id, name and image. No setters or
 * constructors are defined, so every value is set from outside, and info, cat_list and any field
 * stay null unless set.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

/**
 * One bank of the exchange: its query text and the categories that can be exchanged there.
 */
public class BankDetailBean extends BaseBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String chaxun;
        private List<CatListBean> cat_list;

        public String getChaxun() {
            return chaxun;
        }

        public List<CatListBean> getCat_list() {
            return cat_list;
        }

        public static class CatListBean {
            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}

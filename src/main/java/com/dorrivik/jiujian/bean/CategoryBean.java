/*
 * Reply for one exchange category: the BaseBean status fields plus an info object with the
 * category's text, link, sign type, HTML content and product list. InfoBean and ProductListBean
 * implement Serializable, so the whole info, products included, can go into an Intent or Bundle.
 * CategoryBean itself does not, so only its info can be passed that way.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One exchange category: its name, customer-service link, how it is handed in (sign_type), the
 * HTML content and its products. InfoBean travels to TxbdFra as a Serializable.
 */
public class CategoryBean extends BaseBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String name;
        private String kefu_url;
        private String sign_type;
        private String content;
        /**
         * The element type has to stay Serializable, and the list instance itself as well, such as
         * an ArrayList, or serializing InfoBean fails at run time.
         */
        private List<ProductListBean> product_list;

        public String getName() {
            return name;
        }

        public String getKefu_url() {
            return kefu_url;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getContent() {
            return content;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class ProductListBean implements Serializable {
            private String id;
            private String name;
            private String unit;
            /**
             * price and limits are text, so a caller that checks a quantity against them has to
             * parse them first.
             */
            private String price;
            private String limits;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getPrice() {
                return price;
            }

            public String getLimits() {
                return limits;
            }
        }
    }
}

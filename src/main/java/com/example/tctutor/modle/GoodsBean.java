/*
 * Groups two lists of gift entries and a coin balance string from one response. The outer class is
 * not serializable and only its PresentBean entries are, so a single entry can be passed on as
 * Serializable while the whole object cannot.
 */
package com.example.tctutor.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 礼品（getUserPresent）：present 是已兑换的礼品，list 是可兑换的礼品，coin 是课币余额。
 */
public class GoodsBean {
    private List<PresentBean> present;
    private List<ListBean> list;
    private String coin;

    public List<PresentBean> getPresent() {
        return present;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getCoin() {
        return coin;
    }

    /**
     * 已兑换的礼品，作为 intent extra "bean" 传给详情页
     */
    public static class PresentBean implements Serializable {
        private String icon;
        private String status;
        private String name;
        /**
         * logistics and logistics_number stay null until the source supplies them, so views must
         * handle a missing shipment value.
         */
        private String logistics;
        private String logistics_number;

        public String getIcon() {
            return icon;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getlogistics() {
            return logistics;
        }

        public String getlogistics_number() {
            return logistics_number;
        }
    }

    /**
     * 可兑换的礼品
     */
    public static class ListBean {
        /**
         * Not Serializable, unlike PresentBean, so an instance cannot go into an Intent or Bundle
         * as a Serializable extra.
         */
        private String id;
        private String name;
        private String icon;
        private String coin;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getCoin() {
            return coin;
        }
    }
}

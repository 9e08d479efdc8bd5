/*
 * Response type whose payload is the nested PackageListModel, pairing a list of Package items with
 * one unitText string; callers read both through getData().
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Package;

import java.util.List;

public class PackageListResponse extends AbstractResponse<PackageListResponse.PackageListModel> {

    /**
     * Declared static, so instances need no enclosing PackageListResponse and can be created on
     * their own.
     */
    public static class PackageListModel{
        private List<Package> list;
        /**
         * Only one unitText is held per model, so it applies to the whole list rather than to each
         * Package.
         */
        private String unitText;

        public List<Package> getList() {
            return list;
        }

        public void setList(List<Package> list) {
            this.list = list;
        }

        public String getUnitText() {
            return unitText;
        }

        public void setUnitText(String unitText) {
            this.unitText = unitText;
        }
    }
}

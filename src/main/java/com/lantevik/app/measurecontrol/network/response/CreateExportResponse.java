package com.lantevik.app.measurecontrol.network.response;

/**
 * A created export: its id goes into the share link, its password into the share text.
 */
public class CreateExportResponse extends AbstractResponse<CreateExportResponse.ExportInfo> {

    public static class ExportInfo {
        private String id;
        private String password;

        public String getId() {
            return id;
        }

        public String getPassword() {
            return password;
        }
    }
}

/*
 * Wraps the record type; RecordsBean is static nested, so it is created without an outer instance.
 */
package com.quavafen.wallpaper.bean;

public class WallPaperSourceBean {

    public static class RecordsBean {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

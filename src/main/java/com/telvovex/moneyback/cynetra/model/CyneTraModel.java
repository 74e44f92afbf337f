/*
 * Holds the sticker list that Gson reads from the sticker JSON. Each pack carries its identity,
 * its tray image, two display titles and its stickers, and each sticker carries an image file.
 * Fields that the JSON lacks stay null.
 */
package com.telvovex.moneyback.cynetra.model;

import java.util.List;

/**
 * The WhatsApp sticker list as the sticker JSON gives it (Gson reads the fields by name).
 */
public class CyneTraModel {

    /**
     * The field names must match the JSON keys, including the underscores, or Gson leaves them
     * null.
     */
    private List<StickerPacksBean> sticker_packs;

    public List<StickerPacksBean> getSticker_packs() {
        return sticker_packs;
    }

    /**
     * There are getters only, so packs are filled by Gson and read as they are.
     */
    public static class StickerPacksBean {
        private String identifier;
        private String name;
        private String publisher;
        private String tray_image_file;
        /**
         * The pack's display title comes under two suffixes, one field for each.
         */
        private String displayTitle_en;
        private String displayTitle_zt;
        private List<StickersBean> stickers;

        public String getIdentifier() {
            return identifier;
        }

        public String getName() {
            return name;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getTray_image_file() {
            return tray_image_file;
        }

        public String getDisplayTitle_en() {
            return displayTitle_en;
        }

        public String getDisplayTitle_zt() {
            return displayTitle_zt;
        }

        public List<StickersBean> getStickers() {
            return stickers;
        }

        /**
         * Each sticker holds only the name of its image file.
         */
        public static class StickersBean {
            private String image_file;

            public String getImage_file() {
                return image_file;
            }
        }
    }
}

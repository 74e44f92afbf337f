/*
 * Holds one product record as a tree of mutable value objects. The top-level class carries scalar
 * attributes plus references to nested static holder types for brand, categories, classification
 * features, images, price, price range, breadcrumbs, stock and variant options. Every type follows
 * the same pattern: private fields exposed through a getter and setter pair, with no validation or
 * derived values, so data enters only through setters and leaves only through getters. Getters
 * hand back the exact object or list stored rather than copies, so callers share state with the
 * holder. No call order is required, and any field never set reads as null, zero or false.
 */
package com.telvovex.moneyback.rest.model.response;

import java.util.List;

/**
 * Top-level holder. Its nested types are static, so they can be created on their own, for example
 * new testRes.StockBean(), without an enclosing testRes instance. No type in this class declares
 * equals, hashCode or toString. Two instances with identical field values therefore compare
 * unequal under equals and print as class name plus hash.
 */
public class testRes {

    /**
     * Stored as a double with no bounds check, so any value the setter receives, including a
     * negative value or NaN, is kept as is.
     */
    private double averageRating;
    private BrandDataBean brandData;
    private String code;
    private String countryOfOrigin;
    private String description;
    /**
     * These flags are primitive booleans, so an unset flag and one explicitly set to false read
     * the same, and a caller cannot tell absent from false through the getters.
     */
    private boolean fortressExclusive;
    private boolean hasPromotionTag;
    /**
     * Fields whose names already start with is get accessors named isIs... and setIs.... Under
     * JavaBeans naming, the property derived from isIsPreOrder and setIsPreOrder is isPreOrder, so
     * the property name matches the field name. Renaming either accessor changes the property name
     * seen by bean-based tools.
     */
    private boolean isIClubOnlyProduct;
    private boolean isPreOrder;
    private boolean isReleasedProduct;
    private boolean isVIPOnlyProduct;
    private boolean isWarrantyProduct;
    private String name;
    /**
     * Primitive int, so an unset count reads 0, the same as an explicit zero. Nothing ties it to
     * averageRating, so a rating can be nonzero while this stays 0.
     */
    private int numberOfReviews;
    private boolean onlineOnly;
    private boolean ownBrand;
    /**
     * Single price object that stays null until setPrice is called, so a chained call such as
     * getPrice().getValue() needs a null check first.
     */
    private PriceBean price;
    /**
     * The range is held as separate min and max objects inside PriceRangeBean and is not linked to
     * the price field above.
     */
    private PriceRangeBean priceRange;
    /**
     * A wrapper object rather than a list. The breadcrumb entries sit one level down in
     * ProductBreadcrumbListBean, so reaching them takes two getters and two possible null checks.
     */
    private ProductBreadcrumbListBean productBreadcrumbList;
    private boolean purchasable;
    private String secondLvCategoryCode;
    /**
     * Int with no range check, so zero or negative values are stored without complaint.
     */
    private int sellBlockQty;
    private StockBean stock;
    private String stockIndicator;
    private boolean storeOnly;
    private String summary;
    private boolean techLife;
    private String url;
    private String variantType;
    /**
     * Typed lists of nested holders; the declared element type fixes at compile time what each
     * list can hold.
     */
    private List<testRes.CategoriesBean> categories;
    private List<testRes.ClassificationsBean> classifications;
    private List<testRes.ImagesBean> images;
    /**
     * Wildcard lists have an unknown element type. Through these getters a caller can read
     * elements only as Object, and the compiler rejects adding anything but null. The setters
     * accept a list of any element type, for example a List<String> or a List<Integer>.
     */
    private List<?> baseOptions;
    private List<?> dimensionMap;
    private List<?> pictureTypeMap;
    /**
     * Each VariantOptionsBean carries its own typed dimensionMap and pictureTypeMap, separate from
     * the untyped top-level lists of the same names declared just above.
     */
    private List<testRes.VariantOptionsBean> variantOptions;

    public double getAverageRating() {
        return averageRating;
    }

    public List<?> getBaseOptions() {
        return baseOptions;
    }

    public BrandDataBean getBrandData() {
        return brandData;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's state. The result is null if setCategories was never called or was passed
     * null; the other list getters behave the same way.
     */
    public List<testRes.CategoriesBean> getCategories() {
        return categories;
    }

    public List<testRes.ClassificationsBean> getClassifications() {
        return classifications;
    }

    public String getCode() {
        return code;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public String getDescription() {
        return description;
    }

    public List<?> getDimensionMap() {
        return dimensionMap;
    }

    public List<testRes.ImagesBean> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public List<?> getPictureTypeMap() {
        return pictureTypeMap;
    }

    /**
     * Returns the stored PriceBean itself, so calling setValue on the returned object changes what
     * later getPrice calls see.
     */
    public PriceBean getPrice() {
        return price;
    }

    public PriceRangeBean getPriceRange() {
        return priceRange;
    }

    public ProductBreadcrumbListBean getProductBreadcrumbList() {
        return productBreadcrumbList;
    }

    public String getSecondLvCategoryCode() {
        return secondLvCategoryCode;
    }

    public int getSellBlockQty() {
        return sellBlockQty;
    }

    public StockBean getStock() {
        return stock;
    }

    public String getStockIndicator() {
        return stockIndicator;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public List<testRes.VariantOptionsBean> getVariantOptions() {
        return variantOptions;
    }

    public String getVariantType() {
        return variantType;
    }

    public boolean isFortressExclusive() {
        return fortressExclusive;
    }

    public boolean isHasPromotionTag() {
        return hasPromotionTag;
    }

    public boolean isIsIClubOnlyProduct() {
        return isIClubOnlyProduct;
    }

    public boolean isIsPreOrder() {
        return isPreOrder;
    }

    public boolean isIsReleasedProduct() {
        return isReleasedProduct;
    }

    public boolean isIsVIPOnlyProduct() {
        return isVIPOnlyProduct;
    }

    public boolean isIsWarrantyProduct() {
        return isWarrantyProduct;
    }

    public boolean isOnlineOnly() {
        return onlineOnly;
    }

    public boolean isOwnBrand() {
        return ownBrand;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    public boolean isStoreOnly() {
        return storeOnly;
    }

    public boolean isTechLife() {
        return techLife;
    }

    /**
     * Setters assign without checks or side effects, so they can be called in any order or
     * repeatedly, and the last value wins.
     */
    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setBaseOptions(List<?> baseOptions) {
        this.baseOptions = baseOptions;
    }

    public void setBrandData(BrandDataBean brandData) {
        this.brandData = brandData;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list show up through getCategories. The other list setters work the same way.
     */
    public void setCategories(List<testRes.CategoriesBean> categories) {
        this.categories = categories;
    }

    public void setClassifications(List<testRes.ClassificationsBean> classifications) {
        this.classifications = classifications;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDimensionMap(List<?> dimensionMap) {
        this.dimensionMap = dimensionMap;
    }

    public void setFortressExclusive(boolean fortressExclusive) {
        this.fortressExclusive = fortressExclusive;
    }

    public void setHasPromotionTag(boolean hasPromotionTag) {
        this.hasPromotionTag = hasPromotionTag;
    }

    public void setImages(List<testRes.ImagesBean> images) {
        this.images = images;
    }

    public void setIsIClubOnlyProduct(boolean isIClubOnlyProduct) {
        this.isIClubOnlyProduct = isIClubOnlyProduct;
    }

    public void setIsPreOrder(boolean isPreOrder) {
        this.isPreOrder = isPreOrder;
    }

    public void setIsReleasedProduct(boolean isReleasedProduct) {
        this.isReleasedProduct = isReleasedProduct;
    }

    public void setIsVIPOnlyProduct(boolean isVIPOnlyProduct) {
        this.isVIPOnlyProduct = isVIPOnlyProduct;
    }

    public void setIsWarrantyProduct(boolean isWarrantyProduct) {
        this.isWarrantyProduct = isWarrantyProduct;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfReviews(int numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    public void setOnlineOnly(boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }

    public void setOwnBrand(boolean ownBrand) {
        this.ownBrand = ownBrand;
    }

    public void setPictureTypeMap(List<?> pictureTypeMap) {
        this.pictureTypeMap = pictureTypeMap;
    }

    /**
     * Replaces the whole PriceBean reference and leaves the previous object untouched, so other
     * code still holding the old object keeps its old values.
     */
    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public void setPriceRange(PriceRangeBean priceRange) {
        this.priceRange = priceRange;
    }

    public void setProductBreadcrumbList(ProductBreadcrumbListBean productBreadcrumbList) {
        this.productBreadcrumbList = productBreadcrumbList;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    public void setSecondLvCategoryCode(String secondLvCategoryCode) {
        this.secondLvCategoryCode = secondLvCategoryCode;
    }

    public void setSellBlockQty(int sellBlockQty) {
        this.sellBlockQty = sellBlockQty;
    }

    public void setStock(StockBean stock) {
        this.stock = stock;
    }

    public void setStockIndicator(String stockIndicator) {
        this.stockIndicator = stockIndicator;
    }

    public void setStoreOnly(boolean storeOnly) {
        this.storeOnly = storeOnly;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTechLife(boolean techLife) {
        this.techLife = techLife;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVariantOptions(List<testRes.VariantOptionsBean> variantOptions) {
        this.variantOptions = variantOptions;
    }

    public void setVariantType(String variantType) {
        this.variantType = variantType;
    }

    /**
     * Brand details nested under the product. All three fields are strings that stay null until
     * set.
     */
    public static class BrandDataBean {
        private String code;
        private String name;
        private String smallLogoUrl;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSmallLogoUrl() {
            return smallLogoUrl;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSmallLogoUrl(String smallLogoUrl) {
            this.smallLogoUrl = smallLogoUrl;
        }
    }

    /**
     * One entry of the categories list, pairing a code with a url. The top-level
     * secondLvCategoryCode is a separate field, and nothing here keeps it in step with these
     * entries.
     */
    public static class CategoriesBean {
        private String code;
        private String url;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A named classification group holding its own features list, which forms a three-level tree
     * of classification, feature and feature value.
     */
    public static class ClassificationsBean {
        private String code;
        private String name;
        private List<testRes.ClassificationsBean.FeaturesBean> features;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<testRes.ClassificationsBean.FeaturesBean> getFeatures() {
            return features;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFeatures(List<testRes.ClassificationsBean.FeaturesBean> features) {
            this.features = features;
        }

        /**
         * One feature inside a classification. The comparable and range flags are primitives
         * defaulting to false, and type is a free string that is never checked against any set of
         * values.
         */
        public static class FeaturesBean {
            private String code;
            private boolean comparable;
            private String name;
            private boolean range;
            private String type;
            /**
             * Values are wrapped in FeatureValuesBean objects rather than held as plain strings.
             * Reading the first value takes getFeatureValues().get(0).getValue(), with a possible
             * null or empty list along the way.
             */
            private List<testRes.ClassificationsBean.FeaturesBean.FeatureValuesBean> featureValues;

            public String getCode() {
                return code;
            }

            public List<testRes.ClassificationsBean.FeaturesBean.FeatureValuesBean> getFeatureValues() {
                return featureValues;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public boolean isComparable() {
                return comparable;
            }

            public boolean isRange() {
                return range;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setComparable(boolean comparable) {
                this.comparable = comparable;
            }

            public void setFeatureValues(List<testRes.ClassificationsBean.FeaturesBean.FeatureValuesBean> featureValues) {
                this.featureValues = featureValues;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRange(boolean range) {
                this.range = range;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Single-string wrapper. The value is kept as text even when it looks numeric, so any
             * parsing is left to the caller.
             */
            public static class FeatureValuesBean {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }

    /**
     * One entry of the top-level images list, holding only strings plus an int index.
     */
    public static class ImagesBean {
        private String altText;
        private String format;
        /**
         * This class never uses this int to order the images list, so the list order and
         * galleryIndex can disagree. An unset index reads 0, the same as an explicit 0.
         */
        private int galleryIndex;
        private String imageType;
        private String url;

        public String getAltText() {
            return altText;
        }

        public String getFormat() {
            return format;
        }

        public int getGalleryIndex() {
            return galleryIndex;
        }

        public String getImageType() {
            return imageType;
        }

        public String getUrl() {
            return url;
        }

        public void setAltText(String altText) {
            this.altText = altText;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setGalleryIndex(int galleryIndex) {
            this.galleryIndex = galleryIndex;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Price holder with the same four fields as VariantOptionsBean.PriceDataBean, yet the two are
     * distinct types. One cannot be assigned to a field of the other's type, so copying between
     * them means calling each setter.
     */
    public static class PriceBean {
        private String currencyIso;
        private String formattedValue;
        private String priceType;
        /**
         * The amount is an int, so it holds whole numbers only. formattedValue is a separate
         * string that is never derived from or checked against value; for example, setValue(100)
         * leaves formattedValue unchanged.
         */
        private int value;

        public String getCurrencyIso() {
            return currencyIso;
        }

        public String getFormattedValue() {
            return formattedValue;
        }

        public String getPriceType() {
            return priceType;
        }

        public int getValue() {
            return value;
        }

        public void setCurrencyIso(String currencyIso) {
            this.currencyIso = currencyIso;
        }

        public void setFormattedValue(String formattedValue) {
            this.formattedValue = formattedValue;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Holds minPrice and maxPrice as two separate objects stored as given. The class does not
     * compare them, so nothing here guarantees that the min value is at most the max value or that
     * both share one currencyIso.
     */
    public static class PriceRangeBean {
        private MaxPriceBean maxPrice;
        private MinPriceBean minPrice;

        public MaxPriceBean getMaxPrice() {
            return maxPrice;
        }

        public MinPriceBean getMinPrice() {
            return minPrice;
        }

        public void setMaxPrice(MaxPriceBean maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setMinPrice(MinPriceBean minPrice) {
            this.minPrice = minPrice;
        }

        /**
         * Same fields as MinPriceBean but a distinct type, so a MinPriceBean cannot be passed to
         * setMaxPrice and vice versa.
         */
        public static class MaxPriceBean {
            private String currencyIso;
            private int value;

            public String getCurrencyIso() {
                return currencyIso;
            }

            public int getValue() {
                return value;
            }

            public void setCurrencyIso(String currencyIso) {
                this.currencyIso = currencyIso;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        public static class MinPriceBean {
            private String currencyIso;
            private int value;

            public String getCurrencyIso() {
                return currencyIso;
            }

            public int getValue() {
                return value;
            }

            public void setCurrencyIso(String currencyIso) {
                this.currencyIso = currencyIso;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Thin wrapper that holds exactly one list and adds no behaviour beyond its getter and setter.
     */
    public static class ProductBreadcrumbListBean {
        private List<testRes.ProductBreadcrumbListBean.ProductBreadcrumbBean> productBreadcrumb;

        public List<testRes.ProductBreadcrumbListBean.ProductBreadcrumbBean> getProductBreadcrumb() {
            return productBreadcrumb;
        }

        public void setProductBreadcrumb(List<testRes.ProductBreadcrumbListBean.ProductBreadcrumbBean> productBreadcrumb) {
            this.productBreadcrumb = productBreadcrumb;
        }

        /**
         * One breadcrumb entry. All four fields are strings left null until set, and list position
         * is the only ordering.
         */
        public static class ProductBreadcrumbBean {
            private String categoryCode;
            private String linkClass;
            private String name;
            private String url;

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getLinkClass() {
                return linkClass;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public void setLinkClass(String linkClass) {
                this.linkClass = linkClass;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Top-level stock holder. VariantOptionsBean.StockBeanX has the same two fields but is a
     * separate type, so a StockBean cannot be stored in a variant's stock field.
     */
    public static class StockBean {
        /**
         * Int level with no range check. stockLevelStatus is a separate string not derived from
         * this number, so a level of 0 can sit beside any status text.
         */
        private int stockLevel;
        private String stockLevelStatus;

        public int getStockLevel() {
            return stockLevel;
        }

        public String getStockLevelStatus() {
            return stockLevelStatus;
        }

        public void setStockLevel(int stockLevel) {
            this.stockLevel = stockLevel;
        }

        public void setStockLevelStatus(String stockLevelStatus) {
            this.stockLevelStatus = stockLevelStatus;
        }
    }

    /**
     * One variant entry. Each variant carries its own code, url, stock and price objects,
     * independent of the top-level product fields of the same names, so setting one never touches
     * the other.
     */
    public static class VariantOptionsBean {
        private String code;
        /**
         * A single price object, held alongside the pricesList below that can hold several
         * PricesListBean entries. The class does not link the two.
         */
        private PriceDataBean priceData;
        private StockBeanX stock;
        private String url;
        private List<testRes.VariantOptionsBean.DimensionMapBean> dimensionMap;
        private List<testRes.VariantOptionsBean.PictureTypeMapBean> pictureTypeMap;
        private List<testRes.VariantOptionsBean.PricesListBean> pricesList;
        /**
         * Wildcard list, so its elements read back only as Object, and only null can be added
         * through the getter's result.
         */
        private List<?> variantOptionQualifiers;

        public String getCode() {
            return code;
        }

        public List<testRes.VariantOptionsBean.DimensionMapBean> getDimensionMap() {
            return dimensionMap;
        }

        public List<testRes.VariantOptionsBean.PictureTypeMapBean> getPictureTypeMap() {
            return pictureTypeMap;
        }

        public PriceDataBean getPriceData() {
            return priceData;
        }

        public List<testRes.VariantOptionsBean.PricesListBean> getPricesList() {
            return pricesList;
        }

        public StockBeanX getStock() {
            return stock;
        }

        public String getUrl() {
            return url;
        }

        public List<?> getVariantOptionQualifiers() {
            return variantOptionQualifiers;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDimensionMap(List<testRes.VariantOptionsBean.DimensionMapBean> dimensionMap) {
            this.dimensionMap = dimensionMap;
        }

        public void setPictureTypeMap(List<testRes.VariantOptionsBean.PictureTypeMapBean> pictureTypeMap) {
            this.pictureTypeMap = pictureTypeMap;
        }

        public void setPriceData(PriceDataBean priceData) {
            this.priceData = priceData;
        }

        public void setPricesList(List<testRes.VariantOptionsBean.PricesListBean> pricesList) {
            this.pricesList = pricesList;
        }

        public void setStock(StockBeanX stock) {
            this.stock = stock;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVariantOptionQualifiers(List<?> variantOptionQualifiers) {
            this.variantOptionQualifiers = variantOptionQualifiers;
        }

        /**
         * Same shape as the top-level PriceBean: an int value plus a formattedValue string that is
         * stored independently of it.
         */
        public static class PriceDataBean {
            private String currencyIso;
            private String formattedValue;
            private String priceType;
            private int value;

            public String getCurrencyIso() {
                return currencyIso;
            }

            public String getFormattedValue() {
                return formattedValue;
            }

            public String getPriceType() {
                return priceType;
            }

            public int getValue() {
                return value;
            }

            public void setCurrencyIso(String currencyIso) {
                this.currencyIso = currencyIso;
            }

            public void setFormattedValue(String formattedValue) {
                this.formattedValue = formattedValue;
            }

            public void setPriceType(String priceType) {
                this.priceType = priceType;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Same fields as the top-level StockBean but kept as its own type, so values move between
         * the two only field by field.
         */
        public static class StockBeanX {
            private int stockLevel;
            private String stockLevelStatus;

            public int getStockLevel() {
                return stockLevel;
            }

            public String getStockLevelStatus() {
                return stockLevelStatus;
            }

            public void setStockLevel(int stockLevel) {
                this.stockLevel = stockLevel;
            }

            public void setStockLevelStatus(String stockLevelStatus) {
                this.stockLevelStatus = stockLevelStatus;
            }
        }

        /**
         * Entry of a variant's dimensionMap, modelled as a key object plus a value object rather
         * than a java.util.Map entry. Duplicate keys in the list are therefore allowed, and
         * finding a key means scanning the list.
         */
        public static class DimensionMapBean {
            private KeyBean key;
            private ValueBean value;

            public KeyBean getKey() {
                return key;
            }

            public ValueBean getValue() {
                return value;
            }

            public void setKey(KeyBean key) {
                this.key = key;
            }

            public void setValue(ValueBean value) {
                this.value = value;
            }

            /**
             * KeyBean and ValueBean each hold a type and a value string with identical layout, but
             * they are distinct types and cannot be swapped.
             */
            public static class KeyBean {
                private String type;
                private String value;

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public static class ValueBean {
                private String type;
                private String value;

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * Entry of a variant's pictureTypeMap, built like DimensionMapBean but with its own
         * KeyBeanX and ValueBeanX types, so a DimensionMapBean.KeyBean cannot be passed to setKey
         * here.
         */
        public static class PictureTypeMapBean {
            private KeyBeanX key;
            private ValueBeanX value;

            public KeyBeanX getKey() {
                return key;
            }

            public ValueBeanX getValue() {
                return value;
            }

            public void setKey(KeyBeanX key) {
                this.key = key;
            }

            public void setValue(ValueBeanX value) {
                this.value = value;
            }

            public static class KeyBeanX {
                private String type;
                private String value;

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public static class ValueBeanX {
                private String type;
                private String value;

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * One price entry in a variant's pricesList, carrying currency, display text and a context
         * code and name alongside the amount.
         */
        public static class PricesListBean {
            private String currencyIso;
            private String currencySymbol;
            private String formattedValue;
            /**
             * Primitive flag, false until set. Because the field name starts with is, the
             * accessors are isIsCorporatePrice and setIsCorporatePrice, following the same pattern
             * as the top-level flags.
             */
            private boolean isCorporatePrice;
            private String priceContextCode;
            private String priceContextName;
            private String priceType;
            /**
             * Whole-number int like the other price values. currencySymbol, currencyIso and
             * formattedValue are stored separately and never checked against it.
             */
            private int value;

            public String getCurrencyIso() {
                return currencyIso;
            }

            public String getCurrencySymbol() {
                return currencySymbol;
            }

            public String getFormattedValue() {
                return formattedValue;
            }

            public String getPriceContextCode() {
                return priceContextCode;
            }

            public String getPriceContextName() {
                return priceContextName;
            }

            public String getPriceType() {
                return priceType;
            }

            public int getValue() {
                return value;
            }

            public boolean isIsCorporatePrice() {
                return isCorporatePrice;
            }

            public void setCurrencyIso(String currencyIso) {
                this.currencyIso = currencyIso;
            }

            public void setCurrencySymbol(String currencySymbol) {
                this.currencySymbol = currencySymbol;
            }

            public void setFormattedValue(String formattedValue) {
                this.formattedValue = formattedValue;
            }

            public void setIsCorporatePrice(boolean isCorporatePrice) {
                this.isCorporatePrice = isCorporatePrice;
            }

            public void setPriceContextCode(String priceContextCode) {
                this.priceContextCode = priceContextCode;
            }

            public void setPriceContextName(String priceContextName) {
                this.priceContextName = priceContextName;
            }

            public void setPriceType(String priceType) {
                this.priceType = priceType;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}

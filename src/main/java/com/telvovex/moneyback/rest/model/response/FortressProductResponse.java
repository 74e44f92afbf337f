/*
 * Models one catalogue product with its brand, classifications and feature values, images, price
 * data, stock, variant options and a set of boolean flags. The top-level class holds the fields
 * with plain getters, and nested classes model the sub-objects. Variant data is reached through
 * baseOptions, each entry holding its options and one selected variant. Price information appears
 * in several shapes: a plain posPrice double, Price objects for price, markdown and range,
 * per-option PriceData and a list of per-context prices. Some nested types reuse classes from
 * WatsonsProductResponse instead of defining their own.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class FortressProductResponse extends BaseStatus {
    public String baseProduct;
    public BrandData brandData;
    public ArrayList<Classifications> classifications;
    public ArrayList<BaseOptions> baseOptions;
    /**
     * Declared as a raw ArrayList, so elements come back typed as Object and the caller must cast
     * them; the element type is not fixed here.
     */
    public ArrayList categories;
    public String code;
    public String countryOfOrigin;
    public String description;
    public String name;
    public ArrayList<ProductImage> images;
    /**
     * A primitive, so it reads 0.0 when never set, the same as a real zero price.
     */
    public double posPrice;
    public PriceRange priceRange;
    public Price price;
    public Price igcMarkDownPrice;
    public boolean purchasable;
    public String secondLvCategoryCode;
    public int sellBlockQty;
    public StockClass stock;
    public String stockIndicator;
    public String summary;
    public String url;
    /**
     * numberOfReviews and averageRating are primitives and read 0 when unset, so a product with no
     * reviews looks the same as one never filled in.
     */
    public int numberOfReviews;
    public float averageRating;
    public boolean fortressExclusive;
    public boolean techLife;
    /**
     * The boolean fields default to false when unset. isPreOrder, isReleasedProduct and the three
     * is...Product fields keep the is prefix in the field name, and their getters reuse that name
     * unchanged.
     */
    public boolean isPreOrder;
    public boolean isReleasedProduct;
    public boolean onlineOnly;
    public boolean storeOnly;
    public boolean ownBrand;
    public boolean hasPromotionTag;
    /**
     * A list of key/value pairs, not a Map. Each entry holds a TypeValueClass key and value, each
     * a type plus a value string, so a lookup means scanning the list, and duplicate keys are not
     * prevented.
     */
    public ArrayList<dimensionKeyValueClass> dimensionMap;
    public ArrayList<dimensionKeyValueClass> pictureTypeMap;
    public boolean isIClubOnlyProduct;
    public boolean isVIPOnlyProduct;
    public boolean isWarrantyProduct;

    /**
     * A non-static inner class, like most nested types here, so each instance belongs to an
     * enclosing FortressProductResponse.
     */
    public class dimensionKeyValueClass {
        public TypeValueClass key;
        public TypeValueClass value;
    }

    public class TypeValueClass {
        public String type;
        public String value;

    }

    public String getBaseProduct() {
        return baseProduct;
    }

    public BrandData getBrandData() {
        return brandData;
    }

    public ArrayList<Classifications> getClassifications() {
        return classifications;
    }

    public ArrayList<BaseOptions> getBaseOptions() {
        return baseOptions;
    }

    public ArrayList getCategories() {
        return categories;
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

    public String getName() {
        return name;
    }

    public ArrayList<ProductImage> getImages() {
        return images;
    }

    public double getPosPrice() {
        return posPrice;
    }

    public PriceRange getPriceRange() {
        return priceRange;
    }

    public Price getPrice() {
        return price;
    }

    public Price getIgcMarkDownPrice() {
        return igcMarkDownPrice;
    }

    /**
     * Uses a get prefix although it returns a boolean, unlike the is-prefixed flag getters below.
     */
    public boolean getPurchasable() {
        return purchasable;
    }

    public String getSecondLvCategoryCode() {
        return secondLvCategoryCode;
    }

    public int getSellBlockQty() {
        return sellBlockQty;
    }

    public StockClass getStock() {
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

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public boolean isFortressExclusive() {
        return fortressExclusive;
    }

    public boolean isTechLife() {
        return techLife;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public boolean isReleasedProduct() {
        return isReleasedProduct;
    }

    public boolean isOnlineOnly() {
        return onlineOnly;
    }

    public boolean isStoreOnly() {
        return storeOnly;
    }

    public boolean isOwnBrand() {
        return ownBrand;
    }

    public boolean isHasPromotionTag() {
        return hasPromotionTag;
    }

    public ArrayList<dimensionKeyValueClass> getDimensionMap() {
        return dimensionMap;
    }

    public ArrayList<dimensionKeyValueClass> getPictureTypeMap() {
        return pictureTypeMap;
    }

    public boolean isIClubOnlyProduct() {
        return isIClubOnlyProduct;
    }

    public boolean isVIPOnlyProduct() {
        return isVIPOnlyProduct;
    }

    public boolean isWarrantyProduct() {
        return isWarrantyProduct;
    }


    /**
     * One variant dimension: variantType labels it, options lists its entries, and selected holds
     * one variant's code, price, stock and qualifiers.
     */
    public class BaseOptions {
        public String variantType;
        public ArrayList<Options> options;
        public Selected selected;

        public String getVariantType() {
            return variantType;
        }

        public ArrayList<Options> getOptions() {
            return options;
        }

        public Selected getSelected() {
            return selected;
        }

        public class Selected {
            public String code;
            /**
             * Uses WatsonsProductResponse.PriceData, not Options.PriceData below, so code reading
             * a price from selected and from an option works with two different types.
             */
            public WatsonsProductResponse.PriceData priceData;
            /**
             * This Stock carries only stockLevelStatus; the product-level stock field uses
             * StockClass, which also has a numeric level.
             */
            public Stock stock;
            public String url;
            public ArrayList<WatsonsProductResponse.VariantOptionQualifiers> variantOptionQualifiers;

            public String getCode() {
                return code;
            }

            public WatsonsProductResponse.PriceData getPriceData() {
                return priceData;
            }

            public Stock getStock() {
                return stock;
            }

            public String getUrl() {
                return url;
            }

            public ArrayList<WatsonsProductResponse.VariantOptionQualifiers> getVariantOptionQualifiers() {
                return variantOptionQualifiers;
            }


        }
    }

    /**
     * Static, unlike most of its siblings, so it can be created without an enclosing product. Its
     * PriceData is still an inner class and needs an Options instance.
     */
    public static class Options {
        public String code;
        public PriceData priceData;
        /**
         * Holds per-context prices as PricesList entries, alongside the single priceData.
         */
        public ArrayList<PricesList> pricesList;
        public String url;
        public ArrayList<WatsonsProductResponse.VariantOptionQualifiers> variantOptionQualifiers;
        public Stock stock;

        /**
         * A price value as a double, with its display string and currency kept separately.
         * formattedValue is not derived from value here.
         */
        public class PriceData {
            public String currencyIso;
            public String formattedValue;
            public String priceType;
            public double value;

            public String getCurrencyIso() {
                return currencyIso;
            }

            public String getFormattedValue() {
                return formattedValue;
            }

            public String getPriceType() {
                return priceType;
            }

            public double getValue() {
                return value;
            }
        }


        public String getCode() {
            return code;
        }

        public PriceData getPriceData() {
            return priceData;
        }

        public ArrayList<PricesList> getPricesList() {
            return pricesList;
        }

        public Stock getStock() {
            return stock;
        }

        public String getUrl() {
            return url;
        }

        public ArrayList<WatsonsProductResponse.VariantOptionQualifiers> getVariantOptionQualifiers() {
            return variantOptionQualifiers;
        }


    }

    public class Stock {
        public String stockLevelStatus;
    }


    public class StockClass {
        public String stockLevelStatus;
        /**
         * A primitive, so it reads 0 when unset, the same as an actual stock level of zero.
         */
        public int stockLevel;
    }


    /**
     * Lower and upper bounds as two Price objects, separate from the single price field.
     */
    public class PriceRange {
        public Price maxPrice;
        public Price minPrice;
    }

    /**
     * Implements Serializable, unlike the other nested types, and holds three String fields for
     * the brand's code, name and small logo url.
     */
    public class BrandData implements Serializable {
        public String code;
        public String name;
        public String smallLogoUrl;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSmallLogoUrl() {
            return smallLogoUrl;
        }

    }

    /**
     * A named group of Features, each Feature carrying its own list of FeatureValues, giving a
     * three-level classification, feature and value tree.
     */
    public class Classifications {
        public String code;
        public ArrayList<Features> features;
        public String name;

        public String getCode() {
            return code;
        }

        public ArrayList<Features> getFeatures() {
            return features;
        }

        public String getName() {
            return name;
        }


    }

    public class Features {
        public String code;
        public boolean comparable;
        public ArrayList<FeatureValues> featureValues;
        public String name;
        public boolean range;
        public String type;

        public String getCode() {
            return code;
        }

        public boolean isComparable() {
            return comparable;
        }

        public ArrayList<FeatureValues> getFeatureValues() {
            return featureValues;
        }

        public String getName() {
            return name;
        }

        public boolean isRange() {
            return range;
        }

        public String getType() {
            return type;
        }


    }

    public class FeatureValues {
        public String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Static and, unlike most types here, mutable through setters, so entries can be built or
     * edited in code.
     */
    public static class PricesList {


        public String currencyIso;
        public String currencySymbol;
        public String formattedValue;
        /**
         * The setter for this field is setCorporatePrice, without the is prefix, while the getter
         * keeps the field name isCorporatePrice.
         */
        public boolean isCorporatePrice;
        public String priceContextCode;
        public String priceContextName;
        public String priceType;
        /**
         * A numeric price kept beside formattedValue and currencySymbol; each setter updates only
         * its own field.
         */
        public double value;

        public boolean isCorporatePrice() {
            return isCorporatePrice;
        }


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


        public double getValue() {
            return value;
        }


        public void setCorporatePrice(boolean corporatePrice) {
            isCorporatePrice = corporatePrice;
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


        public void setPriceContextCode(String priceContextCode) {
            this.priceContextCode = priceContextCode;
        }


        public void setPriceContextName(String priceContextName) {
            this.priceContextName = priceContextName;
        }


        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }


        public void setValue(double value) {
            this.value = value;
        }
    }

}

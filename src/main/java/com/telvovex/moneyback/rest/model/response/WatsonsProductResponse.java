/*
 * Holds one product record for the app's REST layer as a mutable data object. Flat values and
 * flags sit on the outer class. Nested records such as variant options, stock status, brand,
 * categories, reviews, price blocks and promotion segments are inner classes, referenced from list
 * and object fields. Values go in through field assignment or the setters and come out through the
 * getters or direct field reads, since most fields are public. The class adds no validation, no
 * defaults beyond Java's zero values and no links between fields, and it inherits its status
 * fields from BaseStatus.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

/**
 * The suppression also covers every nested class below, so warnings about members added anywhere
 * in this class may not be reported.
 */
@SuppressWarnings("ALL")
public class WatsonsProductResponse extends BaseStatus {

    /**
     * Kept as a float with no range check and stored as given; nothing here recomputes it from
     * reviews or numberOfReviews.
     */
    public float averageRating;  //用戶評分
    public String baseCode; //基礎編碼
    /**
     * Each entry pairs a selected Options with the full options list for one variantType; the same
     * Options type also backs variantOptions, so both lists carry the same per-variant price,
     * stock and qualifier fields.
     */
    public ArrayList<BaseOptions> baseOptions;  //基礎選項數據
    public boolean bestSeller; //是否是銷量最佳
    public BrandData brandData; //品牌數據
    /**
     * categories and categoriesName are two separate lists; nothing here keeps the names in step
     * with the Categories entries or their order.
     */
    public ArrayList<Categories> categories; //類別
    public ArrayList<String> categoriesName; //類別名稱
    public String code; //編碼
    public String description; //描述
    /**
     * Kept as text, so any number and unit stay inside the string and a caller must parse it
     * before doing arithmetic.
     */
    public String grossWeight; //毛重
    public String igcBrandName; //IGC品牌數據名稱
    public boolean igcGeneralPromotion; //IGC一般推廣
    /**
     * The three informative texts are separate string slots rather than a list, each with its own
     * getter and setter pair.
     */
    public String igcInformativeText1;
    public String igcInformativeText2;
    public String igcInformativeText3;
    public String igcIngredients;
    public int igcLoyaltyPoints; //IGC忠誠積分
    /**
     * Unlike most fields here this one is private, so outside code reaches it only through
     * getIgcMarkDownPrice and setIgcMarkDownPrice. Its type is the outer Price, not the inner
     * IgcMarkDownPrice used on Options.
     */
    private Price igcMarkDownPrice; //IGC 減價價格
    public boolean igcNewProduct;  //IGC是否為新的產品
    /**
     * Also private, reachable only through getIgcOldPrice and setIgcOldPrice.
     */
    private Price igcOldPrice;  //IGC的舊價格
    public ArrayList<String> igcPromotionTag;
    public String igcRecyclingInfo;
    public String igcShortDescription; //IGC 簡短描述
    public String igcTargetMarket;
    public String igcUses;
    public String igcVariantType; //IGC變體類型
    public String igcWarnings;
    /**
     * Elements are typed as Object, so readers must check or cast each entry. The field's spelling
     * is repeated in its getter and setter names, so renaming one means renaming all three.
     */
    public ArrayList<Object> iwaIMemeberPromotionTag;
    public ArrayList<Object> iwaNonIMemberPromotiontag;
    public boolean iwaStorePickupAllowed;
    public int maxOrderQtyToPRC; //最大訂單數量到PRC
    public int maxOrderQuality;
    /**
     * The order limits are plain ints that start at 0 when never set and are stored as given; the
     * class does not relate minOrderQuantity to either maximum or to maxOrderQtyToPRC.
     */
    public int maxOrderQuantity;
    public int minOrderQuantity;
    public String name;
    public boolean newProduct;
    public int numberOfReviews;
    public boolean preOrderMemberOnly;
    public boolean preOrderProduct;
    /**
     * Main price block of the product; Price is declared outside this class, unlike PriceData and
     * LegalPrice on Options.
     */
    public Price price;
    /**
     * A tag text and its code held as two independent strings; setting one leaves the other
     * unchanged.
     */
    public String promotionsFirstTag;
    public String promotionsFirstTagCode;
    public boolean purchasable;  //可購買
    /**
     * Elements are typed as Object, so any use needs a type check or cast.
     */
    public ArrayList<Object> redemptionProductDatas;
    public ArrayList<Reviews> reviews;
    public boolean shippableToPRC;  //運送到PRC
    /**
     * Stock count kept apart from stockLevelStatus, and also apart from the stockLevel on each
     * Options entry; none of these is derived from another here.
     */
    public int stockLevel;  //庫存等級
    public StockLevelStatus stockLevelStatus;
    public String storageInformation;  //儲存資訊
    public boolean subscribable;  //可以訂閱
    public String summary; //總結
    public boolean tprPriceFlag; //TPR 定價安排
    public String url; //url
    public ArrayList<MarionnaudPromotionColor> marionnaudPromotionColor;
    public String variantCode;  //可變的編號
    /**
     * Same Options element type as inside baseOptions, so each entry carries its own url, code,
     * stock and price blocks.
     */
    public ArrayList<Options> variantOptions; //可變的選項
    public String variantType; //可變的種類
    /**
     * A stored count, not computed from variantOptions, so it is whatever the payload or a setter
     * last supplied.
     */
    public int variantsNumber; //可變的數目
    public boolean watsonsGoProduct; //是否是Watsons Go 產品
    public boolean zoomDisabled;
    /**
     * ProductImage is declared outside this class.
     */
    public ArrayList<ProductImage> images;
    public ArrayList<IwaPromoSegmentData> iwaPromoSegmentData;
    /**
     * Elements are the inner IgcPromoBundleData, which declares no fields, so each entry holds no
     * data of its own.
     */
    public ArrayList<IgcPromoBundleData>  igcPromoBundleData;

    /**
     * Under the JavaBeans naming rule, isDrateTecProduct would name a property called DrateTecProduct.
     * The lowercase e keeps the accessor matching the field drateTecProduct.
     */
    public boolean drateTecProduct; // e Stamp 產品
    public boolean iseStampProduct() { return drateTecProduct; }
    public void seteStampProduct(boolean drateTecProduct) { this.drateTecProduct = drateTecProduct; }

    /**
     * Same lowercase-letter accessor naming as drateTecProduct, so the property name stays
     * xBorderMilkPowder.
     */
    public boolean xBorderMilkPowder;
    public boolean isxBorderMilkPowder() {return xBorderMilkPowder;}
    public void setxBorderMilkPowder(boolean xBorderMilkPowder) {this.xBorderMilkPowder = xBorderMilkPowder;}

    /**
     * Every getter below returns the field itself. For list fields the caller receives the same
     * ArrayList this object holds, so changes made through it show up here.
     */
    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public ArrayList<BaseOptions> getBaseOptions() {
        return baseOptions;
    }

    /**
     * Setters store the reference passed in without copying. A null is accepted and is what the
     * matching getter then returns.
     */
    public void setBaseOptions(ArrayList<BaseOptions> baseOptions) {
        this.baseOptions = baseOptions;
    }

    public boolean isBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(boolean bestSeller) {
        this.bestSeller = bestSeller;
    }

    public BrandData getBrandData() {
        return brandData;
    }

    public void setBrandData(BrandData brandData) {
        this.brandData = brandData;
    }

    public ArrayList<Categories> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Categories> categories) {
        this.categories = categories;
    }

    public ArrayList<String> getCategoriesName() {
        return categoriesName;
    }

    public void setCategoriesName(ArrayList<String> categoriesName) {
        this.categoriesName = categoriesName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getIgcBrandName() {
        return igcBrandName;
    }

    public void setIgcBrandName(String igcBrandName) {
        this.igcBrandName = igcBrandName;
    }

    public String getIgcInformativeText1() {
        return igcInformativeText1;
    }

    public void setIgcInformativeText1(String igcInformativeText1) {
        this.igcInformativeText1 = igcInformativeText1;
    }

    public String getIgcInformativeText2() {
        return igcInformativeText2;
    }

    public void setIgcInformativeText2(String igcInformativeText2) {
        this.igcInformativeText2 = igcInformativeText2;
    }

    public String getIgcInformativeText3() {
        return igcInformativeText3;
    }

    public void setIgcInformativeText3(String igcInformativeText3) {
        this.igcInformativeText3 = igcInformativeText3;
    }

    public String getIgcIngredients() {
        return igcIngredients;
    }

    public void setIgcIngredients(String igcIngredients) {
        this.igcIngredients = igcIngredients;
    }

    public int getIgcLoyaltyPoints() {
        return igcLoyaltyPoints;
    }

    public void setIgcLoyaltyPoints(int igcLoyaltyPoints) {
        this.igcLoyaltyPoints = igcLoyaltyPoints;
    }

    public Price getIgcMarkDownPrice() {
        return igcMarkDownPrice;
    }

    public void setIgcMarkDownPrice(Price igcMarkDownPrice) {
        this.igcMarkDownPrice = igcMarkDownPrice;
    }

    public boolean isIgcNewProduct() {
        return igcNewProduct;
    }

    public void setIgcNewProduct(boolean igcNewProduct) {
        this.igcNewProduct = igcNewProduct;
    }

    public Price getIgcOldPrice() {
        return igcOldPrice;
    }

    public void setIgcOldPrice(Price igcOldPrice) {
        this.igcOldPrice = igcOldPrice;
    }

    public ArrayList<IgcPromoBundleData> getIgcPromoBundleData() {
        return igcPromoBundleData;
    }

    public void setIgcPromoBundleData(ArrayList<IgcPromoBundleData> igcPromoBundleData) {
        this.igcPromoBundleData = igcPromoBundleData;
    }

    public ArrayList<String> getIgcPromotionTag() {
        return igcPromotionTag;
    }

    public void setIgcPromotionTag(ArrayList<String> igcPromotionTag) {
        this.igcPromotionTag = igcPromotionTag;
    }

    public String getIgcRecyclingInfo() {
        return igcRecyclingInfo;
    }

    public void setIgcRecyclingInfo(String igcRecyclingInfo) {
        this.igcRecyclingInfo = igcRecyclingInfo;
    }

    public String getIgcShortDescription() {
        return igcShortDescription;
    }

    public void setIgcShortDescription(String igcShortDescription) {
        this.igcShortDescription = igcShortDescription;
    }

    public String getIgcTargetMarket() {
        return igcTargetMarket;
    }

    public void setIgcTargetMarket(String igcTargetMarket) {
        this.igcTargetMarket = igcTargetMarket;
    }

    public String getIgcUses() {
        return igcUses;
    }

    public void setIgcUses(String igcUses) {
        this.igcUses = igcUses;
    }

    public String getIgcVariantType() {
        return igcVariantType;
    }

    public void setIgcVariantType(String igcVariantType) {
        this.igcVariantType = igcVariantType;
    }

    public String getIgcWarnings() {
        return igcWarnings;
    }

    public void setIgcWarnings(String igcWarnings) {
        this.igcWarnings = igcWarnings;
    }

    public ArrayList<ProductImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<ProductImage> images) {
        this.images = images;
    }

    public ArrayList<Object> getIwaIMemeberPromotionTag() {
        return iwaIMemeberPromotionTag;
    }

    public void setIwaIMemeberPromotionTag(ArrayList<Object> iwaIMemeberPromotionTag) {
        this.iwaIMemeberPromotionTag = iwaIMemeberPromotionTag;
    }

    public ArrayList<Object> getIwaNonIMemberPromotiontag() {
        return iwaNonIMemberPromotiontag;
    }

    public void setIwaNonIMemberPromotiontag(ArrayList<Object> iwaNonIMemberPromotiontag) {
        this.iwaNonIMemberPromotiontag = iwaNonIMemberPromotiontag;
    }

    public ArrayList<IwaPromoSegmentData> getIwaPromoSegmentData() {
        return iwaPromoSegmentData;
    }

    public void setIwaPromoSegmentData(ArrayList<IwaPromoSegmentData> iwaPromoSegmentData) {
        this.iwaPromoSegmentData = iwaPromoSegmentData;
    }

    public boolean isIwaStorePickupAllowed() {
        return iwaStorePickupAllowed;
    }

    public void setIwaStorePickupAllowed(boolean iwaStorePickupAllowed) {
        this.iwaStorePickupAllowed = iwaStorePickupAllowed;
    }

    public ArrayList<MarionnaudPromotionColor> getMarionnaudPromotionColor() {
        return marionnaudPromotionColor;
    }

    public void setMarionnaudPromotionColor(ArrayList<MarionnaudPromotionColor> marionnaudPromotionColor) {
        this.marionnaudPromotionColor = marionnaudPromotionColor;
    }

    public int getMaxOrderQtyToPRC() {
        return maxOrderQtyToPRC;
    }

    public void setMaxOrderQtyToPRC(int maxOrderQtyToPRC) {
        this.maxOrderQtyToPRC = maxOrderQtyToPRC;
    }

    public int getMaxOrderQuality() {
        return maxOrderQuality;
    }

    public void setMaxOrderQuality(int maxOrderQuality) {
        this.maxOrderQuality = maxOrderQuality;
    }

    public int getMaxOrderQuantity() {
        return maxOrderQuantity;
    }

    public void setMaxOrderQuantity(int maxOrderQuantity) {
        this.maxOrderQuantity = maxOrderQuantity;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(int minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNewProduct() {
        return newProduct;
    }

    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public void setNumberOfReviews(int numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    public boolean isPreOrderMemberOnly() {
        return preOrderMemberOnly;
    }

    public void setPreOrderMemberOnly(boolean preOrderMemberOnly) {
        this.preOrderMemberOnly = preOrderMemberOnly;
    }

    public boolean isPreOrderProduct() {
        return preOrderProduct;
    }

    public void setPreOrderProduct(boolean preOrderProduct) {
        this.preOrderProduct = preOrderProduct;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getPromotionsFirstTag() {
        return promotionsFirstTag;
    }

    public void setPromotionsFirstTag(String promotionsFirstTag) {
        this.promotionsFirstTag = promotionsFirstTag;
    }

    public String getPromotionsFirstTagCode() {
        return promotionsFirstTagCode;
    }

    public void setPromotionsFirstTagCode(String promotionsFirstTagCode) {
        this.promotionsFirstTagCode = promotionsFirstTagCode;
    }

    /**
     * Uses the get prefix for a boolean where the other flags use is. JavaBeans introspection
     * accepts get for a boolean read method, so the property is still named purchasable.
     */
    public boolean getPurchasable() {
        return purchasable;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    public ArrayList<Object> getRedemptionProductDatas() {
        return redemptionProductDatas;
    }

    public void setRedemptionProductDatas(ArrayList<Object> redemptionProductDatas) {
        this.redemptionProductDatas = redemptionProductDatas;
    }

    public ArrayList<Reviews> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<Reviews> reviews) {
        this.reviews = reviews;
    }

    public boolean isShippableToPRC() {
        return shippableToPRC;
    }

    public void setShippableToPRC(boolean shippableToPRC) {
        this.shippableToPRC = shippableToPRC;
    }

    public int getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(int stockLevel) {
        this.stockLevel = stockLevel;
    }

    public StockLevelStatus getStockLevelStatus() {
        return stockLevelStatus;
    }

    public void setStockLevelStatus(StockLevelStatus stockLevelStatus) {
        this.stockLevelStatus = stockLevelStatus;
    }

    public String getStorageInformation() {
        return storageInformation;
    }

    public void setStorageInformation(String storageInformation) {
        this.storageInformation = storageInformation;
    }

    public boolean isSubscribable() {
        return subscribable;
    }

    public void setSubscribable(boolean subscribable) {
        this.subscribable = subscribable;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isTprPriceFlag() {
        return tprPriceFlag;
    }

    public void setTprPriceFlag(boolean tprPriceFlag) {
        this.tprPriceFlag = tprPriceFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVariantCode() {
        return variantCode;
    }

    public void setVariantCode(String variantCode) {
        this.variantCode = variantCode;
    }

    public ArrayList<Options> getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(ArrayList<Options> variantOptions) {
        this.variantOptions = variantOptions;
    }

    public String getVariantType() {
        return variantType;
    }

    public void setVariantType(String variantType) {
        this.variantType = variantType;
    }

    public int getVariantsNumber() {
        return variantsNumber;
    }

    public void setVariantsNumber(int variantsNumber) {
        this.variantsNumber = variantsNumber;
    }

    public boolean isWatsonsGoProduct() {
        return watsonsGoProduct;
    }

    public void setWatsonsGoProduct(boolean watsonsGoProduct) {
        this.watsonsGoProduct = watsonsGoProduct;
    }

    public boolean isZoomDisabled() {
        return zoomDisabled;
    }

    public void setZoomDisabled(boolean zoomDisabled) {
        this.zoomDisabled = zoomDisabled;
    }

    public boolean isIgcGeneralPromotion() {
        return igcGeneralPromotion;
    }

    public void setIgcGeneralPromotion(boolean igcGeneralPromotion) {
        this.igcGeneralPromotion = igcGeneralPromotion;
    }

    /**
     * Inner (non-static) class, like every nested class in this file, so creating one with new
     * needs an enclosing WatsonsProductResponse instance.
     */
    public class BaseOptions {
        public Options selected;
        public String variantType;
        public ArrayList<Options> options;
    }

    /**
     * Describes one variant. Its url, code, stockLevel and stockLevelStatus are independent of the
     * outer product's fields of the same names.
     */
    public class Options {
        public String url;
        public PriceData priceData;
        public String code;
        public int stockLevel;
        public StockLevelStatus stockLevelStatus;
        public String igcContentSizeUnit;
        public String variantType;
        /**
         * Same four string fields as PriceData, kept as a separate type.
         */
        public LegalPrice legalPrice;

        /**
         * A list of string lists with no declared structure per entry, unlike
         * variantOptionQualifiers below, whose entries name a qualifier and a value.
         */
        public ArrayList<ArrayList<String>> igcVariantOptionQualifiers;
        public ArrayList<VariantOptionQualifiers> variantOptionQualifiers;

        /**
         * Both of these types declare no fields, so an instance carries no data beyond its own
         * existence.
         */
        public IgcMarkDownPrice igcMarkDownPrice;
        public IgcMarkDownMemPrice igcMarkDownMemPrice;
    }

    public class VariantOptionQualifiers {
        public String qualifier;
        public String value;
    }


    /**
     * code and codeLowerCase are set independently; nothing here derives the lowercase form from
     * code.
     */
    public class StockLevelStatus {
        public String code;
        public String codeLowerCase;
    }

    /**
     * Only name has an accessor; the other fields are read directly. isABrand is a plain public
     * boolean field, not a method.
     */
    public class BrandData {
        public String code;
        public boolean isABrand;
        public String name;
        public String brandTypeIcon;
        public String smallLogoUrl;

        public String getName() {
            return name;
        }
    }

    public class Categories {
        public String code;
        public String url;
    }

    /**
     * date is kept as unparsed text and rating as a float with no range check.
     */
    public class Reviews {
        public String alias;
        public String comment;
        public String date;
        public float rating;
    }

    /**
     * value is a String, so numeric work needs parsing, while formattedValue holds separate
     * display text; LegalPrice below declares the same four fields.
     */
    public class PriceData {
        public String currencyIso;
        public String value;
        public String priceType;
        public String formattedValue;
    }

    public class LegalPrice {
        public String currencyIso;
        public String value;
        public String priceType;
        public String formattedValue;
    }

    public class VariantOptions {
    }

    public class IgcMarkDownMemPrice {
    }
    public class IgcMarkDownPrice {
    }
    /**
     * promoCode and priority are ints, while most other codes in this class are strings; no
     * ordering rule for priority is defined here.
     */
    public class IwaPromotionsData{
        public String description;
        public String longDescription;
        public int promoCode;
        public boolean missedOffer;
        public int priority;
        public String link;
    }
    /**
     * Element type of iwaPromoSegmentData. exclude is stored next to the segment id with no logic
     * attached in this class.
     */
    public class IwaPromoSegmentData{
        public String uid;
        public int segmentId;
        public boolean exclude;
    }

    /**
     * This class and IgcPromoBundleData below declare no fields, so list entries of either type
     * hold no data.
     */
    public class MarionnaudPromotionColor{

    }
    public class IgcPromoBundleData{

    }
}

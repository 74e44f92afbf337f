/*
 * Flattens three differently shaped product responses into one display model. The constructor
 * overload picks the source shape and tags the result with a business-unit code, whose localized
 * label setBuType looks up through MyApplication.getInstance() resources. convertToMbProducts maps
 * a raw list by type code, casting each element to the response class that matches that code. Each
 * constructor picks a brand, a current and an original price, a gallery image list plus one
 * primary image, review figures and label/text description rows. Only the TYPE_FTR path also fills
 * specification.
 */
package com.telvovex.moneyback.model;

import android.text.TextUtils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.FortressProductResponse;
import com.telvovex.moneyback.rest.model.response.TelvovexProductResponse;
import com.telvovex.moneyback.rest.model.response.Price;
import com.telvovex.moneyback.rest.model.response.ProductImage;
import com.telvovex.moneyback.rest.model.response.WatsonsProductResponse;

import app.util2.DebugLog;

import java.util.ArrayList;

public class MbProduct {


    /**
     * One of TYPE_PNS, TYPE_WTC or TYPE_FTR. The constructors set it through setBuType, which also
     * fills buName; writing this public field directly leaves buName unchanged.
     */
    public int buType ;
    public String buName; //for display

    /**
     * Among the constructors, only the TYPE_WTC one fills this, from the response's variant code;
     * setFirebase_variant_id can also set it. getFirebase_variant_id turns a null or empty value
     * into an empty string.
     */
    public String firebase_variant_id;


    public String code;
    /**
     * brandName comes from the brand data when its name is non-empty. The TYPE_WTC and TYPE_PNS
     * paths then fall back to the flat brand-name field, while the TYPE_FTR path has no fallback.
     */
    public String brandId, brandName;
    public String productName;
    /**
     * price is the amount the product sells for now, and originalPrice is the reference amount
     * shown beside it. When no old or markdown price applies, both take the response's regular
     * price.
     */
    public Price price, originalPrice;
    /**
     * Gallery images in response order, filtered by the format each constructor accepts. imageURL
     * holds the primary image, and when several entries match, the last one wins.
     */
    public ArrayList<ProductImage> imageURLs;

    public ProductImage imageURL;

    public ArrayList<FortressProductResponse.Features> specification;
    /**
     * Label/text rows for the detail view, added only for non-empty source text. After any
     * constructor given a non-null response this list is non-null, though it may be empty.
     */
    public ArrayList<KeyValueClass> description;

    public int numberOfReviews;
    public float averageRating;

    /**
     * Set only through setRank or the public field; no constructor touches it, so it starts at 0.
     */
    public int rank ;

    /**
     * Leaves every field at its default. buType is then 0, which equals TYPE_PNS, but buName stays
     * null because setBuType is not called.
     */
    public MbProduct() {}

    /**
     * Builds one MbProduct per element of oldProducts, keeping their order and choosing the
     * constructor by type. Each element must be an instance of the response class that matches
     * type, or the cast throws ClassCastException.
     */
    public static ArrayList<MbProduct> convertToMbProducts(int type, ArrayList oldProducts){
        ArrayList<MbProduct> mbProducts = new ArrayList<>();
        MbProduct mbProduct = new MbProduct();
        // The null check sits in the loop condition, so a null oldProducts ends the loop at once
        // and an empty list is returned.
        for (int i =0 ; oldProducts!= null && i < oldProducts.size() ; i ++){

            if (type == TYPE_WTC) {
                mbProduct = new MbProduct((WatsonsProductResponse) oldProducts.get(i));
            } else if (type == TYPE_PNS) {
                mbProduct = new MbProduct((TelvovexProductResponse) oldProducts.get(i));
            } else if (type == TYPE_FTR) {
                mbProduct = new MbProduct((FortressProductResponse) oldProducts.get(i));
            }

            mbProducts .add(mbProduct);

        }

        return mbProducts ;

    }

    /**
     * Business-unit codes. convertToMbProducts uses them to choose a constructor, and setBuType
     * uses them to choose the category label.
     */
    public static final int TYPE_PNS = 0 , TYPE_WTC = 1 , TYPE_FTR = 2 ;


    /**
     * Maps a TYPE_WTC response. With a null response, only buType and buName are set.
     */
    public MbProduct(WatsonsProductResponse watsonsProductResponse){
        setBuType(TYPE_WTC);

        if (watsonsProductResponse!=null) {
            code = watsonsProductResponse.getCode();

            productName = watsonsProductResponse.getName();

            if (watsonsProductResponse.getBrandData()!=null&&watsonsProductResponse.getBrandData().getName()!=null&& !TextUtils.isEmpty(watsonsProductResponse.getBrandData().getName())) {
                brandName = watsonsProductResponse.getBrandData().getName();
            }else{
                brandName = watsonsProductResponse.getIgcBrandName();
            }

            // Both prices start at the regular price; at most one of the two branches below then
            // replaces one of them.
            originalPrice = watsonsProductResponse.getPrice();
            this.price = watsonsProductResponse.getPrice();

            // An old price counts only if it has a formatted value and is numerically above the
            // current price. For an old price of 120 and a price of 100, originalPrice becomes 120
            // and price stays 100. An old price of 90 is ignored, and the markdown branch is tried
            // instead.
            if (  watsonsProductResponse.getIgcOldPrice()!=null&&watsonsProductResponse.getIgcOldPrice().getFormattedValue()!=null&&watsonsProductResponse.getIgcOldPrice().getValue()>this.price.getValue()) {
                originalPrice = watsonsProductResponse.getIgcOldPrice();
                this.price = watsonsProductResponse.getPrice();
            }else if (watsonsProductResponse.getIgcMarkDownPrice()!=null&&watsonsProductResponse.getIgcMarkDownPrice().getFormattedValue()!=null&&!TextUtils.isEmpty(watsonsProductResponse.getIgcMarkDownPrice().getFormattedValue())) {
                originalPrice = watsonsProductResponse.getPrice();
                this.price = watsonsProductResponse.getIgcMarkDownPrice();
            }

            // Built locally and assigned afterwards, so imageURLs is a non-null list even when the
            // response has no images.
            ArrayList<ProductImage> imgUrls = new ArrayList<ProductImage>();


            if (watsonsProductResponse.getImages()!=null) {
                for (int i = 0; i < watsonsProductResponse.getImages().size(); i++) {
                    // Only zoom-format entries are considered. Among them, GALLERY entries are
                    // collected and each PRIMARY entry overwrites imageURL.
                    if (watsonsProductResponse.getImages().get(i).getFormat().equalsIgnoreCase("zoom")) {
                        if (watsonsProductResponse.getImages().get(i).getImageType().equalsIgnoreCase("GALLERY")){
                            imgUrls.add(watsonsProductResponse.getImages().get(i));
                        }
                        if (watsonsProductResponse.getImages().get(i).getImageType().equalsIgnoreCase("PRIMARY")){
                            imageURL = watsonsProductResponse.getImages().get(i);
                        }
                    }
                }
            }

            imageURLs = imgUrls;

            numberOfReviews = watsonsProductResponse.getNumberOfReviews();

            averageRating = watsonsProductResponse.getAverageRating();


            description = watsonsDescriptionHandling(watsonsProductResponse);

            firebase_variant_id = watsonsProductResponse.getVariantCode();

        }
    }

    /**
     * Builds rows in a fixed order: usage, precautions, storage, recycling, gross weight,
     * suitable-for, texture, country of origin and ingredients. Each label is a string resource,
     * and a row is added only when its source text is non-empty. The constructor calls this only
     * after its own null check on the response.
     */
    public ArrayList<KeyValueClass> watsonsDescriptionHandling(WatsonsProductResponse watsonsProductResponse) {
        ArrayList<KeyValueClass> tmpDes  = new ArrayList<>();

        if ( !TextUtils.isEmpty(watsonsProductResponse.getIgcUses()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_usage), watsonsProductResponse.getIgcUses());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getIgcWarnings()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_precautions), watsonsProductResponse.getIgcWarnings());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getStorageInformation()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_storage_information), watsonsProductResponse.getStorageInformation());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getIgcRecyclingInfo()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_recycle), watsonsProductResponse.getIgcRecyclingInfo());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getGrossWeight()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_gross_weight), watsonsProductResponse.getGrossWeight());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getIgcTargetMarket()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_suitable_for), watsonsProductResponse.getIgcTargetMarket());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getIgcInformativeText2()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_texture), watsonsProductResponse.getIgcInformativeText2());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getIgcInformativeText3()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_country_of_origin), watsonsProductResponse.getIgcInformativeText3());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(watsonsProductResponse.getIgcIngredients()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_ingredient), watsonsProductResponse.getIgcIngredients());
            tmpDes.add(tmpItem);
        }

        return tmpDes ;
    }

    /**
     * Maps a TYPE_PNS response. With a null response, only buType and buName are set, and
     * firebase_variant_id is never set on this path.
     */
    public MbProduct(TelvovexProductResponse telvovexProductResponse){

        setBuType(TYPE_PNS);
        if (telvovexProductResponse!=null) {
            code = telvovexProductResponse.getCode();

            productName= telvovexProductResponse.getName() ;

            if (telvovexProductResponse.getBrandData()!=null&&telvovexProductResponse.getBrandData().getName()!=null&& !TextUtils.isEmpty(telvovexProductResponse.getBrandData().getName())) {
                brandName = telvovexProductResponse.getBrandData().getName();
            }else{
                brandName = telvovexProductResponse.getIgcBrandName();
            }


            // Here any old price with non-empty formatted text becomes originalPrice, without a
            // comparison against the current price. No markdown field is read, so price is always
            // the regular price.
            if (telvovexProductResponse.getIgcOldPrice()!=null&&telvovexProductResponse.getIgcOldPrice().getFormattedValue()!=null&& !TextUtils.isEmpty(telvovexProductResponse.getIgcOldPrice().getFormattedValue())){
                this.price = telvovexProductResponse.getPrice();
                originalPrice = telvovexProductResponse.getIgcOldPrice();
            }else{
                this.price = telvovexProductResponse.getPrice();
                originalPrice = telvovexProductResponse.getPrice();
            }

            imageURLs = new ArrayList<ProductImage>() ;
            for (int i = 0 ; i< telvovexProductResponse.getImages().size();i++){
                // Both image kinds require zoom format, the same filter the TYPE_WTC path applies.
                // A later PRIMARY entry replaces an earlier one.
                if (telvovexProductResponse.getImages().get(i).getImageType().equalsIgnoreCase("GALLERY")&&telvovexProductResponse.getImages().get(i).getFormat().equalsIgnoreCase("zoom")){
                    imageURLs.add(telvovexProductResponse.getImages().get(i));
                }

                if (telvovexProductResponse.getImages().get(i).getImageType().equalsIgnoreCase("PRIMARY")&&telvovexProductResponse.getImages().get(i).getFormat().equalsIgnoreCase("zoom")){
                    imageURL = telvovexProductResponse.getImages().get(i);
                }
            }
            numberOfReviews = telvovexProductResponse.getNumberOfReviews();
            averageRating = telvovexProductResponse.getAverageRating();
            description = telvovexDescriptionHandling(telvovexProductResponse);

        }
    }

    /**
     * Same row scheme as the Watsons helper, with Telvovex labels and field order.
     */
    public ArrayList<KeyValueClass> telvovexDescriptionHandling(TelvovexProductResponse telvovexProductResponse) {
        ArrayList<KeyValueClass> tmpDes  = new ArrayList<>();
        // Rows follow this order: description, service text, uses, storage, warnings, the
        // getIgcPhamacy text, recycling and ingredients. Each row appears only when its text is
        // non-empty.
        if ( !TextUtils.isEmpty(telvovexProductResponse.getDescription()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_description), telvovexProductResponse.getDescription());
            tmpDes.add(tmpItem);
        }
        if ( !TextUtils.isEmpty(telvovexProductResponse.getIgcInformativeText1()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_desc_service), telvovexProductResponse.getIgcInformativeText1());
            tmpDes.add(tmpItem);
        }
        if ( !TextUtils.isEmpty(telvovexProductResponse.getIgcUses()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_desc_uses), telvovexProductResponse.getIgcUses());
            tmpDes.add(tmpItem);
        }
        if ( !TextUtils.isEmpty(telvovexProductResponse.getStorageInformation()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_desc_storage), telvovexProductResponse.getStorageInformation());
            tmpDes.add(tmpItem);
        }
        if ( !TextUtils.isEmpty(telvovexProductResponse.getIgcWarnings()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_desc_warnings), telvovexProductResponse.getIgcWarnings());
            tmpDes.add(tmpItem);
        }
        if ( !TextUtils.isEmpty(telvovexProductResponse.getIgcPhamacy()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_desc_phamacy), telvovexProductResponse.getIgcPhamacy());
            tmpDes.add(tmpItem);
        }
        if ( !TextUtils.isEmpty(telvovexProductResponse.getIgcRecyclingInfo()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_desc_recycle), telvovexProductResponse.getIgcRecyclingInfo());
            tmpDes.add(tmpItem);
        }

        if ( !TextUtils.isEmpty(telvovexProductResponse.getIgcIngredients()) ){
            KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_desc_ingredients), telvovexProductResponse.getIgcIngredients());
            tmpDes.add(tmpItem);
        }

        return tmpDes ;
    }

    /**
     * Maps a TYPE_FTR response. When base options exist, prices come from the option whose code
     * equals this product's code; otherwise they come from the flat price fields.
     */
    public MbProduct(FortressProductResponse fortressProductResponse){
        setBuType(TYPE_FTR);

        if (fortressProductResponse!=null) {
            code = fortressProductResponse.getCode();

            productName = fortressProductResponse.getName();

            // This path has no fallback brand field, so brandName stays null when the brand data
            // lacks a name.
            if (fortressProductResponse.getBrandData()!=null&&fortressProductResponse.getBrandData().getName()!=null&& !TextUtils.isEmpty(fortressProductResponse.getBrandData().getName())) {
                brandName = fortressProductResponse.getBrandData().getName();
            }

            // Option-based pricing applies only when the first base-option entry exists, and only
            // that entry's options are searched.
            if (fortressProductResponse.getBaseOptions() != null && fortressProductResponse.getBaseOptions().size() != 0 && fortressProductResponse.getBaseOptions().get(0)!=null) {
                DebugLog.logError("Alden","ADN_Model code 1:"+code);
                FortressProductResponse.Options options = new FortressProductResponse.Options();
                // Linear search for the option whose code equals code. The first match wins; with
                // no match, the freshly constructed Options stays in place.
                for (int j = 0; j < fortressProductResponse.getBaseOptions().get(0).getOptions().size(); j++) {
                    if (code.equals(fortressProductResponse.getBaseOptions().get(0).getOptions().get(j).getCode())) {
                        options = fortressProductResponse.getBaseOptions().get(0).getOptions().get(j);
                        break;
                    }
                }

                // Only setValue is called on this new Price, so the option's other price fields
                // are not carried over.
                Price myPrice = new Price();
                myPrice.setValue(options.getPriceData().getValue());
                price = myPrice;

                DebugLog.logError("Alden", "ADN_Model code a isNull:" + (options == null));
                DebugLog.logError("Alden", "ADN_Model code a price:" + options.getPriceData().getValue());

                FortressProductResponse.PricesList pricesList = new FortressProductResponse.PricesList();
                // Looks for the entry with context code price.context.rrp and uses its value as
                // the original price; the first match wins.
                for (int j = 0; j < options.getPricesList().size(); j++) {
                    if (options.getPricesList().get(j).getPriceContextCode().equals("price.context.rrp")) {
                        pricesList = options.getPricesList().get(j);
                        break;
                    }
                }

                Price myOldPrice = new Price();
                myOldPrice.setValue(pricesList.getValue());
                originalPrice = myOldPrice;

                DebugLog.logError("Alden", "ADN_Model code a isNull:" + (options == null));
                DebugLog.logError("Alden", "ADN_Model code a price:" + pricesList.getValue());
            } else {
                DebugLog.logError("Alden","ADN_Model code 2:"+code);
                // Without base options, price is the response price unless the POS price is
                // non-zero, in which case a value-only Price replaces it. originalPrice stays the
                // response price. For example, price 100 with POS 85 shows 85 against 100, and
                // with POS 0 both are 100.
                price = fortressProductResponse.getPrice() ;
                if ( fortressProductResponse.getPosPrice() != 0 ){
                    Price myPrice = new Price();
                    myPrice.setValue(fortressProductResponse.getPosPrice());
                    price = myPrice;
                }
                originalPrice = fortressProductResponse.getPrice();
            }


            imageURLs = new ArrayList<ProductImage>();
            // This path accepts the prdthumb format instead of zoom for both GALLERY and PRIMARY
            // images.
            for (int i = 0; i < fortressProductResponse.getImages().size(); i++) {
                 if (fortressProductResponse.getImages().get(i).getImageType().equalsIgnoreCase("GALLERY")&&fortressProductResponse.getImages().get(i).getFormat().equalsIgnoreCase("prdthumb")) {
                    imageURLs.add(fortressProductResponse.getImages().get(i));
                }
                if (fortressProductResponse.getImages().get(i).getImageType().equalsIgnoreCase("PRIMARY")&&fortressProductResponse.getImages().get(i).getFormat().equalsIgnoreCase("prdthumb")){
                    imageURL = fortressProductResponse.getImages().get(i);
                }
            }

            numberOfReviews = fortressProductResponse.getNumberOfReviews();

            averageRating = fortressProductResponse.getAverageRating();

            // Only one description row is possible here, built from the plain description text.
            description = new ArrayList<>();

            if ( !TextUtils.isEmpty(fortressProductResponse.getDescription())) {
                KeyValueClass tmpItem = new KeyValueClass(MyApplication.getInstance().getResources().getString(R.string.product_detail_description), fortressProductResponse.getDescription() );
                description.add(tmpItem);
            }

            // Scans only the first classification's features and keeps those whose type is
            // SPECIFICATION, in response order.
            specification = new ArrayList<>();
            if (fortressProductResponse.getClassifications() != null) {
                ArrayList<FortressProductResponse.Features> features = fortressProductResponse.getClassifications().get(0).getFeatures();

                if (features != null) {
                    for (int i = 0; i < features.size(); i++) {

                        if (features.get(i).getType().equalsIgnoreCase("SPECIFICATION")) {
                            specification.add(features.get(i));
                        }
                    }
                }
            }
        }
    }

    public int getBuType() {
        return buType;
    }

    /**
     * Stores the code and looks up buName from the matching category string. An unrecognized code
     * leaves buName as it was.
     */
    public void setBuType(int buType) {
        this.buType = buType;
        switch (buType){
            case TYPE_PNS:
                buName = MyApplication.getInstance().getResources().getString(R.string.product_list_category_telvovex);
                break;
            case TYPE_WTC:
                buName = MyApplication.getInstance().getResources().getString(R.string.product_list_category_watsons);
                break;
            case TYPE_FTR:
                buName = MyApplication.getInstance().getResources().getString(R.string.product_list_category_fortress);
                break;
        }
    }

    public String getCode() {
        return code;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getProductName() {
        return productName;
    }

    public Price getPrice() {
        return price;
    }

    public Price getOriginalPrice() {
        return originalPrice;
    }

    public ArrayList<ProductImage> getImageURLs() {
        return imageURLs;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public ArrayList<KeyValueClass> getDescription() {
        return description;
    }

    public ArrayList<FortressProductResponse.Features> getSpecification() {
        return specification;
    }

    public String getBuName() {
        return buName;
    }

    /**
     * Never returns null: a null or empty id becomes an empty string.
     */
    public String getFirebase_variant_id() {
        if (TextUtils.isEmpty(firebase_variant_id)){
            return "" ;
        }
        return firebase_variant_id;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Replaces a missing primary image with an empty ProductImage and stores it in the field, so
     * later calls return that same object.
     */
    public ProductImage getImageURL() {
        if (imageURL== null){
            imageURL = new ProductImage();
        }
        return imageURL;
    }

    public void setFirebase_variant_id(String firebase_variant_id) {
        this.firebase_variant_id = firebase_variant_id;
    }
}

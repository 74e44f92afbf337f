/*
 * A response extending BaseStatus whose Data payload bundles several option lists: brands with
 * ids, categories, districts, regions, services and store-location brands. districtByRegionList
 * groups Strings under keys, alongside the flat districtList and regionList.
 * storeLocationBrandList holds bare Strings, while storeLocationBrandWithNameList pairs each entry
 * with a brand name through item_storeLocationBrand.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;
import java.util.Map;

public class StoreSortingListResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        public ArrayList<BrandList> brandList;

        public ArrayList<String> categoryList;

        /**
         * Maps each String key to a list of Strings, for example a key "A" to ["x", "y"]. The Map
         * type promises no key order; iteration order depends on the concrete Map instance that is
         * assigned.
         */
        public Map<String,ArrayList<String> >  districtByRegionList;

        public ArrayList<String> districtList;

        public ArrayList<String> regionList;

        public ArrayList<String> serviceList;

        public ArrayList<String> storeLocationBrandList;

        public ArrayList<item_storeLocationBrand> storeLocationBrandWithNameList;



        public ArrayList<BrandList> getBrandList() {
            return brandList;
        }

        public ArrayList<String> getCategoryList() {
            return categoryList;
        }

        public Map<String,ArrayList<String> > getDistrictByRegionList() {
            return districtByRegionList;
        }

        public ArrayList<String> getDistrictList() {
            return districtList;
        }

        public ArrayList<String> getRegionList() {
            return regionList;
        }

        public ArrayList<String> getServiceList() {
            return serviceList;
        }

        public ArrayList<String> getStoreLocationBrandList() {
            return storeLocationBrandList;
        }

        public ArrayList<item_storeLocationBrand> getStoreLocationBrandWithNameList() {
            return storeLocationBrandWithNameList;
        }


        /**
         * An inner class of Data, so a BrandList needs a Data instance, which itself needs a
         * StoreSortingListResponse.
         */
        public class BrandList {
            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }


    }

    /**
     * Declared on the outer response, not inside Data, yet used as the element type of a Data
     * list. Because it is non-static, creating one still needs a StoreSortingListResponse
     * instance.
     */
    public class item_storeLocationBrand{
        public String brandName;
        public String storeLocationBrand;

        public String getBrandName() {
            return brandName;
        }

        public String getStoreLocationBrand() {
            return storeLocationBrand;
        }
    }
}

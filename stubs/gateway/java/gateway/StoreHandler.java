/*
 * Gateway stand-in, stores and brands: brand lists (sorted A to Z, popular, latest, on-top
 * first; filtered by district or e-stamp brand), brands and districts near a location, the store
 * list filtered by brand, district, region and business unit, regions, districts, the store
 * sorting lists, business units and the campaign stores for location promotions. Brands, stores,
 * regions and districts come from data/brands.json, stores.json, regions.json, districts.json.
 */
package gateway;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class StoreHandler {

    static void register(Gateway gw) {
        gw.api("store/brand", r -> ok(brands(r)));
        gw.api("store/brandNearYou", r -> {
            List<JsonObject> stores = near(r, r.gw.list("stores.json"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject store : stores) {
                for (JsonObject b : r.gw.list("brands.json")) {
                    if (s(b, "id").equals(s(store, "brandId")) && out.stream().noneMatch(o -> s(o, "id").equals(s(b, "id")))) {
                        out.add(b);
                    }
                }
            }
            return ok(out);
        });
        gw.api("store/storeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject store : r.gw.list("stores.json")) {
                if (match(r, store, "brandId", "brand", "brands.json") && match(r, store, "district", "district", "districts.json")
                        && match(r, store, "region", "region", "regions.json") && match(r, store, "bu", "category", null)
                        && (r.p("keyword") == null || s(store, "name").toLowerCase().contains(r.p("keyword").toLowerCase()))) {
                    out.add(store);
                }
            }
            return ok(Gateway.page(r.p("latitude") == null ? out : near(r, out), r));
        });
        gw.api("store/region", r -> ok(r.gw.list("regions.json")));
        gw.api("store/district", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.gw.list("districts.json")) {
                if (r.p("districtId") == null || r.p("districtId").equals(s(d, "id"))) {
                    out.add(d);
                }
            }
            return ok(out);
        });
        gw.api("store/popularLocation", r -> ok(r.gw.list("districts.json")));
        gw.api("store/districtNearYou", r -> ok(near(r, r.gw.list("districts.json"))));
        gw.api("store/sortingList", StoreHandler::sortingList);
        gw.api("store/bu", r -> ok(r.gw.config.get("bu")));
        gw.api("adobePush/storeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject store : r.gw.list("stores.json")) {
                if (store.has("campaign")) {
                    out.add(obj("id", store.get("id"), "name", s(store, "name"), "latitude", Double.parseDouble(s(store, "latitude")),
                            "longitude", Double.parseDouble(s(store, "longitude")), "radius", 200.0,
                            "subRegion", new JsonObject[] {obj("id", store.get("id"), "storeCode", s(store, "storeCode"), "latitude",
                                    Double.parseDouble(s(store, "latitude")), "longitude", Double.parseDouble(s(store, "longitude")),
                                    "radius", 200.0, "campaign", store.get("campaign"))}));
                }
            }
            return ok(out);
        });
    }

    /** Whether the store is one of the call's param (ids, names or codes, ", " between them; none or empty: any). */
    static boolean match(Req r, JsonObject store, String field, String param, String file) {
        String want = r.p(param, r.p(param + "Id"));
        if (want == null || want.isEmpty()) {
            return true;
        }
        Set<String> names = new LinkedHashSet<>(List.of(s(store, field)));
        for (JsonObject o : file == null ? new ArrayList<JsonObject>() : r.gw.list(file)) {
            if (s(o, "id").equals(s(store, field))) {
                for (String key : new String[] {"name", "storeListBrand", "districtCode", "regionCode"}) {
                    names.add(s(o, key));
                }
            }
        }
        for (String one : want.split(",\\s*")) {
            if (names.contains(one)) {
                return true;
            }
        }
        return false;
    }

    /** Brands by the call's sortType (AZ, POPULAR, LASTEST), on-top brands first when onTopSort is set. */
    static List<JsonObject> brands(Req r) {
        Set<String> inDistrict = new LinkedHashSet<>();
        for (JsonObject store : r.gw.list("stores.json")) {
            if (s(store, "district").equals(r.p("districtId"))) {
                inDistrict.add(s(store, "brandId"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.gw.list("brands.json")) {
            if ((r.p("districtId") == null || inDistrict.contains(s(b, "id")))
                    && (!"true".equals(r.p("isWatsbagDrateTecBrand")) || b.get("isWatsbagDrateTecBrand").getAsBoolean())) {
                out.add(b);
            }
        }
        String sort = r.p("sortType", "");
        Comparator<JsonObject> order = sort.equals("AZ") ? Comparator.comparing(b -> s(b, "name"))
                : sort.equals("POPULAR") ? Comparator.comparing((JsonObject b) -> b.get("popularity").getAsInt()).reversed()
                : sort.equals("LASTEST") ? Comparator.comparing((JsonObject b) -> s(b, "createDate")).reversed()
                : Comparator.comparing(b -> b.get("sequence").getAsInt());
        if ("true".equals(r.p("onTopSort"))) {
            order = Comparator.comparing((JsonObject b) -> !b.has("onTop")).thenComparing(order);
        }
        out.sort(order);
        return out;
    }

    /** Items with latitude and longitude, nearest to the call's location first, with their distance in metres. */
    static List<JsonObject> near(Req r, List<JsonObject> items) {
        double lat = Double.parseDouble(r.p("latitude", "22.3")), lon = Double.parseDouble(r.p("longitude", "114.17"));
        for (JsonObject item : items) {
            double dLat = Math.toRadians(Double.parseDouble(s(item, "latitude")) - lat);
            double dLon = Math.toRadians(Double.parseDouble(s(item, "longitude")) - lon) * Math.cos(Math.toRadians(lat));
            item.addProperty("calculatedDistance", (int) (Math.sqrt(dLat * dLat + dLon * dLon) * 6371000));
        }
        items.sort(Comparator.comparing(item -> item.get("calculatedDistance").getAsInt()));
        return items;
    }

    static Object sortingList(Req r) {
        Map<String, String> regionNames = new LinkedHashMap<>();
        for (JsonObject region : r.gw.list("regions.json")) {
            regionNames.put(s(region, "id"), s(region, "name"));
        }
        Map<String, List<String>> byRegion = new LinkedHashMap<>();
        List<String> districts = new ArrayList<>();
        for (JsonObject d : r.gw.list("districts.json")) {
            byRegion.computeIfAbsent(regionNames.get(s(d, "regionId")), k -> new ArrayList<>()).add(s(d, "name"));
            districts.add(s(d, "name"));
        }
        List<JsonObject> brandList = new ArrayList<>(), withName = new ArrayList<>();
        List<String> locationBrands = new ArrayList<>();
        for (JsonObject b : r.gw.list("brands.json")) {
            brandList.add(obj("id", s(b, "id"), "name", s(b, "name")));
            locationBrands.add(s(b, "storeListBrand"));
            withName.add(obj("brandName", s(b, "name"), "storeLocationBrand", s(b, "storeListBrand")));
        }
        Set<String> services = new LinkedHashSet<>(), categories = new LinkedHashSet<>();
        for (JsonObject store : r.gw.list("stores.json")) {
            services.add(s(store, "feature"));
            categories.add(s(store, "bu"));
        }
        return ok(obj("brandList", brandList, "categoryList", categories, "districtByRegionList", byRegion,
                "districtList", districts, "regionList", new ArrayList<>(regionNames.values()),
                "serviceList", services, "storeLocationBrandList", locationBrands,
                "storeLocationBrandWithNameList", withName));
    }
}

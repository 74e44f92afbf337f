/*
 * Gateway stand-in, partner products: the store sites' product REST (products by code and lists
 * of codes under /rest/v1/hybris/, the v2 site's product search and detail under
 * /rest/v2/hybris/), answered bare as those sites do, and the loyalty API's recommended products
 * for a member. Products come from data/products.json; "site" says which REST path serves each.
 */
package gateway;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.Gateway.Fail;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class ProductHandler {

    static final String V1 = "/rest/v1/hybris/products/", V2 = "/rest/v2/hybris/products/";

    static void register(Gateway gw) {
        gw.routes.put(V1 + "dlProduct/*", r -> product(r, "v1", last(r)));
        gw.routes.put(V1 + "dlProductList/*", r -> {
            List<String> codes = Arrays.asList(last(r).split("[,;| ]+"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : products(r, "v1")) {
                if (codes.contains(s(p, "code"))) {
                    out.add(p);
                }
            }
            return out;
        });
        gw.routes.put(V2 + "searchVariantProducts", r -> {
            String query = r.p("query", "").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : products(r, "v2")) {
                if (out.size() < r.num("pageSize", 20) && (s(p, "code").toLowerCase().contains(query)
                        || s(p, "name").toLowerCase().contains(query) || Arrays.asList(query.split(",")).contains(s(p, "code").toLowerCase())
                        || Arrays.asList(query.split(":")).contains(s(p, "code").toLowerCase()))) {
                    out.add(p);
                }
            }
            return obj("products", out);
        });
        gw.routes.put(V2 + "*", r -> product(r, "v2", last(r)));
        gw.api("productRecommend/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.gw.list("products.json")) {
                if (p.has("rank")) {
                    out.add(obj("rank", p.get("rank").getAsInt(), "buCode", s(p, "bu"), "productSku", s(p, "code")));
                }
            }
            out.sort((a, b) -> a.get("rank").getAsInt() - b.get("rank").getAsInt());
            return ok(out);
        });
    }

    static String last(Req r) {
        return URLDecoder.decode(r.path.substring(r.path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
    }

    static List<JsonObject> products(Req r, String site) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.gw.list("products.json")) {
            if (site.equals(s(p, "site"))) {
                out.add(p);
            }
        }
        return out;
    }

    static JsonObject product(Req r, String site, String code) {
        for (JsonObject p : products(r, site)) {
            if (s(p, "code").equals(code)) {
                return p;
            }
        }
        throw new Fail(4004, "No product " + code);
    }
}

/*
 * Gateway stand-in, offers and wallet: offer lists (by brand, type, tag, promotion, VIP, paged;
 * only valid offers when showValid is set), offer detail, each offer's web page (its htmlPath),
 * tags with their brands, type tabs, the
 * member's wallet (add, remove, ids, counts), sharing an offer with another member, and redeeming
 * an offer, which uses it up and puts it in the member's offer history. Offers come from data/offers.json; each names its brand
 * (data/brands.json), type (data/offertypes.json) and tags (data/tags.json).
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import gateway.Gateway.Fail;
import gateway.Gateway.Member;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class OfferHandler {

    static void register(Gateway gw) {
        gw.api("offer/asw2", r -> ok(offers(r, o -> true)));
        gw.api("offer/list", r -> ok(offers(r, o -> (r.p("brand") == null || r.p("brand").equals(s(o, "brandId")))
                && (r.p("type") == null || r.p("type").equals(s(o, "typeId"))))));
        gw.api("offer/promotion2", r -> ok(offers(r, o -> r.p("promotionId") == null
                || r.p("promotionId").equals(s(o, "promotionId")))));
        gw.api("offer/tag", r -> ok(offers(r, o -> tagIds(o).contains(r.p("tagId", "")))));
        gw.api("offer/vipList", r -> ok(offers(r, o -> o.get("isVipOffer").getAsBoolean())));
        gw.api("offer/youMayAlsoLike", r -> ok(offers(r, o -> !s(o, "id").equals(r.p("offerId", "")))));
        gw.api("offer/historyList", r -> {
            Member m = r.member();
            return ok(offers(r, o -> m.redeemed.contains(o.get("id").getAsInt())));
        });
        gw.api("offer/listRealPaging", r -> {
            // The type tab comes as tagId ("0" all, "99" VIP) or, from the home feed, as type; the
            // offers screens send their own name ("offer", "result") as type. tags is a category
            // of the filter (or several, comma-separated: an offer of any of them), keyword a search.
            String tab = r.p("tagId", r.p("type", "0"));
            String keyword = r.p("keyword", "").toLowerCase();
            List<JsonObject> all = offers(r, o -> (tab.equals("0") || !tab.matches("\\d+")
                    || (tab.equals("99") ? o.get("isVipOffer").getAsBoolean() : tab.equals(s(o, "typeId"))))
                    && (r.p("tags") == null || !Collections.disjoint(tagIds(o), Arrays.asList(r.p("tags").split(","))))
                    && (r.p("brand") == null || r.p("brand").equals(s(o, "brandId"))));
            all.removeIf(o -> !(s(o, "title") + " " + brandName(o)).toLowerCase().contains(keyword));
            if ("POPULAR".equalsIgnoreCase(r.p("sortType"))) {
                all.sort(Comparator.comparing((JsonObject o) -> o.get("walletCount").getAsInt()).reversed());
            }
            List<JsonObject> page = Gateway.page(all, r);
            int offset = r.num("offset", r.num("pageNo", 0) * r.num("pageSize", 0));
            return ok(obj("totalRecords", all.size(), "hasNextPage", offset + page.size() < all.size(), "offers", page));
        });
        gw.api("offer/detail", r -> {
            List<JsonObject> found = offers(r, o -> s(o, "id").equals(r.p("offerId", r.p("id", ""))));
            if (found.isEmpty()) {
                throw new Fail(4004, "This offer has ended.");
            }
            return ok(found.get(0));
        });
        gw.api("page/offer/*", r -> {
            // An offer's web page, its htmlPath, which a shared offer links to.
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            List<JsonObject> found = offers(r, o -> s(o, "id").equals(id));
            return found.isEmpty() ? MiscHandler.page("Offer ended", "<p>This offer has ended.</p>")
                    : MiscHandler.page(s(found.get(0), "title"), "<p>" + s(found.get(0), "description") + "</p>");
        });
        gw.api("offer/tagList", r -> {
            List<JsonObject> tags = r.gw.list("tags.json");
            for (JsonObject tag : tags) {
                JsonArray brands = new JsonArray();
                for (JsonObject o : offers(r, o -> tagIds(o).contains(s(tag, "id")))) {
                    if (!brands.contains(o.getAsJsonArray("brand").get(0))) {
                        brands.add(o.getAsJsonArray("brand").get(0));
                    }
                }
                tag.add("brandList", brands);
            }
            return ok(tags);
        });
        gw.api("offer/typeTabList", r -> {
            List<JsonObject> tabs = r.gw.list("offertypes.json");
            for (JsonObject tab : tabs) {
                tab.addProperty("offerCount", offers(r, o -> s(o, "typeId").equals(s(tab, "id"))).size());
            }
            return ok(tabs);
        });
        gw.api("offer/walletCountList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.gw.list("offers.json")) {
                out.add(obj("offerId", o.get("id"), "walletCount", walletCount(r.gw, o.get("id").getAsInt())));
            }
            return ok(out);
        });
        gw.api("offer/rating", r -> {
            r.member();
            return ok(obj("id", r.p("offerId")));
        });
        gw.api("offer/read", r -> ok(null));
        gw.api("offer/share", r -> {
            // A shared offer goes to the receiver's wallet, with a message in their inbox.
            Member from = r.member();
            Member to = AccountHandler.receiver(r, from);
            int id = offerId(r, r.p("offerId"));
            if (!to.wallet.contains(id)) {
                to.wallet.add(id);
            }
            JsonObject offer = offers(r, o -> o.get("id").getAsInt() == id).get(0);
            ContentHandler.message(r.gw, to, "OFFER", "" + id, from.str("firstName") + " shared an offer with you", s(offer, "title"));
            return ok(null);
        });
        gw.api("wallet/idList", r -> ok(r.member().wallet));
        gw.api("wallet/list", r -> {
            Member m = r.member();
            return ok(offers(r, o -> m.wallet.contains(o.get("id").getAsInt())));
        });
        gw.api("wallet/addOffer2", r -> {
            Member m = r.member();
            int id = offerId(r, r.p("offerId"));
            if (!m.wallet.contains(id)) {
                m.wallet.add(id);
            }
            return ok(obj());
        });
        gw.api("wallet/removeOffer", r -> {
            Member m = r.member();
            for (String id : r.p("offerIds", "").split(",")) {
                m.wallet.remove((Integer) offerId(r, id.trim()));
            }
            return ok(obj());
        });
        gw.api("wallet/redeemOffer", r -> redeem(r, false));
        gw.api("wallet/swipeOffer", r -> redeem(r, true));
    }

    /** The offers that pass the filter, expanded with brand, tags and this member's wallet state, newest first. */
    static List<JsonObject> offers(Req r, Predicate<JsonObject> filter) {
        Member m = r.memberOrNull();
        List<JsonObject> brands = r.gw.list("brands.json");
        List<JsonObject> tags = r.gw.list("tags.json");
        List<JsonObject> types = r.gw.list("offertypes.json");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.gw.list("offers.json")) {
            boolean expired = s(o, "endDate").compareTo(Gateway.today()) < 0;
            if (!filter.test(o) || (expired && "true".equals(r.p("showValid")))) {
                continue;
            }
            o.addProperty("isExpired", expired);
            int id = o.get("id").getAsInt();
            JsonArray brand = new JsonArray();
            for (JsonObject b : brands) {
                if (s(b, "id").equals(s(o, "brandId"))) {
                    brand.add(b);
                }
            }
            JsonArray offerTag = new JsonArray();
            for (JsonObject t : tags) {
                if (tagIds(o).contains(s(t, "id"))) {
                    offerTag.add(t);
                }
            }
            for (JsonObject t : types) {
                if (s(t, "id").equals(s(o, "typeId"))) {
                    o.add("offerType", obj("id", t.get("id").getAsInt(), "title", s(t, "title"), "updatedAt", s(t, "updatedAt")));
                }
            }
            o.add("brand", brand);
            o.add("offerTag", offerTag);
            boolean redeemed = m != null && m.redeemed.contains(id);
            o.addProperty("isInWallet", m != null && m.wallet.contains(id));
            o.addProperty("isRedeemed", redeemed);
            o.addProperty("canWallet", !redeemed);
            o.addProperty("walletCount", walletCount(r.gw, id));
            o.add("userRating", obj("offerId", "" + id, "isRated", false, "isRead", m != null, "updatedAt", null));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "startDate")).reversed());
        return out;
    }

    static String brandName(JsonObject offer) {
        JsonArray brand = offer.getAsJsonArray("brand");
        return brand.size() == 0 ? "" : s(brand.get(0).getAsJsonObject(), "name");
    }

    static List<String> tagIds(JsonObject offer) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : offer.getAsJsonArray("tagIds")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    static int walletCount(Gateway gw, int offerId) {
        int count = 0;
        for (Member m : gw.members.values()) {
            count += m.wallet.contains(offerId) ? 1 : 0;
        }
        return count;
    }

    static int offerId(Req r, String id) {
        for (JsonObject o : r.gw.list("offers.json")) {
            if (s(o, "id").equals(id)) {
                return o.get("id").getAsInt();
            }
        }
        throw new Fail(4004, "This offer has ended.");
    }

    /**
     * Redeeming uses the offer up: it leaves the wallet and goes to the member's offer history; a
     * points offer (isMbPointRedeem) costs its mbPointRedeem points. A swipe at the counter after
     * the offer was redeemed shows its code again.
     */
    static Object redeem(Req r, boolean swipe) {
        Member m = r.member();
        int id = offerId(r, r.p("offerId", r.p("id")));
        JsonObject offer = offers(r, o -> o.get("id").getAsInt() == id).get(0);
        if (m.redeemed.contains(id) && !swipe) {
            throw new Fail(4033, "This offer has already been redeemed.");
        }
        if (!m.redeemed.contains(id) && offer.get("isMbPointRedeem").getAsBoolean()) {
            int points = offer.get("mbPointRedeem").getAsInt();
            if (points > m.points) {
                throw new Fail(4030, "You do not have enough points.");
            }
            AccountHandler.move(m, null, points, "REDEEM", s(offer, "title"));
        }
        if (!m.redeemed.contains(id)) {
            m.redeemed.add(id);
        }
        m.wallet.remove((Integer) id);
        JsonObject product = offer.has("offerProductName") ? offer.getAsJsonObject("offerProductName") : new JsonObject();
        return ok(obj("offerId", "" + id, "moneybackId", m.mbid(), "id", Gateway.token().substring(0, 8),
                "vcode", "V" + id + m.mbid().substring(m.mbid().length() - 4), "redeemAt", Gateway.today(),
                "displayStringProductionName", s(product, "displayStringProductionName"),
                "displayQRProductionName", s(product, "displayQRProductionName")));
    }
}

/*
 * Gateway stand-in, content area: app version, app config and icon, maintenance notices, home
 * banners, quick links, greeting, inbox (broadcast messages from data/inbox.json plus each
 * member's own), FAQ, static content, constant strings, feature configs, point-conversion menu,
 * contact form and app rating.
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.Gateway.Fail;
import gateway.Gateway.Member;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class ContentHandler {

    static void register(Gateway gw) {
        for (String key : new String[] {"appVersion", "appIcon", "oneCard/featureConfig", "oneCard/region/list",
                "greeting/message", "simplifiedVersion/featureConfig", "simplifiedVersion/faqList", "appMode/list",
                "pointConversion/getMenu", "maintenance/list", "search/hot",
                "pointTransfer/citibank/showCitibutton", "point-conversion/copywritings"}) {
            gw.api(key, r -> ok(r.gw.config.get(key)));
        }
        gw.api("appConfig/list", r -> ok(r.gw.config.get("appConfig")));
        gw.api("constantString", r -> ok(r.gw.data("constants.json").getAsJsonObject().get(r.p("type", ""))));
        gw.api("homeBanner/list", ContentHandler::banners);
        gw.api("quickLink/list", r -> ok(byType(r.gw.list("quicklinks.json"), r.p("type", "HOMEPAGE"))));
        gw.api("setting/staticContent", ContentHandler::staticContent);
        gw.api("setting/faq", r -> ok(r.gw.data("faq.json")));
        gw.api("setting/contactUs", r -> {
            if (r.p("email", "").isEmpty() && r.p("phone", "").isEmpty()) {
                throw new Fail(4001, "Please enter your email or phone number.");
            }
            if (!r.p("phone", "").isEmpty() && r.p("phonePrefix", "").isEmpty()) {
                throw new Fail(4002, "Please choose the country code of your phone number.");
            }
            System.out.println("gateway: enquiry from " + r.params);
            return ok(null);
        });
        gw.api("search/suggestion", r -> {
            String text = r.p("text", "").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (String file : new String[] {"brands.json", "offers.json"}) {
                for (JsonObject item : r.gw.list(file)) {
                    String name = s(item, item.has("name") ? "name" : "title");
                    if (!text.isEmpty() && name.toLowerCase().contains(text)) {
                        out.add(obj("keyword", name, "type", file.startsWith("brand") ? "BRAND" : "OFFER", "id", s(item, "id")));
                    }
                }
            }
            return ok(out);
        });
        gw.api("appRating/submit", r -> ok(obj("feedback", r.p("feedback"))));
        gw.api("inbox/list", r -> ok(Gateway.page(inbox(r.gw, r.member()), r)));
        gw.api("inbox/count", r -> {
            int unread = 0;
            for (JsonObject m : inbox(r.gw, r.member())) {
                unread += "unread".equals(s(m, "status")) ? 1 : 0;
            }
            return ok(new JsonObject[] {obj("count", unread, "status", "unread")});
        });
        gw.api("inbox/updateStatus", r -> {
            List<JsonObject> box = inbox(r.gw, r.member());
            List<String> ids = Arrays.asList(r.p("ids", r.p("id", r.p("inboxIds", ""))).split(","));
            String status = r.p("status", "read");
            box.removeIf(m -> ids.contains(s(m, "id")) && "delete".equals(status));
            for (JsonObject m : box) {
                if (ids.contains(s(m, "id"))) {
                    m.addProperty("status", status);
                }
            }
            return ok(null);
        });
    }

    /** Banners of the asked type (SPLASH, HOME, SLIP_IN, DISCOVER, STATIC_BANNER_M, HOME_FLOATING...). */
    static Object banners(Req r) {
        List<JsonObject> out = byType(r.gw.list("banners.json"), r.p("type", "HOME"));
        // A banner for one app mode shows only in that mode.
        out.removeIf(b -> !s(b, "appModeCode").isEmpty() && !s(b, "appModeCode").equals(r.p("appModeCode", "MB")));
        Member m = r.memberOrNull();
        for (JsonObject b : out) {
            b.addProperty("encryptedMBID", m == null ? null : m.mbid());
        }
        return ok(out);
    }

    /** Items of the given type, or of any of the given comma-separated types ("SPLASH,HOME"). */
    static List<JsonObject> byType(List<JsonObject> all, String type) {
        List<String> types = Arrays.asList(type.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : all) {
            if (types.contains(s(item, "type"))) {
                out.add(item);
            }
        }
        return out;
    }

    /** Static content by type (TNC, PRIVACYPOLICY, DISCLAIMER, ABOUT...), in the asked language. */
    static Object staticContent(Req r) {
        JsonElement pages = r.gw.data("static.json").getAsJsonObject().get(r.p("type", ""));
        if (pages == null) {
            throw new Fail(4004, "No content of this type.");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : pages.getAsJsonArray()) {
            JsonObject page = e.getAsJsonObject();
            if (r.chinese() && page.has("contentZh")) {
                page.add("content", page.get("contentZh"));
                page.add("title", page.get("titleZh"));
            }
            page.remove("contentZh");
            page.remove("titleZh");
            out.add(page);
        }
        return ok(out);
    }

    /** The member's inbox: the broadcast messages once, then the messages sent to the member. */
    static List<JsonObject> inbox(Gateway gw, Member m) {
        if (!m.inboxSeeded) {
            m.inboxSeeded = true;
            m.inbox.addAll(gw.list("inbox.json"));
        }
        return m.inbox;
    }

    static void message(Gateway gw, Member to, String section, String ref, String subject, String content) {
        inbox(gw, to).add(0, obj("id", ++gw.messageId, "subject", subject, "content", content,
                "contentPreview", content, "section", section, "sectionRefID", ref, "status", "unread",
                "postDate", Gateway.today(), "type", "PERSONAL", "brandId", null, "homebannerId", null,
                "offerId", null, "offerTitle", null, "offerDesc", null, "offerValidUntilDate", null,
                "refPushId", null, "url", null));
    }
}

/*
 * Gateway stand-in, stickers, receipts, scanning, partner products and web pages: the sticker
 * packs' JSON and images (served over https too, as the sticker screens load them only so),
 * drawn here as one solid square each; the pictures that the data names under /img/, the one
 * placeholder file in data/img of each kind (logo, banner, offer picture, icon); the receipt
 * photos of Watsbag offers, kept in the order they come; the web pages that the app's web views
 * open (follow us, the member's product reserve: the products to reserve, a reservation kept for
 * the member; the members' ticket page that the signed web view posts to).
 */
package gateway;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

import gateway.Gateway.Fail;
import gateway.Gateway.Member;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.s;

class MiscHandler {

    static void register(Gateway gw) {
        gw.routes.put("/sticker/packs.json", r -> r.gw.data("stickers.json"));
        gw.routes.put("/sticker/img/*", MiscHandler::image);
        gw.routes.put("/img/*", MiscHandler::picture);
        gw.api("watsbagDratetec/ocrValidReceipt", MiscHandler::receipt);
        gw.api("watsbagDratetec/ocrReceiptSend", MiscHandler::receipt);
        gw.api("page/follow-us", r -> page("Follow us", "<p>Follow MoneyBack for the latest offers.</p>"));
        gw.api("page/member-ticket", MiscHandler::ticket);
        gw.api("productReserve/productReserveInfo", r -> page("About product reserve",
                "<p>Reserve a product online and pick it up in store within 7 days.</p>"));
        gw.api("productReserve/list", r -> {
            Member m = r.member();
            String keyWord = r.header("keyWord") == null ? "" : r.header("keyWord").toLowerCase();
            StringBuilder rows = new StringBuilder("<p id=\"app_receive_para\">page=Product Reserve;search=true;showAbout=true</p><ul>");
            for (JsonObject p : r.gw.list("products.json")) {
                if (p.has("reserve") && s(p, "name").toLowerCase().contains(keyWord)) {
                    rows.append("<li>").append(s(p, "name")).append(m.reserved.contains(s(p, "code")) ? " (reserved)"
                            : " <a href=\"reserve?code=" + s(p, "code") + "\">Reserve</a>").append("</li>");
                }
            }
            return page("Product reserve", rows.append("</ul>").toString());
        });
        gw.api("productReserve/reserve", r -> {
            Member m = r.member();
            for (JsonObject p : r.gw.list("products.json")) {
                if (p.has("reserve") && s(p, "code").equals(r.p("code"))) {
                    if (!m.reserved.contains(s(p, "code"))) {
                        m.reserved.add(s(p, "code"));
                    }
                    return page("Product reserve", "<p id=\"app_receive_para\">page=Reserved</p><p>" + s(p, "name")
                            + " is reserved for you: pick it up at " + s(p, "reserve") + " within 7 days.</p><a href=\"list\">Back</a>");
                }
            }
            throw new Fail(4004, "No such product to reserve.");
        });
    }

    /**
     * The members' concert ticket page, posted to by the signed web view: auth is the member's
     * encrypted id, checksum the MD5 hex of CHECKSUM_SALT_&lt;auth&gt;_&lt;lang&gt;&lt;datetime&gt;.
     */
    static Object ticket(Req r) {
        String expected;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(("CHECKSUM_SALT_" + r.p("auth", "") + "_" + r.p("lang", "")
                    + r.p("datetime", "")).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            expected = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Member m = r.gw.members.get(r.p("auth", ""));
        if (m == null || !expected.equals(r.p("checksum"))) {
            return page("Members only", "<p>This page is for logged-in members.</p>");
        }
        return page("Concert tickets", "<p>Your ticket, " + m.str("firstName") + ": show this page at the door.</p>");
    }

    /** A page of the app's web views. */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    /**
     * A receipt photo for a Watsbag offer: kept with its member (by the session cookie), offer and
     * amount (and the error code of a resend) when it holds a picture, an amount and an offer that takes receipts.
     */
    static Object receipt(Req r) {
        double price;
        try {
            price = Double.parseDouble(r.p("price", "0"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (!r.params.containsKey("image") || price <= 0) {
            throw new Fail(4001, "The receipt could not be read.");
        }
        JsonObject offer = null;
        for (JsonObject o : r.gw.list("offers.json")) {
            if (s(o, "id").equals(r.p("offerId", "")) && o.has("isWatsbagOcr") && o.get("isWatsbagOcr").getAsBoolean()) {
                offer = o;
            }
        }
        if (offer == null) {
            throw new Fail(4415, "This offer takes no receipts.");
        }
        if (price < offer.get("watsBagEarnThreshold").getAsDouble()) {
            throw new Fail(4416, "The amount is below HK$" + offer.get("watsBagEarnThreshold").getAsString() + ".");
        }
        Member m = r.memberOrNull();
        r.gw.receipts.add(obj("mbid", m == null ? null : m.mbid(), "offerId", s(offer, "id"), "price", price, "errorCode", r.p("errorCode")));
        return Gateway.answer(1000, "Your receipt of HK$" + price + " for " + s(offer, "title") + " is received.", null);
    }

    /** The placeholder of the picture's kind, told by the names that the data gives; the rest are offer pictures. */
    static byte[] picture(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String kind = name.matches("ql_.*|stamp\\di\\.png") ? "icon"
                : name.matches("(brand\\d+h?|don\\dl|am|esso|citi|sky)\\.png") ? "logo"
                : name.matches("(banner|mode_|bag_|walk_).*|(brand\\d+|don\\d)(b|w|banner)\\.png") ? "banner" : "offer";
        try {
            return Files.readAllBytes(Paths.get(r.gw.dataDir, "img", kind + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A 512 px square PNG of one colour, taken from the file's name. */
    static byte[] image(Req r) {
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        Color colour = new Color(Color.HSBtoRGB((r.path.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        for (int x = 0; x < 512; x++) {
            for (int y = 0; y < 512; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

/*
 * Gateway stand-in, stickers, receipts, scanning, partner products and web pages: the sticker
 * packs' JSON and images (served over https too, as the sticker screens load them only so),
 * drawn here as one solid square each.
 */
package gateway;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import gateway.Gateway.Req;

class MiscHandler {

    static void register(Gateway gw) {
        gw.routes.put("/sticker/packs.json", r -> r.gw.data("stickers.json"));
        gw.routes.put("/sticker/img/*", MiscHandler::image);
    }

    /** A PNG of one colour, taken from the file's name, of the size the name's folder says (512 px). */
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

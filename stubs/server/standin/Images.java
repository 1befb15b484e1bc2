package standin;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.function.IntUnaryOperator;

/**
 * Pixel work of the stand-in server (StandInServer): the computed pictures that stand in for the
 * image answers of Tencent FMU, Volcengine Visual, Baidu AI and the template image host.
 */
final class Images {
    private Images() {
    }

    /** A base64 JPEG or PNG as an RGB image; null when it is not one. */
    static BufferedImage decode(String base64) {
        if (base64 == null) return null;
        try {
            // A form value sent unencoded turns '+' into ' '.
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))));
            if (img == null) return null;
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(img, 0, 0, null);
            return rgb;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    static byte[] jpeg(BufferedImage img) {
        return encode(img, "jpg");
    }

    static String jpeg64(BufferedImage img) {
        return Base64.getEncoder().encodeToString(encode(img, "jpg"));
    }

    static String png64(BufferedImage img) {
        return Base64.getEncoder().encodeToString(encode(img, "png"));
    }

    private static byte[] encode(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static int rgb(int r, int g, int b) {
        return clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }

    private static int lum(int p) {
        return ((p >> 16 & 255) * 299 + (p >> 8 & 255) * 587 + (p & 255) * 114) / 1000;
    }

    /** Per channel a + (b - a) * s. */
    private static int mix(int a, int b, float s) {
        int out = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int ca = a >> shift & 255;
            out |= clamp(Math.round(ca + ((b >> shift & 255) - ca) * s)) << shift;
        }
        return out;
    }

    /** A bright colour whose hue comes from the seed. */
    static int colour(int seed) {
        return Color.HSBtoRGB(((seed * 0x9E3779B1) >>> 8) / (float) (1 << 24), 0.6f, 0.95f) & 0xFFFFFF;
    }

    private static BufferedImage perPixel(BufferedImage in, int type, IntUnaryOperator f) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), type);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) out.setRGB(x, y, f.applyAsInt(in.getRGB(x, y) & 0xFFFFFF));
        }
        return out;
    }

    /** Blends each pixel, by strength 0..1, towards the colour at the pixel's brightness. */
    static BufferedImage tint(BufferedImage in, int colour, float strength) {
        return perPixel(in, BufferedImage.TYPE_INT_RGB, p -> {
            int l = lum(p);
            return mix(p, rgb(((colour >> 16 & 255) + l) / 2, ((colour >> 8 & 255) + l) / 2, ((colour & 255) + l) / 2), strength);
        });
    }

    static BufferedImage sharpen(BufferedImage in) {
        float[] k = {0, -1, 0, -1, 5, -1, 0, -1, 0};
        return new ConvolveOp(new Kernel(3, 3, k), ConvolveOp.EDGE_NO_OP, null).filter(in, null);
    }

    /** Maps brightness to a warm colour ramp. */
    static BufferedImage colourize(BufferedImage in) {
        return perPixel(in, BufferedImage.TYPE_INT_RGB, p -> {
            int l = lum(p);
            return rgb(l * 115 / 100 + 20, l, l * 70 / 100);
        });
    }

    /** Pixels close to the border's average colour made transparent, the rest kept opaque. */
    static BufferedImage cutOut(BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int p = in.getRGB(x, y);
                    r += p >> 16 & 255;
                    g += p >> 8 & 255;
                    b += p & 255;
                    n++;
                }
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        return perPixel(in, BufferedImage.TYPE_INT_ARGB, p -> {
            int dr = (p >> 16 & 255) - br, dg = (p >> 8 & 255) - bg, db = (p & 255) - bb;
            return dr * dr + dg * dg + db * db < 60 * 60 ? 0 : 0xFF000000 | p;
        });
    }

    /** Posterized to four levels a channel, edges darkened. */
    static BufferedImage cartoon(BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in.getRGB(x, y), l = lum(p);
                int edge = Math.abs(l - lum(in.getRGB(Math.min(x + 1, w - 1), y))) + Math.abs(l - lum(in.getRGB(x, Math.min(y + 1, h - 1))));
                int q = rgb((p >> 16 & 255) / 64 * 64 + 32, (p >> 8 & 255) / 64 * 64 + 32, (p & 255) / 64 * 64 + 32);
                out.setRGB(x, y, edge > 40 ? mix(q, 0, 0.8f) : q);
            }
        }
        return out;
    }

    /** The target, scaled to the template, blended onto it in a soft centre ellipse. */
    static BufferedImage merge(BufferedImage template, BufferedImage target) {
        int w = template.getWidth(), h = template.getHeight();
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        scaled.createGraphics().drawImage(target, 0, 0, w, h, null);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (x - w / 2f) / (w * 0.35f), dy = (y - h * 0.45f) / (h * 0.4f), d = dx * dx + dy * dy;
                out.setRGB(x, y, mix(template.getRGB(x, y), scaled.getRGB(x, y), d < 1 ? 0.8f * (1 - d) : 0));
            }
        }
        return out;
    }

    /** A vertical gradient from top to bottom colour. */
    static BufferedImage gradient(int w, int h, int top, int bottom) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            int c = mix(top, bottom, y / (float) Math.max(1, h - 1));
            for (int x = 0; x < w; x++) out.setRGB(x, y, c);
        }
        return out;
    }
}

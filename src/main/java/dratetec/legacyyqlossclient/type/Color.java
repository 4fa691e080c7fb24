/*
 * Holds an ARGB colour as doubles in 0..1, plus three animation settings: a chroma cycle speed, a
 * breathing speed and a minimum alpha. getColor turns these into the colour to draw at the current
 * wall-clock time, blending single channels through getColorPercent, and getColorAttr packs that
 * colour into an ARGB int for drawing. toString and valueOf convert to and from the
 * hex-plus-numbers text form. The with-style setters return clamped copies, but add, sub, mul and
 * correct change the object they are called on.
 */
package dratetec.legacyyqlossclient.type;

import java.util.Locale;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.MathHelper;

public class Color {
    // animation: chroma, breath
    public double a; // 0~1
    public double r; // 0~1
    public double g; // 0~1
    public double b; // 0~1  -  if a < 0, a = 0, if a > 1, a = 1
    public double chroma; // if chroma < 0, mode = 1, chroma = -chroma
    public double breath;
    public double mina; // 0~1

    /**
     * Each of these returns a new clamped copy with one field replaced and leaves this object
     * unchanged.
     */
    public Color a(double a) { return new Color(a, r, g, b, chroma, breath, mina).correct(); }
    public Color r(double r) { return new Color(a, r, g, b, chroma, breath, mina).correct(); }
    public Color g(double g) { return new Color(a, r, g, b, chroma, breath, mina).correct(); }
    public Color b(double b) { return new Color(a, r, g, b, chroma, breath, mina).correct(); }
    public Color chroma(double chroma) { return new Color(a, r, g, b, chroma, breath, mina).correct(); }
    public Color breath(double breath) { return new Color(a, r, g, b, chroma, breath, mina).correct(); }
    public Color mina(double mina) { return new Color(a, r, g, b, chroma, breath, mina).correct(); }
    /**
     * Truncates rather than rounds, so 0.5 gives 127.
     */
    public int ia() { return (int) (a * 255); }
    public int ir() { return (int) (r * 255); }
    public int ig() { return (int) (g * 255); }
    public int ib() { return (int) (b * 255); }

    public Color(double alpha, double red, double green, double blue, double chroma, double breath, double mina) {
        this.a = alpha;
        this.r = red;
        this.g = green;
        this.b = blue;
        this.chroma = chroma;
        this.breath = breath;
        this.mina = mina;
        // Only a, r, g and b are clamped; chroma, breath and mina keep whatever value is passed
        // in.
        correct();
    }
    public Color() { this(0, 0 , 0, 0, 0 , 0, 0); }
    public Color(Color color) {
        this(color.a, color.r, color.g, color.b, color.chroma, color.breath, color.mina);
    }
    public Color(double alpha, double red, double green, double blue) { this(alpha, red, green, blue, 0, 0, 0); }
    public Color(double red, double green, double blue) { this(1, red, green, blue); }
    public Color(int alpha, int red, int green, int blue) { this(alpha / 255d, red / 255d, green / 255d, blue / 255d); }
    public Color(int red, int green, int blue) { this(255, red, green, blue); }
    /**
     * Unpacks ARGB bytes, so 0xff00ff00 gives a=1, r=0, g=1, b=0.
     */
    public Color(int colorInt) { this((colorInt >> 24) & 255, (colorInt >> 16) & 255, (colorInt >> 8) & 255, (colorInt) & 255); }

    public int getColorInt() {
        return ((int) (a * 255) << 24) | ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | ((int) (b * 255));
    }

    /**
     * Returns a fresh colour that carries no animation fields, so drawing it never animates it a
     * second time.
     */
    public Color getColor() {
        Color result = new Color(a, r, g, b);

        // Seconds since the epoch drive both animations, so every colour with the same speed stays
        // in phase.
        double seq = System.currentTimeMillis() / 1000d;

        double chroma = this.chroma;
        int mode = chroma >= 0 ? 0 : 1;
        if (mode == 1) chroma = -chroma;

        if (chroma > 0) {
            // One full cycle of the three phases lasts 3/chroma seconds; at chroma 1 and 4.5 s the
            // value is 1.5, so green fades toward blue halfway.
            double chromaSeq = seq * chroma  % 3;

            Color src;
            Color dst;
            // Each phase colour keeps only one of this colour's channels and has alpha 0; the real
            // alpha is restored with a(a) after blending.
            Color red = new Color(0, result.r, 0, 0);
            Color green = new Color(0, 0, result.g, 0);
            Color blue = new Color(0, 0, 0, result.b);
            if (chromaSeq < 1) { src = red; dst = green; }
            else if (chromaSeq < 2) { src = green; dst = blue; chromaSeq -= 1; }
            else { src = blue; dst = red; chromaSeq -= 2; }
            result = getColorPercent(src, dst, chromaSeq, mode).a(a);
        }

        if (breath > 0) {
            // A breath period lasts 2/breath seconds: alpha goes from a down to mina in the first
            // half and back in the second.
            seq = seq * breath % 2;
            if (seq < 1) {
                result = getColorPercent(result, result.a(mina), seq, 0);
            } else {
                result = getColorPercent(result.a(mina), result, seq - 1, 0);
            }
        }

        return result.correct();
    }

    public int getColorAttr() {
        return getColor().getColorInt();
    }

    /**
     * Percent is clamped to 0..1. Mode 0 blends in a straight line. Mode 1 ramps dst up to full by
     * 0.5 and then fades src out, so at 0.25 the result is src plus half of dst. Any other mode
     * returns transparent black. Both arguments can be altered because add, sub and mul work in
     * place.
     */
    public static Color getColorPercent(Color src, Color dst, double percent, int mode) {
        percent = MathHelper.clamp_double(percent, 0, 1);

        if (mode == 0) { // linear
            // dst is changed in place here, so callers pass a copy such as result.a(mina).
            return dst.sub(src).mul(percent).add(src).correct();
        } else if (mode == 1) {
            if (percent < 0.5) {
                return src.add(dst.mul(percent * 2)).correct();
            } else {
                return dst.add(src.mul(2 - percent * 2)).correct();
            }
        }
        return new Color();
    }

    /**
     * Clamps a, r, g and b in place and returns this object, so calls can be chained.
     */
    public Color correct() {
        Color result = this;
        if (result.a < 0) result.a = 0;
        else if (result.a > 1) result.a = 1;
        if (result.r < 0) result.r = 0;
        else if (result.r > 1) result.r = 1;
        if (result.g < 0) result.g = 0;
        else if (result.g > 1) result.g = 1;
        if (result.b < 0) result.b = 0;
        else if (result.b > 1) result.b = 1;
        return result;
    }

    /**
     * Changes this object in place and does not clamp; call correct afterwards.
     */
    public Color add(Color other) {
        Color result = this;
        result.a += other.a;
        result.r += other.r;
        result.g += other.g;
        result.b += other.b;
        return result;
    }

    public Color sub(Color other) {
        Color result = this;
        result.a -= other.a;
        result.r -= other.r;
        result.g -= other.g;
        result.b -= other.b;
        return result;
    }

    public Color mul(double percent) {
        Color result = this;
        result.a *= percent;
        result.r *= percent;
        result.g *= percent;
        result.b *= percent;
        return result;
    }

    @Override
    public String toString() {
        // Plain 8-digit ARGB hex when nothing animates, otherwise hex plus chroma, breath and
        // mina, with '.' as the decimal point in every locale. valueOf reads both forms.
        if (chroma == 0 && breath == 0 && mina == 0) {
            // No separators, so valueOf sees a single piece.
            return String.format("%08x", getColorInt());
        } else {
            return String.format(Locale.ROOT, "%08x,%f,%f,%f", getColorInt(), chroma, breath, mina);
        }
    }

    /**
     * Uses the stored fields directly, so chroma and breath do not affect this call.
     */
    public void color() {
        GlStateManager.color((float) r, (float) g, (float) b, (float) a);
    }

    public static Color valueOf(String string) {
        String[] pieces = string.split(",");
        // Parses through Long because values above 7fffffff overflow Integer.parseInt, and the
        // cast keeps the low 32 bits; "80ff0000" gives a≈0.502, r=1.
        Color result = new Color((int) Long.parseLong(pieces[0], 16));
        // Exactly one piece or at least four are expected; two or three pieces throw
        // ArrayIndexOutOfBoundsException.
        if (pieces.length == 1) { return result; }
        result.chroma = Double.parseDouble(pieces[1]);
        result.breath = Double.parseDouble(pieces[2]);
        result.mina = Double.parseDouble(pieces[3]);
        return result.correct();
    }

    /**
     * Scales each RGB byte by its percent/100 and keeps alpha, so 0xff808080 with 50, 100, 25
     * gives 0xff408020.
     */
    public static int mulColor(int colorInt, int percentR, int percentG, int percentB) {
        int r = (int) (((colorInt & 0x00FF0000) >> 16) * percentR / 100d);
        int g = (int) (((colorInt & 0x0000FF00) >> 8) * percentG / 100d);
        int b = (int) (((colorInt & 0x000000FF)) * percentB / 100d);
        return (colorInt & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}

/*
 * Wraps the game's font renderer and turns its pixel measures into line units by dividing by
 * LINE_HEIGHT. text splits a string into lines once and measures its widest line; size adds the
 * shadow offset, and draw places each line one unit below the last, scaling the renderer's output
 * down to units and packing the colour into the int the renderer takes.
 */
package dratetec.yqlossclient.font;

import net.minecraft.client.gui.FontRenderer;

import dratetec.yqlossclient.proxy.minecraft.RenderProxy;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Rect;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.type.Vector3;

/**
 * A font of the game, measured in lines: one unit is the height of a line, so text drawn under a
 * scale of n is n pixels a line.
 */
public class Font {
    /**
     * Height of a line of the game's font in its own pixels, the gap below the glyphs included.
     */
    public static final double LINE_HEIGHT = 9;
    /**
     * The shadow is drawn one font pixel right of and below the text.
     */
    private static final double SHADOW_OFFSET = 1 / LINE_HEIGHT;

    public final FontRenderer renderer;

    public Font(FontRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Lines are split at "\n". Null is the empty text.
     */
    public Text text(String string) {
        return new Text(string == null ? "" : string);
    }

    public double width(String line) {
        return this.renderer.getStringWidth(line) / LINE_HEIGHT;
    }

    /**
     * A string laid out in this font.
     */
    public class Text {
        public final String string;
        private final String[] lines;
        private final double width;

        private Text(String string) {
            this.string = string;
            // The limit -1 keeps trailing empty strings, so "a\n" is two lines and the empty text
            // is one line of height 1.
            this.lines = string.split("\n", -1);
            double width = 0;
            // Width stays 0 when every line is empty.
            for (String line : this.lines) width = Math.max(width, Font.this.width(line));
            this.width = width;
        }

        public Font font() {
            return Font.this;
        }

        public Vector2 size(boolean shadow) {
            double extra = shadow ? SHADOW_OFFSET : 0;
            return new Vector2(this.width + extra, this.lines.length + extra);
        }

        /**
         * Draws with the top left corner at position. Lines wholly outside the render restriction
         * are left out.
         */
        public void draw(RenderProxy render, Vector2 position, ARGB color, boolean shadow) {
            int argb = toInt(color);
            // The game's font draws an alpha below 4 as opaque, so such text is not drawn at all.
            if ((argb & 0xFC000000) == 0) return;

            for (int i = 0; i < this.lines.length; i++) {
                // Line i sits i units below position.
                Vector2 corner = new Vector2(position.a, position.b + i);
                // Each line is tested with its own width, not the widest line's.
                Rect rect = new Rect(corner.a, corner.b, corner.a + Font.this.width(this.lines[i]), corner.b + 1);
                if (this.lines[i].isEmpty() || render.restricted(rect) == null) continue;

                // The font sets its own colour, which is put back after. The texture it binds is left
                // bound, as every textured draw binds its own.
                render.push(RenderProxy.GROUP_TRANSFORM | RenderProxy.STACK_TEXTURE_2D | RenderProxy.STACK_COLOR);
                render.translate(corner.to3(0));
                // Shrinks the renderer's pixels to units, so its 9-pixel line becomes 1 unit.
                render.scale(new Vector3(1 / LINE_HEIGHT, 1 / LINE_HEIGHT, 1));
                // A plain rect drawn before may have left texturing off.
                render.texture2D(true);
                Font.this.renderer.drawString(this.lines[i], 0, 0, argb, shadow);
                render.pop();
            }
        }
    }

    private static int toInt(ARGB color) {
        // Packs the channels as 0xAARRGGBB, alpha in the top byte.
        return channel(color.a) << 24 | channel(color.r) << 16 | channel(color.g) << 8 | channel(color.b);
    }

    private static int channel(double value) {
        // Clamps to 0..1 before scaling, so 1.2 gives 255 and 0.5 rounds to 128.
        return (int) Math.round(Math.max(0, Math.min(1, value)) * 255);
    }
}

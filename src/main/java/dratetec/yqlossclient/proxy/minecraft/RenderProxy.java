package dratetec.yqlossclient.proxy.minecraft;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL20;

import dratetec.yqlossclient.proxy.Proxy;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.ColorRect;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Rect;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.type.Vector3;
import dratetec.yqlossclient.util.Builder;

public class RenderProxy extends Proxy<Minecraft> {
    public static final long STACK_NONE = 0;
    public static final long STACK_MATRIX = 1;
    public static final long STACK_RESTRICT = 2;
    public static final long STACK_TEXTURE = 4;
    public static final long STACK_COLOR = 8;
    public static final long STACK_TEXTURE_2D = 16;
    public static final long STACK_ALPHA = 32;
    public static final long STACK_ALPHA_FUNC = 64;
    public static final long STACK_BLEND = 128;
    public static final long STACK_BLEND_FUNC = 256;
    public static final long STACK_DEPTH = 512;
    public static final long STACK_DEPTH_FUNC = 1024;
    public static final long STACK_SHADE_MODEL = 2048;
    public static final long STACK_CULL = 4096;
    public static final long STACK_CULL_MODE = 8192;

    public static final long GROUP_TRANSFORM = STACK_MATRIX | STACK_RESTRICT;
    public static final long GROUP_TEXTURE = STACK_TEXTURE | STACK_TEXTURE_2D;
    public static final long GROUP_ALPHA = STACK_ALPHA | STACK_ALPHA_FUNC;
    public static final long GROUP_BLEND = STACK_BLEND | STACK_BLEND_FUNC;
    public static final long GROUP_MIX_COLOR = STACK_SHADE_MODEL | GROUP_ALPHA | GROUP_BLEND;
    public static final long GROUP_DEPTH = STACK_DEPTH | STACK_DEPTH_FUNC;
    public static final long GROUP_CULL = STACK_CULL | STACK_CULL_MODE;
    public static final long GROUP_ALL = -1;

    public RenderProxy(Minecraft inner) {
        super(inner);
    }

    public Fraction scaleFactor() {
        return new Fraction(new ScaledResolution(object).getScaleFactor());
    }

    public Vector2 windowSize() {
        return new Vector2(object.displayWidth, object.displayHeight);
    }

    public ScreenProxy screen() {
        return object.currentScreen == null ? null : object.currentScreen.proxyObject();
    }

    public void setScreen(ScreenProxy screen) {
        object.displayGuiScreen(screen == null ? null : (GuiScreen) screen.getObject());
    }

    private final List<StackItem> stack = Builder.arrayList();

    public void push(long items) {
        stack.add(new StackItem(items));
    }

    public void pushAll() {
        push(GROUP_ALL);
    }

    public void pushNone() {
        push(STACK_NONE);
    }

    public void pop() {
        stack.remove(stack.size() - 1).pop();
    }

    //How many pushes are still waiting for their pop.
    public int depth() {
        return stack.size();
    }

    //Clip rectangle in the current local coordinates; null means no clipping.
    private Rect restriction;

    public void translate(Vector3 vec) {
        GL11.glTranslated(vec.a.doubleValue(), vec.b.doubleValue(), vec.c.doubleValue());
        if (restriction != null) restriction = restriction.translate(vec.to2().neg());
    }

    public void scale(Vector3 vec) {
        GL11.glScaled(vec.a.doubleValue(), vec.b.doubleValue(), vec.c.doubleValue());
        if (restriction != null) restriction = restriction.scale(vec.to2().inv());
    }

    public void color(ARGB color) {
        GL11.glColor4d(color.r, color.g, color.b, color.a);
    }

    public void rotate(double angle, Vector3 axis) {
        GL11.glRotated(angle, axis.a.doubleValue(), axis.b.doubleValue(), axis.c.doubleValue());
    }

    //Narrows the clip area; an empty intersection becomes an empty rectangle instead of "no clipping".
    public void restrict(Rect rect) {
        restriction = restricted(rect);
        if (rect != null && restriction == null) setRestrict(new Rect(0.0, 0.0));
    }

    public void setRestrict(Rect rect) {
        restriction = rect;
    }

    public Rect restricted(Rect rect) {
        return Rect.intersect(restriction, rect);
    }

    public boolean isRestricted(Vector2 vec) {
        return restriction == null || restriction.contains(vec);
    }

    //The part after '?' in the path selects filter modes, one letter each.
    public void texture(Location location) {
        if (location == null) {
            texture2D(false);
            return;
        }
        texture2D(true);
        String[] parts = location.fullPath().split("\\?", 2);
        if (parts.length == 0) return;
        ResourceLocation loc = LocationProxy.minecraftLocation(new Location(parts[0]));
        object.getRenderManager().renderEngine.bindTexture(loc);
        if (parts.length >= 2) {
            for (char ch : parts[parts.length - 1].toCharArray()) {
                switch (ch) {
                    case 'k':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_NEAREST);
                        break;
                    case 'K':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
                        break;
                    case 'l':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
                        break;
                    case 'L':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
                        break;
                    case 'm':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST_MIPMAP_LINEAR);
                        break;
                    case 'M':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST_MIPMAP_NEAREST);
                        break;
                    case 'n':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
                        break;
                    case 'N':
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
                        break;
                    default:
                        break;
                }
            }
        } else {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        }
    }

    public void drawRect(Rect rect, Rect uv, ColorRect color) {
        final Rect clipRect = restricted(rect);
        if (clipRect != null) {
            final Rect clipUV = rect.relative(clipRect);
            final Rect transUV = uv == null ? null : uv.absolute(clipUV);
            beginFan(color != null, transUV != null);
            vertex(clipRect.NW().to3(0.0), transUV == null ? null : transUV.NW(), color == null ? null : color.colorAt(clipUV.NW()), TexturePosition.NW);
            vertex(clipRect.SW().to3(0.0), transUV == null ? null : transUV.SW(), color == null ? null : color.colorAt(clipUV.SW()), TexturePosition.SW);
            vertex(clipRect.SE().to3(0.0), transUV == null ? null : transUV.SE(), color == null ? null : color.colorAt(clipUV.SE()), TexturePosition.SE);
            vertex(clipRect.NE().to3(0.0), transUV == null ? null : transUV.NE(), color == null ? null : color.colorAt(clipUV.NE()), TexturePosition.NE);
            draw();
        }
    }

    public void fillRect(Rect rect, Rect uv, ARGB color) {
        if (restriction == null) return;
        double sx = rect.a.doubleValue();
        double sy = rect.b.doubleValue();
        ColorRect c = new ColorRect(color);
        while (sx > restriction.a.doubleValue()) sx -= rect.c.doubleValue();
        while (sy > restriction.b.doubleValue()) sy -= rect.d.doubleValue();
        for (double x = sx; x < restriction.c.doubleValue(); x += rect.c.doubleValue())
            for (double y = sy; y < restriction.d.doubleValue(); y += rect.d.doubleValue())
                drawRect(new Rect(x, y, x + rect.c.doubleValue(), y + rect.d.doubleValue()), uv, c);
    }

    public void beginFan(boolean withColor, boolean withTex) {
        WorldRenderer render = Tessellator.getInstance().getWorldRenderer();
        push(STACK_TEXTURE_2D);
        texture2D(withTex);
        render.begin(GL11.GL_TRIANGLE_FAN, withColor ? (withTex ? DefaultVertexFormats.POSITION_TEX_COLOR : DefaultVertexFormats.POSITION_COLOR) : (withTex ? DefaultVertexFormats.POSITION_TEX : DefaultVertexFormats.POSITION));
    }

    public void vertex(Vector3 pos, Vector2 uv, ARGB color, TexturePosition offset) {
        WorldRenderer render = Tessellator.getInstance().getWorldRenderer();
        if (pos != null) render.pos(pos.a.doubleValue(), pos.b.doubleValue(), pos.c.doubleValue());
        if (uv != null) {
            Vector2 off = offset.transform(uv);
            render.tex(off.a.doubleValue(), off.b.doubleValue());
        }
        if (color != null) render.color((float) color.r, (float) color.g, (float) color.b, (float) color.a);
        end();
    }

    public void vertexPos(Vector3 pos) {
        Tessellator.getInstance().getWorldRenderer().pos(pos.a.doubleValue(), pos.b.doubleValue(), pos.c.doubleValue());
    }

    public void vertexTex(Vector2 uv, TexturePosition offset) {
        WorldRenderer render = Tessellator.getInstance().getWorldRenderer();
        Vector2 off = offset.transform(uv);
        render.tex(off.a.doubleValue(), off.b.doubleValue());
    }

    public void vertexColor(ARGB color) {
        Tessellator.getInstance().getWorldRenderer().color((float) color.r, (float) color.g, (float) color.b, (float) color.a);
    }

    public void end() {
        Tessellator.getInstance().getWorldRenderer().endVertex();
    }

    public void draw() {
        Tessellator.getInstance().draw();
        pop();
    }

    public void texture2D(boolean texture2D) {
        if (texture2D) GL11.glEnable(GL11.GL_TEXTURE_2D);
        else GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    public void loadTexture(Location loc, BufferedImage image) {
        object.getTextureManager().loadTexture(LocationProxy.minecraftLocation(loc), new DynamicTexture(image));
    }

    public void setupGuiRender() {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL14.glBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDepthMask(true);
        texture2D(true);
    }

    public static double _TEXTURE_POSITION_OFFSET = 0;

    public enum TexturePosition {
        NONE(new Vector2(0.0, 0.0)),
        NW(new Vector2(_TEXTURE_POSITION_OFFSET, _TEXTURE_POSITION_OFFSET)),
        NE(new Vector2(-_TEXTURE_POSITION_OFFSET, _TEXTURE_POSITION_OFFSET)),
        SW(new Vector2(_TEXTURE_POSITION_OFFSET, -_TEXTURE_POSITION_OFFSET)),
        SE(new Vector2(-_TEXTURE_POSITION_OFFSET, -_TEXTURE_POSITION_OFFSET));

        private final Vector2 vector;

        TexturePosition(Vector2 vector) {
            this.vector = vector;
        }

        public Vector2 transform(Vector2 vector) {
            return vector.add(this.vector);
        }
    }


    //Saved render state; the bits of items select what is captured and restored.
    private class StackItem {
        private final long items;

        private Rect restriction;
        private ResourceLocation texture;
        private ARGB color;
        private boolean texture2D;
        private boolean alpha;
        private int alphaFunc;
        private double alphaReference;
        private boolean blend;
        private int blendFuncSrcColor;
        private int blendFuncDstColor;
        private int blendFuncSrcAlpha;
        private int blendFuncDstAlpha;
        private int blendEquColor;
        private int blendEquAlpha;
        private boolean depth;
        private int depthFunc;
        private int shadeModel;
        private boolean cull;
        private int cullMode;

        private StackItem(long items) {
            this.items = items;
            if ((this.items & STACK_MATRIX) != 0) GL11.glPushMatrix();
            if ((this.items & STACK_RESTRICT) != 0) this.restriction = RenderProxy.this.restriction;
            if ((this.items & STACK_TEXTURE) != 0)
                this.texture = RenderProxy.this.object.getRenderManager().renderEngine.getBoundTextureLocation();
            if ((this.items & STACK_COLOR) != 0) {
                DoubleBuffer buffer = ByteBuffer.allocateDirect(128).order(ByteOrder.nativeOrder()).asDoubleBuffer();
                GL11.glGetDoublev(GL11.GL_CURRENT_COLOR, buffer);
                this.color = new ARGB(buffer.get(3), buffer.get(0), buffer.get(1), buffer.get(2));
            }
            if ((this.items & STACK_TEXTURE_2D) != 0) this.texture2D = GL11.glGetBoolean(GL11.GL_TEXTURE_2D);
            if ((this.items & STACK_ALPHA) != 0) this.alpha = GL11.glGetBoolean(GL11.GL_ALPHA_TEST);
            if ((this.items & STACK_ALPHA_FUNC) != 0) {
                this.alphaFunc = GL11.glGetInteger(GL11.GL_ALPHA_TEST_FUNC);
                this.alphaReference = GL11.glGetDouble(GL11.GL_ALPHA_TEST_REF);
            }
            if ((this.items & STACK_BLEND) != 0) this.blend = GL11.glGetBoolean(GL11.GL_BLEND);
            if ((this.items & STACK_BLEND_FUNC) != 0) {
                this.blendFuncSrcColor = GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB);
                this.blendFuncDstColor = GL11.glGetInteger(GL14.GL_BLEND_DST_RGB);
                this.blendFuncSrcAlpha = GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA);
                this.blendFuncDstAlpha = GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA);
                this.blendEquColor = GL11.glGetInteger(GL20.GL_BLEND_EQUATION_RGB);
                this.blendEquAlpha = GL11.glGetInteger(GL20.GL_BLEND_EQUATION_ALPHA);
            }
            if ((this.items & STACK_DEPTH) != 0) this.depth = GL11.glGetBoolean(GL11.GL_DEPTH_TEST);
            if ((this.items & STACK_DEPTH_FUNC) != 0) this.depthFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
            if ((this.items & STACK_SHADE_MODEL) != 0) this.shadeModel = GL11.glGetInteger(GL11.GL_SHADE_MODEL);
            if ((this.items & STACK_CULL) != 0) this.cull = GL11.glGetBoolean(GL11.GL_CULL_FACE);
            if ((this.items & STACK_CULL_MODE) != 0) this.cullMode = GL11.glGetInteger(GL11.GL_CULL_FACE_MODE);
        }

        private void pop() {
            if ((this.items & STACK_MATRIX) != 0) GL11.glPopMatrix();
            if ((this.items & STACK_RESTRICT) != 0) RenderProxy.this.restriction = this.restriction;
            if ((this.items & STACK_TEXTURE) != 0)
                RenderProxy.this.object.getRenderManager().renderEngine.bindTexture(this.texture);
            if ((this.items & STACK_COLOR) != 0) RenderProxy.this.color(this.color);
            if ((this.items & STACK_TEXTURE_2D) != 0) RenderProxy.this.texture2D(this.texture2D);
            if ((this.items & STACK_ALPHA) != 0) {
                if (this.alpha) GL11.glEnable(GL11.GL_ALPHA_TEST);
                else GL11.glDisable(GL11.GL_ALPHA_TEST);
            }
            if ((this.items & STACK_ALPHA_FUNC) != 0)
                GL11.glAlphaFunc(this.alphaFunc, (float) this.alphaReference);
            if ((this.items & STACK_BLEND) != 0) {
                if (this.blend) GL11.glEnable(GL11.GL_BLEND);
                else GL11.glDisable(GL11.GL_BLEND);
            }
            if ((this.items & STACK_BLEND_FUNC) != 0) {
                GL14.glBlendFuncSeparate(this.blendFuncSrcColor, this.blendFuncDstColor, this.blendFuncSrcAlpha, this.blendFuncDstAlpha);
                GL20.glBlendEquationSeparate(this.blendEquColor, this.blendEquAlpha);
            }
            if ((this.items & STACK_DEPTH) != 0) {
                if (this.depth) GL11.glEnable(GL11.GL_DEPTH_TEST);
                else GL11.glDisable(GL11.GL_DEPTH_TEST);
            }
            if ((this.items & STACK_DEPTH_FUNC) != 0) GL11.glDepthFunc(this.depthFunc);
            if ((this.items & STACK_SHADE_MODEL) != 0) GL11.glShadeModel(this.shadeModel);
            if ((this.items & STACK_CULL) != 0) {
                if (this.cull) GL11.glEnable(GL11.GL_CULL_FACE);
                else GL11.glDisable(GL11.GL_CULL_FACE);
            }
            if ((this.items & STACK_CULL_MODE) != 0) GL11.glCullFace(this.cullMode);
        }
    }
}

/*
 * Base class for one HUD element owned by a Mod. Its settings live in that mod under keys made
 * from name plus a suffix: _show, _pos and _scale here, and _format, _color and _bgcolor in
 * HudModText. onRenderEvent checks canShow, pushes a scaled matrix, converts the position to
 * scaled units, calls the subclass's render, and pops the matrix. Dummy render events take the
 * same path.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.client.renderer.GlStateManager;

import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.RenderDummyEvent;
import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.gui.hud.IHUD;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.ScaleUtil;

public abstract class HudMod implements IHUD, ICallable {
	public Mod mod;
	public String name;
	/**
	 * Filled in by the subclass's render and read back through getWidth and getHeight, so they lag
	 * one frame behind any change in content.
	 */
	public int width;
	public int height;
	public HudMod(Mod mod, String name){
		this.mod = mod;
		this.name = name;
	}
	public int getWidth(){
		return width;
	}
	public int getHeight(){
		return height;
	}
	public Mod getMod(){
		return this.mod;
	}
	public String getKey(){
		return this.name+"_pos";
	}
	public boolean canShow(){
		// The element shows only when the owning mod is on and this element's own _show setting is
		// set.
		return this.mod.isOn()&&this.mod.getSettingOn(this.name+"_show");
	}
	@Override
	public void savePos(ScreenPos sp){
		this.mod.setSetting(this.name+"_pos",sp);
	}
	@Override
	public ScreenPos loadPos(){
		return (ScreenPos)this.mod.getSetting(this.name+"_pos");
	}
	@Override
	public double getScale(){
		return ScaleUtil.getScale((int)(this.mod.getSetting(this.name+"_scale")));
	}
	public abstract ScreenPos getDefaultPos();
	public abstract String getDefaultFormat();
	public abstract void render(ScreenPos spos);
	public void onRenderEvent(RenderEvent event) {
		// Returning before pushMatrix keeps the GL matrix stack balanced.
		if(!canShow())return;
		double scale = this.getScale();
		GlStateManager.pushMatrix();
		GlStateManager.scale(scale,scale,1);
		ScreenPos spos = this.scalePos(event.pos,scale);
		this.render(spos);
		GlStateManager.popMatrix();
	}
	public void onRenderDummyEvent(RenderDummyEvent event) {
		this.onRenderEvent(event);
	}
	public ScreenPos scalePos(ScreenPos sp, double scale){
		// Passes the reciprocal, for example 0.5 for scale 2, to offset the GL scaling applied in
		// onRenderEvent.
		return sp.scale(1/scale);
	}
}

/*
 * Draws a HUD list of the player's potion effects. Each effect is a row 120 wide and 20 tall, with
 * a background, an icon, a name and the time left; a Magic Milk row comes first whenever
 * MagicMilkUtil reports a positive duration. onRenderEvent clears width and height, scales the
 * matrix, and draws the rows through renderMagicMilk and render, each of which updates the size as
 * it goes. getWidth and getHeight report the size from the most recent frame. If no row was drawn,
 * renderDefault shows the configured fallback text and sizes the box to that text.
 */
package dratetec.legacyyqlossclient.mod.impl;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StringUtils;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.mod.ModHUD;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.Pair;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.GameChat;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.Render;
import dratetec.legacyyqlossclient.util.ScaleUtil;
import dratetec.legacyyqlossclient.util.StringUtil;
import dratetec.legacyyqlossclient.util.hypixel.MagicMilkUtil;

public class ModPotionEffect extends ModHUD{
	public static ResourceLocation LOCATION_MAGIC_MILK = new ResourceLocation("yqlossclient/magic_milk.png");
	/**
	 * Starts at 120 by 0 before the first frame; onRenderEvent rewrites both values on every
	 * frame.
	 */
	private int width = 120;
	private int height = 0;
	public void setInfo(){
		this.modid="pot";
		this.descen="Potion Effects";
		this.desczh="状态效果显示";
	}
	public void init(){
		super.init();
		this.setSettingDef("On",false,"Enable this Mod","开启此 Mod");
		// Index into ScaleUtil.getScale, limited to the range 0 to 13.
		this.setSettingDef("Scale",7,"Scale","缩放",0,13,"Show");
		this.setSettingDef("Colorbg",new Color(0x33000000),"Background color","背景颜色","Show");
		this.setSettingDef("Default_str","[PotionEffects: Empty]","Text when there are no potion effects","无状态效果时的文本","Show");
		this.setSettingDef("Default_color",new Color(0xFF00FFFF),"Text color when there are no potion effects","无状态效果时的文字颜色","Show");
		// render builds the lookup key as "color" + "_long_" or "_short_" + "name" or "time", so
		// these four keys must keep exactly this spelling.
		this.setSettingDef("color_long_name",new Color(0xFF00FF00),"Potion effect name color","状态效果名字颜色","color_time","Show");
		this.setSettingDef("color_long_time",new Color(0xFF00FF00),"Potion effect duration color","状态效果持续时间颜色","color_time","Show");
		this.setSettingDef("color_short_name",new Color(0xFFFF0000),"Potion effect name color when the\npotion effect is about to disappear","即将消失时的状态效果名字颜色","color_time","Show");
		this.setSettingDef("color_short_time",new Color(0xFFFF0000),"Potion effect duration color when the\npotion effect is about to disappear","即将消失时的状态效果持续时间颜色","color_time","Show");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(0,0,0,0);
	}
	public int getWidth(){
		return this.width;
	}
	public int getHeight(){
		return this.height;
	}
	private void renderSingle(ScreenPos spos,int x,int y,int iconIndex,String name,String time,Color namec,Color timec,Color bgcolor){
		// The background starts 3 pixels below the row origin, so row n covers y from n*20+3 to
		// n*20+23 and meets the next row with no gap; the 3-pixel strip above the first row is
		// filled in onRenderEvent.
		Render.drawRect(spos,x,y+3,120,20,bgcolor);
		if(iconIndex>=0){
			// Icons sit in an 8-wide grid of 18-pixel cells that starts at v=198; the low 3 bits
			// pick the column and the rest pick the row. For example, index 10 gives u=36 and
			// v=216.
			Render.drawTexture(GuiContainer.inventoryBackground,spos,x+6,y+5,(iconIndex&7)*18,198+(iconIndex>>3)*18,18,18);
		}
		Render.drawString(spos,x+28,y+6,name,namec);
		Render.drawString(spos,x+28,y+16,time,timec);
	}
	private void renderSingleMagicMilk(ScreenPos spos,int x,int y,String name,String time,Color namec,Color timec,Color bgcolor){
		Render.drawRect(spos,x,y+3,120,20,bgcolor);
		Render.drawTexture(ModPotionEffect.LOCATION_MAGIC_MILK,spos,x+7,y+6,16,16);
		Render.drawString(spos,x+28,y+6,name,namec);
		Render.drawString(spos,x+28,y+16,time,timec);
	}
	private void render(ScreenPos spos,int y,PotionEffect eff,Color bgcolor){
		Potion potion = Potion.potionTypes[eff.getPotionID()];
		int level=eff.getAmplifier()+1;
		// Amplifier 0 means level 1, which gets no numeral and leaves a trailing space. Amplifier
		// 1 gives level 2, so its numeral from StringUtil.getLevelString is appended.
		String name=I18n.format(potion.getName())+" "+(level!=1?StringUtil.getLevelString(level):"");
		String time=Potion.getDurationString(eff);
		int iconIndex=potion.getStatusIconIndex();
		// At 20 ticks per second, 200 ticks is 10 seconds; effects with that much time or less use
		// the short colours.
		String colorPos=eff.getDuration()>200?"_long_":"_short_";
		this.renderSingle(spos,0,y*20,iconIndex,name,time,(Color)this.getSetting("color"+colorPos+"name"),(Color)this.getSetting("color"+colorPos+"time"),bgcolor);
		this.width=120;
		// The height ends at the bottom of the last row drawn; for example, three rows give 60.
		this.height=(y+1)*20;
	}
	private void renderMagicMilk(ScreenPos spos,int y,Color bgcolor){
		int duration= MagicMilkUtil.getDuration();
		String name=Langs.potionMagicMilk();
		// Converts the duration in ticks into an elapsed-time string, the same way vanilla
		// durations are shown.
		String time= StringUtils.ticksToElapsedTime(duration);
		String colorPos=duration>200?"_long_":"_short_";
		this.renderSingleMagicMilk(spos,0,y*20,name,time,(Color)this.getSetting("color"+colorPos+"name"),(Color)this.getSetting("color"+colorPos+"time"),bgcolor);
		this.width=120;
		this.height=(y+1)*20;
	}
	private void renderDefault(ScreenPos spos,Color bgcolor){
		String str=GameChat.parseString((String)this.getSetting("Default_str"));
		// If the parsed text is empty, nothing is drawn and width and height stay 0.
		if(!str.isEmpty()){
			Pair<Integer,Integer> pwh=Render.drawStringDefault(spos,0,str,(Color)this.getSetting("Default_color"),bgcolor);
			// Width and height were reset to 0 in onRenderEvent, so these checks make the box
			// exactly the size of the text.
			if(pwh.first>this.width)this.width=pwh.first;
			if(pwh.second>this.height)this.height=pwh.second;
		}
	}
	@Override
	public void onRenderEvent(RenderEvent event){
		double scale = ScaleUtil.getScale((int)this.getSetting("Scale"));
		GlStateManager.pushMatrix();
		GlStateManager.scale(scale,scale,1);
		ScreenPos spos = this.scalePos(event.pos,scale);
		Color bgcolor = (Color)this.getSetting("Colorbg");
		int y=0;
		// The size is cleared before drawing so that it reflects only this frame's rows.
		this.height=0;
		this.width=0;

		if(MagicMilkUtil.getDuration()>0){
			this.renderMagicMilk(spos,y,bgcolor);
			y++;
		}


		for(PotionEffect eff:Registry.mc.thePlayer.getActivePotionEffects()){
			this.render(spos,y,eff,bgcolor);
			y++;
		}
		if(y!=0){
			// Pads the list with a 3-pixel strip above the first row and a 7-pixel strip below the
			// last one. With two rows, height is 40, the bottom strip covers 43 to 50, and the
			// final height is 50.
			Render.drawRect(spos,0,0,120,3,bgcolor);
			Render.drawRect(spos,0,this.height+3,120,7,bgcolor);
			this.height+=10;
		}else{
			this.renderDefault(spos,bgcolor);
		}
		GlStateManager.popMatrix();
	}
}

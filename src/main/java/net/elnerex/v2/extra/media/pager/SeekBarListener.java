/*
 * Handles events from a PlayerPanel seek control. Each change checks buffering when a player
 * exists, logs an analytics event, and either marks the panel as seeking or seeks the player and
 * refreshes controls. Selection updates the preview time text, and visibility changes first clear
 * the panel handler's pending messages.
 */
package net.elnerex.v2.extra.media.pager;

import com.umeng.analytics.MobclickAgent;

import net.elnerex.v2.extra.report.DimenUtil;

class SeekBarListener implements PageEventListener {
	final PlayerPanel owner;
	SeekBarListener(PlayerPanel panel) {
		owner =panel;
	}
	@Override
	public void notifyItemChanged(PageItem item,int position,int difference, boolean changedByUser) {
		if(owner.player != null){
			owner.checkBuffer(changedByUser);
		}
		MobclickAgent.onEvent(owner.getContext(),"vod_param_count","快进");
		// position equal to difference only sets seeking; any other value seeks, clamped to the
		// player's duration, and clears seeking.
		if(position == difference){
			owner.seeking =true;
		}else{
			if(owner.player != null){
				if(position >= owner.player.getDuration())position = (int) owner.player.getDuration();
				owner.player.seekTo(position);
				owner.refreshControls();
			}
			owner.seeking =false;
		}
	}
	@Override
	public void notifyItemSelected(PageItem item, int position, boolean changedByUser) {
		owner.previewLabel.setPreviewText(DimenUtil.formatTime(position));
	}
	@Override
	public void notifyVisibility(boolean changedByUser) {
		owner.handler.removeCallbacksAndMessages(null);
		owner.setControlsVisible(changedByUser);
	}
	
	
}

/*
 * Click listener that reports its stored position through InteractPanel.sendInteract and logs an
 * analytics event whose value is the string looked up with that position.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InteractItemClickListener implements View.OnClickListener {
	final InteractPanel owner;
	final int position;

	InteractItemClickListener(InteractPanel interactPanel, int position) {
		this.owner = interactPanel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		InteractPanel.sendInteract(owner, position);
		// position doubles as a string resource id here, so it must name a real string or
		// getString throws Resources.NotFoundException.
		MobclickAgent.onEvent(owner.context, "vod_interact_param_count", owner.context.getResources().getString(
				position));
	}

}

/*
 * Click listener that reports an ACTION_CLICK interaction through InteractPanel's static
 * sendInteract, then logs an analytics event whose value is the interact_tag_content string.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import net.elnerex.v2.extra.StringRes;

class InteractClickListener implements View.OnClickListener {
	final InteractPanel owner;

	InteractClickListener(InteractPanel interactPanel) {
		this.owner = interactPanel;
	}

	@Override
	public void onClick(View v) {
		InteractPanel.sendInteract(owner, InteractPanel.ACTION_CLICK);
		// The event value is resolved from resources on each click.
		MobclickAgent.onEvent(owner.context, "vod_interact_param_count", owner.context.getResources().getString(
				StringRes.interact_tag_content));
	}

}

/*
 * Lists video sets as text rows for TouchControlView, each showing the set's index label, a colon
 * and its name.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.common.module.ListAdapterBase;

import java.util.List;

import net.elnerex.v2.extra.LayoutRes;
import net.elnerex.v2.extra.media.model.VideoSetInfo;
import net.elnerex.v2.extra.report.DimenUtil;

class VideoSetAdapter extends ListAdapterBase {
    final TouchControlView owner;

    @Override
    public View getView(int index, View convertView, ViewGroup container) {
        VideoSetInfo video = (VideoSetInfo) getItem(index);
        TextView ret = (TextView) convertView;
        // New rows are inflated and styled once; recycled rows keep that styling and only get new
        // text.
        if (ret == null) {
            ret = (TextView) View.inflate(owner.context, LayoutRes.touch_sets_item_txt, null);

            DimenUtil.applyItemStyle(ret);
            ret.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(owner.context, 24));
            ret.setMinimumHeight(DimenUtil.dp(owner.context, 78));
            ret.setPadding(DimenUtil.dp(owner.context, 28), 0, DimenUtil.dp(owner.context, 28), 0);
        }

        // Example: a set with index 3 and name "Pilot" shows the label DimenUtil.itemLabel makes
        // from "3", followed by " : Pilot".
        ret.setText(DimenUtil.itemLabel(owner.context, String.valueOf(video.index)) +  " : " + video.name);
        return ret;
    }

    public VideoSetAdapter(TouchControlView owner, Context context, List list) {
        super(context, 0, list);
        this.owner = owner;
    }
}

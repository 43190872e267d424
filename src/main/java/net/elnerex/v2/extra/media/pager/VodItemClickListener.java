/*
 * Opens the clicked recommendation in this app's own VOD player by sending a VIEW intent for the
 * mediaplayer URI, with the item's uuid as an extra.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.elnerex.v2.extra.media.model.GuessItem;

class VodItemClickListener implements AdapterView.OnItemClickListener {
    final InteractPanel owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GuessItem item = (GuessItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("vst://elnerex.v2/mediaplayer/vod"));
        Bundle extras = new Bundle();
        extras.putString("uuid", item.uuid);
        // setPackage keeps the intent inside this app's package. FLAG_ACTIVITY_NEW_TASK lets it
        // start from the panel's context, which need not be an Activity.
        intent.setPackage(owner.context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);

        owner.context.startActivity(intent);
    }


    VodItemClickListener(InteractPanel owner) {
        this.owner = owner;
    }

}
